/*
 * Static helpers for a reversible per-character shift of a string by a repeating key, for joining
 * and left-rotating string arrays, and for a formatted current-time string.
 */
package com.game.good.skat;

import java.sql.Date;
import java.text.SimpleDateFormat;

public class Common {

	public static String encrypt(String str, String key) {
	    StringBuffer val = new StringBuffer();
		int index = 0;
		// Adds each key character code to the matching text character and wraps back to the start
		// of the key. The char cast wraps sums modulo 65536 and decrypt subtracts the same codes,
		// so decrypt(encrypt(s, k), k) gives s back: code 65 with key code 3 becomes 68, and 68
		// minus 3 gives 65.
		for (int i = 0; i < str.length(); i++) {
			int x = str.charAt(i);
			int y = key.charAt(index);
			val.append((char)(x + y));
			index++;
			if (key.length() <= index) {
				index = 0;
			}
		}
		return(val.toString());
	}

	public static String decrypt(String str, String key) {
	    StringBuffer val = new StringBuffer();
		int index = 0;
		for (int i = 0; i < str.length(); i++) {
			int x = str.charAt(i);
			int y = key.charAt(index);
			val.append((char)(x - y));
			index++;
			if (key.length() <= index) {
				index = 0;
			}
		}
		return(val.toString());
	}
	
	public static String joinStringArray(String[] str, String delim) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < str.length; i++) {
			buffer.append(str[i]);
			if (i < str.length - 1) {
				buffer.append(delim);
			}
		}
		return(buffer.toString());
	}

	/**
	 * Rotates a copy left by one step per count and leaves the input unchanged. {"a","b","c"} with
	 * count 1 gives {"b","c","a"}, and a count of zero or less returns a plain copy.
	 */
	public static String[] rotateStringArray(String[] str, int count) {
	    String[] val = new String[str.length];
	    String[] tmp = new String[str.length];
		int i;
		for (i = 0; i < str.length; i++) {
			val[i] = str[i];
		}
		for (i = 0; i < count; i++) {
			int j;
			for (j = 0; j < tmp.length; j++) {
				if (j < tmp.length - 1) {
					tmp[j] = val[j + 1];
				}
				else {
					tmp[j] = val[0];
				}
			}
			for (j = 0; j < tmp.length; j++) {
				val[j] = tmp[j];
			}
		}
		return(val);
	}
	
	public static String getTimeString() {
	    Date date = new Date(System.currentTimeMillis());
		// java.sql.Date extends java.util.Date, so the time fields still format, using the default
		// locale and time zone.
		SimpleDateFormat df = new SimpleDateFormat("MM-dd-yyyy (EE) HH:mm:ss.SSS zz");
		return(df.format(date));
	}

}
