/*
 * Creates and versions the SQLite file "LocalSoft.db" holding one table of per-package records for
 * LocalSoftStore. The table has four text columns, and any schema version change drops and
 * recreates it.
 */
package com.wellazo.toolbox.localsoft.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class LocalSoftDbHelper extends SQLiteOpenHelper {

    public static final String LOCAL_SOFT_TABLE = "local_soft_table";

    static final String APK_PACKAGENAME_COLUMN = "apk_package";

    static final String APK_VERSION_COLUMN = "apk_version";

    static final String APK_MD5_COLUMN = "apk_md5";

    static final String APK_MESSAGE_COLUMN = "apk_message";

    final LocalSoftStore store;

    public LocalSoftDbHelper(LocalSoftStore store, Context context) {
        super(context, "LocalSoft.db", null, 1);
        this.store = store;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Builds "CREATE TABLE local_soft_table (apk_package text, apk_version text, apk_md5 text,
        // apk_message text);" with no key or uniqueness constraint, so one package may appear in
        // several rows.
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ").append(LOCAL_SOFT_TABLE).append(" (").append(APK_PACKAGENAME_COLUMN)
                .append(" text, ").append(APK_VERSION_COLUMN).append(" text, ").append(APK_MD5_COLUMN)
                .append(" text, ").append(APK_MESSAGE_COLUMN).append(" text);");
        db.execSQL(sb.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Stored rows are lost on a version change, since nothing is carried over to the new
        // table.
        db.execSQL("DROP TABLE IF EXISTS " + LOCAL_SOFT_TABLE);
        onCreate(db);
    }
}
