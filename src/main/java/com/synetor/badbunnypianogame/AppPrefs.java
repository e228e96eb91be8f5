/*
 * Stores and reads one first-run state string in the private "TubeApps" shared preferences,
 * through a single editor made at construction; a state never set reads back as "FIRST".
 */
package com.synetor.badbunnypianogame;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {
	Context context;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	
	public AppPrefs(Context ctx) {
		super();
		this.context = ctx;
		prefs = ctx.getSharedPreferences("TubeApps", Context.MODE_PRIVATE);
		editor=prefs.edit();
	}
	
	public void setFirstRunState(String state) {
		editor.remove("KEY_SET_APP_RUN_FIRST_TIME");
		editor.putString("KEY_SET_APP_RUN_FIRST_TIME", state);
        // commit writes synchronously on the calling thread, so the new state is saved before this
        // method returns.
        editor.commit();
    }
	
	public String getFirstRunState() {
		return prefs.getString("KEY_SET_APP_RUN_FIRST_TIME", "FIRST");
    }

}
