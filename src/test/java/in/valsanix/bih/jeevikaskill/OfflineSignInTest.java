/*
 * Checks sign-in when the device reports no network. Each test fakes a disconnected Wi-Fi
 * connection, launches the login screen, answers its NO INTERNET dialog to continue offline, and
 * then types credentials and taps Login. A user row stored beforehand lets the matching password
 * open the home screen, while a wrong password only raises a toast. With no stored row, the login
 * asks for a first sign-in online.
 */
package in.valsanix.bih.jeevikaskill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import in.valsanix.bih.jeevikaskill.db.SQLiteHelper;
import in.valsanix.bih.jeevikaskill.entity.UserInfo;
import in.valsanix.bih.jeevikaskill.ui.LoginActivity;
import in.valsanix.bih.jeevikaskill.ui.UserHomeActivity;
import in.valsanix.bih.jeevikaskill.util.GlobalVariables;

public class OfflineSignInTest extends AppTestCase {

    /** A fresh install started with the network off; the user answers the NO INTERNET dialog with Continue Offline. */
    private static LoginActivity launchOffline() {
        // The shadow of the connectivity service lets the test replace the active network, so this
        // must happen before launch() creates the activity that reads it.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks the network as Wi-Fi but DISCONNECTED in both the detailed and the coarse state,
        // which is what brings up the dialog checked just below.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        LoginActivity login = launch();
        assertEquals("NO INTERNET", String.valueOf(shadowOf(dialog()).getTitle()));
        answer("Continue Offline");
        return login;
    }

    /** The row an earlier online sign-in of jrp1 stored. */
    private static void storeJrp1() {
        // The user is inserted straight through the helper rather than the UI, so no network is
        // needed to seed a known account.
        UserInfo user = new UserInfo();
        user.set_UserID("jrp1");
        user.set_UserName("jrp1");
        user.set_Password("jrp@123");
        user.set_DistCode("1");
        user.set_DistName("Patna");
        user.set_BlockCode("11");
        user.set_BlockName("Danapur");
        user.set_Role("JRP");
        new SQLiteHelper(RuntimeEnvironment.getApplication()).insertUserDetails(user);
    }

    private static void signInOn(LoginActivity login, String user, String password) {
        type(login, R.id.UserText, user);
        type(login, R.id.PassText, password);
        tap(login, "Login");
    }

    @Test
    public void storedUserSignsInOfflineAndAWrongPasswordIsRefused() throws Exception {
        LoginActivity login = launchOffline();
        // The row is stored after the screen is up and sign-in still succeeds, so stored users are
        // looked up when Login is tapped, not at start-up.
        storeJrp1();

        signInOn(login, "jrp1", "wrong");
        assertEquals("User name and password not matched !", ShadowToast.getTextOfLatestToast());
        // A refused password must start no activity, so the next Login below is the one that opens
        // the home screen.
        assertNull(shadowOf(login).getNextStartedActivity());

        signInOn(login, "jrp1", "jrp@123");
        UserHomeActivity home = next(login, UserHomeActivity.class);
        // The home header upper-cases the stored user id, so jrp1 is shown as JRP1.
        assertEquals("USER ID: JRP1", text(home, R.id.textName));
        assertEquals("ROLE: JRP", text(home, R.id.textDesig));
        assertEquals("jrp1", GlobalVariables.LoggedUser.get_UserName());
        // Both counters read 0 because nothing has been saved in this test yet.
        assertEquals("0", text(home, R.id.Tv_Profile));
        assertEquals("0", text(home, R.id.Tv_Photo));
    }

    @Test
    public void noStoredUserAsksForAFirstSignInOnline() {
        LoginActivity login = launchOffline();
        // With no row inserted, the same credentials that succeed above are refused, so the
        // offline check rests on the stored table alone.
        signInOn(login, "jrp1", "jrp@123");
        assertEquals("Please enable internet connection for first time login.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
