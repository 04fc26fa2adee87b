// Stand-in for the SDK's HTTP server (sdk.provider.example, im.provider.example), run in-process on
// 127.0.0.1. start() points the JVM's proxy settings at it, so the SDK keeps its host names. It
// answers every request id ApiClient sends from the request itself: users registered here, their
// passwords, the orders charged here (unpaid until a test calls markPaid) and the files it serves.
package cn.solvario.stubs;

import cn.solvario.sdk.util.ApiClient;
import cn.solvario.sdk.util.UiUtil;
import cn.solvario.security.Encrypt;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkServerStub implements HttpHandler {

	public static final String FILES = "http://sdk.provider.example/files/";

	private HttpServer server;
	private final List<String> received = new ArrayList<String>();
	private final Map<String, String> users = new HashMap<String, String>();
	private final Map<String, JSONObject> orders = new HashMap<String, JSONObject>();
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();
	private final List<JSONObject> apps = new ArrayList<JSONObject>();
	private JSONObject offeredApk;
	private int[] channels = { 3, 6, 12, 13 };
	private String imAddress = "127.0.0.1:0";
	private int nextId = 1;

	public static SdkServerStub start() throws IOException {
		SdkServerStub stub = new SdkServerStub();
		stub.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		stub.server.createContext("/", stub);
		stub.server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(stub.server.getAddress().getPort()));
		return stub;
	}

	public void stop() {
		server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** The bodies of the requests received with this id, oldest first. */
	public synchronized List<JSONObject> requests(int requestId) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		try {
			for (String r : received) {
				int space = r.indexOf(' ');
				if (r.substring(0, space).equals(String.valueOf(requestId))) {
					list.add(new JSONObject(r.substring(space + 1)));
				}
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return list;
	}

	/** Serves bytes at FILES + name. */
	public synchronized String serveFile(String name, byte[] bytes) {
		files.put(name, bytes);
		return FILES + name;
	}

	/** Offers an apk in the base data, served under its name. */
	public synchronized void offerApk(String name, String packageName, byte[] bytes) throws JSONException {
		offeredApk = app(name, packageName, serveFile(name, bytes));
	}

	public synchronized void addApp(String name, String packageName, byte[] bytes) throws JSONException {
		apps.add(app(name, packageName, serveFile(name, bytes)));
	}

	public synchronized void setChannels(int... types) {
		channels = types;
	}

	public synchronized void setImAddress(String hostAndPort) {
		imAddress = hostAndPort;
	}

	/** A test's own call: the order is paid from now on. */
	public synchronized void markPaid(String orderId) throws JSONException {
		orders.get(orderId).put("paid", true);
	}

	public synchronized String lastOrderId() {
		return "O" + (nextId - 1);
	}

	private static JSONObject app(String name, String packageName, String url) throws JSONException {
		return new JSONObject().put("name", name).put("packageName", packageName).put("version", "1")
				.put("downloadUrl", url);
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		byte[] out;
		try {
			if (path.startsWith("/files/")) {
				out = file(path.substring(7));
				if (out == null) {
					ex.sendResponseHeaders(404, -1);
					ex.close();
					return;
				}
			} else {
				String body = Encrypt.decode(new String(readGzip(ex.getRequestBody()), "UTF-8"));
				if (path.startsWith("/im!getAddrInfo")) {
					out = Encrypt.encode(imAddress(new JSONObject(body))).getBytes("UTF-8");
				} else {
					String query = ex.getRequestURI().getQuery();
					int id = Integer.parseInt(query.replaceAll(".*requestId=(\\d+).*", "$1"));
					out = ApiClient.compressBytes(Encrypt.encode(answer(id, new JSONObject(body)).toString())
							.getBytes("UTF-8"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			ex.sendResponseHeaders(500, -1);
			ex.close();
			return;
		}
		ex.sendResponseHeaders(200, out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	private synchronized byte[] file(String name) {
		return files.get(name);
	}

	private synchronized String imAddress(JSONObject req) throws JSONException {
		received.add("im " + req);
		return new JSONObject().put("address", imAddress).put("user", req.opt("a")).toString();
	}

	private static byte[] readGzip(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) > 0) {
			bytes.write(buf, 0, n);
		}
		return ApiClient.gzipDecompress(new ByteArrayInputStream(bytes.toByteArray()));
	}

	synchronized JSONObject answer(int id, JSONObject req) throws JSONException {
		received.add(id + " " + req);
		JSONObject session = req.optJSONObject("session");
		JSONObject action = req.optJSONObject("action");
		JSONObject charge = req.optJSONObject("charge");
		String user = session == null ? null : session.optString("userName", null);
		String password = session == null ? null : session.optString("password", null);
		switch (id) {
		case 0: // register
			if (user == null || users.containsKey(user)) {
				return reply(1, "用户名已存在");
			}
			users.put(user, password);
			return sessionReply(user, null);
		case 1: // login
			if (!users.containsKey(user)) {
				return reply(1, "用户不存在");
			}
			if (!users.get(user).equals(password)) {
				return reply(2, "密码错误");
			}
			return sessionReply(user, null);
		case 10: { // quick login: a new guest account
			String guest = "guest" + nextId;
			String guestPassword = "p" + (nextId * 7919);
			users.put(guest, UiUtil.encode(guestPassword));
			return sessionReply(guest, guestPassword);
		}
		case 9: // modify password
			if (!users.containsKey(user) || !users.get(user).equals(password)) {
				return reply(2, "原密码错误");
			}
			users.put(user, session.getString("newPassword"));
			return reply(0, "修改成功");
		case 3: { // charge
			int type = charge.optInt("type");
			int amount = charge.optInt("amount");
			if (type != 13 && (charge.optString("cardNumber", "").length() == 0
					|| charge.optString("cardPassword", "").length() == 0)) {
				return reply(3, "请输入卡号和密码");
			}
			String orderId = "O" + nextId++;
			orders.put(orderId, new JSONObject().put("amount", amount).put("type", type).put("paid", false));
			JSONObject r = reply(0, "订单已提交：" + orderId);
			r.put("data", new JSONObject().put("orderId", orderId).put("amount", amount));
			r.put("payInfo", "order=" + orderId + "&amount=" + amount);
			return r;
		}
		case 11: // pay result, whose data is the charge answer's order
			return order(new JSONObject(req.getJSONObject("payResult").optString("data", "{}"))) == null
					? reply(4, "订单不存在") : reply(0, "ok");
		case 33: // charge data
			return order(req.optJSONObject("chargeData")) == null ? reply(4, "订单不存在") : reply(0, "ok");
		case 34: { // pay state of an order
			JSONObject order = order(req.optJSONObject("chargeData"));
			if (order == null) {
				return reply(4, "订单不存在");
			}
			return order.getBoolean("paid") ? reply(0, "已支付") : reply(1, "未支付");
		}
		case 8: { // pay channels
			JSONArray types = new JSONArray();
			for (int t : channels) {
				types.put(new JSONObject().put("type", t));
			}
			JSONObject r = reply(0, "");
			r.put("paymentTypes", types);
			r.put("payConfig", new JSONObject().put("b", "partner").put("c", "seller"));
			r.put("extraConfig", new JSONObject().put("a", "notify").put("b", "return"));
			return r;
		}
		case 6: // online
		case 15: { // base data
			JSONObject basic = new JSONObject().put("phone", "4008-123-456").put("qq", "800012345")
					.put("chargeTips", "充值提示").put("chargeNotice", "充值须知")
					.put("config", new JSONObject().put("amounts", new JSONArray().put(10).put(30).put(50)));
			if (offeredApk != null) {
				basic.put("apps", offeredApk);
			}
			return reply(0, "").put("data", basic);
		}
		case 19: // is a name free
			return users.containsKey(action.optString("value")) ? reply(1, "用户名已存在") : reply(0, "可以注册");
		case 25: // query an account
			return users.containsKey(action.optString("value"))
					? reply(0, "").put("data", new JSONObject().put("userName", action.optString("value")))
					: reply(1, "用户不存在");
		case 20: { // app list
			JSONArray list = new JSONArray();
			for (JSONObject a : apps) {
				list.put(a);
			}
			return reply(0, "").put("apps", list);
		}
		case 21: { // one app
			String pkg = req.getJSONObject("apps").optString("packageName");
			for (JSONObject a : apps) {
				if (a.getString("packageName").equals(pkg)) {
					String name = a.getString("name");
					return reply(0, "").put("packageName", pkg).put("description", "游戏 " + name)
							.put("size", files.get(name).length);
				}
			}
			return reply(1, "应用不存在");
		}
		case 27: // quick charge check
			return charge.optInt("amount") > 0 ? reply(0, "可以快充") : reply(1, "金额错误");
		case 23: // logout
		case 24: // user action
		case 32: // validated user
			return reply(0, "ok");
		default: // channel messages
			return reply(0, "渠道消息 " + id).put("data", new JSONObject().put("id", id)
					.put("action", action));
		}
	}

	private JSONObject order(JSONObject chargeData) {
		return chargeData == null ? null : orders.get(chargeData.optString("orderId"));
	}

	private JSONObject sessionReply(String user, String password) throws JSONException {
		int n = nextId++;
		JSONObject r = reply(0, "登录成功").put("userName", user).put("sessionId", "S" + n)
				.put("token", "T" + n).put("state", 1);
		if (password != null) {
			r.put("password", password);
		}
		return r;
	}

	private static JSONObject reply(int code, String message) throws JSONException {
		return new JSONObject().put("code", code).put("message", message);
	}
}
