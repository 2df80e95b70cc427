/*
 * Tests candidate registration end to end: fill the form, take both photos through the Camera
 * choice, save, then see the record counted on the home screen, listed, reopened for editing and
 * uploaded. The home screen's registration section is made visible before each tap on its buttons.
 * Saved-record counts leave out rows named EmptyRec. Another test serves a gallery picture whose
 * content provider gives no file path, and rotates the display to reverse landscape before a
 * camera photo, checking that both pictures are still shown.
 */
package in.valsanix.bih.jeevikaskill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Surface;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.Map;

import in.valsanix.bih.jeevikaskill.ui.GOAT_DISTRIBUTION_LIST;
import in.valsanix.bih.jeevikaskill.ui.RegistrationActivity;
import in.valsanix.bih.jeevikaskill.ui.UserHomeActivity;

/** Candidate registration, opened through the home handler (its section is hidden for every role, so the test shows it). */
public class RegistrationActivityTest extends AppTestCase {

    /**
     * Rows named EmptyRec are left out so only records the user saved are counted.
     */
    private static final String COUNT_SAVED = "SELECT COUNT(*) FROM CANDIDATES_REGISTRAION WHERE NAME NOT LIKE 'EmptyRec'";

    @Test
    public void newRegistrationWithBothPhotosIsSavedListedAndUploaded() throws Exception {
        UserHomeActivity home = saveNew(signInHome("jrp1", "jrp@123"));
        // One saved record shows as 1 in the home screen's registration counter.
        assertEquals("1", text(home, R.id.Tv_regis));
        GOAT_DISTRIBUTION_LIST list = openList(home);
        // The first list row shows the name in text and the category in text3.
        View row = ((ListView) list.findViewById(R.id.listBatchCreation)).getChildAt(0);
        assertEquals("Meena Kumari", ((TextView) row.findViewById(R.id.text)).getText().toString());
        assertEquals("SC", ((TextView) row.findViewById(R.id.text3)).getText().toString());

        section(home);
        tap(home, "Upload Registration");
        answer("Yes");
        // 1, 1 and 0 mean the single record was uploaded and none failed.
        assertEquals("Total Record :1\nUploaded       :1\nFailed            :0", dialogMessage());
        answer("OK");
        assertEquals("0", text(home, R.id.Tv_regis));
        // After upload no row other than EmptyRec remains locally.
        assertEquals(0, count(COUNT_SAVED));
        // The server table is read as CANDIDATES_REGISTRATION, while the local table is
        // CANDIDATES_REGISTRAION.
        Map<String, String> sent = server.rows("CANDIDATES_REGISTRATION").get(0);
        assertEquals("Meena Kumari", sent.get("NAME"));
        assertEquals("15-01-2000", sent.get("DoB"));
        assertEquals("234567890124", sent.get("AADHAAR_NUMBER"));
        assertEquals("Female", sent.get("GENDER_NAME"));
        // BLOCK_ID is never typed in fill(), so it comes from outside the form.
        assertEquals("11", sent.get("BLOCK_ID"));
    }

