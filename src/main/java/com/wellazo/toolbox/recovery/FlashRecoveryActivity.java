/*
 * Screen that lists update packages for flashing through recovery. onCreate builds a list with a
 * footer holding a progress bar and a message. It then connects the menu adapter and creates a
 * FlashRecoveryHandler. Last, it starts LocalScanRunnable on its own thread, so the scan does not
 * block the UI thread.
 */
package com.wellazo.toolbox.recovery;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellazo.model.FileItem;
import com.wellazo.toolbox.R;
import com.wellazo.toolbox.adapter.MenuAdapter;

import java.io.File;

public class FlashRecoveryActivity extends Activity {

    public static final String TAG = FlashRecoveryActivity.class.getSimpleName();
    /**
     * Fixed mount paths: one for the primary card and two possible locations of a second card.
     */
    static final File SDCARD_DIR = new File("/mnt/sdcard");
    static final File SDCARD2_DIR = new File("/mnt/sdcard2");
    static final File SDCARD2_ALT_DIR = new File("/sdcard/sdcard2");
    static String COMMAND_MESSAGE_KEY = "command_message";
    static String STEP_ONE = "1";
    static String STEP_TWO = "2";
    static String STEP_THREE = "3";
    FileItem[] sdcardPackages;
    FileItem[] sdcard2Packages;
    FileItem[] remotePackages;
    ListView listView;
    MenuAdapter listAdapter;
    FlashRecoveryHandler packageLoader;
    int remoteCount;
    String selectedPath;
    ProgressBar footerProgress;
    TextView footerMessage;
    LinearLayout loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.main_menu_recovery_update));
        setContentView(R.layout.menulist);
        listView = (ListView) findViewById(R.id.listview);
        View footView = LayoutInflater.from(this).inflate(R.layout.menulist_footer, null);
        // The footer is added before setAdapter, which older ListView versions require for a
        // footer to appear.
        listView.addFooterView(footView);
        loadingView = (LinearLayout) findViewById(R.id.loading);
        footerMessage = (TextView) findViewById(R.id.footmessage);
        footerProgress = (ProgressBar) findViewById(R.id.footprogress);
        // Tapping the loading view closes the screen.
        loadingView.setOnClickListener(new ActivityFinishListener(this));
        listAdapter = new MenuAdapter(this);
        listView.setAdapter(listAdapter);
        // The handler is created before the scan thread starts, so it already exists when that
        // thread runs.
        packageLoader = new FlashRecoveryHandler(this);
        new Thread(new LocalScanRunnable(this)).start();
    }
}
