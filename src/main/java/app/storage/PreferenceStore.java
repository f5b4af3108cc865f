/*
 * Static getters and setters over one private SharedPreferences file, KeyPrefere, holding the auth
 * token, auth time, ForumCode and a ForumCode time. Each call reopens the file by name, and each
 * setter writes with commit, which blocks until the change is stored and whose boolean result is
 * not checked.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

    /**
     * Returns null when no token is stored, including after setAuthToken with null, which removes
     * the key.
     */
    public static String getAuthToken(Context context){
        SharedPreferences preferences = context.getSharedPreferences("KeyPrefere", Context.MODE_PRIVATE);
        return preferences.getString("AuthToken",null);
    }

    public static void setAuthTime(Context context, long time){
        SharedPreferences preferences = context.getSharedPreferences("KeyPrefere", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("AuthTime", time);
        editor.commit();
    }

    public static void setAuthToken(Context context, String token){
        SharedPreferences preferences = context.getSharedPreferences("KeyPrefere", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("AuthToken", token);
        editor.commit();
    }

    public static String getForumCode(Context context){
        SharedPreferences preferences = context.getSharedPreferences("KeyPrefere", Context.MODE_PRIVATE);
        return preferences.getString("ForumCode", null);
    }

    public static void setForumCode(Context context, String forumCode){
        SharedPreferences preferences = context.getSharedPreferences("KeyPrefere", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("ForumCode", forumCode);
        editor.commit();
    }

    /**
     * Returns 0 when no ForumCodeTime was ever stored.
     */
    public static long getForumCodeTime(Context context){
        SharedPreferences preferences = context.getSharedPreferences("KeyPrefere", Context.MODE_PRIVATE);
        return preferences.getLong("ForumCodeTime", 0);
    }
}
