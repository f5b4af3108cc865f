/*
 * Gallery adapter that shows image frames stored in a zip archive described by its desc.txt entry.
 * The constructor reads the frame width and height once from the first line of desc.txt. The
 * second and third lines each name a part, and mode 1 or 2 picks which part's files appear.
 * getCount and getView both re-read desc.txt and re-list the matching entries on each call, and
 * getView decodes the frame at the given position into a new ImageView sized to half the frame.
 */
package com.wellazo.toolbox.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipGalleryAdapter extends BaseAdapter {

  /**
   * Set by the caller before views are built; the default 0 gives each ImageView no background.
   */
  int backgroundRes;
  private Context context;
  private ZipFile zipFile;
  private int mode;
  private int width, height;

  public ZipGalleryAdapter(Context context, ZipFile zipFile, int mode) {
    this.context = context;
    this.zipFile = zipFile;
    this.mode = mode;

    height = this.readHeight(zipFile);
    width = this.readWidth(zipFile);
  }

  private int readHeight(ZipFile zipFile) {
    ZipEntry ze = zipFile.getEntry("desc.txt");
    String[] lines = new String[3];

    InputStream is;
    try {
      is = zipFile.getInputStream(ze);
      LineNumberReader reader = new LineNumberReader(new InputStreamReader(is));

      lines[0] = reader.readLine();
      lines[1] = reader.readLine();
      lines[2] = reader.readLine();
      reader.close();
    } catch (IOException e) {
      // On a read failure the trace is printed and lines[0] stays null, so the split below throws.
      e.printStackTrace();
    }
    // Tokens are split on single spaces and token 1 is the height, so a first line "480 800 30"
    // gives 800.
    String[] size = lines[0].split(" ");
    return Integer.parseInt(size[1]);
  }

  private Bitmap loadBitmap(ZipFile zipFile, int mode, int position) {
    Bitmap bitmap = null;
    try {
      ArrayList<ZipEntry> entries = this.listEntries(zipFile, mode);
      // position indexes the same filtered list whose size getCount returns, in the archive's
      // entry order.
      InputStream in = zipFile.getInputStream(entries.get(position));
      // BitmapDrawable decodes the whole stream while it is built, so the stream can be closed
      // before the bitmap is taken out.
      Drawable temp = new BitmapDrawable(in);
      in.close();
      bitmap = ((BitmapDrawable) temp).getBitmap();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return bitmap;
  }

  // 获取要加载文件列表
  private ArrayList<ZipEntry> listEntries(ZipFile zipFile, int mode) {
    ZipEntry ze = zipFile.getEntry("desc.txt");
    String[] lines = new String[3];

    InputStream is;
    try {
      is = zipFile.getInputStream(ze);
      LineNumberReader reader = new LineNumberReader(new InputStreamReader(is));

      lines[0] = reader.readLine();
      lines[1] = reader.readLine();
      lines[2] = reader.readLine();
      reader.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
    // The part name is token 3 of each line, so a line "p 1 0 part0" gives "part0"; a line with
    // fewer than four tokens throws.
    String[] partLine1 = lines[1].split(" ");
    String[] partLine2 = lines[2].split(" ");
    String part1 = partLine1[3];
    String part2 = partLine2[3];

    Enumeration fileEntries = zipFile.entries();
    ArrayList<ZipEntry> results = new ArrayList<ZipEntry>();
    while (fileEntries.hasMoreElements()) {
      ZipEntry entry = (ZipEntry) fileEntries.nextElement();
      // Only file entries count, so folder entries never take a gallery position.
      if (!entry.isDirectory()) {
        // && and & bind tighter than ||, so an entry qualifies in mode 1 when its name contains
        // part1 anywhere, or in mode 2 when it contains part2; any other mode yields an empty
        // list.
        if (mode == 1 && entry.getName().indexOf(part1) > -1 || mode == 2
            & entry.getName().indexOf(part2) > -1) {
          results.add(entry);
        }
      }
    }
    return results;
  }

  // 读取图像宽度
  private int readWidth(ZipFile zipFile) {
    ZipEntry ze = zipFile.getEntry("desc.txt");
    String[] lines = new String[3];

    InputStream is;
    try {
      is = zipFile.getInputStream(ze);
      LineNumberReader reader = new LineNumberReader(new InputStreamReader(is));

      lines[0] = reader.readLine();
      lines[1] = reader.readLine();
      lines[2] = reader.readLine();
      reader.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
    String[] size = lines[0].split(" ");
    // Token 0 of the first line is the width, so "480 800 30" gives 480.
    return Integer.parseInt(size[0]);
  }

  public int getCount() {
    return listEntries(zipFile, mode).size();
  }

  public Object getItem(int position) {
    return position;
  }

  public long getItemId(int position) {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    ImageView view = new ImageView(context);
    view.setImageBitmap(loadBitmap(this.zipFile, mode, position));
    // Each frame is shown at half its declared size, so a 480 by 800 frame gets a 240 by 400 cell.
    view.setLayoutParams(new Gallery.LayoutParams(width / 2, height / 2));
    view.setScaleType(ImageView.ScaleType.FIT_XY);
    view.setBackgroundResource(backgroundRes);
    return view;
  }
}
