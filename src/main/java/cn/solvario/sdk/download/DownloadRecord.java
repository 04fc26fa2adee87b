/*
 * Plain field holder with one field per column of table download, which RecordConverter fills from
 * a row and turns back into one; path corresponds to the column file, and toString names only url,
 * path and state.
 */
package cn.solvario.sdk.download;

/** A download as table download keeps it. */
public class DownloadRecord {
	public int id;
	public String title;
	public int priority;
	public String url;
	public String path;
	public long totalLength;
	public long downloadedLength;
	public int state;
	public String extra;
	public byte[] data;
	public int mode;
	public String extraA;
	public String packageName;
	public String extraB;

	@Override
	public String toString() {
		return "DownloadRecord [url=" + url + ", path=" + path + ", state=" + state + "]";
	}
}
