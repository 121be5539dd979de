package com.raldanix.common;

public class StringUtil {
	
	// true for null, empty or whitespace-only text
	public static boolean isBlankOrNull(String value) {
		return value == null || value.trim().isEmpty();
	}
}
