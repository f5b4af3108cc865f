/*
 * Gathers recovery images and reports progress to the activity's handler in a fixed order. First
 * it posts STEP_TWO. It then scans the primary card and a second card, stores the results on the
 * activity and posts STEP_ONE. Next it queries the server when a network is available, and finally
 * it posts STEP_THREE. Each field is written before the message that reads it is sent.
 */
package com.wellazo.toolbox.recovery;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.wellazo.device.UpdateChecker;
import com.wellazo.market.MarketApi;
import com.wellazo.model.FileItem;

import app.cache.FileTextReader;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;

class LocalScanRunnable implements Runnable{
	final FlashRecoveryActivity activity;
	LocalScanRunnable(FlashRecoveryActivity activity_){
		activity = activity_;
	}
	/**
	 * Returns null when the directory is missing, cannot be listed, or holds no file that
	 * ScanFileFilter accepts. Otherwise it returns one FileItem per file in listing order, so the
	 * result is never an empty array.
	 */
	private FileItem[] scanDirectory(File sdcardDir){
		FileItem[] result = null;
		if (sdcardDir.exists()) {
			// Add checked list files in sdcard;
			File[] sdcardFiles = sdcardDir
					.listFiles(new ScanFileFilter(this));
			if (sdcardFiles != null && sdcardFiles.length>0) {
				result = new FileItem[sdcardFiles.length];
				for(int i=0;i < sdcardFiles.length;i++){
					File file = sdcardFiles[i];
					// A file whose MD5 cannot be read is still listed, with an empty MD5 string.
					String md5 = "";
					try {
						md5 = FileTextReader.computeMd5(file);
					} catch (IOException e) {
					}
					FileItem recoveryFile = new FileItem();
					recoveryFile.setSize(file.length());
					recoveryFile.setPath(file.getAbsolutePath());
					recoveryFile.setModified(file.lastModified());
					recoveryFile.setName(file.getName());
					recoveryFile.setMd5(md5);
					result[i] = recoveryFile;
				}
			}
		}
		return result;
	}

	@Override
	public void run() {
		String command = FlashRecoveryActivity.STEP_TWO;
		Message stepTwoMsg = new Message();
		Bundle stepTwoBundle = new Bundle();
		stepTwoBundle.putString(FlashRecoveryActivity.COMMAND_MESSAGE_KEY, command);
		stepTwoMsg.setData(stepTwoBundle);
		activity.packageLoader.sendMessage(stepTwoMsg);
		Log.d(FlashRecoveryActivity.TAG, "add item for loc");
		activity.sdcardPackages = scanDirectory(FlashRecoveryActivity.SDCARD_DIR);
		activity.sdcard2Packages = scanDirectory(FlashRecoveryActivity.SDCARD2_DIR);
		// The alternate directory is tried only when the usual second-card directory gave null.
		if(activity.sdcard2Packages==null){
			activity.sdcard2Packages = scanDirectory(FlashRecoveryActivity.SDCARD2_ALT_DIR);
		}
		command = FlashRecoveryActivity.STEP_ONE;
		Message stepOneMsg = new Message();
		Bundle stepOneBundle = new Bundle();
		stepOneBundle.putString(FlashRecoveryActivity.COMMAND_MESSAGE_KEY, command);
		stepOneMsg.setData(stepOneBundle);
		activity.packageLoader.sendMessage(stepOneMsg);
		// With no network, remotePackages keeps its previous value and STEP_THREE is still sent, so
		// the footer always stops loading.
		if (UpdateChecker.isNetworkAvailable(activity)) {
			Log.d(FlashRecoveryActivity.TAG, "add item for remote");
			try {
				// On a JSON error the stack trace is printed and remotePackages keeps whatever it
				// held before.
				activity.remotePackages = MarketApi.searchRecovery(activity,activity.selectedPath);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				// The thread waits one second after the search before STEP_THREE is sent.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		command = FlashRecoveryActivity.STEP_THREE;
		Message stepThreeMsg = new Message();
		Bundle stepThreeBundle = new Bundle();
		stepThreeBundle.putString(FlashRecoveryActivity.COMMAND_MESSAGE_KEY, command);
		stepThreeMsg.setData(stepThreeBundle);
		activity.packageLoader.sendMessage(stepThreeMsg);
		
	}

}
