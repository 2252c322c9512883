/*
 * Reads a whole response body as text.
 */
package me.gall.tinybee.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Converter {

	/**
	 * Copies the stream in 4096-byte chunks until read returns -1, closes it even on failure, and
	 * decodes all bytes at once, so a character split across chunks stays whole.
	 */
	public static String toString(InputStream in, String charset) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		try {
			for (int n; (n = in.read(buf)) != -1;) {
				out.write(buf, 0, n);
			}
		} finally {
			in.close();
		}
		return out.toString(charset);
	}
}
