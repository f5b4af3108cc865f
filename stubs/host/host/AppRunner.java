/*
 * The start command (mvn -B test -Prun), host part only: runs the app from SplashActivity in
 * Robolectric with the stand-in server and su, follows it to the main screen, opens each tab and
 * each options-menu screen once, and saves a PNG of each screen into target/screens/.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.wellazo.toolbox.M44Toolbox;
import com.wellazo.toolbox.R;
import com.wellazo.toolbox.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {
  private static final File SCREENS = new File("target/screens");

  /** Lets the app's threads and the main looper run for about a second. */
  private static void run() throws InterruptedException {
    for (int i = 0; i < 50; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      Thread.sleep(20);
    }
  }

  private static void save(Activity activity, String name) throws Exception {
    View screen = activity.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
    screen.draw(new Canvas(bitmap));
    SCREENS.mkdirs();
    try (FileOutputStream out = new FileOutputStream(new File(SCREENS, name + ".png"))) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("saved " + new File(SCREENS, name + ".png"));
  }

  /** Starts, as the system would, the activity the app asked for last. */
  private static Activity follow(Activity from) throws InterruptedException {
    Intent intent = shadowOf(from).getNextStartedActivity();
    // Unlike Android's activity manager, this builds a new instance whatever the intent's flags or
    // launch mode, and the calling activity is never paused or stopped.
    Activity next = Robolectric.buildActivity(intentClass(intent), intent).setup().get();
    run();
    return next;
  }

  private static Class<? extends Activity> intentClass(Intent intent) {
    try {
      return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  @Test
  public void runTheApp() throws Exception {
    StubServer.start();
    // The install-time grant of the manifest's permissions.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);

    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    save(splash, "splash");
    long end = System.currentTimeMillis() + 15000;
    while (!splash.isFinishing() && System.currentTimeMillis() < end) run();

    M44Toolbox main = (M44Toolbox) follow(splash);
    GridView tabs = (GridView) main.findViewById(R.id.gridview);
    for (int tab = 0; tab < 4; tab++) {
      tabs.performItemClick(tabs.getChildAt(tab), tab, tab);
      run();
      save(main, "tab-" + tab);
    }
    String[] items = {"settings", "account", "update", "about"};
    for (int item = 0; item < items.length; item++) {
      shadowOf(main).clickMenuItem(item);
      run();
      save(item == 2 ? main : follow(main), "menu-" + items[item]);
    }
  }
}