    @Test
    public void blankAddressOrAadhaarFailingTheCheckKeepsTheRecordUnsaved() throws Exception {
        RegistrationActivity reg = open(signInHome("jrp1", "jrp@123"));
        // A single space counts as a blank address, so the address check refuses before the
        // Aadhaar check is reached.
        fill(reg, " ", "234567890124");
        tap(reg, "Save");
        assertEquals("Please enter Address.", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.txtAddress, "Ward 4, Danapur");
        // This 12-digit value fails while the one fill() uses passes, so the check looks at more
        // than the digit count.
        type(reg, R.id.txtAadhaarNumber, "234567890123");
        tap(reg, "Save");
        assertEquals("Please enter 12 digits valid Aadhaar Num.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(COUNT_SAVED));
        assertNull(shadowOf(reg).getNextStartedActivity());
    }

    @Test
    public void savedRegistrationOpensForEditWithItsValuesAndPhotosAndSavesBackToItsRow() throws Exception {
        UserHomeActivity home = saveNew(signInHome("jrp1", "jrp@123"));
        GOAT_DISTRIBUTION_LIST list = openList(home);
        RegistrationActivity reg = openFirstRecord(list, RegistrationActivity.class);
        assertEquals("CANDIDATES REGISTRATION", text(reg, R.id.txtheader));
        assertEquals("Meena Kumari", text(reg, R.id.txtName));
        assertEquals("15-01-2000", text(reg, R.id.txtDoB));
        assertEquals("Female", ((Spinner) reg.findViewById(R.id.spinnerGender)).getSelectedItem());
        // Both photos saved with the record are loaded back into their image views on reopening.
        assertEquals(510, shown(reg, R.id.imgphoto1));
        assertEquals(510, shown(reg, R.id.imgphoto2));
        // The ID is read before editing so the last check can confirm the save updated this row.
        String id = DatabaseUtils.stringForQuery(db(), "SELECT ID FROM CANDIDATES_REGISTRAION WHERE NAME='Meena Kumari'", null);

        type(reg, R.id.txtAddress, "Ward 9, Danapur");
        tap(reg, "Save");
        answer("OK");
        // The count is still 1, so the edit saved back instead of adding a row.
        assertEquals(1, count(COUNT_SAVED));
        assertEquals("Ward 9, Danapur", DatabaseUtils.stringForQuery(db(), "SELECT ADDRESS FROM CANDIDATES_REGISTRAION WHERE ID=?", new String[]{id}));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real decoding: the default bitmaps decode even a missing file
    public void galleryPictureWithoutAFilePathAndACameraPhotoInReverseLandscapeAreShown() throws Exception {
        RegistrationActivity reg = open(signInHome("jrp1", "jrp@123"));
        Uri picture = Uri.parse("content://gallery.app.provider/images/7"); // a gallery app's own store, with no file path
        // The cursor answers the DATA column with null, so no file path can be found for the
        // picture.
        RoboCursor noPath = new RoboCursor();
        noPath.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
        noPath.setResults(new Object[][]{{null}});
        shadowOf(reg.getContentResolver()).setCursor(picture, noPath);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A real 400 by 300 JPEG is served as the content stream, so the picture can only be read
        // through the resolver.
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
        shadowOf(reg.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(jpeg.toByteArray()));
        tap(reg, "Candidate photograph");
        answer("Gallery");
        // The gallery result carries the content Uri as its data.
        shadowOf(reg).receiveResult(shadowOf(reg).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picture));
        idle();
        assertEquals(350, shown(reg, R.id.imgphoto2));

        // ROTATION_270 puts the display in reverse landscape before the camera photo is taken.
        shadowOf(reg.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_270);
        photo(reg, "Photo of proof of poor document");
        assertEquals(350, shown(reg, R.id.imgphoto1));
    }

    /** Shows the home's registration section, which the code hides for every role. */
    private static void section(UserHomeActivity home) {
        home.findViewById(R.id.llregist).setVisibility(View.VISIBLE);
    }

    private static RegistrationActivity open(UserHomeActivity home) throws Exception {
        section(home);
        tap(home, "New Registration");
        return next(home, RegistrationActivity.class);
    }

    private static GOAT_DISTRIBUTION_LIST openList(UserHomeActivity home) throws Exception {
        section(home);
        tap(home, "Edit Registration");
        return next(home, GOAT_DISTRIBUTION_LIST.class);
    }

    /** Opens a new registration, fills it, takes both photos, saves and goes home. */
    private static UserHomeActivity saveNew(UserHomeActivity home) throws Exception {
        RegistrationActivity reg = open(home);
        // A non-blank address and an accepted Aadhaar value let this save pass.
        fill(reg, "Ward 4, Danapur", "234567890124");
        photo(reg, "Photo of proof of poor document");
        photo(reg, "Candidate photograph");
        tap(reg, "Save");
        // The save dialog must show SAVED before OK starts the home screen again.
        assertEquals(SAVED, dialogMessage());
        answer("OK");
        return next(reg, UserHomeActivity.class);
    }

    private static void fill(RegistrationActivity reg, String address, String aadhaar) {
        type(reg, R.id.txtName, "Meena Kumari");
        type(reg, R.id.txtFName, "Ram Prasad");
        // The month is zero-based: 0 is the first month, saved as 01.
        pickDate(reg, "Pick date of birth", 2000, 0, 15);
        // Spinners are set by position; gender position 2 reads back as Female in the edit test.
        select(reg, R.id.spinnerCategory, 1);
        type(reg, R.id.txtQualification, "12th");
        select(reg, R.id.spinnerGender, 2);
        type(reg, R.id.txtAddress, address);
        type(reg, R.id.txtAadhaarNumber, aadhaar);
        select(reg, R.id.spinnerProofPoorDoc, 1);
        select(reg, R.id.spinnerTrained, 1);
        type(reg, R.id.txtTradeOfInterest, "Tailoring");
        type(reg, R.id.txtContactNumber, "9876543210");
        type(reg, R.id.txtWhatsAppNumber, "9876543211");
    }

    private static void photo(Activity screen, String label) {
        tap(screen, label);
        answer("Camera");
        Intent camera = shadowOf(screen).getNextStartedActivity();
        // The camera result carries a 400 by 300 bitmap under the data extra, the way a capture
        // without an output Uri returns its thumbnail.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)));
        // Lets the result handling finish before the next step.
        idle();
    }

    private static long count(String sql) {
        // Takes a complete SQL statement and returns its single number.
        return DatabaseUtils.longForQuery(db(), sql, null);
    }
}
