/*
 * Runs shell commands and either collects or logs their output, and builds dd, flash_image, reboot
 * and mount command lines on top of those runners. execRootCommand and execRootSilent both start
 * su, write the command followed by ";exit", and read stdout to its end. The first returns the
 * output lines and the second logs them and returns the exit code. execNormalCommand runs a
 * command without su or a shell. remountAndRun sends its whole chain through one su session, and
 * each remount string is rebuilt from a fresh `mount` listing parsed by findSystemMountPoint.
 */
package com.wellazo.device;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Random;
import java.util.Vector;

public final class RootShell {

	public static final String TAG = RootShell.class.getSimpleName();

	/**
	 * These fixed paths are only tested for existence by the has* probes and hasKnownDevicePaths;
	 * nothing here reads or writes them.
	 */
	private static File ROOT_FILE_LIB_GLES = new File(
			"/system/lib/egl/libGLES_mtk.so");

	private static File MT6573_M4U_MODULE = new File(
			"/system/lib/modules/mt6573_m4u.ko");

	private static File MT6575_M4U_MODULE = new File(
			"/system/lib/modules/mt6575_m4u.ko");

	private static File HWCOMPOSER_MT6577 = new File(
			"/system/lib/hw/hwcomposer.mt6577.so");

	private static File HWCOMPOSER_MT6589 = new File(
			"/system/lib/hw/hwcomposer.mt6589.so");

	private static Random random = new Random();

	/**
	 * Returns the su session's stdout lines in order and does not read stderr. On any exception it
	 * returns the lines read so far, which may be none, so the result is never null.
	 */
	public static Vector execRootCommand(String command) {
		Vector log = new Vector();
		DataOutputStream os = null;
		Process process = null;
		try {
			Log.d(TAG, "Root Exec:" + command);
			process = Runtime.getRuntime().exec("su ");
			os = new DataOutputStream(process.getOutputStream());
			// The trailing ";exit" ends the su shell after the command, which closes stdout so the
			// readLine loop below can reach null; without it the loop would wait for more input.
			os.writeBytes(command + ";exit\n");
			os.flush();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					process.getInputStream()));
			String line;
			while ((line = reader.readLine()) != null) {
				log.add(line);
			}
			// The process is waited for only after stdout is drained, because a child blocked on a
			// full output pipe would never exit.
			process.waitFor();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (process != null) {
				process.destroy();
			}
			try {
				if (os != null) {
					os.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return log;
	}

	/**
	 * Runtime.exec splits the string on whitespace and starts the program directly, so shell
	 * syntax such as ";", pipes or ">" is passed through as plain arguments and is not
	 * interpreted. Lines read before an exception are still returned.
	 */
	public static Vector execNormalCommand(String command) {
		Vector log = new Vector();
		try {
			Log.d(TAG, "Normal Exec:" + command);
			Process process = Runtime.getRuntime().exec(command);
			// The command is not a shell and reads no input. Closing its input, rather than writing
			// to it, keeps a command that has already exited from failing with a broken pipe.
			process.getOutputStream().close();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					process.getInputStream()));
			String line;
			while ((line = reader.readLine()) != null) {
				log.add(line);
			}
			process.waitFor();
			process.destroy();
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
		return log;
	}

