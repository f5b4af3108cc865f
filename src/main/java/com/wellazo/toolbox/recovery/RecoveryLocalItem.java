/*
 * One card file in the recovery list. It inflates a row showing the file's name, size,
 * modification time and MD5, and wires a tap to the flash dialog and a long press to the delete
 * dialog. Those listeners reach back into this item for its file and its toast helper.
 */
package com.wellazo.toolbox.recovery;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wellazo.model.FileItem;
import com.wellazo.toolbox.R;
import com.wellazo.toolbox.adapter.MenuEntry;

import java.text.SimpleDateFormat;

public class RecoveryLocalItem implements MenuEntry {
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	FileItem fileInfo;
	static final String TAG = RecoveryLocalItem.class.getSimpleName();
	/**
	 * Shows a long toast centred on screen with the default offsets halved, built from the
	 * application context.
	 */
	final void showToast(Context context,String message){
		Toast toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
		toast.show();
	}

	@Override
	public int getLayoutResId() {
		return  R.layout.recovery_local_row;
	}

	@Override
	public View getView(LayoutInflater inflater, final Context context,
			View convertView) {
		// convertView is not used: every call inflates a new row and creates a new holder.
		RecoveryLocalViewHolder holder = new RecoveryLocalViewHolder(this);
		LinearLayout row = (LinearLayout) inflater.inflate(
				getLayoutResId(), null);
		holder.nameView = (TextView) row.findViewById(R.id.filename);
		holder.infoView = (TextView) row.findViewById(R.id.fileinfo);
		holder.md5View = (TextView) row.findViewById(R.id.filemd5);
		// Without fileInfo the row is returned blank and has no click handlers.
		if (fileInfo != null) {
			StringBuilder fileInfoMsg = new StringBuilder();
			// Sizes are whole kilobytes rounded down, so 5000 bytes shows as 4K. The modification
			// time is formatted from the stored milliseconds.
			fileInfoMsg.append("大小:").append(
					fileInfo.getSize() / 1024).append("K")
					.append(" 修改时间:").append(dateFormat.format(fileInfo.getModified()));
			holder.nameView.setText(fileInfo.getName());
			holder.infoView.setText(fileInfoMsg.toString());
			// The MD5 is lowercased for display. A file whose hash could not be read shows nothing
			// after the md5: prefix.
			holder.md5View.setText("md5:" + fileInfo.getMd5().toLowerCase());
			row.setClickable(true);
			row.setOnClickListener(new FlashFileClickListener(this,context));
			row.setOnLongClickListener(new FileDeleteLongClickListener(this,context));
		}
		return row;
	}

	public void setFileInfo(FileItem fileInfo) {
		this.fileInfo = fileInfo;
	}

	@Override
	public boolean isSelectable() {
		return true;
	}

}
