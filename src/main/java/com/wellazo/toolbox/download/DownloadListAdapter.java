/*
 * Binds a list of download entries to rows that show an icon, a name, size progress and a progress
 * bar. Each entry is a HashMap keyed by "progressBarState", "apkName", "fileName", "apkIcon" and
 * "apkSize". getView reuses row views through a ViewHolder2 stored as the view's tag and asks the
 * shared ImageLoader for the icon. It also attaches an ItemClickListener that carries the entry's
 * fileName.
 */
package com.wellazo.toolbox.download;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellazo.toolbox.R;
import com.wellazo.toolbox.download.loader.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DownloadListAdapter extends BaseAdapter {
	/**
	 * Two decimals with a literal K suffix, used for both the done figure and the total figure.
	 */
	private static final DecimalFormat sizeFormat = new DecimalFormat("#0.00K");
	private List items = new ArrayList();
	private LayoutInflater inflater;
	private ImageLoader imageLoader = new ImageLoader();

	public DownloadListAdapter(Context context, List list) {
		this.context = context;
		this.items = list;
		this.inflater = LayoutInflater.from(context);
	}

	Context context;

	@Override
	public int getCount() {
		return items.isEmpty() ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {

		return items.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder2 holder;
		// Inflation and the four lookups run only for a new row; a recycled row brings its holder
		// back through getTag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.down_progress_bar, null);
			holder = new ViewHolder2(this);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.down_progress);
			holder.icon = (ImageView) convertView.findViewById(R.id.apk_icon);
			holder.name = (TextView) convertView.findViewById(R.id.apk_name);
			holder.size = ((TextView) convertView.findViewById(R.id.apk_size));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder2) convertView.getTag();
		}
		// progressBarState and apkSize must hold Integer values, since a missing key unboxes null
		// and throws. Anything above 90 shows as 100, so a state of 95 fills the bar and reports
		// the full size.
		int state = (Integer) ((HashMap) items.get(position))
				.get("progressBarState");
		if (state > 90)
			state = 100;
		String name = (String) ((HashMap) items.get(position)).get("apkName");
		String fileName = (String) ((HashMap) items.get(position))
				.get("fileName");
		String icon = (String) ((HashMap) items.get(position)).get("apkIcon");
		int size = (Integer) ((HashMap) items.get(position)).get("apkSize");
		// The icon is fetched on the loader's thread, never on this one: a cached one shows at
		// once, else IconLoadCallback sets it on the row's view when it arrives.
		holder.icon.setImageDrawable(imageLoader.loadImage(icon, holder.icon,
				new IconLoadCallback(null)));
		// long arithmetic so that large sizes do not overflow
		double doneSize = (state == 0) ? 0.0d : (long) size * state / 100;
		// The division truncates: size 204800 at state 50 gives 102400, printed as
		// "100.00K/200.00K", and size 150 at state 33 gives 49, not 49.5.
		holder.size.setText(sizeFormat.format(doneSize / 1024) + "/"
				+ sizeFormat.format((float) size / 1024));
		holder.name.setText(name);
		holder.progressBar.setProgress(state);
		Log.d("DownloadManageViewAdapter-Flag", "XXXXXXXXXX TEST Progress:"
				+ position);
		// The listener is replaced on every bind because a recycled row may have shown another
		// entry.
		convertView.setClickable(true);
		convertView.setOnClickListener(new ItemClickListener(this, fileName));
		return convertView;
	}

}
