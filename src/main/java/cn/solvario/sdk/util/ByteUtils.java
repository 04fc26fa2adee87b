/*
 * Packs and unpacks 16- and 32-bit values most significant byte first.
 */
package cn.solvario.sdk.util;

/**
 * Big-endian conversions between numbers and bytes.
 */
public class ByteUtils {

	public static int bytesToInt(byte[] b) {
		// Masking each byte with 0xff stops sign extension: {0,0,1,(byte)0xff} gives 256 | 255 =
		// 511, where an unmasked -1 would turn the whole result into -1.
		return ((b[0] & 0xff) << 24) | ((b[1] & 0xff) << 16) | ((b[2] & 0xff) << 8) | (b[3] & 0xff);
	}

	/** The two bytes as an unsigned 16-bit length. */
	public static int twoBytesToInt(byte b1, byte b2) {
		return ((b1 & 0xff) << 8) | (b2 & 0xff);
	}

	public static byte[] shortToBytes(short s) {
		return new byte[] { (byte) (s >> 8), (byte) s };
	}

	public static byte[] intToBytes(int i) {
		return new byte[] { (byte) (i >> 24), (byte) (i >> 16), (byte) (i >> 8), (byte) i };
	}
}
