/*
 * List entry for one local update package. getView inflates a row and fills in the name, size in
 * KB and modification time. It also starts an asynchronous MD5 load into the row, wires a tap to
 * the flash dialogs and wires a long press to deletion. readUpdateScript and showToast are helpers
 * that those listeners call. setUpdatePackage must be called before getView shows anything,
 * because it also creates the MD5 loader.
 */
package com.wellazo.toolbox.recovery;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wellazo.toolbox.R;
import com.wellazo.toolbox.adapter.MenuEntry;
import com.wellazo.toolbox.download.loader.FileTextLoader;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UpdatePackageItem implements MenuEntry
{
  final static String TAG = UpdatePackageItem.class.getSimpleName();
  LocalPackageInfo updatePackage;
  SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  private FileTextLoader md5Calculator;

  /**
   * Scans the zip entries in order and reads only the one at the standard updater-script path,
   * joining its lines with "\n". Returns an empty string when no such entry exists.
   */
  String readUpdateScript(String path) throws IOException {
    StringBuilder script = new StringBuilder();
    ZipEntry e;
    ZipInputStream zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(path), 1024));
    while ((e = zin.getNextEntry()) != null) {
      Log.d(TAG, e.getName());
      if (e.getName().equals("META-INF/com/google/android/updater-script")) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(zin));
        String line = null;
        while ((line = reader.readLine()) != null) {
          script.append(line).append("\n");
        }
        zin.closeEntry();
        // Stops at the first match. The reader is left open because closing it would close the zip
        // stream before the calls below.
        break;
      }
    }
    zin.closeEntry();
    zin.close();
    return script.toString();
  }

 final void showToast(Context context, String message)
  {
	  final Context cxt = context.getApplicationContext();
	  Toast toast=Toast.makeText(cxt,message,Toast.LENGTH_LONG);
	  // The toast is centered, with its default offsets halved.
	  toast.setGravity(Gravity.CENTER, toast.getXOffset()/2, toast.getYOffset()/2);
      toast.show();
  }

  @Override
  public int getLayoutResId() {
    return R.layout.item_updatepackage;
  }

  @Override
  public boolean isSelectable() {
    return true;
  }

  @Override
  public View getView(LayoutInflater inflater, Context context, View convertView) {
    // A new row is inflated on every call, and convertView is not reused.
    UpdatePackageViewHolder holder = new UpdatePackageViewHolder(this);
    LinearLayout itemView = (LinearLayout) inflater.inflate(getLayoutResId(), null);
    holder.titleView = (TextView) itemView.findViewById(R.id.package_title);
    holder.messageView = (TextView) itemView.findViewById(R.id.package_message);
    holder.md5View = (TextView) itemView.findViewById(R.id.package_md5);

    // With no package set, the row keeps only its layout text and gets no click handlers.
    if (updatePackage != null) {
      StringBuilder message = new StringBuilder();
      // Size is shown in whole KB by integer division, so 1536 bytes shows as 1K.
      message.append(context.getResources().getString(R.string.label_file_size))
        .append(updatePackage.getSize() / 1024).append("K")
        .append(context.getResources().getString(R.string.label_file_lastmodif))
        .append(dateFormat.format(updatePackage.getLastModified()));
      holder.titleView.setText(updatePackage.getName());
      holder.messageView.setText(message.toString());
      holder.md5View.setText(R.string.msg_md5_calculation);

      // The row first shows a placeholder, which Md5TextUpdater replaces when the loader delivers
      // the hash.
      md5Calculator.load(updatePackage.getFile(), holder.md5View, new Md5TextUpdater(this));
      itemView.setClickable(true);
      itemView.setOnClickListener(new UpdateDetailClickListener(this, context));
      itemView.setOnLongClickListener(new DeleteLongClickListener(this, context));
    }

    return itemView;
  }

  /**
   * Each call also creates a new loader for the package.
   */
  public void setUpdatePackage(LocalPackageInfo updatePackage) {
    this.updatePackage = updatePackage;
    this.md5Calculator = new FileTextLoader();
  }
}
