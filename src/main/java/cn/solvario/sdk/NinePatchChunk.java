/*
 * Parses a bitmap's compiled nine-patch chunk into padding, stretch divisions and region colors.
 * Reads use native byte order, matching how the chunk is laid out in memory. parse returns null
 * when the first byte is 0 and throws when either division count is zero or odd.
 */
package cn.solvario.sdk;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NinePatchChunk
{
	public Rect padding = new Rect();
	public int[] xDivs;
	public int[] yDivs;
	public int[] colors;
	
	public static NinePatchChunk parse(byte[] np)
	{
		ByteBuffer buffer = ByteBuffer.wrap(np).order(ByteOrder.nativeOrder());
		byte wasDeserialized = buffer.get();
		NinePatchChunk chunk = null;
		
		if (wasDeserialized == 0)
			return chunk;
		
		chunk = new NinePatchChunk();		
		chunk.xDivs = new int[buffer.get()];
		chunk.yDivs = new int[buffer.get()];
		chunk.colors = new int[buffer.get()];
		
		checkDivCount(chunk.xDivs.length);
		checkDivCount(chunk.yDivs.length);
		
		// Two ints are skipped before the padding and one after it. The padding is read in the
		// order left, right, top, bottom.
		buffer.getInt();
		buffer.getInt();
		chunk.padding.left = buffer.getInt();
		chunk.padding.right = buffer.getInt();
		chunk.padding.top = buffer.getInt();
		chunk.padding.bottom = buffer.getInt();
		buffer.getInt();
		
		readInts(chunk.xDivs, buffer);
		readInts(chunk.yDivs, buffer);		
		readInts(chunk.colors, buffer);	
		
		return chunk;
	}
	
	private static void checkDivCount(int length) {
		if (length == 0 || (length & 0x01) != 0) {
			throw new RuntimeException("invalid nine-patch: " + length);
		}
	}
	
	private static void readInts(int[] array, ByteBuffer buffer) {
		for (int i = 0, n = array.length; i < n; i++) {
			array[i] = buffer.getInt();
		}
	}
}
