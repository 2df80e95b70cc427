/*
 * Tests of the launcher sign-in screen: its fields and version text, the one-time location
 * permission request, and a JRP's sign-in to home with role-based sections and server counts. They
 * also cover refusal of a wrong password or blank fields and the show-password box. The base class
 * provides launch, signIn and signInHome.
 */
package in.valsanix.bih.jeevikaskill;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import in.valsanix.bih.jeevikaskill.ui.LoginActivity;
import in.valsanix.bih.jeevikaskill.ui.UserHomeActivity;

public class LoginActivityTest extends AppTestCase {

    @Test
    public void launcherShowsTheSignInFields() {
        LoginActivity login = launch();
        assertEquals(View.VISIBLE, login.findViewById(R.id.UserText).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.PassText).getVisibility());
        assertEquals("Show Password", text(login, R.id.show_hide_password));
        // The version text is built from the app's version name.
        assertEquals("App Version : 1.0", text(login, R.id.txtVersion));
    }

    @Test
    public void locationIsAskedForOnceAndNotAgainWhenTheUserDeniesIt() {
        // Both location permissions are denied at the app level, so the screen has to request
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        // setup runs the create, start and resume steps, during which the request is made.
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        PermissionsRequest asked = shadowOf(screen.get()).getLastRequestedPermission();
        // Fine and coarse location are asked for together in one request, in that order.
        assertEquals(Arrays.asList(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION), Arrays.asList(asked.requestedPermissions));
        // The denial is delivered as the system would deliver it after the dialog.
        screen.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Pausing and resuming stands for the permission dialog closing, which brings the screen
        // back to the front.
        screen.pause().resume();   // the permission dialog closes
        // The same request object is still the latest one, so resuming did not ask again.
        assertSame(asked, shadowOf(screen.get()).getLastRequestedPermission());
    }

    @Test
    public void jrpSignsInAndSeesTheJrpSectionsAndTheServerCounts() throws Exception {
        UserHomeActivity home = signInHome("jrp1", "jrp@123");
        // The user id is shown in upper case, so jrp1 becomes JRP1.
        assertEquals("USER ID: JRP1", text(home, R.id.textName));
        assertEquals("ROLE: JRP", text(home, R.id.textDesig));
        assertEquals(View.VISIBLE, home.findViewById(R.id.llprofile).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.llphoto).getVisibility());
        // A JRP sees the profile and photo sections, but not the employer window or plan sections.
        assertEquals(View.GONE, home.findViewById(R.id.llempwind).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.llplan).getVisibility());
        // Both totals come from the server: one job fair and two candidates in its seed.
        assertEquals("Total Job Fair Conducted Till Now: 1", text(home, R.id.textOverAllJobFair));
        assertEquals("Total Candidates Registered: 2", text(home, R.id.textTotalCandidatesAppearedThisYear));
        // After sign-in the stored user details contain no password entry.
        assertFalse(home.getSharedPreferences("_USER_DETAILS", 0).contains("UserPassword"));
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity login = signIn("jrp1", "wrong");
        assertEquals("Authentication Failed. Please try again.", dialogMessage());
        // A refused sign-in starts no activity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void blankFieldsAreFlaggedAndNoSignInStarts() {
        LoginActivity login = signIn("", "");
        // Both fields are flagged in the same pass, not only the first one that is empty.
        assertEquals("User Id cannot be blank", ((EditText) login.findViewById(R.id.UserText)).getError().toString());
        assertEquals("password cannot be blank", ((EditText) login.findViewById(R.id.PassText)).getError().toString());
        // No dialog appears, so blank input is stopped before any sign-in attempt.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void showPasswordBoxShowsAndHidesThePassword() {
        LoginActivity login = launch();
        CheckBox box = login.findViewById(R.id.show_hide_password);
        EditText password = login.findViewById(R.id.PassText);
        box.performClick();
        assertEquals("Hide Password", box.getText().toString());
        // The first click switches the field to plain text input.
        assertEquals(InputType.TYPE_CLASS_TEXT, password.getInputType());
        box.performClick();
        assertEquals("Show Password", box.getText().toString());
        // The second click restores the password variation; a mask is used because that bit is
        // combined with other input type flags.
        assertTrue((password.getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0);
    }
}
