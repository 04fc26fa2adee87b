/*
 * Sends each byte array whole over the socket channel set by init, until release clears it and
 * write returns false.
 */
package cn.solvario.sdk.net;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

/** Writes whole packets to the client's channel. */
public class PacketWriter {
	private SocketChannel channel;

	public boolean init(SocketChannel channel) {
		this.channel = channel;
		return channel != null;
	}

	public boolean write(byte[] data) {
		if (channel == null || data == null) {
			return false;
		}
		ByteBuffer buffer = ByteBuffer.wrap(data);
		try {
			// Locking on the channel keeps packets from two threads from interleaving; the loop
			// repeats until every byte is written, yielding when a write takes none.
			synchronized (channel) {
				while (buffer.hasRemaining()) {
					if (channel.write(buffer) == 0) {
						Thread.yield();
					}
				}
			}
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public void release() {
		channel = null;
	}
}
