/*
 * Tests StorageHelper's chat-record files. resolveRecordPath puts each user's file under
 * cmge/cache/<package> on external storage, saveRecord appends to the file's JSON array, and
 * loadRecords returns at most the last 30 entries. A damaged file loads as empty and is replaced
 * on the next save. A file over 1 MiB is moved, once loaded, to a file named after loadRecords'
 * first argument plus .txt.
 */
package cn.solvario.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import cn.solvario.TestHost;
import cn.solvario.sdk.model.ChatRecord;

import com.solvario.example.AndroidHostRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Chat records, one JSON array per user file. */
@RunWith(AndroidHostRunner.class)
public class StorageHelperTest {

	/**
	 * Alternates direction between 0 and 1 and numbers the time and content, so order can be
	 * checked.
	 */
	private static ChatRecord record(int i) {
		ChatRecord r = new ChatRecord();
		r.setDirection(i % 2);
		r.setUserName("kefu");
		r.setTime("12:" + i);
		r.setContent("line " + i);
		r.setFlag(1);
		return r;
	}

	@Test
	public void recordsAppendReadBackTheLastThirtyAndRotatePastOneMebibyte() throws Exception {
		TestHost host = new TestHost();
		try {
			Activity activity = host.activity;
			String path = StorageHelper.resolveRecordPath("alice", activity);
			assertEquals(new File(Environment.getExternalStorageDirectory(), "cmge/cache/"
					+ activity.getPackageName() + "/alice.txt").getPath(), path);
			// A path with no file yet loads as an empty list.
			assertTrue(StorageHelper.loadRecords(1, path, activity).isEmpty());
			for (int i = 0; i < 35; i++) {
				StorageHelper.saveRecord(record(i), path);
			}
			// The file keeps all 35 records; only loading trims to the last 30, so entries 5 to 34
			// come back oldest first.
			assertEquals(35, new JSONArray(new String(java.nio.file.Files.readAllBytes(new File(path).toPath()),
					"UTF-8")).length());
			List records = StorageHelper.loadRecords(1, path, activity);
			assertEquals(30, records.size());
			assertEquals("line 5", ((ChatRecord) records.get(0)).getContent());
			assertEquals("line 34", ((ChatRecord) records.get(29)).getContent());

			// a damaged file of another user reads as empty, not as alice's records
			String bobs = StorageHelper.resolveRecordPath("bob", activity);
			FileOutputStream damaged = new FileOutputStream(bobs);
			damaged.write("[{\"direction\":".getBytes("UTF-8"));
			damaged.close();
			// A truncated JSON array loads as empty, and the next save starts a fresh one-element
			// array instead of failing on it.
			assertTrue(StorageHelper.loadRecords(2, bobs, activity).isEmpty());
			StorageHelper.saveRecord(record(1), bobs);
			assertEquals(1, new JSONArray(new String(java.nio.file.Files.readAllBytes(new File(bobs).toPath()),
					"UTF-8")).length());

			// 30 records of about 40000 characters each come to roughly 1,200,000 bytes, just over
			// the 1048576-byte limit.
			JSONArray big = new JSONArray();
			char[] filler = new char[40000];
			java.util.Arrays.fill(filler, 'x');
			for (int i = 0; i < 30; i++) {
				big.put(new JSONObject().put("direction", 0).put("userName", "kefu").put("time", "t")
						.put("content", i + new String(filler)).put("flag", 0));
			}
			FileOutputStream out = new FileOutputStream(path);
			out.write(big.toString().getBytes("UTF-8"));
			out.close();
			assertTrue(new File(path).length() > 1048576);
			// Loading still returns all 30 records, then the oversized file is moved to 9.txt in
			// the same folder, leaving no file at the path.
			assertEquals(30, StorageHelper.loadRecords(9, path, activity).size());
			assertFalse(new File(path).exists());
			File rotated = new File(new File(path).getParentFile(), "9.txt");
			assertEquals(30, new JSONArray(new String(java.nio.file.Files.readAllBytes(rotated.toPath()),
					"UTF-8")).length());
		} finally {
			host.close();
		}
	}
}
