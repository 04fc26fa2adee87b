// Stand-in for the IM server that SocketClient connects to: a TCP server on 127.0.0.1 that takes
// one client, sends it the bytes a test gives (framed as PacketReader expects, by the packet
// builders below) and keeps what the client writes.
package cn.solvario.stubs;

import cn.solvario.sdk.protocol.tlv.TlvCodec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class ImServerStub {

	private final ServerSocket server;
	private Socket client;
	private final ByteArrayOutputStream received = new ByteArrayOutputStream();

	public ImServerStub() throws IOException {
		server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		Thread accept = new Thread(new Runnable() {
			public void run() {
				try {
					Socket s = server.accept();
					synchronized (ImServerStub.this) {
						client = s;
						ImServerStub.this.notifyAll();
					}
					InputStream in = s.getInputStream();
					byte[] buf = new byte[1024];
					int n;
					while ((n = in.read(buf)) > 0) {
						synchronized (received) {
							received.write(buf, 0, n);
						}
					}
				} catch (IOException e) {
					// closed
				}
			}
		});
		accept.setDaemon(true);
		accept.start();
	}

	public int getPort() {
		return server.getLocalPort();
	}

	/** Sends the bytes as one write, once the client is connected. */
	public void send(byte[] bytes) throws Exception {
		synchronized (this) {
			long end = System.currentTimeMillis() + 5000;
			while (client == null && System.currentTimeMillis() < end) {
				wait(100);
			}
		}
		client.getOutputStream().write(bytes);
		client.getOutputStream().flush();
	}

	public byte[] received() {
		synchronized (received) {
			return received.toByteArray();
		}
	}

	public void close() throws IOException {
		server.close();
		if (client != null) {
			client.close();
		}
	}

	public static byte[] heartbeat() {
		return new byte[] { 4 };
	}

	/** Type 0: tag 1 sender, tag 2 text, tag 3 time. */
	public static byte[] textPacket(String from, String content, int time) throws UnsupportedEncodingException {
		return new Encoder().text(from, content, time);
	}

	/** Type 1: tag 1 sender, tag 2 kind, tag 3 data. */
	public static byte[] binaryPacket(String from, byte kind, byte[] data) throws UnsupportedEncodingException {
		return new Encoder().binary(from, kind, data);
	}

	static class Encoder extends TlvCodec {
		byte[] text(String from, String content, int time) throws UnsupportedEncodingException {
			byte[] buf = encodeHeader(sizeOfString(from) + sizeOfString(content) + sizeOfInt(time), (byte) 0);
			Integer[] offset = { 3 };
			writeString(buf, (byte) 1, from, offset);
			writeString(buf, (byte) 2, content, offset);
			return writeInt(buf, (byte) 3, time, offset);
		}

		byte[] binary(String from, byte kind, byte[] data) throws UnsupportedEncodingException {
			byte[] buf = encodeHeader(sizeOfString(from) + sizeOfByte(kind) + 3 + data.length, (byte) 1);
			Integer[] offset = { 3 };
			writeString(buf, (byte) 1, from, offset);
			writeByte(buf, (byte) 2, kind, offset);
			int pos = offset[0];
			buf[pos] = 3;
			buf[pos + 1] = (byte) (data.length >> 8);
			buf[pos + 2] = (byte) data.length;
			System.arraycopy(data, 0, buf, pos + 3, data.length);
			return buf;
		}
	}
}
