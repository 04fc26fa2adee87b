/*
 * Checks the small helpers one rule at a time. DateUtil is checked for its differences,
 * null-string handling, parsing and blank test, and JsonModelParser for object and array reads at
 * the top level and inside an object. ImageResources is checked for its asset and nine-patch
 * cache, and ImServerStub's text packets for their field layout as TextMessage reads it. Nothing
 * here needs a TestHost; the Android pieces come from RuntimeEnvironment.
 */
package cn.solvario.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import cn.solvario.sdk.model.AppInfo;
import cn.solvario.sdk.model.PaymentType;
import cn.solvario.sdk.model.Session;
import cn.solvario.sdk.protocol.tlv.TextMessage;
import cn.solvario.stubs.ImServerStub;

import com.solvario.example.AndroidHostRunner;

import java.io.ByteArrayInputStream;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The rules the utilities' comments state. */
@RunWith(AndroidHostRunner.class)
public class UtilitiesTest {

	@Test
	public void dateUtilRules() {
		Date before = new Date(0);
		// 90500 ms after the epoch gives 90 whole seconds and 1 whole minute, so the difference is
		// truncated; it turns negative when the first date is the earlier one, as the -1 hour
		// shows.
		assertEquals(90, DateUtil.timeDiff(new Date(90500), before, 's'));
		assertEquals(1, DateUtil.timeDiff(new Date(90500), before, 'm'));
		assertEquals(-1, DateUtil.timeDiff(before, new Date(3600000), 'h'));
		// A null first date gives a very large positive result, over 10^12.
		assertTrue(DateUtil.timeDiff(null, before, 's') > 1000000000000L);
		// The literal text null is treated like a null reference and becomes empty.
		assertEquals("", DateUtil.toNonNullString("null"));
		assertEquals("", DateUtil.toNonNullString(null));
		// parseDate with a null pattern still reads a full date-time, and an unparseable string
		// gives null instead of throwing.
		assertEquals("1970-01-01", DateUtil.formatDate(DateUtil.parseDate("1970-01-01 08:00:00", null), "yyyy-MM-dd"));
		assertNull(DateUtil.parseDate("not a date", "yyyy"));
		assertTrue(DateUtil.isBlank("  \t"));
		assertFalse(DateUtil.isBlank(" a "));
	}

	@Test
	public void jsonModelParserReadsTopLevelAndNestedModels() {
		Session s = (Session) JsonModelParser.parseObject(Session.class, "{\"userName\":\"u\",\"sessionId\":\"S1\"}");
		assertEquals("S1", s.sessionId);
		// A top-level array where an object is expected gives null, and a single non-object
		// element makes the whole array result null.
		assertNull(JsonModelParser.parseObject(Session.class, "[1]"));
		assertEquals(2, JsonModelParser.parseArray(PaymentType.class, "[{\"type\":3},{\"type\":13}]").length);
		assertNull(JsonModelParser.parseArray(PaymentType.class, "[{\"type\":3},7]"));
		// The nested readers find the array or object inside the top-level object, here next to a
		// code field; a null value or an empty object gives null.
		PaymentType[] nested = (PaymentType[]) JsonModelParser.parseNestedArray(PaymentType.class,
				"{\"code\":0,\"paymentTypes\":[{\"type\":12}]}");
		assertEquals(12, nested[0].type);
		assertNull(JsonModelParser.parseNestedArray(PaymentType.class, "{\"paymentTypes\":null}"));
		AppInfo app = (AppInfo) JsonModelParser.parseNestedObject(AppInfo.class, "{\"apps\":{\"name\":\"n\"}}");
		assertEquals("n", app.name);
		assertNull(JsonModelParser.parseNestedObject(AppInfo.class, "{}"));
	}

	@Test
	public void imageResourcesCacheAssetsAndReadNinePatchPadding() {
		android.content.Context context = RuntimeEnvironment.getApplication();
		// A real asset comes back as the same cached Bitmap. A missing one yields a new
		// 50-pixel-wide bitmap on every call and is never cached.
		assertSame(ImageResources.loadAssetBitmap(context, "solvario_res/dian_05.png"),
				ImageResources.loadAssetBitmap(context, "solvario_res/dian_05.png"));
		assertEquals(50, ImageResources.loadAssetBitmap(context, "solvario_res/none.png").getWidth());
		assertNotSame(ImageResources.loadAssetBitmap(context, "solvario_res/none.png"),
				ImageResources.loadAssetBitmap(context, "solvario_res/none.png"));
		assertFalse(ImageResources.imageCache.containsKey("solvario_res/none.png"));

		// loadNinePatch caches what it loads under the file name, and the plain image dian_05.png
		// gives null.
		NinePatchDrawable nine = ImageResources.loadNinePatch(context, "float_left_bg.9.png");
		Rect padding = new Rect();
		nine.getPadding(padding);
		assertEquals(new Rect(3, 3, 3, 3), padding); // the placeholder's padding marks leave 3 px a side
		assertTrue(ImageResources.imageCache.containsKey("float_left_bg.9.png"));
		assertNull(ImageResources.loadNinePatch(context, "dian_05.png"));
	}

	@Test
	public void tlvFieldsRoundTripAndBlankOrAbsentFieldsAreLeftOut() throws Exception {
		// The packet is 8 bytes: 3 header bytes, whose last two give a length of 5, then the body.
		// The empty from and the -1 time are left out, so readFrom leaves from null and reads
		// content hi.
		byte[] packet = ImServerStub.textPacket("", "hi", -1);
		assertEquals(3 + 5, packet.length);
		assertEquals(5, ByteUtils.twoBytesToInt(packet[1], packet[2]));
		TextMessage msg = new TextMessage();
		msg.readFrom(new ByteArrayInputStream(packet));
		assertNull(msg.from);
		assertEquals("hi", msg.content);

		// a stream that hands out one byte a read still gives whole fields
		msg = new TextMessage();
		// read hands out one byte per call, so readFrom must keep reading until each field is
		// complete.
		msg.readFrom(new ByteArrayInputStream(ImServerStub.textPacket("kefu", "你好", 1700000000)) {
			public synchronized int read(byte[] b, int off, int len) {
				return super.read(b, off, Math.min(len, 1));
			}
		});
		assertEquals("kefu 你好 1700000000", msg.from + " " + msg.content + " " + msg.time);
	}
}
