/*
 * Works out boot and recovery image sizes from the kernel and ramdisk sizes in a header, hashes
 * sections of images, backs partitions up to an SD-card folder with a root dd call, and finds
 * backup files. A header byte array comes from readBootImage or readBootHeader. It passes through
 * getKernelSize and getRamdiskSize into getTotalPages and getImageSize. That size then sets the dd
 * block in backupImage and the hashed length in hashBootImage. All members are static and share
 * PAGE_SIZE, the two device paths and the backup folder name.
 */
package com.wellazo.device;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class BootImageUtils
{

	public static String RECOVERY_PATH = "/dev/recovery";

	public static String BOOT_PATH = "/dev/bootimg";

	/**
	 * Public and not final, so the header read length, page rounding and the hash buffer in
	 * DeviceInfoReader all follow whatever value it holds.
	 */
	public static int PAGE_SIZE = 2048;

	private static String BACKUP_DIR = "m44-backup";

	private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMddHHmmss");

	public static int getImageSize(byte[] header)
	{
		return getTotalPages(header) * PAGE_SIZE;
	}

	private static int readIntAt(byte[] buffer, int at) {
		// Reads 32 bits little-endian, so byte at+0 is the lowest: bytes 00 10 00 00 give 0x1000 =
		// 4096. at+3 must lie inside the buffer, and a set top bit gives a negative int.
		return (buffer[at + 3] & 0xFF) << 24 | (buffer[at + 2] & 0xFF)
				<< 16 | (buffer[at + 1] & 0xFF) << 8 | (buffer[at + 0] & 0xFF);
	}

	public static File getBackupDir()
	{
		File backupDir = null;
		File rootSdcard2 = new File("/sdcard2/");
		File mntSdcard2 = new File("/mnt/sdcard2/");
		File sdcard = new File("/sdcard/");

		// Roots are tried in this order, and the first that exists and is writable wins; when none
		// qualifies the result is null.
		if(rootSdcard2.exists() && rootSdcard2.canWrite())
		{
			backupDir = new File(rootSdcard2, BACKUP_DIR);
		}
		else if(mntSdcard2.exists() && mntSdcard2.canWrite())
		{
			backupDir = new File(mntSdcard2, BACKUP_DIR);
		}
		else if(sdcard.exists() && sdcard.canWrite())
		{
			backupDir = new File(sdcard, BACKUP_DIR);
		}

		if(backupDir != null && !backupDir.exists())
		{
			backupDir.mkdirs();
		}

		return backupDir;
	}

	private static String hashFileSection(String file, int skip, int size)
	{
		String hash = "";
		File source = new File(file);
		if (source.exists())
		{
			try
			{
				FileInputStream fs = new FileInputStream(source);
				hash = DeviceInfoReader.md5OfStream(fs, skip, size);
				fs.close();
			}
			catch (FileNotFoundException e)
			{
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return hash;
	}

	/**
	 * Backs up the image from location to the SD card and returns its path, or null when the copy
	 * fails.
	 */
	public static String backupImage(String location, byte[] data)
	{
		String path = null;
		// The size comes from the header in data, so data must be the header of the image at
		// location.
		int backupSize = getImageSize(data);
		File dir = getBackupDir();

		if(dir != null)
		{
			// location must equal RECOVERY_PATH or BOOT_PATH, because buildBackupName yields no
			// name for any other path.
			String backupName = buildBackupName(location);
			File backupFile = new File(dir, backupName);

			path = backupFile.getAbsolutePath();
			if (!dumpPartition(location, path, backupSize))
			{
				path = null;
			}
		}

		return path;
	}

	/** True when dd ran and exited with 0. */
	public static boolean dumpPartition(String location, String path, int size)
	{
		try
		{
			StringBuilder command = new StringBuilder();

			// Builds e.g. "/system/bin/dd if=/dev/bootimg of=<path> count=1 bs=10240", which
			// copies one block of size bytes: the whole image in one read.
			command.append("/system/bin/dd if=")
				.append(location)
				.append(" of=")
				.append(path)
				.append(" count=1 ")
				.append("bs=")
				.append(size);

			return RootShell.execRootSilent(command.toString()) == 0;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		return false;
	}

	private static byte[] readPartitionBytes(String location, int block) {
		byte[] data = null;
		Vector<?> blocks = RootShell.readBlocks(location, block, PAGE_SIZE);
		if (blocks != null && blocks.size() > 0) {
			try {
				// ISO-8859-1 maps each char from U+0000 to U+00FF to the single byte of the same
				// value; data stays null when no block came back.
				data = blocks.get(0).toString().getBytes("ISO-8859-1");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return data;
	}

	private static File[] listFilesEndingWith(File directory, String ending)
	{
		return directory.exists()
			? directory.listFiles(new EndsWithFilter(ending))
			: null;
	}

	/**
	 * Lists matching files in each existing root and in its backup folder, where backupImage puts
	 * them. Files from later roots come first, and the result is null if nothing matched.
	 */
	public static File[] findBackups(String ending)
	{
		File[] backups = null;
		File rootSdcard2 = new File("/sdcard2/");
		File mntSdcard2 = new File("/mnt/sdcard2/");
		File sdcard = new File("/sdcard/");

		if(rootSdcard2.exists())
		{
			// mergeFileArrays puts its first argument first, so each later listing is prepended,
			// and within one root the backup folder's files end up ahead of the root's own.
			backups = mergeFileArrays(listFilesEndingWith(rootSdcard2, ending), null);
			backups = mergeFileArrays(
				listFilesEndingWith(new File(rootSdcard2, BACKUP_DIR), ending), backups);
		}

		if(mntSdcard2.exists())
		{
			backups = mergeFileArrays(listFilesEndingWith(mntSdcard2, ending), backups);
			backups = mergeFileArrays(
				listFilesEndingWith(new File(mntSdcard2, BACKUP_DIR), ending), backups);
		}

		if(sdcard.exists())
		{
			backups = mergeFileArrays(listFilesEndingWith(sdcard, ending), backups);
			backups = mergeFileArrays(
				listFilesEndingWith(new File(sdcard, BACKUP_DIR), ending), backups);
		}

		return backups;
	}

	private static File[] mergeFileArrays(File[] array1, File[] array2)
	{
		// If both arrays are null the result is null. If one is null the other array is returned
		// itself, not copied. Otherwise a new array holds array1 then array2, e.g. lengths 2 and 3
		// give 5, with array1 at indexes 0 and 1.
		File[] merged = array2;

		if(array1 != null)
		{
			if(array2 == null)
			{
				merged = array1;
			}
			else
			{
				merged = new File[array1.length + array2.length];
				System.arraycopy(array1, 0, merged, 0, array1.length);
				System.arraycopy(array2, 0, merged, array1.length, array2.length);
			}
		}

		return merged;
	}

	public static int getTotalPages(byte[] header)
	{
		// Each size is rounded up to whole pages, and one page is added for the header. A kernel
		// of 5000 bytes gives 3 pages and a ramdisk of 2048 gives 1, for a total of 5; a null
		// header gives 1.
		int kernelPages = (int)Math.ceil(getKernelSize(header) / (PAGE_SIZE * 1f));
		int ramdiskPages = (int)Math.ceil(getRamdiskSize(header) / (PAGE_SIZE * 1f));
		return kernelPages + ramdiskPages + 1;
	}

	public static String hashBootImage(String location, byte[] header)
	{
		return hashFileSection(location, 0, getImageSize(header));
	}

	public static byte[] readBootImage(String location)
	{
		// Zero-filled when the file is absent or reading fails, so the size getters then read 0.
		byte[] data = new byte[PAGE_SIZE];
		try
		{
			if (new File(location).exists())
			{
				InputStream is = new BufferedInputStream(new FileInputStream(new File(location)));
				is.read(data, 0, PAGE_SIZE);
				is.close();
			}
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		return data;
	}

	public static int getKernelSize(byte[] header)
	{
		return header == null ? 0 : readIntAt(header, 8);
	}

	public static String hashKernel(String location, byte[] header)
	{
		// Skips the first page, which holds the header, and hashes exactly the kernel's byte
		// count, without page rounding.
		return hashFileSection(location, PAGE_SIZE, getKernelSize(header));
	}

	public static byte[] readBootHeader(String location)
	{
		return readPartitionBytes(location, 1);
	}

	public static int getRamdiskSize(byte[] header)
	{
		return header == null ? 0 : readIntAt(header, 16);
	}

	/** Builds a backup file name for the given device location. */
	private static String buildBackupName(String location)
	{
		String backupName = null;
		// Two backups of one partition within the same second get the same name, so the second dd
		// writes over the first file.
		String timeStamp = DATE_FORMAT.format(new Date());

		if(location.equals(RECOVERY_PATH))
		{
			backupName = timeStamp + "_recovery.img";
		}
		else if(location.equals(BOOT_PATH))
		{
			backupName = timeStamp + "_boot.img";
		}

		return backupName;
	}
}
