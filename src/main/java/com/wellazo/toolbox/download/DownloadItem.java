/*
 * One row in the download list, holding an AppItem and the shared ImageLoader set through bind.
 * getView inflates a row, fills name, description, size and version, and loads the icon through
 * the ImageLoader, showing a placeholder until IconLoadCallback sets it. A row with an app gets a
 * DownloadClickListener that asks before opening the download.
 */
package com.wellazo.toolbox.download;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellazo.model.AppItem;
import com.wellazo.toolbox.R;
import com.wellazo.toolbox.adapter.MenuEntry;
import com.wellazo.toolbox.download.loader.ImageLoader;

import java.text.DecimalFormat;

public class DownloadItem implements MenuEntry {

  private static final String tag = DownloadItem.class.getSimpleName();

  /**
   * Two decimals, at least one integer digit and a literal M, e.g. 3,621,000 bytes / 1,048,576 =
   * 3.4532 gives "3.45M".
   */
  private static final DecimalFormat sizeFormat = new DecimalFormat("#0.00M");

  private ImageLoader searcher;

  AppItem app;

  public int getLayoutResId() {
    return R.layout.download_item_listview;
  }

  public View getView(LayoutInflater inflater, Context context, View convertView) {
    // A fresh row is inflated on every call and convertView is not reused.
    ViewHolder holder = new ViewHolder(this);
    LinearLayout row = (LinearLayout) inflater.inflate(getLayoutResId(), null);
    holder.icon = (ImageView) row.findViewById(R.id.apk_icon);
    holder.name = (TextView) row.findViewById(R.id.apk_name);
    holder.message = (TextView) row.findViewById(R.id.apk_message);
    holder.size = (TextView) row.findViewById(R.id.apk_size);
    holder.downloadButton = (ImageView) row.findViewById(R.id.apk_down_btn);
    holder.version = (TextView) row.findViewById(R.id.apk_version);

    // With no bound app the row keeps its layout defaults and is not clickable; the searcher is
    // used only inside this branch.
    if (this.app != null) {

      Drawable loadDrawable =
          searcher.loadImage(this.app.getIconUrl(), holder.icon, new IconLoadCallback(this));
      // A null result shows the placeholder; IconLoadCallback later sets the icon on this same
      // ImageView.
      if(loadDrawable == null){
        holder.icon.setImageResource(R.drawable.loading_icon);
      }else{
        holder.icon.setImageDrawable(loadDrawable);
      }
     
      holder.name.setText(this.app.getName());
      holder.message.setText(this.app.getDescription());
      // The float divisor keeps the fraction that integer division would drop.
      String sizeText = sizeFormat.format(this.app.getSize() / (1024 * 1024f));
      holder.size.setText(sizeText);
      holder.version.setText(this.app.getVersion());
      holder.downloadButton.setBackgroundResource(R.drawable.tab_down_normal);

      row.setClickable(true);
      // The same size text is handed on so the confirm dialog shows what the row shows.
      row.setOnClickListener(new DownloadClickListener(this, context, sizeText));
    }
    return row;
  }

  /**
   * Must be called before getView, which reads both fields.
   */
  public void bind(ImageLoader searcher, AppItem app) {
    this.searcher = searcher;
    this.app = app;
  }

  public boolean isSelectable() {
    return true;
  }
}
