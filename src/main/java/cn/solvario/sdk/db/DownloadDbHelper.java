/*
 * Opens the database at version 1, creating table download on first open. SQLiteOpenHelper calls
 * onUpgrade only when the stored version is below the requested one, so at version 1 it is not
 * called. The column names must match those RecordConverter reads and writes.
 */
package cn.solvario.sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Database solvario_download.db with table download, one row per persisted DownloadJob. */
public class DownloadDbHelper extends SQLiteOpenHelper {

	public DownloadDbHelper(Context context) {
		super(context, "solvario_download.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// _id is the row key the database assigns; id is a separate column holding
		// DownloadRecord.id, and the column file holds DownloadRecord.path.
		db.execSQL("CREATE TABLE download (_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER,"
				+ " title TEXT, priority INTEGER, url TEXT, file TEXT, total_length INTEGER,"
				+ " downloaded_length INTEGER, state INTEGER, extra TEXT, data BLOB, mode INTEGER,"
				+ " extra_a TEXT, package_name TEXT, extra_b TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
