/*
 * Drives the main tabbed screen: the tab grid switches a flipper between child activities and
 * swaps each tab's icon and background. Tab 3 starts an outside activity instead. Also covered are
 * the search dialog on the app tabs, the back-key confirmation and the options menu. Each test
 * opens a fresh activity in open(), and AppTest resets the server and singletons before that.
 */
package com.wellazo.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.wellazo.AppTest;
import com.wellazo.toolbox.Dialog.LoginDialogPreference;
import com.wellazo.toolbox.download.DownloadActivity;
import com.wellazo.toolbox.localsoft.LocalSoftActivity;
import com.wellazo.toolbox.system.AccountActivity;
import com.wellazo.toolbox.system.FlashActivity;
import com.wellazo.toolbox.updater.UpdaterService;

import host.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

public class M44ToolboxTest extends AppTest {
  private M44Toolbox toolbox;
  private GridView tabs;

  @Before
  public void open() {
    toolbox = Robolectric.setupActivity(M44Toolbox.class);
    tabs = (GridView) toolbox.findViewById(R.id.gridview);
  }

  /** The screen the flipper shows: the child activity its views belong to. */
  private Object shownTab() {
    // The flipper's current child is a window decor view, and its content view's context is the
    // child activity being shown.
    ViewGroup decor = (ViewGroup) ((ViewGroup) toolbox.findViewById(R.id.content)).getChildAt(0);
    return decor.findViewById(android.R.id.content).getContext();
  }

  private int icon(int tab) {
    // The first view inside a tab cell holds the icon, and its background's resource id tells
    // whether the tab is drawn as selected.
    return shadowOf(((LinearLayout) tabs.getChildAt(tab)).getChildAt(0).getBackground()).getCreatedFromResId();
  }

  @Test
  public void tabsShowTheirScreensHighlighted() throws Exception {
    assertEquals(4, tabs.getAdapter().getCount());
    // With nothing clicked, the first tab's screen is shown.
    assertTrue(shownTab() instanceof FlashActivity);
    Class<?>[] screens = {FlashActivity.class, LocalSoftActivity.class, DownloadActivity.class};
    int[] selected = {R.drawable.tab_index_selected, R.drawable.tab_localsoft_selected, R.drawable.tab_down_selected};
    // Going from tab 2 down to 0 makes each click also deselect the tab clicked before it.
    for (int tab = 2; tab >= 0; tab--) {
      tabs.performItemClick(tabs.getChildAt(tab), tab, tab);
      assertTrue(screens[tab].isInstance(shownTab()));
      assertEquals(selected[tab], icon(tab));
      // The selected tab cell gets the title background drawable.
      assertEquals(R.drawable.tab_title_bg, shadowOf(tabs.getChildAt(tab).getBackground()).getCreatedFromResId());
    }
    // After moving on to tab 0, tab 2 shows its normal icon again and its cell has no background.
    assertEquals(R.drawable.tab_down_normal, icon(2));
    assertNull(tabs.getChildAt(2).getBackground());
  }

  @Test
  public void downloadsTabAsksTheSystemsScreensInOrder() {
    // With activity checking on, a start succeeds only if something resolves the intent, so the
    // browser's download page is registered with a MAIN filter.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    ComponentName browser = new ComponentName("com.android.browser", "com.android.browser.BrowserDownloadPage");
    ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    packages.addActivityIfNotPresent(browser);
    packages.addIntentFilterForActivity(browser, new IntentFilter(Intent.ACTION_MAIN));
    tabs.performItemClick(tabs.getChildAt(3), 3, 3);
    assertEquals(browser, shadowOf(toolbox).getNextStartedActivity().getComponent());
    // Tab 3 starts the outside activity without changing the flipper, which still shows the first
    // tab.
    assertTrue(shownTab() instanceof FlashActivity);
  }

  @Test
  public void searchAsksForAKeyOnTheAppTabsOnly() {
    toolbox.findViewById(R.id.searchbtn).performClick();
    // The search button opens no dialog on the first tab.
    assertNull(ShadowAlertDialog.getLatestDialog());
    Class<?>[] screens = {LocalSoftActivity.class, DownloadActivity.class};
    for (int tab = 1; tab <= 2; tab++) {
      tabs.performItemClick(tabs.getChildAt(tab), tab, tab);
      toolbox.findViewById(R.id.searchbtn).performClick();
      ((EditText) shadowOf(latestDialog()).getView()).setText("game");
      press(DialogInterface.BUTTON_POSITIVE);
      assertTrue(screens[tab - 1].isInstance(shownTab()));
      // The typed text reaches the tab's activity as its "key" extra.
      assertEquals("game", ((Activity) shownTab()).getIntent().getStringExtra("key"));
    }
    tabs.performItemClick(tabs.getChildAt(3), 3, 3);
    toolbox.findViewById(R.id.searchbtn).performClick();
    ((EditText) shadowOf(latestDialog()).getView()).setText("music");
    press(DialogInterface.BUTTON_POSITIVE);
    // After tab 3 the search leaves the shown screen's key as "game", so it does not apply there.
    assertEquals("game", ((Activity) shownTab()).getIntent().getStringExtra("key"));
  }

  @Test
  public void backAsksBeforeLeaving() {
    toolbox.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    assertEquals("Leave M44 Toolbox?", shadowOf(latestDialog()).getTitle().toString());
    press(DialogInterface.BUTTON_NEGATIVE);
    // Cancelling the confirmation keeps the activity running; confirming finishes it.
    assertTrue(!toolbox.isFinishing());
    toolbox.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    press(DialogInterface.BUTTON_POSITIVE);
    assertTrue(toolbox.isFinishing());
  }

  /**
   * Clicks the options menu item with the given id and returns the intent it started, if any.
   */
  private Intent choose(int item) {
    shadowOf(toolbox).clickMenuItem(item);
    return shadowOf(toolbox).getNextStartedActivity();
  }

  @Test
  public void optionsMenuOpensEachScreen() throws Exception {
    Intent settings = choose(0);
    PreferencesActivity preferences = Robolectric.buildActivity(PreferencesActivity.class, settings).setup().get();
    // Item 0 opens the preferences, whose "login" entry is a LoginDialogPreference.
    assertTrue(preferences.getPreferenceScreen().findPreference("login") instanceof LoginDialogPreference);
    assertEquals(AccountActivity.class.getName(), choose(1).getComponent().getClassName());
    assertEquals(AboutActivity.class.getName(), choose(3).getComponent().getClassName());

    choose(2);
    // Item 2 checks for an update. With StubServer at version 20 it only shows a toast, while at
    // 21 it asks, and confirming starts UpdaterService.
    waitUntil(() -> "You already have the latest version.".equals(ShadowToast.getTextOfLatestToast()));
    StubServer.latestVersion = 21;
    choose(2);
    waitUntil(() -> latestDialog() != null);
    press(DialogInterface.BUTTON_POSITIVE);
    assertEquals(UpdaterService.class.getName(), shadowOf(toolbox).getNextStartedService().getComponent().getClassName());
    // Item 4 closes the main screen.
    choose(4);
    assertTrue(toolbox.isFinishing());
  }
}
