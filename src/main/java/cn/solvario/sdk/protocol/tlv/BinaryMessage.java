/*
 * Decodes a binary packet with TlvCodec's readers: after the header it reads tagged fields until
 * the stream is empty or an unknown tag stops it.
 */
package cn.solvario.sdk.protocol.tlv;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

/**
 * A binary packet (type 1): tag 1 the sender, tag 2 the kind of data, tag 3 the data.
 */
public class BinaryMessage extends TlvCodec implements Serializable {
	public String from;
	public byte kind;
	public byte[] data;

	/** Reads the packet that starts with its 3-byte header. */
	public void readFrom(InputStream in) throws IOException {
		// Consumes the 3 header bytes, one read and two skipped, so the loop starts at the first
		// tag.
		readByte(in);
		in.skip(2);
		while (in.available() > 0) {
			byte tag = readByte(in);
			if (tag == 1) {
				from = readString(in);
			} else if (tag == 2) {
				kind = readByte(in);
			} else if (tag == 3) {
				data = readBytes(in);
			} else {
				return;
			}
		}
	}
}
