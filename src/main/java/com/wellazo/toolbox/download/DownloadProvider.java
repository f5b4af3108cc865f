/*
 * Content provider under the "com.wellazo.DownloadProvider" authority whose only action is in
 * insert: an insert starts DownloadService, ignoring the URI and values, and returns null. Query,
 * update, delete and getType return null or 0 without touching any data.
 */
package com.wellazo.toolbox.download;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

public class DownloadProvider extends ContentProvider {
  /**
   * -1 is UriMatcher.NO_MATCH, the code for the root; "download" maps to 1 and "download/#" to 2.
   */
  private static final UriMatcher uriMatcher = new UriMatcher(-1);

  static {
    uriMatcher.addURI("com.wellazo.DownloadProvider", "download", 1);
    uriMatcher.addURI("com.wellazo.DownloadProvider", "download/#", 2);
  }

  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }

  public String getType(Uri uri) {
    return null;
  }

  public Uri insert(Uri uri, ContentValues values) {
    Log.d("DownloadProvider-Flag", "insert XXXXXXXXXXX");
    Context context = getContext();
    // The service intent carries no data, so DownloadService receives nothing from the inserted
    // values.
    Intent intent = new Intent(context, DownloadService.class);
    context.startService(intent);
    return null;
  }

  public boolean onCreate() {
    return false;
  }

  public Cursor query(Uri uri, String[] projection, String selection,
      String[] selectionArgs, String sortOrder) {
    return null;
  }

  public int update(Uri uri, ContentValues values, String selection,
      String[] selectionArgs) {
    return 0;
  }
}
