// Stand-in for the Adobe AIR runtime's value wrapper: holds one ActionScript value that the host
// hands to a native function.
package com.adobe.fre;

public class FREObject {

	private final Object value;

	private FREObject(Object value) {
		this.value = value;
	}

	public static FREObject newObject(int value) {
		return new FREObject(Integer.valueOf(value));
	}

	public static FREObject newObject(String value) {
		return new FREObject(value);
	}

	public int getAsInt() {
		// Throws IllegalStateException here, where AIR throws FRETypeMismatchException.
		if (!(value instanceof Integer)) {
			throw new IllegalStateException("not an int: " + value);
		}
		return ((Integer) value).intValue();
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
