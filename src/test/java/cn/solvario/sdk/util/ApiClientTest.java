/*
 * Checks ApiClient's calls against TestHost's server by the codes, messages and data they return,
 * and by what they leave behind. That includes CmgeAppService's static session and payment fields,
 * the session preference, the saved account list, and the JSON each request carried, read back
 * from the server's request log. The first test takes an account from a free name through to
 * login. The second covers channel messages, orders and payment, payment types, app info and
 * addresses.
 */
package cn.solvario.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import cn.solvario.TestHost;
import cn.solvario.sdk.CmgeAppService;
import cn.solvario.sdk.entity.AccountEntry;
import cn.solvario.sdk.entity.AccountList;
import cn.solvario.sdk.model.AppInfo;
import cn.solvario.sdk.model.AppInfoDetail;
import cn.solvario.sdk.model.Charge;
import cn.solvario.sdk.model.ChargeData;
import cn.solvario.sdk.model.PayResult;
import cn.solvario.sdk.model.PaymentType;
import cn.solvario.sdk.model.ResponseMessage;
import cn.solvario.sdk.model.UserAction;

import com.solvario.example.AndroidHostRunner;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Each server call against the stand-in, through the encoded, gzipped round trip. */
@RunWith(AndroidHostRunner.class)
public class ApiClientTest {

	private TestHost host;
	private ApiClient api;

	@Before
	public void setUp() throws Exception {
		host = new TestHost();
		api = ApiClient.getInstance(host.activity);
	}

	@After
	public void tearDown() {
		host.close();
	}

	/**
	 * Builds a UserAction of the given type and value, the argument that checkAccount,
	 * queryAccount, getChannelMessage and checkQuickCharge take.
	 */
	private static UserAction action(int type, String value) {
		UserAction a = new UserAction();
		a.type = type;
		a.value = value;
		return a;
	}

	@Test
	public void accountsRegisterLogInAndAreSaved() throws Exception {
		// A free name checks as 0. Once it is registered, both a second register and the check
		// give 1, and the session takes the new user name.
		assertEquals(0, api.checkAccount(action(1, "carol")).code);
		assertEquals(0, api.register("carol", "pw1").code);
		assertEquals("carol", CmgeAppService.session.userName);
		assertEquals(1, api.register("carol", "other").code);
		assertEquals(1, api.checkAccount(action(1, "carol")).code);
		assertEquals("{\"userName\":\"carol\"}", api.queryAccount(action(1, "carol")).data);

		// A wrong password gives code 2 and leaves loggedIn false.
		ResponseMessage wrong = api.login("carol", "nope", 1);
		assertEquals(2, wrong.code);
		assertEquals("密码错误", wrong.message);
		assertEquals(false, CmgeAppService.loggedIn);
		assertEquals(0, api.login("carol", "pw1", 1).code);
		// The second request logged under code 1 is the successful login; its password field
		// equals UiUtil.encode of the plain text, so it is sent encoded, not as typed.
		String sent = host.server.requests(1).get(1).getJSONObject("session").getString("password");
		assertEquals(UiUtil.encode("pw1"), sent);

		// quickLogin creates a guest account. Its name goes into the session preference as JSON
		// and to the head of AccountList, whose stored password then logs in.
		assertEquals(0, api.quickLogin().code);
		String guest = CmgeAppService.session.userName;
		JSONObject saved = new JSONObject(host.activity.getSharedPreferences("session", 0).getString("session", null));
		assertEquals(guest, saved.getString("userName"));
		AccountEntry first = (AccountEntry) AccountList.load().get(0);
		assertEquals(guest, first.username);
		assertEquals(0, api.login(guest, first.password, 1).code);
	}

	@Test
	public void ordersAppsAndMessagesReturnWhatTheServerComputed() throws Exception {
		// Without a session the channel message call gives -1; after register, the server answers
		// with the channel number in the message.
		assertEquals(-1, api.getChannelMessage((byte) 40, action(2, "x")).code);
		api.register("dave", "pw");
		ResponseMessage channel = api.getChannelMessage((byte) 40, action(2, "x"));
		assertEquals("渠道消息 40", channel.message);

		Charge charge = new Charge();
		charge.type = 13;
		charge.amount = 30;
		// The order flow runs in steps: the quick-charge check gives 0, submitCharge's data parses
		// as ChargeData with the same amount, and sending that data and then its pay result each
		// give 0.
		assertEquals(0, new JSONObject(api.checkQuickCharge(charge, action(3, null))).getInt("code"));
		ResponseMessage order = api.submitCharge(charge);
		ChargeData data = (ChargeData) JsonModelParser.parseObject(ChargeData.class, order.data);
		assertEquals(30, data.amount);
		assertEquals(0, new JSONObject(api.sendChargeData(charge, data)).getInt("code"));
		PayResult result = new PayResult();
		result.type = 13;
		result.data = order.data;
		assertEquals(0, api.submitPayResult(result).code);
		// An order id the server never issued gives 4 from both sendChargeData and
		// submitPayResult.
		ChargeData unknownOrder = new ChargeData();
		unknownOrder.orderId = "O404";
		assertEquals(4, new JSONObject(api.sendChargeData(charge, unknownOrder)).getInt("code"));
		PayResult unknownResult = new PayResult();
		unknownResult.data = unknownOrder.toJson().toString();
		assertEquals(4, api.submitPayResult(unknownResult).code);
		// submitPayData gives 1 until the server marks the order paid, then 0.
		assertEquals(1, api.submitPayData(result, data).code);
		host.server.markPaid(data.orderId);
		assertEquals(0, api.submitPayData(result, data).code);

		// With these three channels set, two payment types come back, the second being 13, and the
		// call also fills payConfigC and extraConfigA.
		host.server.setChannels(3, 99, 13);
		PaymentType[] types = api.getPaymentTypes(charge);
		assertEquals(2, types.length);
		assertEquals(13, types[1].type);
		assertEquals("seller", CmgeAppService.payConfigC);
		assertEquals("notify", CmgeAppService.extraConfigA);

		host.server.addApp("chess.apk", "com.example.chess", new byte[7]);
		AppInfo[] apps = api.getAppInfoList();
		assertEquals("com.example.chess", apps[0].packageName);
		AppInfoDetail detail = api.getAppInfo(apps[0]);
		assertEquals(7, detail.size);
		// A package name the server does not list makes getAppInfo return null.
		apps[0].packageName = "com.example.none";
		assertNull(api.getAppInfo(apps[0]));

		host.server.setImAddress("127.0.0.1:7001");
		// fetchAddrInfo returns raw JSON holding the configured address, and fetchBaseData's reply
		// carries data.
		assertEquals("127.0.0.1:7001", new JSONObject(api.fetchAddrInfo()).getString("address"));
		assertNotNull(api.fetchBaseData().data);
	}
}
