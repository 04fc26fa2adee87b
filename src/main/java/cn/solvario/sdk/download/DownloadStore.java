/*
 * Keeps the in-memory job list and mirrors mode 1 jobs into the download table, matching rows on
 * url and file path. Construction opens the database and loads every stored row as a job.
 */
package cn.solvario.sdk.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.solvario.sdk.db.DownloadDbHelper;
import cn.solvario.sdk.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class DownloadStore {
	private List jobs = new ArrayList();
	private AppDownloadManager manager;
	private SQLiteDatabase database;

	public DownloadStore(Context context, AppDownloadManager manager) {
		this.manager = manager;
	    database = new DownloadDbHelper(context).getWritableDatabase();
		loadJobs(context);
	}

	private void loadJobs(Context context) {
		if (database == null) {
			return;
		}

		Cursor cursor = database.query("download", null, null, null,
				null, null, null);
		if (cursor.moveToFirst()) {
			while (!cursor.isAfterLast()) {
				DownloadJob job = new DownloadJob(context, manager, new RecordConverter()
						.fromCursor(cursor));
				// jobs left unfinished are restored as failed
				switch (job.getState()) {
				case 0:
				case 1:
				case 2:
					// The field is written directly, so loading fires no listeners and no database
					// write.
					job.state = 5;
					break;
				default:
					break;
				}
				jobs.add(job);
				cursor.moveToNext();
			}
		}
		cursor.close();
	}

	public List getJobs() {
		return jobs;
	}

	/**
	 * Returns whether the job was added to the list. A mode 1 job whose url and file the manager
	 * already holds keeps that job's id. The job is listed only when saveRecord succeeds.
	 */
	public boolean enqueue(DownloadJob job) {
		Logger.d("queueDownload-------------");
		// plain downloads are not persisted
		if (job.getMode() == 2) {
			jobs.add(job);
			return true;
		}

		DownloadJob stored = manager.findJob(job);
		if (stored != null) {
			// the same url and file keeps the stored job's id
			job.setId(stored.getId());
		}
		DownloadRecord record = job.toRecord();
		if (saveRecord(record)) {
			job.setId(record.id);
			jobs.add(job);
			return true;
		}

		return false;
	}

	/**
	 * True when at least one row with the same url and path was rewritten.
	 */
	protected boolean updateRecord(DownloadRecord record) {
		if (database == null) {
			return false;
		}

		ContentValues values = new RecordConverter().toContentValues(record);
		String whereClause = "url=? and file=? ";
		String[] whereArgs = new String[] { record.url, record.path };
		long rowCount = database.update("download", values,
				whereClause, whereArgs);

		return rowCount >= 1;
	}

	private boolean saveRecord(DownloadRecord record) {
		Logger.d("add to library -> " + record);
		if (database == null) {
			return false;
		}

		ContentValues values = new RecordConverter().toContentValues(record);
		String whereClause = "url=? and file=? ";
		String[] whereArgs = new String[] { record.url, record.path };

		// An update is tried first. If no row matched, the row is inserted, and updateRecord
		// rewrites it from the record that now holds the new id. If a row did match, the method
		// returns false and enqueue does not list the job.
		long rowCount = database.update("download", values,
				whereClause, whereArgs);
		Logger.d("update row_count -> " + rowCount);
		if (rowCount == 0) {
			long rowId = database.insert("download", null, values);
			Logger.d("insert return row_id -> " + rowId);
			// the row id is the job's id, which its notifications use
			record.id = (int) rowId;
			return rowId != -1 && updateRecord(record);
		}

		return false;
	}

	/**
	 * When the database is unavailable, nothing is removed, not even from the list.
	 */
	public void removeJob(DownloadJob job) {

		if (database == null) {
			return;
		}

		jobs.remove(job);

		String whereClause = "url=? and file=? ";
		String[] whereArgs = { job.getUrl(), job.getFile().getPath() };

		database.delete("download", whereClause, whereArgs);
	}
}
