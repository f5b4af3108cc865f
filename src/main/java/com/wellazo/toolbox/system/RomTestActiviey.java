/*
 * Builds a scrolling vertical screen in code with four buttons and one shared text view below
 * them. Each button gets its own click listener, given this activity and that text view, so all
 * four write their results into the same area.
 */
package com.wellazo.toolbox.system;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class RomTestActiviey extends Activity {
	static String TAG = RomTestActiviey.class.getSimpleName();

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ScrollView scroll = new ScrollView(this);

		LinearLayout content = new LinearLayout(this);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setScrollContainer(true);

		// Added last, so results appear under the buttons, and the scroll view lets long output be
		// read.
		TextView result = new TextView(this);

		Button boot = new Button(this);
		boot.setText("检查BOOT和Recovery分区");
		boot.setOnClickListener(new RomMd5ClickListener(this, result));

		Button build = new Button(this);
		build.setText("获取手机特征");
		build.setOnClickListener(new BuildInfoClickListener(this, result));

		Button zipMd5 = new Button(this);
		zipMd5.setText("获取ZIP包特性");
		zipMd5.setOnClickListener(new ZipMd5ClickListener(this, result));

		Button imgMd5 = new Button(this);
		imgMd5.setText("获取IMG包特性");
		imgMd5.setOnClickListener(new ImgMd5ClickListener(this, result));

		content.addView(boot);
		content.addView(build);
		content.addView(zipMd5);
		content.addView(imgMd5);
		content.addView(result);
		scroll.addView(content);
		this.setContentView(scroll);
	}
}
