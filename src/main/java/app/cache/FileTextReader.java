package app.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 hex digests of text and of files, 32 lowercase hex digits.
 */
public class FileTextReader {

	private static MessageDigest newDigest() {
		try {
			return MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String toHex(MessageDigest digest) {
		return String.format("%032x", new BigInteger(1, digest.digest()));
	}

	/**
	 * MD5 of the text's UTF-8 bytes, e.g. a cache file name or a request signature.
	 */
	public static String encode(String text) {
		MessageDigest digest = newDigest();
		digest.update(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
		return toHex(digest);
	}

	public static String computeMd5(File file) throws IOException {
		MessageDigest digest = newDigest();
		InputStream in = new FileInputStream(file);
		try {
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1) {
				digest.update(buffer, 0, read);
			}
		} finally {
			in.close();
		}
		return toHex(digest);
	}

	/**
	 * MD5 of one line of output, or "" for an empty line.
	 */
	public static String extractMd5(String line) {
		return line.length() == 0 ? "" : encode(line);
	}
}
