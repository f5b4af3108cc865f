/*
 * Reads system text files under /system and /proc into strings, gives MD5 sums of two of them, and
 * hashes boot and recovery images packed inside an update zip. For an image in the zip,
 * readZipEntry first pulls the entry's first page as a header. BootImageUtils turns that header
 * into a kernel or whole-image length. hashZipEntry then reopens the zip and gives md5OfStream an
 * offset and that length. Failures are printed and become "", null or zero-filled values; none are
 * thrown to the caller.
 */
package com.wellazo.device;

import app.cache.FileTextReader;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DeviceInfoReader
{
	private static String BUILD_PROP_PATH = "/system/build.prop";
	private static String EMMC_PATH = "/proc/emmc";
	private static String CPUINFO_PATH = "/proc/cpuinfo";
	private static String VERSION_PATH = "/proc/version";
	private static String MOUNTS_PATH = "/proc/mounts";

	public static String readBuildProp()
	{
		return readFile(new File(BUILD_PROP_PATH));
	}

	private static String readFile(File file)
	{
		// Returns "" for a missing file, or whatever text was gathered before an IOException.
		StringBuilder builder = new StringBuilder();
		if (file.exists())
		{
			try
			{
				FileInputStream stream = new FileInputStream(file);
				byte[] buffer = new byte[1024];
				int read;
				while ((read = stream.read(buffer)) > -1)
				{
					builder.append(new String(buffer, 0, read));
				}
				stream.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return builder.toString();
	}

	/**
	 * Skips skipBefore bytes, then digests at most toRead bytes in page-sized chunks, e.g. toRead
	 * 5000 reads 2048, 2048 and 904. A shorter stream hashes what it has, toRead 0 hashes nothing,
	 * and the caller still owns and closes the stream.
	 */
	public static String md5OfStream(InputStream stream, int skipBefore, int toRead)
	{
		String md5 = "";
		MessageDigest digest = null;
		try
		{
			digest = MessageDigest.getInstance("MD5");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Returns "" when MD5 is unavailable, and also when any I/O fails.
			return md5;
		}

		try {
			stream.skip(skipBefore);

			int read = 0;
			byte[] buffer = new byte[BootImageUtils.PAGE_SIZE];

			while (toRead > 0 && (read = stream.read(buffer, 0, Math.min(BootImageUtils.PAGE_SIZE, toRead))) > -1)
			{
				toRead -= read;
				digest.update(buffer, 0, read);
			}
			return toHex(digest.digest());
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return md5;
	}

	public static String getBootImageHash(String ota)
	{
		// Opens the zip twice: once to read the header, and once to hash the entry from byte 0
		// over the page-rounded image size.
		return hashZipEntry(ota, "boot.img", 0, BootImageUtils.getImageSize(readZipEntry(ota, "boot.img")));
	}

	private static String hashZipEntry(String zipFile, String entry, int skipBefore, int toRead)
	{
		// Stays null when no entry has exactly that name or the zip cannot be opened; only the
		// first matching entry is hashed.
		String md5 = null;
		try
		{
			ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile), BootImageUtils.PAGE_SIZE));
			ZipEntry ze;
			while ((ze = zis.getNextEntry()) != null)
			{
				if (ze.getName().equals(entry))
				{
					md5 = md5OfStream(zis, skipBefore, toRead);
					break;
				}
			}
			zis.closeEntry();
			zis.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return md5;
	}

	private static String toHex(byte[] md)
	{
		StringBuffer md5 = new StringBuffer();
		for (int i = 0; i < md.length; i++) {
			int intNumber = md[i] & 0xFF;
			// Pads single hex digits, e.g. 0x0a becomes "0a", giving two lowercase characters per
			// byte.
			if (intNumber < 16)
				md5.append("0");
			md5.append(Integer.toHexString(intNumber));
		}
		return md5.toString();
	}

	private static byte[] readZipEntry(String zipFile, String entry)
	{
		// Stays all zeros when the entry is missing, so getImageSize then yields one page, 2048
		// bytes.
		byte[] data = new byte[BootImageUtils.PAGE_SIZE];
		try
		{
			ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile), BootImageUtils.PAGE_SIZE));
			ZipEntry ze;
			while ((ze = zis.getNextEntry()) != null)
			{
				if (ze.getName().equals(entry))
				{
					BufferedInputStream is = new BufferedInputStream(zis);
					is.read(data, 0, BootImageUtils.PAGE_SIZE);
					break;
				}
			}
			zis.closeEntry();
			zis.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return data;
	}

	public static String readEmmc()
	{
		return readFile(new File(EMMC_PATH));
	}

	public static String getBootKernelHash(String ota)
	{
		int imgSize = BootImageUtils.getKernelSize(readZipEntry(ota, "boot.img"));
		// Skips the header page and hashes only the kernel's byte count.
		return hashZipEntry(ota, "boot.img", BootImageUtils.PAGE_SIZE, imgSize);
	}

	public static String readCpuInfo()
	{
		return readFile(new File(CPUINFO_PATH));
	}

	public static String getRecoveryImageHash(String ota)
	{
		return hashZipEntry(ota, "recovery.img", 0, BootImageUtils.getImageSize(readZipEntry(ota, "recovery.img")));
	}

	public static String readVersion()
	{
		return readFile(new File(VERSION_PATH));
	}

	public static String getRecoveryKernelHash(String ota)
	{
		int imgSize = BootImageUtils.getKernelSize(readZipEntry(ota, "recovery.img"));
		return hashZipEntry(ota, "recovery.img", BootImageUtils.PAGE_SIZE, imgSize);
	}

	public static String readMounts()
	{
		return readFile(new File(MOUNTS_PATH));
	}

	public static String getBuildPropMd5()
	{
		// Null when build.prop is missing or computeMd5 throws.
		String md5 = null;
		File file = new File(BUILD_PROP_PATH);
		if (file.exists())
		{
			try
			{
				md5 = FileTextReader.computeMd5(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return md5;
	}

	public static String getVersionMd5()
	{
		String md5 = null;
		File file = new File(VERSION_PATH);
		if (file.exists())
		{
			try
			{
				md5 = FileTextReader.computeMd5(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return md5;
	}
}
