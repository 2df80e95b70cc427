package in.valsanix.bih.jeevikaskill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.view.Surface;
import android.view.ViewGroup;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import in.valsanix.bih.jeevikaskill.ui.CandidatesProfileActivity;
import in.valsanix.bih.jeevikaskill.ui.GOAT_DISTRIBUTION_LIST;
import in.valsanix.bih.jeevikaskill.ui.UserHomeActivity;

public class CandidatesProfileActivityTest extends AppTestCase {

    private static final String AADHAAR = "234123412346"; // 12 digits with a valid check digit

    /**
     * Saves and uploads one profile with location and photo, then saves a second profile with the
     * same Aadhaar and sees the server refuse it.
     */
    @Test
    public void newProfileWithPhotoAndPositionUploadsAndTheSameAadhaarIsThenRefused() throws Exception {
        UserHomeActivity home = signInHome("jrp1", "jrp@123");
        // The home counter shows how many profiles are stored locally: 0 here and 1 after one
        // save.
        assertEquals("0", text(home, R.id.Tv_Profile));
        CandidatesProfileActivity profile = newProfile(home);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(25.61);
        fix.setLongitude(85.14);
        fix.setAccuracy(10);
        // The simulated fix reaches the screen's location listener, and idle lets the position
        // label update.
        shadowOf((LocationManager) profile.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle();
        assertEquals("(25.61, 85.14)", text(profile, R.id.lblloc));
        tap(profile, "Candidate photo");
        answer("Camera");
        // The camera intent is captured rather than run; receiveResult hands back a 160x120 bitmap
        // in "data", as a camera app does for a thumbnail.
        Intent camera = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888)));
        home = save(profile, AADHAAR);
        assertEquals("1", text(home, R.id.Tv_Profile));

        upload(home, "Upload");
        assertEquals("Uploaded successfully.\n Registration Number: 1006", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = server.rows("CANDIDATES_PROFILE").get(0);
        assertEquals("1006", sent.get("REG_NUM"));
        // pickDate was given month 4, counted from 0, so the date goes out as 20-05-1998; "10th"
        // and the ids come from the spinner positions that fill sets.
        assertEquals("Kiran Kumari|1|11|1101|20-05-1998|9876543210|10th|1|25.61|85.14", String.join("|", sent.get("NAME"),
                sent.get("DISTRICT_ID"), sent.get("BLOCK_ID"), sent.get("VILLAGE_ID"), sent.get("DoB"), sent.get("CONTACT_NUMBER"),
                sent.get("EDUCATION_QUALIFICATION"), sent.get("CATEGORY_ID"), sent.get("LATITUDE"), sent.get("LONGITUDE")));
        assertFalse(sent.get("PHOTO").isEmpty());
        // A successful upload deletes the local row.
        assertEquals("", localRows());

        // The local save does not ask the server, so the duplicate is stored; the server refuses
        // it, leaves its count at 1 and the local row stays.
        home = save(newProfile(home), AADHAAR);
        upload(home, "Upload");
        assertEquals("Two Candidates can not have same aadhaar number !", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.rows("CANDIDATES_PROFILE").size());
        assertEquals("Kiran Kumari", localRows());
    }

    /**
     * The Check button asks the server, so the same number reads as free before the upload and as
     * a duplicate after it.
     */
    @Test
    public void aadhaarCheckTellsAFreeNumberFromARegisteredOne() throws Exception {
        UserHomeActivity home = signInHome("jrp1", "jrp@123");
        CandidatesProfileActivity profile = newProfile(home);
        type(profile, R.id.txtAadhaarNumber, AADHAAR);
        tap(profile, "Check");
        assertEquals("This aadhaar number do not exit in our database. You can save candidates profile", dialogMessage());

        home = save(profile, AADHAAR);
        upload(home, "Upload");
        profile = newProfile(home);
        type(profile, R.id.txtAadhaarNumber, AADHAAR);
        tap(profile, "Check");
        assertEquals("DUPLICATE AADHAAR NUM", shadowOf(dialog()).getTitle().toString());
        assertEquals("This aadhaar number already exit in our database. Please use valid aadhaar number", dialogMessage());
    }

    /**
     * Each refusal is checked through the latest toast, and no profile reaches the local table.
     */
    @Test
    public void invalidEntriesKeepTheRecordUnsavedWithTheCodesMessages() throws Exception {
        CandidatesProfileActivity profile = newProfile(signInHome("jrp1", "jrp@123"));
        fill(profile, AADHAAR);
        // Nine digits, one short of the ten the screen requires.
        type(profile, R.id.txtContactNumber, "987654321");
        assertRefused(profile, "Please enter 10 digit contact number.");

        type(profile, R.id.txtContactNumber, "9876543210");
        // Position 1 of the willing-in-state spinner makes a district choice required.
        select(profile, R.id.spinnerWillingInState, 1);
        assertRefused(profile, "Please select District where you are willing to work within state");
        select(profile, R.id.spinnerDistrictWilling, 1);
        // Picking a district and then going back to position 0 must still be refused.
        select(profile, R.id.spinnerDistrictWilling, 0);
        // Clears the earlier toast, so only a new toast with the same text can pass the next
        // check.
        ShadowToast.reset();
        assertRefused(profile, "Please select District where you are willing to work within state");

        select(profile, R.id.spinnerWillingInState, 2);
        // Position 1 of the experienced spinner makes years of experience required.
        select(profile, R.id.spinnerExperienced, 1);
        assertRefused(profile, "Please enter Year of Experience.");

        select(profile, R.id.spinnerExperienced, 2);
        // Only the last digit differs from AADHAAR, so the shape is right but the check digit
        // fails.
        type(profile, R.id.txtAadhaarNumber, "234123412345");
        assertRefused(profile, "Please enter 12 digits valid Aadhaar Num.");
        ShadowToast.reset();
        tap(profile, "Check");
        assertEquals("Please enter 12 digits valid Aadhaar Num.", ShadowToast.getTextOfLatestToast());
        // Only the EmptyRec row is present, so none of the refused attempts saved a profile.
        assertEquals("EmptyRec", localRows());
    }

    /**
     * Downloads blocks, then villages for the selected block, and checks that the village spinner
     * lists exactly that block's villages.
     */
    @Test
    public void villageListAfterABlockSyncHoldsThatBlocksVillages() throws Exception {
        CandidatesProfileActivity profile = newProfile(signInHome("jrp1", "jrp@123"));
        tap(profile, "Sync");
        // The sync asks a question whose confirm button bears this label.
        answer("ओके");
        assertEquals("Block list Downloaded.", ShadowToast.getTextOfLatestToast());
        assertEquals("Danapur", ((Spinner) profile.findViewById(R.id.spinnerBlock)).getSelectedItem());
        ((ViewGroup) profile.findViewById(R.id.spinnerVillage).getParent()).getChildAt(1).performClick();
        answer("ओके");
        assertEquals("Village list Downloaded.", ShadowToast.getTextOfLatestToast());
        Spinner villages = profile.findViewById(R.id.spinnerVillage);
        // Four items: the entry at position 0 plus the three villages.
        assertEquals(4, villages.getCount());
        assertEquals("Danapur Khas|Maner Road|Shahpur", villages.getItemAtPosition(1) + "|"
                + villages.getItemAtPosition(2) + "|" + villages.getItemAtPosition(3));
    }

    /**
     * Rotation 270 is reverse landscape; a shown height of 350 means the photo was decoded and
     * displayed despite the rotation.
     */
    @Test
    public void photoTakenWithTheDeviceInReverseLandscapeIsShown() throws Exception {
        CandidatesProfileActivity profile = newProfile(signInHome("jrp1", "jrp@123"));
        shadowOf(profile.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_270);
        tap(profile, "Candidate photo");
        answer("Camera");
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888)));
        assertEquals(350, shown(profile, R.id.imgphoto2));
    }

    /**
     * Builds the controller itself, rather than calling next, so the test can run pause, stop and
     * destroy and then look at the listeners.
     */
    @Test
    public void leavingTheProfileStopsItsLocationUpdates() throws Exception {
        UserHomeActivity home = signInHome("jrp1", "jrp@123");
        tap(home, "New");
        ActivityController<CandidatesProfileActivity> profile = Robolectric.buildActivity(CandidatesProfileActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        LocationManager location = (LocationManager) profile.get().getSystemService(Context.LOCATION_SERVICE);
        assertFalse(shadowOf(location).getLocationUpdateListeners().isEmpty());
        // Leaves the screen as the user does; the lifecycle calls then end it.
        profile.get().onBackPressed();
        profile.pause().stop().destroy();
        assertTrue(shadowOf(location).getLocationUpdateListeners().isEmpty());
    }

    /**
     * Reopens a saved profile from the records list and checks that the edit is written to the
     * same row and adds no new one.
     */
    @Test
    public void savedProfileOpensInEditModeWithItsValuesAndSavesBackToItsRow() throws Exception {
        UserHomeActivity home = save(newProfile(signInHome("jrp1", "jrp@123")), AADHAAR);
        tap(home, "Edit");
        GOAT_DISTRIBUTION_LIST list = next(home, GOAT_DISTRIBUTION_LIST.class);
        CandidatesProfileActivity edit = openFirstRecord(list, CandidatesProfileActivity.class);
        assertEquals("CANDIDATES PROFILE", text(edit, R.id.txtheader));
        assertEquals("Kiran Kumari|Mohan Das|20-05-1998|9876543210|" + AADHAAR, String.join("|", text(edit, R.id.txtName),
                text(edit, R.id.txtFName), text(edit, R.id.txtDoB), text(edit, R.id.txtContactNumber), text(edit, R.id.txtAadhaarNumber)));
        // The positions that fill chose come back as labels; for example, education position 2
        // reads "10th".
        assertEquals("Danapur Khas|General|10th|Yes|No|No", selected(edit, R.id.spinnerVillage, R.id.spinnerCategory,
                R.id.spinnerEduQualification, R.id.spinnerISSHG, R.id.spinnerWillingInState, R.id.spinnerExperienced));

        type(edit, R.id.txtName, "Kiran Devi");
        tap(edit, "Save");
        assertEquals(SAVED, dialogMessage());
        // One name, changed, shows that the edit updated the existing row rather than adding a
        // second.
        assertEquals("Kiran Devi", localRows());
    }

    private static CandidatesProfileActivity newProfile(UserHomeActivity home) throws ClassNotFoundException {
        tap(home, "New");
        return next(home, CandidatesProfileActivity.class);
    }

    /** Fills every field of a new profile as a user does, with the given Aadhaar number. */
    private static void fill(CandidatesProfileActivity profile, String aadhaar) {
        type(profile, R.id.txtName, "Kiran Kumari");
        type(profile, R.id.txtFName, "Mohan Das");
        // Month 4, counted from 0, is May, which gives the 20-05-1998 that the upload and edit
        // tests expect.
        pickDate(profile, "Pick date of birth", 1998, 4, 20);
        type(profile, R.id.txtContactNumber, "9876543210");
        // Position 1 is the first real village; the edit test reads it as "Danapur Khas".
        select(profile, R.id.spinnerVillage, 1);
        select(profile, R.id.spinnerCategory, 1);
        select(profile, R.id.spinnerEduQualification, 2);
        select(profile, R.id.spinnerISSHG, 1);
        select(profile, R.id.spinnerWillingInState, 2);
        select(profile, R.id.spinnerWillingOutState, 2);
        select(profile, R.id.spinnerExperienced, 2);
        type(profile, R.id.txtAadhaarNumber, aadhaar);
    }

    /** Fills and saves the profile, answers OK, and returns the home screen that opens. */
    private static UserHomeActivity save(CandidatesProfileActivity profile, String aadhaar) throws ClassNotFoundException {
        // The saved dialog is checked before OK is pressed, so a refused save fails here and not
        // at next.
        fill(profile, aadhaar);
        tap(profile, "Save");
        assertEquals(SAVED, dialogMessage());
        answer("OK");
        return next(profile, UserHomeActivity.class);
    }

    /**
     * Joins each spinner's selected item with "|", in the order the ids are given.
     */
    private static String selected(Activity activity, int... ids) {
        StringBuilder items = new StringBuilder();
        for (int id : ids) {
            items.append(items.length() > 0 ? "|" : "").append(((Spinner) activity.findViewById(id)).getSelectedItem());
        }
        return items.toString();
    }

    /**
     * Passes on the latest toast, so a stale toast with the same text would also pass; callers
     * reset the toasts where the same message repeats.
     */
    private static void assertRefused(CandidatesProfileActivity profile, String message) {
        tap(profile, "Save");
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /** The NAME of each row of the local CANDIDATES_PROFILE table, joined by "|". */
    private static String localRows() {
        // ORDER BY ID lists rows oldest first; try-with-resources closes the cursor even when an
        // assertion throws.
        try (Cursor rows = db().rawQuery("SELECT NAME FROM CANDIDATES_PROFILE ORDER BY ID", null)) {
            StringBuilder names = new StringBuilder();
            while (rows.moveToNext()) {
                names.append(names.length() > 0 ? "|" : "").append(rows.getString(0));
            }
            return names.toString();
        }
    }
}
