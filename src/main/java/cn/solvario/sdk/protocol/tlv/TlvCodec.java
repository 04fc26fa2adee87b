/*
 * Provides the primitives of a tag-length-value binary format: reading a byte, a four-byte int and
 * two-byte-length-prefixed bytes or strings from a stream, computing encoded sizes, and writing
 * tagged fields into a preallocated array. The size and write methods follow one rule: a byte or
 * int equal to -1 and a blank string are absent and take no space, so summing the sizes gives the
 * exact buffer the writes fill. The writes share their position through a one-element Integer
 * array that each successful write advances.
 */
package cn.solvario.sdk.protocol.tlv;

import cn.solvario.sdk.util.ByteUtils;
import cn.solvario.sdk.util.DateUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public abstract class TlvCodec {

	/**
	 * At end of stream this returns -1 cast to a byte, the same value the size and write methods
	 * treat as an absent field.
	 */
	protected byte readByte(InputStream in) throws IOException {
		return (byte) in.read();
	}
	
	/**
	 * Reads four bytes and hands them to ByteUtils for conversion; if the stream ends early the
	 * unread bytes stay zero.
	 */
	protected int readInt(InputStream in) throws IOException {
		byte[] bos = new byte[4];
		readFully(in, bos);
		return ByteUtils.bytesToInt(bos);
	}
	
	/**
	 * Decodes the length-prefixed bytes with the platform default charset.
	 */
	protected String readString(InputStream in) throws IOException{
		return new String(readBytes(in));
	}
	
	/**
	 * Reads a two-byte length and then that many bytes; a length of zero gives an empty array.
	 */
	protected byte[] readBytes(InputStream in) throws IOException{
		byte b1 = (byte) in.read();
	    byte b2 = (byte) in.read();
		int len = ByteUtils.twoBytesToInt(b1, b2);
		byte[] data = new byte[len];
		readFully(in, data);
		return data;
	}
	
	/**
	 * One read may return fewer bytes than asked for, so this reads until buf is full or the
	 * stream ends.
	 */
	private void readFully(InputStream in, byte[] buf) throws IOException {
		int pos = 0;
		int n;
		while (pos < buf.length && (n = in.read(buf, pos, buf.length - pos)) > 0) {
			pos += n;
		}
	}
	
	/**
	 * A present byte costs 2 bytes, tag plus value; -1 marks it absent and costs nothing, matching
	 * writeByte.
	 */
	protected int sizeOfByte(byte b) {
		return (b == -1) ? 0 : 2;
	}
	
	/**
	 * 5 is one tag byte plus four value bytes; -1 is skipped, as in writeInt.
	 */
	protected int sizeOfInt(int i){
		return (i == -1) ? 0 : 5;
	}
	
	/**
	 * 3 covers the tag and the two-byte length, and the string is counted in UTF-8 bytes, so "é"
	 * gives 3 + 2 = 5.
	 */
	protected int sizeOfString(String s) throws UnsupportedEncodingException{
		int size = 0;
		if (!DateUtil.isBlank(s)) {
			size += 3;
			size += s.getBytes("UTF-8").length;
		}
		return size;
	}
	
	/**
	 * Byte 0 is the tag, bytes 1 and 2 hold size as a short, and the remaining size bytes are left
	 * zero; a size above 32767 wraps when cast to short.
	 */
	protected byte[] encodeHeader(int size, byte b) {
		int pos = 0;
		byte[] buf = new byte[3 + size];
		buf[pos++] = b;
		byte[] sizeBuf = ByteUtils.shortToBytes((short) size);
		System.arraycopy(sizeBuf, 0, buf, pos, 2);
		return buf;
	}
	
	/**
	 * offset is a one-element array used as a shared write cursor and advances only when something
	 * is written; buf must have the room that sizeOfByte counted.
	 */
	protected byte[] writeByte(byte[] buf, byte header, byte value, Integer[] offset){
		if (value != -1) {
			int pos = offset[0];
			buf[pos++] = header;
			buf[pos++] = value;
			offset[0] = pos;
		}
		return buf;
	}
	
	protected byte[] writeInt(byte[] buf, byte header, int value, Integer[] offset){
		if (value != -1) {
			int pos = offset[0];
			buf[pos++] = header;
			byte[] temp = ByteUtils.intToBytes(value);
			System.arraycopy(temp, 0, buf, pos, temp.length);
			pos += temp.length;
			offset[0] = pos;
		}
		return buf;
	}
	
	/**
	 * Writes tag, two-byte UTF-8 length, then the bytes; a blank string writes nothing, just as
	 * sizeOfString counts it as 0.
	 */
	protected byte[] writeString(byte[] buf, byte header, String value, 
			Integer[] offset) throws UnsupportedEncodingException{
		if (!DateUtil.isBlank(value)) {
			int pos = offset[0];
			buf[pos++] = header;
			byte[] bytes = value.getBytes("UTF-8");
			byte[] tempLengthBuf = ByteUtils.shortToBytes((short) bytes.length);
			System.arraycopy(tempLengthBuf, 0, buf, pos, 2);
			pos += 2;
			System.arraycopy(bytes, 0, buf, pos, bytes.length);
			pos += bytes.length;
			offset[0] = pos;
		}
		return buf;
	}
	
	/**
	 * A 3-byte header with tag 0xFF and length 0.
	 */
	protected byte[] emptyHeader(){
		return encodeHeader(0, (byte) 0xFF);
	}
	
	/**
	 * 短暂停顿5毫秒。
	 */
	protected void pause(){
		// Any exception, including an interruption of the sleep, is caught and ignored.
		try {
			Thread.sleep(5);
		} catch (Exception exception) {

		}
	}

}
