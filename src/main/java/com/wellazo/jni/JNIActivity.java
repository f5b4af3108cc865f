/*
 * Calls the native M44Jni.getTopInfo on the UI thread during onCreate, shows the returned string
 * in a full-screen TextView and logs it.
 */
package com.wellazo.jni;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

public class JNIActivity extends Activity {

	private static final String TAG = JNIActivity.class.getSimpleName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String result = M44Jni.getTopInfo();
		TextView textView = new TextView(this);
		textView.setText(result);
		setContentView(textView);
		Log.d(TAG, result);
	}

}
