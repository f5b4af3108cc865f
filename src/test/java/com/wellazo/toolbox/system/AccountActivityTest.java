/*
 * Tests the login screen: login fills the user name and password fields and clicks the login
 * button. The tests then check the toast, whether the activity finishes and the stored auth token.
 */
package com.wellazo.toolbox.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.storage.PreferenceStore;

import com.wellazo.AppTest;
import com.wellazo.toolbox.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AccountActivityTest extends AppTest {

  private AccountActivity login(String username, String password) throws Exception {
    AccountActivity activity = Robolectric.setupActivity(AccountActivity.class);
    activity.usernameInput.setText(username);
    activity.passwordInput.setText(password);
    activity.findViewById(R.id.account_login).performClick();
    return activity;
  }

  @Test
  public void logsInAndClosesOnlyWithTheRightPassword() throws Exception {
    AccountActivity wrong = login("alex", "guess");
    // A wrong password shows a toast, keeps the screen open and stores no token.
    waitUntil(() -> "Wrong user name or password.".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(wrong.isFinishing());
    assertNull(PreferenceStore.getAuthToken(wrong));

    AccountActivity right = login("alex", "s3cret");
    waitUntil(right::isFinishing);
    assertEquals("Logged in.", ShadowToast.getTextOfLatestToast());
    // A correct login stores a 36-character token, checked only by its length, and closes the
    // screen.
    assertEquals(36, PreferenceStore.getAuthToken(right).length());
  }

  @Test
  public void anEmptyFieldDoesNothing() throws Exception {
    // An empty password must show no toast and keep the screen open.
    AccountActivity activity = login("alex", "");
    waitUntil(() -> true);
    assertEquals(0, ShadowToast.shownToastCount());
    assertTrue(!activity.isFinishing());
  }
}
