/*
 * Makes the device reboot into recovery with a task waiting for it under /cache/recovery, written
 * through a root shell. The wipes go in as a flag in the command file, and an install goes in as
 * an install_zip call in extendedcommand. Each builder joins one shell line that creates the
 * directory, writes the file, removes the old log and runs reboot recovery. No public method
 * returns normally: each ends by throwing IOException after the shell call returns.
 */
package com.wellazo.toolbox.recovery;

import android.content.Context;
import android.util.Log;

import com.wellazo.device.RootShell;

import java.io.File;
import java.io.IOException;

public class RecoveryCommand {
	private static final String TAG = RecoveryCommand.class.getSimpleName();
	private static final String SDCARD_BASE = "/storage";
	private static File RECOVERY_DIR = new File("/cache/recovery");
	private static File COMMAND_FILE = new File(RECOVERY_DIR,"command");
	private static File LOG_FILE = new File(RECOVERY_DIR,"log");
	private static File EXTENDED_COMMAND_FILE = new File(RECOVERY_DIR,"extendedcommand");
	private static String LAST_PREFIX = "last_";
	private static int BLOCK_SIZE = 64 * 1024;

	private static String SDCARD0_PATH = SDCARD_BASE+"/sdcard0";
	private static String SDCARD1_PATH = SDCARD_BASE+"/sdcard1";
	public static void wipeData(Context context) throws IOException{
		runRecoveryCommand(context,"--wipe_data");
	}
	public static void installZip(Context context,File file) throws IOException{
		// getCanonicalPath resolves links and relative parts and may itself throw IOException. The
		// path is then rewritten for recovery. For example, /mnt/storage/sdcard0/a.zip loses its
		// first four characters to become /storage/sdcard0/a.zip and then maps to /sdcard/a.zip.
		// Likewise /storage/sdcard1/b.zip maps to /sdcard2/b.zip. Other paths pass through
		// unchanged.
		String canonicalPath = file.getCanonicalPath();
		if(canonicalPath.startsWith("/mnt/")){
			canonicalPath = canonicalPath.substring(4,canonicalPath.length()); 
		}
		if(canonicalPath.startsWith(SDCARD0_PATH)){
			canonicalPath = "/sdcard" + canonicalPath.substring(SDCARD0_PATH.length(),canonicalPath.length());
		}else if(canonicalPath.startsWith(SDCARD1_PATH)){
			canonicalPath = "/sdcard2" + canonicalPath.substring(SDCARD1_PATH.length(),canonicalPath.length());
		}
		Log.w(TAG, "!!! REBOOTING TO INSTALL By EXTENDEDCOMMAND " + canonicalPath + " !!!");
		runExtendedCommand(context,"install_zip(\"" + canonicalPath + "\");\n");
	}
	private static void runRecoveryCommand(Context context,String command) throws IOException {
		StringBuilder builder = new StringBuilder();
		// The steps are joined with semicolons, so each runs even if an earlier one fails, for
		// example mkdir on an existing directory.
		builder.append("mkdir ").append(RECOVERY_DIR).append(";")
		       .append("chmod 777 ").append(RECOVERY_DIR).append(";")
		       .append("echo ").append(command).append(">").append(COMMAND_FILE).append(";")
		       .append("chmod 777 ").append(LOG_FILE).append(";")
		       .append("rm ").append(LOG_FILE).append(";")
		       .append("reboot recovery");
		RootShell.execRootSilent(builder.toString());

        // Reached whenever execRootSilent returns, so callers of wipeData and wipeCache always
        // receive this exception.
        throw new IOException("Reboot failed (no permissions?)"); 
	}
	public static void wipeCache(Context context) throws IOException{
		runRecoveryCommand(context,"--wipe_cache");
	}
	private static void runExtendedCommand(Context context,String command) throws IOException{
		StringBuilder builder = new StringBuilder();
		// single quotes in the command are escaped for the shell
		builder.append("mkdir ").append(RECOVERY_DIR).append(";")
		       .append("chmod 777 ").append(RECOVERY_DIR).append(";")
		       .append("echo '").append(command.replace("'", "'\\''")).append("' > ").append(EXTENDED_COMMAND_FILE).append(";")
		       .append("chmod 777 ").append(LOG_FILE).append(";")
		       .append("rm ").append(LOG_FILE).append(";")
		       .append("reboot recovery");
		RootShell.execRootSilent(builder.toString());
		throw new IOException("Reboot failed (no permissions?)");
	}
}
