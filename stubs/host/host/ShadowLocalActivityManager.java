/*
 * Host part (Robolectric), not app code: Robolectric 4.18.1 at SDK 35 can't launch an
 * ActivityGroup's child through ActivityThread. This shadow of LocalActivityManager.startActivity
 * builds the child with Robolectric instead, makes the group its parent, runs it to resumed
 * without attaching it to a window, and returns its Window, so M44Toolbox runs as written.
 */
package host;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

@Implements(LocalActivityManager.class)
public class ShadowLocalActivityManager {
  @RealObject private LocalActivityManager realManager;

  @Implementation
  protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
    Activity group = ReflectionHelpers.getField(realManager, "mParent");
    Class<? extends Activity> type =
        Class.forName(intent.getComponent().getClassName(), true, group.getClassLoader()).asSubclass(Activity.class);
    ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
    ReflectionHelpers.setField(Activity.class, controller.get(), "mParent", group);
    Shadows.shadowOf(controller.get()).setParent(group);
    controller.start().postCreate(null).resume();
    return controller.get().getWindow();
  }
}
