package com.wellazo.toolbox.recovery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellazo.model.FileItem;
import com.wellazo.toolbox.R;
import com.wellazo.toolbox.adapter.MenuEntry;

/**
 * One recovery image the server offers. A tap asks before downloading it.
 */
public class RemoteUpdateRow implements MenuEntry {
	FileItem remotePackage;

	public void setRemotePackage(FileItem remotePackage) {
		this.remotePackage = remotePackage;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.recovery_local_row;
	}

	@Override
	public View getView(LayoutInflater inflater, Context context, View convertView) {
		LinearLayout row = (LinearLayout) inflater.inflate(getLayoutResId(), null);
		((TextView) row.findViewById(R.id.filename)).setText(remotePackage.getTitle());
		((TextView) row.findViewById(R.id.fileinfo)).setText(remotePackage.getMessage() + " ("
				+ remotePackage.getSize() / 1024 + "K)");
		((TextView) row.findViewById(R.id.filemd5)).setText("md5:" + remotePackage.getMd5());
		row.setClickable(true);
		row.setOnClickListener(new RemoteDownloadClickListener(this, context));
		return row;
	}

	@Override
	public boolean isSelectable() {
		return true;
	}
}
