/*
 * Wraps java.util.zip to gzip a byte array in memory and to expand gzip data back into bytes; both
 * methods return null or empty input unchanged.
 */
package app.cache;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtil {
	private static String CHARSET = "iso-8859-1";

	public static byte[] compress(byte[] input) throws IOException {
		if (input == null || input.length == 0)
			return input;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		GZIPOutputStream gzipOS = new GZIPOutputStream(baos);
		gzipOS.write(input);
		// Closing finishes the stream and writes the gzip trailer, so baos holds complete output
		// only after this.
		gzipOS.close();

		return baos.toByteArray();
	}

	public static byte[] decompress(byte[] input) throws IOException {
		if (input == null || input.length == 0)
			return input;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ByteArrayInputStream bis = new ByteArrayInputStream(input);
		GZIPInputStream gzipIS = new GZIPInputStream(bis);
		int len = 0;
		byte[] buffer = new byte[1024];
		while ((len = gzipIS.read(buffer)) >= 0) {
			baos.write(buffer, 0, len);
		}
		gzipIS.close();
		return baos.toByteArray();
	}

}
