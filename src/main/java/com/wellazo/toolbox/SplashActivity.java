/*
 * Splash screen: fades in the logo, checks root through su on the UI thread and shows the result,
 * then starts StartupThread with that result and an UpdateCheckThread that passes false. Both
 * threads get the same SplashHandler. The retry and exit buttons share one SplashClickListener,
 * and a Flurry session is opened in onStart and closed in onStop.
 */
package com.wellazo.toolbox;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.wellazo.device.RootShell;
import com.wellazo.toolbox.login.StartupThread;
import com.wellazo.toolbox.login.UpdateCheckThread;

public class SplashActivity extends Activity {

	public static final String TAG = SplashActivity.class.getSimpleName();

	View loadingView;

	View loadFailView;

	private Button retryButton;

	private Button exitButton;

	private TextView rootMessage;

	boolean checkFinished = false;

	/**
	 * Set only by showRootStatus, whose value onCreate hands to StartupThread.
	 */
	boolean rooted = false;

	private View.OnClickListener buttonClickListener = new SplashClickListener(
			this);

	private void startLogoAnimation() {
		RelativeLayout view = (RelativeLayout) findViewById(R.id.logo_bg);

		view.setBackgroundResource(R.drawable.m44_splash);

		// Fades the logo background from 20% to full opacity over 1000 ms.
		AlphaAnimation animation = new AlphaAnimation(0.2F, 1.0F);

		animation.setDuration(1000l);

		view.startAnimation(animation);
	}

	private void showRootStatus() {

		// This runs a su session to completion, so onCreate blocks until su returns.
		if (RootShell.isRooted()) {
			rooted = true;
			rootMessage.setTextColor(Color.rgb(0, 100, 0));
			rootMessage.setTextSize(18);
			rootMessage.setText("Root");
			Log.d(TAG, "ROOTED");
		} else {
			rootMessage.setTextColor(Color.RED);
			rootMessage.setText("UnRoot");
		}
	}

	private void findViews() {
		loadingView = findViewById(R.id.login_loading);
		loadFailView = findViewById(R.id.login_load_fail);
		retryButton = (Button) findViewById(R.id.login_btn_retry);
		exitButton = (Button) findViewById(R.id.login_btn_exit);
		rootMessage = (TextView) findViewById(R.id.root_message);
	}

	private void bindButtons() {
		retryButton.setOnClickListener(buttonClickListener);
		exitButton.setOnClickListener(buttonClickListener);
	}

	final Handler handler = new SplashHandler(this);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.splash);
		findViews();
		startLogoAnimation();
		showRootStatus();
		bindButtons();
		// Has to come after showRootStatus, or StartupThread would get the initial false.
		StartupThread thread = new StartupThread(this, handler, rooted);
		thread.start();

		UpdateCheckThread updateThread = new UpdateCheckThread(this, handler,
				false);
		updateThread.start();
	}
	
	
	@Override
	public void onStart() {
		super.onStart();
		// Each onStart opens a session that the matching onStop closes.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	
	@Override
	public void onStop() {
	    super.onStop();
	    FlurryAgent.onEndSession(this);
	  }
}