	/**
	 * With no of= operand, dd writes the blocks to stdout, and they come back as text lines split
	 * at newline bytes. For example, from "/dev/a" with count 2 and bs 512 gives "/system/bin/dd
	 * if=/dev/a count=2 bs=512", which reads 1024 bytes. The result is null only if building the
	 * string throws.
	 */
	public static Vector readBlocks(String from, int count, int bs) {
		Vector log = null;
		try {
			StringBuilder sb = new StringBuilder();
			sb.append("/system/bin/dd");
			sb.append(" ").append("if=").append(from);
			sb.append(" ").append("count=").append(count);
			sb.append(" ").append("bs=").append(bs);
			log = execRootCommand(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return log;
	}

	/**
	 * With bs 0 the bs= operand is left out and dd uses its own default. The exit code from
	 * execRootSilent is discarded, and the calling thread then sleeps five seconds.
	 */
	public static void writeBlocks(String sourceFile, String of, int bs) {
		try {
			StringBuilder sb = new StringBuilder();
			sb.append("/system/bin/dd");
			sb.append(" ").append("if=").append(sourceFile);
			sb.append(" ").append("of=").append(of);
			if (bs != 0) {
				sb.append(" ").append("bs=").append(bs);
			}
			execRootSilent(sb.toString());
			Thread.sleep(5000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	public static boolean hasDdBinary() {
		return new File("/system/bin/dd").exists();
	}

	/**
	 * Returns true if any of the five probed paths exists, stopping at the first one found.
	 */
	public static boolean hasKnownDevicePaths() {
		return hasLibGlesFile()
				|| hasMt6573Module()
				|| hasMt6575Module()
				|| hasHwcomposerMt6577()
				|| hasHwcomposerMt6589();

	}

	public static boolean hasLibGlesFile() {
		return ROOT_FILE_LIB_GLES.exists();
	}

	public static boolean hasMt6573Module() {
		return MT6573_M4U_MODULE.exists();
	}

	public static boolean hasMt6575Module() {
		return MT6575_M4U_MODULE.exists();
	}

	public static boolean hasHwcomposerMt6577() {
		return HWCOMPOSER_MT6577.exists();
	}

	public static boolean hasHwcomposerMt6589() {
		return HWCOMPOSER_MT6589.exists();
	}

	/**
	 * Runs the flash_image found under /system/bin; the output Vector is dropped, so the caller
	 * gets no result.
	 */
	public static void flashRecoveryImage(String imagePath) {
		StringBuilder sb = new StringBuilder();
		sb.append("/system/bin/flash_image recovery").append(" ")
				.append(imagePath);
		 execRootCommand(sb.toString());
	}

	/**
	 * Runs the copy that installFlashImage places in /data, so that method has to succeed first.
	 * It always returns null and ignores the exit code.
	 */
	public static String flashRecoveryFromData(String imagePath) {
		try {
			execRootSilent("/data/flash_image recovery" + " " + imagePath);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * This and the three reboot variants below each run one su command and always return null;
	 * they differ only in the reboot argument (none, -p, recovery, bootloader).
	 */
	public static String rebootDevice() {
		try {
			execRootSilent("reboot");
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
		return null;
	}

	public static String powerOffDevice() {
		try {
			execRootSilent("reboot -p");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String rebootRecovery() {
		try {
			execRootSilent("reboot recovery");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String rebootBootloader() {
		try {
			execRootSilent("reboot bootloader");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Copies flash_image from the sdcard into /data and makes it executable by root alone, so
	 * flashRecoveryFromData can run it. These are two separate su sessions, run in this order.
	 */
	public static void installFlashImage() {
		try {
			execRootSilent("cat /sdcard/flash_image>/data/flash_image");
			execRootSilent("chmod 700 /data/flash_image");

		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	/**
	 * Deletes any existing destination and then streams the input into it. On success it closes
	 * both the output and the caller's stream. It returns true only after every byte is written
	 * and both streams are closed; on IOException it logs the error and returns false.
	 */
	public static boolean copyStreamToFile(InputStream stream, File destFile) {
		boolean result = false;
		try {
			OutputStream out;
			Log.d(TAG, "write file to:" + destFile.getAbsolutePath());
			if (destFile.exists()) {
				destFile.delete();
			}
			out = new FileOutputStream(destFile);
			int b = -1;
			byte[] buffer = new byte[2048];
			// read may return fewer than 2048 bytes, above all on the last chunk, so exactly b
			// bytes are written each pass.
			while ((b = stream.read(buffer, 0, 2048)) != -1) {
				out.write(buffer, 0, b);
			}
			out.close();
			stream.close();
			result = true;
			Log.d(TAG, "write file success");
		} catch (IOException e) {
			Log.e(TAG, e.getMessage());
		}
		return result;
	}

	/**
	 * Uses the same su flow as execRootCommand but logs each output line instead of keeping it.
	 * Returns -1 if anything throws before the exit code is read.
	 */
	public static int execRootSilent(String command) {
		Process process = null;
		DataOutputStream os = null;
		int exitValue = -1;
		try {
			Log.d(TAG, "ExecRootSilent:" + command);
			process = Runtime.getRuntime().exec("su");
			os = new DataOutputStream(process.getOutputStream());
			os.writeBytes(command + ";exit\n");
			os.flush();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					process.getInputStream()));
			String line;
			while ((line = reader.readLine()) != null) {
				Log.d(TAG, line);
			}
			process.waitFor();
			// A bare "exit" returns the status of the last command run, so the value reflects the
			// last command in the string, for example nonzero when "chmod 700 /data/flash_image"
			// fails.
			exitValue = process.exitValue();
		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			if (process != null) {
				process.destroy();
			}
			try {
				if (os != null) {
					os.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return exitValue;
	}

	/**
	 * Checks root access by echoing a test line through su.
	 * 
	 * @return true if the echoed line comes back
	 */
	public static boolean isRooted() {
		boolean result = false;
		// Result is false when su cannot start, prints nothing, or prints some other first line,
		// because any of these leaves the Vector empty or unmatched.
		Vector vector = execRootCommand("echo test");
		if (vector.size() > 0) {
			if (vector.get(0) != null && vector.get(0).equals("test")) {
				result = true;
			}
		}

		return result;
	}

	/**
	 * The three parts are joined with ";" rather than "&&", so the closing remount runs even if
	 * the command fails. Building the two remount strings runs `mount` twice.
	 */
	public static void remountAndRun(String command) {
		StringBuilder sb = new StringBuilder();
		sb.append(buildRemountRwCommand()).append(";");
		sb.append(command).append(";");
		sb.append(buildRemountRoCommand());
		execRootCommand(sb.toString());
	}

	public static String buildRemountRwCommand() {
		StringBuilder sb = new StringBuilder();
		sb.append("mount -o remount").append(" ").append(findSystemMountPoint())
				.append(" /system");
		return sb.toString();
	}

	public static String buildRemountRoCommand() {
		StringBuilder sb = new StringBuilder();
		sb.append("mount -ro remount").append(" ")
				.append(findSystemMountPoint()).append(" /system");
		return sb.toString();
	}

	/**
	 * Runs `mount` without su and takes the first line containing " /system ", then returns the
	 * text before that line's first space. For example, "/dev/block/mmcblk0p3 /system ext4 ro 0 0"
	 * gives "/dev/block/mmcblk0p3". Returns null when no line matches.
	 */
	private static String findSystemMountPoint() {
		Vector vector = execNormalCommand("mount");
		String systemMountPointRecord = null;
		String mountPoint = null;
		for (int i = 0; i < vector.size(); i++) {
			Object object = vector.get(i);
			String line = object.toString();
			// The spaces on both sides match the mount point exactly, so a line for a path such as
			// "/system/vendor" is not taken.
			if (line.contains(" /system ")) {
				systemMountPointRecord = line;
				break;
			}
		}
		if (systemMountPointRecord != null) {
			// The matched line always contains a space, so indexOf returns at least 0 and
			// substring cannot throw here.
			mountPoint = systemMountPointRecord.substring(0,
					systemMountPointRecord.indexOf(" "));
			Log.d(TAG, "mountPoint:" + mountPoint);
		}
		return mountPoint;
	}
}
