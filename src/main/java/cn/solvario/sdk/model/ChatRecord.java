/*
 * Plain holder for one chat line, with a getter and setter per field and no JSON mapping, unlike
 * the model classes beside it; callers fill it and read it back.
 */
package cn.solvario.sdk.model;

/** One chat line: direction (sent or received), user, time, text and a flag. */
public class ChatRecord {
	/**
	 * Holds whatever code the caller sets; nothing here checks its value.
	 */
	private int direction;
	private String userName;
	private String time;
	private String content;
	private int flag;

	public int getDirection() {
		return direction;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}
}
