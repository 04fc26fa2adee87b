/*
 * Decodes a text packet the way BinaryMessage does, with the same header skip and tag loop but a
 * string body and an int time.
 */
package cn.solvario.sdk.protocol.tlv;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

/**
 * A text packet (type 0): tag 1 the sender, tag 2 the text, tag 3 the send time in seconds.
 */
public class TextMessage extends TlvCodec implements Serializable {
	public String from;
	public String content;
	public int time;

	/** Reads the packet that starts with its 3-byte header. */
	public void readFrom(InputStream in) throws IOException {
		readByte(in);
		in.skip(2);
		// available() decides the end, so the stream must hold just this packet; an unknown tag
		// ends reading early and leaves later fields unset.
		while (in.available() > 0) {
			byte tag = readByte(in);
			if (tag == 1) {
				from = readString(in);
			} else if (tag == 2) {
				content = readString(in);
			} else if (tag == 3) {
				time = readInt(in);
			} else {
				return;
			}
		}
	}
}
