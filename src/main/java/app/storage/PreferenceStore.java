package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

    public static String getAuthToken(Context context){
        SharedPreferences preferences = context.getSharedPreferences("KeyPrefere", 0);
        return preferences.getString("AuthToken",null);
    }

    public static void setAuthTime(Context context, long time){
        SharedPreferences preferences = context.getSharedPreferences("KeyPrefere", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("AuthTime", time);
        editor.commit();
    }

    public static void setAuthToken(Context context, String token){
        SharedPreferences preferences = context.getSharedPreferences("KeyPrefere", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("AuthToken", token);
        editor.commit();
    }

    public static String getForumCode(Context context){
        SharedPreferences preferences = context.getSharedPreferences("KeyPrefere", 0);
        return preferences.getString("ForumCode", null);
    }

    public static void setForumCode(Context context, String imei){
        SharedPreferences preferences = context.getSharedPreferences("KeyPrefere", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("ForumCode", imei);
        editor.commit();
    }

    public static long getForumCodeTime(Context context){
        SharedPreferences preferences = context.getSharedPreferences("KeyPrefere", 0);
        return preferences.getLong("ForumCodeTime", 0);
    }
}
