/*
 * Checks the login, user info, logout and guest login of the auth service singleton against
 * StubServer. AppTest clears the singleton before each test, so every test starts logged out.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.model.DeviceResponse;

import com.wellazo.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AuthServiceTest extends AppTest {

  /**
   * Each call fetches the singleton again, so the asserts see the state that earlier calls left
   * behind.
   */
  private AuthService auth() {
    return AuthServiceImpl.getInstance(RuntimeEnvironment.getApplication());
  }

  @Test
  public void loginKeepsATokenOnlyForTheRightPassword() {
    // A wrong password and an unknown user both fail, and neither leaves a token behind.
    assertFalse(auth().login("alex", "wrong"));
    assertNull(auth().getToken());
    assertFalse(auth().login("nobody", "s3cret"));
    assertTrue(auth().login("alex", "s3cret"));
    // Only a correct login stores a token, which is 36 characters long.
    assertEquals(36, auth().getToken().length());
  }

  @Test
  public void userInfoNeedsATokenAndLogoutClearsIt() {
    // User info is null until a login has stored a token.
    assertNull(auth().getUserInfo());
    assertTrue(auth().login("maria", "m44pass"));
    assertEquals("maria", auth().getUserInfo().getName());
    // Logout reports success and removes the token, after which user info is null again.
    assertTrue(auth().logout());
    assertNull(auth().getToken());
    assertNull(auth().getUserInfo());
  }

  @Test
  public void guestLoginStoresTheForumCode() {
    assertNull(auth().getForumCode());
    // The guest login's forum code is kept by the service as well, so getForumCode returns the
    // same value afterwards.
    DeviceResponse response = auth().loginGuest(false);
    assertTrue(response.getForumCode().startsWith("M44-"));
    assertEquals(response.getForumCode(), auth().getForumCode());
    assertTrue(response.getUrl().startsWith("http://api.service.example/device?model="));
  }
}
