/*
 * Builds a string of the given length from 62 digits and letters; zero or negative lengths give
 * "".
 */
package com.to.base.common;

import java.util.Random;

public class RandomStrings {
	public static String randomString(int length) {
		Random random = new Random();
		String base = "0123456789AaBbCcDdEeFfGgHhIiJjKkLlMmNnOoPpQqRrSsTtUuVvWwXxYyZz";
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++) {
			int number = random.nextInt(base.length());
			sb.append(base.charAt(number));
		}
		return sb.toString();
	}
}
