/*
 * Checks that SocketClient and PacketReader turn socket bytes into broadcasts on
 * cn.solvario.sdk.im.msg. Each broadcast carries a type byte and, for decoded packets, a
 * TextMessage or BinaryMessage. ImServerStub builds the packets and plays the server. The tests
 * cover a one-byte packet arriving with a text packet, a binary packet split over three writes,
 * sending, two clients sharing the polling loop, and a packet over 32 KiB fed straight to
 * PacketReader.
 */
package cn.solvario.sdk.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import cn.solvario.TestHost;
import cn.solvario.sdk.protocol.tlv.BinaryMessage;
import cn.solvario.sdk.protocol.tlv.TextMessage;
import cn.solvario.stubs.ImServerStub;

import com.solvario.example.AndroidHostRunner;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Packets from the IM server, whole, several in one read, or split across reads. */
@RunWith(AndroidHostRunner.class)
public class SocketClientTest {

	@Test
	public void packetsAreBroadcastDecodedAndSendWritesBytes() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		final List<Intent> got = listen(app);
		ImServerStub server = new ImServerStub();
		SocketClient client = new SocketClient(app);
		try {
			assertTrue(client.connect2("127.0.0.1", server.getPort()));
			byte[] text = ImServerStub.textPacket("kefu", "你好 hello", 1700000000);
			// Puts a lone type-4 byte in front of the text packet so both arrive in one read. The
			// client must emit two broadcasts: type 4 first, then type 0 carrying the decoded
			// text.
			byte[] both = new byte[1 + text.length];
			both[0] = 4;
			System.arraycopy(text, 0, both, 1, text.length);
			server.send(both);
			TestHost.await(() -> got.size() == 2);
			assertEquals(4, got.get(0).getByteExtra("type", (byte) -1));
			assertEquals(0, got.get(1).getByteExtra("type", (byte) -1));
			TextMessage msg = (TextMessage) got.get(1).getSerializableExtra("message");
			assertEquals("kefu 你好 hello 1700000000", msg.from + " " + msg.content + " " + msg.time);

			byte[] binary = ImServerStub.binaryPacket("kefu", (byte) 2, new byte[] { 9, 8, 7, 6, 5 });
			// Sends bytes 0–1, then 2–8, then the rest, pausing long enough for the reader to poll
			// each piece; no broadcast may appear until the last piece completes the packet.
			server.send(Arrays.copyOfRange(binary, 0, 2));
			Thread.sleep(700);
			server.send(Arrays.copyOfRange(binary, 2, 9));
			Thread.sleep(700);
			assertEquals(2, got.size());
			server.send(Arrays.copyOfRange(binary, 9, binary.length));
			TestHost.await(() -> got.size() == 3);
			BinaryMessage bin = (BinaryMessage) got.get(2).getSerializableExtra("message");
			assertEquals(1, got.get(2).getByteExtra("type", (byte) -1));
			assertEquals(2, bin.kind);
			assertArrayEquals(new byte[] { 9, 8, 7, 6, 5 }, bin.data);

			// send returns true for three bytes, and the stub must receive all three.
			assertTrue(client.send(new byte[] { 4, 1, 2 }));
			TestHost.await(() -> server.received().length == 3);
		} finally {
			client.close2();
			server.close();
		}
		// After close2 the client reports itself disconnected.
		assertFalse(client.isConnected());
	}

	/**
	 * Registers a receiver for the IM action before any connect, so no broadcast is missed, and
	 * collects intents in a list that await can read while intents are still being added.
	 */
	private static List<Intent> listen(Context app) {
		final List<Intent> got = new CopyOnWriteArrayList<Intent>();
		app.registerReceiver(new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				got.add(intent);
			}
		}, new IntentFilter("cn.solvario.sdk.im.msg"));
		return got;
	}

	@Test
	public void aSecondClientIsPolledAtOnceAndKeepsItsDataWhenTheFirstCloses() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		final List<Intent> got = listen(app);
		ImServerStub serverA = new ImServerStub();
		ImServerStub serverB = new ImServerStub();
		SocketClient a = new SocketClient(app);
		SocketClient b = new SocketClient(app);
		try {
			assertTrue(a.connect2("127.0.0.1", serverA.getPort()));
			// a is now waiting in select, so b's registration must wake the loop; otherwise b's
			// packet would wait on a's data.
			Thread.sleep(700); // the loop now waits in select for a's data
			assertTrue(b.connect2("127.0.0.1", serverB.getPort()));
			serverB.send(ImServerStub.textPacket("b", "one", 1));
			TestHost.await(() -> got.size() == 1);
			// Closing a must keep b's channel and its data: b's second packet still arrives.
			a.close2();
			serverB.send(ImServerStub.textPacket("b", "two", 2));
			TestHost.await(() -> got.size() == 2);
			assertEquals("two", ((TextMessage) got.get(1).getSerializableExtra("message")).content);
		} finally {
			b.close2();
			serverA.close();
			serverB.close();
		}
	}

	@Test
	public void aPacketOver32KiBIsReassembledAndDispatched() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		final List<Intent> got = listen(app);
		ServerSocketChannel server = ServerSocketChannel.open();
		server.bind(new InetSocketAddress("127.0.0.1", 0));
		// A real connected pair of channels; the local end is non-blocking, so readData returns
		// when no bytes are waiting.
		final SocketChannel local = SocketChannel.open(server.getLocalAddress());
		SocketChannel remote = server.accept();
		local.configureBlocking(false);
		PacketReader reader = new PacketReader();
		// PacketReader gets a SocketClient whose getChannel returns the local end, so readData
		// reads from it without any connect.
		reader.init(new SocketClient(app) {
			public SocketChannel getChannel() {
				return local;
			}
		});
		// 40000 bytes is more than 32 KiB (32768), so the packet is larger than one 32 KiB buffer;
		// the non-zero last byte catches a short copy.
		byte[] data = new byte[40000];
		data[39999] = 7;
		remote.write(ByteBuffer.wrap(ImServerStub.binaryPacket("kefu", (byte) 2, data)));
		long end = System.currentTimeMillis() + 10000;
		// readData is called repeatedly for up to 10 seconds, each pass also calling await with a
		// condition that is already true, until the broadcast arrives.
		while (got.isEmpty() && System.currentTimeMillis() < end) {
			reader.readData();
			TestHost.await(() -> true);
		}
		remote.close();
		local.close();
		server.close();
		assertEquals(1, got.size());
		assertArrayEquals(data, ((BinaryMessage) got.get(0).getSerializableExtra("message")).data);
	}
}
