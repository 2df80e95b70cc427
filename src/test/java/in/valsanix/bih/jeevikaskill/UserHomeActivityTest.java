package in.valsanix.bih.jeevikaskill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import in.valsanix.bih.jeevikaskill.db.DataBaseHelper;
import in.valsanix.bih.jeevikaskill.ui.LoginActivity;
import in.valsanix.bih.jeevikaskill.ui.UserHomeActivity;

public class UserHomeActivityTest extends AppTestCase {

    private static final String HINDI_PROMPT = "\u0939\u093f\u0902\u0926\u0940 \u092b\u0949\u0928\u094d\u091f \u0915\u0947 \u0932\u093f\u090f \u092f\u0939\u093e\u0902 \u0915\u094d\u0932\u093f\u0915 \u0915\u0930\u0947\u0902";

    private static void assertCounts(UserHomeActivity home, String fairs, String fairsThisYear, String employers,
                                     String candidates, String joined) {
        assertEquals("Total Job Fair Conducted Till Now: " + fairs, text(home, R.id.textOverAllJobFair));
        assertEquals("Total Job Fair Conducted This Year: " + fairsThisYear, text(home, R.id.textTotalJobFairThisYear));
        assertEquals("Total Employer Registered: " + employers, text(home, R.id.textOverAllCandidatesAppeared));
        assertEquals("Total Candidates Registered: " + candidates, text(home, R.id.textTotalCandidatesAppearedThisYear));
        assertEquals("Total Candidates Joined: " + joined, text(home, R.id.textTotalCandidatesPlaced));
    }

    private static void assertShown(UserHomeActivity home, int shown, int... hidden) {
        assertEquals(View.VISIBLE, home.findViewById(shown).getVisibility());
        for (int id : hidden) {
            assertEquals(View.GONE, home.findViewById(id).getVisibility());
        }
    }

    /** Taps a report button and answers the address the browser is asked to open. */
    private static String report(UserHomeActivity home, String button) {
        tap(home, button);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    private static String site() {
        return "http://127.0.0.1:" + server.port() + "//jeevikaskills/";
    }

    @Test
    public void managerSeesThePlanSectionDistrictCountsAndPlanReport() throws Exception {
        UserHomeActivity home = signInHome("manager1", "manager@123");
        assertEquals("ROLE: Manager", text(home, R.id.textDesig));
        assertShown(home, R.id.llplan, R.id.llempwind, R.id.llprofile, R.id.llphoto);
        assertCounts(home, "2", "1", "3", "3", "1");
        assertEquals(site() + "mobPlanForDistrict.aspx?id1=1&id2=Patna", report(home, "Plan Report"));
    }

    @Test
    public void adminSeesTheEmployerWindowAllCountsAndEmployerReport() throws Exception {
        UserHomeActivity home = signInHome("admin1", "admin@123");
        assertEquals("ROLE: ADMIN", text(home, R.id.textDesig));
        assertShown(home, R.id.llempwind, R.id.llplan, R.id.llprofile, R.id.llphoto);
        assertCounts(home, "3", "2", "4", "5", "2");
        assertEquals(site() + "mobEmpDetails.aspx", report(home, "Employer Reports"));
    }

    @Test
    public void savedPlanOfThisUserRaisesThePlanCount() throws Exception {
        UserHomeActivity home = signInHome("manager1", "manager@123");
        assertEquals("0", text(home, R.id.Tv_PLAN));
        SQLiteDatabase db = new DataBaseHelper(home).getWritableDatabase();
        for (String[] plan : new String[][]{{"manager1:manager@123", "Town Hall"}, {"manager1:manager@123", "0"},
                {"jrp1:jrp@123", "Block Office"}}) {
            ContentValues row = new ContentValues();
            row.put("DISTRICT_ID", "1");
            row.put("CREATED_BY", plan[0]);
            row.put("LOCATION_ADDRESS", plan[1]);
            db.insert("PLAN", null, row);
        }
        db.close();
        home = start(UserHomeActivity.class, new Intent(home, UserHomeActivity.class));
        assertEquals("1", text(home, R.id.Tv_PLAN));
    }

    @Test
    public void languageButtonSwitchesCountsAndLabelsToHindiAndBack() throws Exception {
        UserHomeActivity home = signInHome("jrp1", "jrp@123");
        View lang = home.findViewById(R.id.btnLang);
        lang.performClick();
        assertEquals("Click here for english font", text(home, R.id.btnLang));
        assertEquals("\u0928\u094c\u0915\u0930\u0940 \u0915\u0947 \u0932\u093f\u090f \u0915\u0941\u0932 \u092e\u0947\u0932\u0947: 1",
                text(home, R.id.textOverAllJobFair));
        assertEquals("\u0909\u092e\u094d\u092e\u0940\u0926\u0935\u093e\u0930 \u0915\u0940 \u092a\u094d\u0930\u094b\u092b\u093c\u093e\u0907\u0932",
                text(home, R.id.lblCandPro));
        lang.performClick();
        assertEquals(HINDI_PROMPT, text(home, R.id.btnLang));
        assertEquals("Total Job Fairs: 1", text(home, R.id.textOverAllJobFair));
        assertEquals("Total Employer Registered: 2", text(home, R.id.textOverAllCandidatesAppeared));
        assertEquals("Total Candidates Registered: 2", text(home, R.id.textTotalCandidatesAppearedThisYear));
        assertEquals("CANDIDATES'S PROFILE", text(home, R.id.lblCandPro));
        assertEquals("USER ID: JRP1", text(home, R.id.textName));
    }

    @Test
    public void anInterruptedCameraRequestCountsAsDenied() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        UserHomeActivity home = signInHome("jrp1", "jrp@123");
        PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        home.onRequestPermissionsResult(asked.requestCode, new String[0], new int[0]);
        assertEquals("camera permission denied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blockReportLinkCarriesTheUsersBlockAndNeedsTheNetwork() throws Exception {
        UserHomeActivity home = signInHome("jrp1", "jrp@123");
        assertEquals(site() + "mobCommDispWindow.aspx?cellidb=11&cellid2=Danapur", report(home, "View Report"));

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        tap(home, "View Report");
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void uploadWithNothingPendingSaysSo() throws Exception {
        UserHomeActivity home = signInHome("jrp1", "jrp@123");
        tap(home, "Upload");
        assertEquals("Sorry! No record found for uploading to server.", dialogMessage());
    }

    @Test
    public void logoutOpensSignIn() throws Exception {
        UserHomeActivity home = signInHome("jrp1", "jrp@123");
        tap(home, "Logout");
        next(home, LoginActivity.class);
        assertTrue(home.isFinishing());
    }

    @Test
    public void backAsksBeforeLeavingHome() throws Exception {
        UserHomeActivity home = signInHome("jrp1", "jrp@123");
        home.onBackPressed();
        assertEquals("Back Press is not allowed. Do you want to exit?", dialogMessage());
        answer("No");
        assertFalse(home.isFinishing());
        home.onBackPressed();
        answer("Yes");
        assertTrue(home.isFinishing());
    }
}
