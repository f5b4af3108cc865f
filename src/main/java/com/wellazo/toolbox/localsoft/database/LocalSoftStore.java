/*
 * Saves ApkInfo records into local_soft_table through LocalSoftDbHelper and reads them back by
 * package name. Each public call opens the database, does its work and closes it in a finally
 * block, so no connection stays open between calls. Saving only appends rows and never replaces
 * earlier ones. Loading returns an array in the same order as the requested package names.
 */
package com.wellazo.toolbox.localsoft.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.wellazo.model.ApkInfo;

public class LocalSoftStore {
    private final static String TAG = LocalSoftStore.class.getSimpleName();

    /**
     * One helper is built per store and reused, while the database handle itself is opened and
     * closed on each call.
     */
    private LocalSoftDbHelper dbHelper = null;

    public LocalSoftStore(Context context) {
        dbHelper = new LocalSoftDbHelper(this, context);
    }

    /**
     * Null input does nothing. Each element becomes a new row, so saving the same package twice
     * leaves two rows.
     */
    public void saveApks(ApkInfo[] apks) {
        SQLiteDatabase db = null;
        if (apks != null) {
            try {
                db = dbHelper.getWritableDatabase();
                for (int i = 0; i < apks.length; i++) {
                    ApkInfo apk = apks[i];

                    ContentValues args = new ContentValues();
                    args.put(LocalSoftDbHelper.APK_PACKAGENAME_COLUMN, apk.getPackageName());
                    args.put(LocalSoftDbHelper.APK_VERSION_COLUMN, apk.getVersion());
                    args.put(LocalSoftDbHelper.APK_MD5_COLUMN, apk.getMd5());
                    args.put(LocalSoftDbHelper.APK_MESSAGE_COLUMN, apk.getMessage());
                    // Only the insert is guarded here, so an exception from it skips just that
                    // record and the loop goes on. A null element instead throws from the getters
                    // above, and the outer catch then ends the whole loop.
                    try {
                        db.insert(LocalSoftDbHelper.LOCAL_SOFT_TABLE, null, args);
                        Log.d(TAG, "insert:" + args.get(LocalSoftDbHelper.APK_PACKAGENAME_COLUMN) + args
                                .get(LocalSoftDbHelper.APK_MESSAGE_COLUMN));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (db != null)
                        db.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Returns null for null input. Otherwise result[i] answers packages[i] and stays null when no
     * row matches or the query fails. Example: for {"a", "b"} with only "a" stored, the result is
     * {ApkInfo for a, null}.
     */
    public ApkInfo[] loadApks(String[] packages) {
        ApkInfo[] apks = null;
        SQLiteDatabase db = null;
        if (packages != null) {
            apks = new ApkInfo[packages.length];
            Cursor cursor = null;
            try {
                db = dbHelper.getReadableDatabase();
                for (int i = 0; i < packages.length; i++) {
                    String packageName = packages[i];
                    ApkInfo apk = null;
                    try {
                        String selection = LocalSoftDbHelper.APK_PACKAGENAME_COLUMN
                                + " = ? ";
                        String[] selectionArgs = new String[]{packageName};
                        String[] columns = new String[]{
                                LocalSoftDbHelper.APK_PACKAGENAME_COLUMN,
                                LocalSoftDbHelper.APK_VERSION_COLUMN,
                                LocalSoftDbHelper.APK_MD5_COLUMN,
                                LocalSoftDbHelper.APK_MESSAGE_COLUMN
                        };
                        cursor = db.query(LocalSoftDbHelper.LOCAL_SOFT_TABLE,
                                columns,
                                selection,
                                selectionArgs,
                                null,
                                null,
                                null);

                        // Every matching row is read into a fresh ApkInfo, so when several rows
                        // share the package name the last one read is kept.
                        if (cursor != null && cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            do {
                                apk = new ApkInfo();

                                String f = LocalSoftDbHelper.APK_MD5_COLUMN;
                                apk.setMd5(cursor.getString(cursor.getColumnIndex(f)));
                                f = LocalSoftDbHelper.APK_MESSAGE_COLUMN;
                                apk.setMessage(cursor.getString(cursor.getColumnIndex(f)));
                                f = LocalSoftDbHelper.APK_PACKAGENAME_COLUMN;
                                apk.setPackageName(cursor.getString(cursor.getColumnIndex(f)));
                                f = LocalSoftDbHelper.APK_VERSION_COLUMN;
                                apk.setVersion(cursor.getInt(cursor.getColumnIndex(f)));

                            } while (cursor.moveToNext());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The cursor is closed for each package before the next query reuses the
                    // variable. The finally block closes whatever is still open after an early
                    // exception.
                    if (cursor != null)
                        cursor.close();
                    // This assignment sits outside the inner try, so a failed query still leaves a
                    // null slot at this index.
                    apks[i] = apk;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (cursor != null)
                        cursor.close();
                } catch (Exception e) {
                }
                try {
                    if (db != null)
                        db.close();
                } catch (Exception e) {
                }
            }
        }
        return apks;
    }

}
