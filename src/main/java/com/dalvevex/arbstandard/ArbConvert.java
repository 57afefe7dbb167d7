package com.dalvevex.arbstandard;

public class ArbConvert {

	/**
	 * The number in the text; 0 when the text is null or not a number.
	 */
	public static int StrToInt(String Value) {
		try {
			// " 42 " gives 42. Null, an empty text or a value beyond the int range gives 0.
			return Integer.parseInt(Value.trim());
		} catch (Exception e) {
			return 0;
		}
	}

}
