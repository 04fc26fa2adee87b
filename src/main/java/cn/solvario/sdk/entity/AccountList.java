/*
 * ArrayList of AccountEntry. load always builds a new list from the file, and putAccount and
 * removeAccount change the list and then rewrite the whole file through store. Entries are matched
 * by UiUtil.accountKey of the username, not by the raw name. Passwords go through Encrypt.encode
 * when stored and Encrypt.decode when loaded.
 */
package cn.solvario.sdk.entity;

import android.os.Environment;

import cn.solvario.sdk.util.UiUtil;
import cn.solvario.security.Encrypt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The saved accounts, newest first, kept in cmge/user/accounts on external storage so that they
 * can be written without a Context.
 */
public class AccountList extends ArrayList {

	private static File storeFile() {
		return new File(Environment.getExternalStorageDirectory(), "cmge/user/accounts");
	}

	public static synchronized AccountList load() {
		AccountList list = new AccountList();
		File file = storeFile();
		// No file gives an empty list.
		if (!file.isFile()) {
			return list;
		}
		try {
			// The buffer is sized to the file, whose length is cast to int.
			byte[] buf = new byte[(int) file.length()];
			FileInputStream in = new FileInputStream(file);
			int off = 0, n;
			// read can return fewer bytes than asked, so reading repeats until the buffer is full
			// or read stops returning bytes.
			while (off < buf.length && (n = in.read(buf, off, buf.length - off)) > 0) {
				off += n;
			}
			in.close();
			JSONArray array = new JSONArray(new String(buf, "UTF-8"));
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				AccountEntry entry = new AccountEntry();
				entry.username = o.getString("u");
				entry.password = Encrypt.decode(o.getString("p"));
				list.add(entry);
			}
		} catch (Exception e) {
			// Any failure keeps the entries parsed so far: if the third entry lacks p, the first
			// two are still returned.
			e.printStackTrace();
		}
		return list;
	}

	/** Puts the account first, replacing an entry of the same key. */
	public synchronized void putAccount(String username, String password) {
		// Only the first entry with the same key is removed.
		removeEntry(UiUtil.accountKey(username));
		AccountEntry entry = new AccountEntry();
		entry.username = username;
		// A null password is stored as an empty string.
		entry.password = password == null ? "" : password;
		// Index 0 keeps the newest account first.
		add(0, entry);
		store();
	}

	public synchronized void removeAccount(String key) {
		removeEntry(key);
		store();
	}

	private void removeEntry(String key) {
		for (int i = 0; i < size(); i++) {
			if (UiUtil.accountKey(((AccountEntry) get(i)).username).equals(key)) {
				remove(i);
				return;
			}
		}
	}

	private void store() {
		try {
			JSONArray array = new JSONArray();
			for (int i = 0; i < size(); i++) {
				AccountEntry entry = (AccountEntry) get(i);
				array.put(new JSONObject().put("u", entry.username).put("p", Encrypt.encode(entry.password)));
			}
			File file = storeFile();
			// Creates cmge/user when it does not exist yet.
			file.getParentFile().mkdirs();
			// The whole file is overwritten with the current list.
			FileOutputStream out = new FileOutputStream(file);
			out.write(array.toString().getBytes("UTF-8"));
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
