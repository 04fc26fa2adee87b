/*
 * fromCursor reads the cursor's current row by column name, and toContentValues builds values for
 * an insert or update with the same names. The two mirror each other, so a record written and read
 * back keeps every field. _id is neither read nor written, so the database assigns it. Column
 * names must match the table DownloadDbHelper creates.
 */
package cn.solvario.sdk.download;

import android.content.ContentValues;
import android.database.Cursor;

/** Moves a DownloadRecord to and from a row of table download. */
public class RecordConverter {

	public DownloadRecord fromCursor(Cursor c) {
		DownloadRecord r = new DownloadRecord();
		// getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so the
		// query behind the cursor must select every column read here.
		r.id = c.getInt(c.getColumnIndexOrThrow("id"));
		r.title = c.getString(c.getColumnIndexOrThrow("title"));
		r.priority = c.getInt(c.getColumnIndexOrThrow("priority"));
		r.url = c.getString(c.getColumnIndexOrThrow("url"));
		// The column file maps to the path field.
		r.path = c.getString(c.getColumnIndexOrThrow("file"));
		r.totalLength = c.getLong(c.getColumnIndexOrThrow("total_length"));
		r.downloadedLength = c.getLong(c.getColumnIndexOrThrow("downloaded_length"));
		r.state = c.getInt(c.getColumnIndexOrThrow("state"));
		r.extra = c.getString(c.getColumnIndexOrThrow("extra"));
		r.data = c.getBlob(c.getColumnIndexOrThrow("data"));
		r.mode = c.getInt(c.getColumnIndexOrThrow("mode"));
		r.extraA = c.getString(c.getColumnIndexOrThrow("extra_a"));
		r.packageName = c.getString(c.getColumnIndexOrThrow("package_name"));
		r.extraB = c.getString(c.getColumnIndexOrThrow("extra_b"));
		return r;
	}

	public ContentValues toContentValues(DownloadRecord r) {
		ContentValues v = new ContentValues();
		// Keys are the table's column names; a null string field is stored as SQL NULL.
		v.put("id", r.id);
		v.put("title", r.title);
		v.put("priority", r.priority);
		v.put("url", r.url);
		v.put("file", r.path);
		v.put("total_length", r.totalLength);
		v.put("downloaded_length", r.downloadedLength);
		v.put("state", r.state);
		v.put("extra", r.extra);
		v.put("data", r.data);
		v.put("mode", r.mode);
		v.put("extra_a", r.extraA);
		v.put("package_name", r.packageName);
		v.put("extra_b", r.extraB);
		return v;
	}
}
