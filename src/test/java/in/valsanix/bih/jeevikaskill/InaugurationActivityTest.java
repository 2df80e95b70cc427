/*
 * Tests of the inauguration and event photo screen of a JRP. photo() fakes a camera capture: it
 * taps the photo's label, chooses Camera and returns a one-colour 400x300 bitmap as the "data"
 * extra of the result. saveNew takes both photos and saves them as one pending row. pending()
 * reads that row's two blobs, and saved() runs an aggregate query ending in PHOTOS. The upload
 * sends the photos Base64-encoded, so the tests compare the decoded bytes with the stored blobs.
 */
package in.valsanix.bih.jeevikaskill;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;
import android.view.Surface;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import example.service.WebServiceStandIn;
import in.valsanix.bih.jeevikaskill.ui.GOAT_DISTRIBUTION_LIST;
import in.valsanix.bih.jeevikaskill.ui.INAGURATIONACTIVITY;
import in.valsanix.bih.jeevikaskill.ui.UserHomeActivity;

/** Inauguration and event photos of a JRP: taken, saved, counted, uploaded, and opened again for edit. */
public class InaugurationActivityTest extends AppTestCase {

    @Test
    public void twoPhotosAreSavedCountedAndUploaded() throws Exception {
        UserHomeActivity home = saveNew(signInHome("jrp1", "jrp@123"));
        assertEquals("1", text(home, R.id.Tv_Photo));
        // The blobs are read before the upload because a successful upload removes the row.
        byte[][] photos = pending();

        tapPhoto(home, "Upload");
        answer("Yes");
        assertEquals("Total Record :1\nUploaded       :1\nFailed            :0", dialogMessage());
        answer("OK");
        assertEquals("0", text(home, R.id.Tv_Photo));
        // The pending table is empty after the upload.
        assertEquals(0, saved("SELECT COUNT(*)"));
        Map<String, String> sent = server.rows("INAGURATION_PHOTO").get(0);
        assertEquals("1", sent.get("DISTRICT_ID"));
        assertEquals("11", sent.get("BLOCK_ID"));
        assertEquals("jrp1:jrp@123", sent.get("CREATED_BY"));
        // The decoded bytes match the stored blob exactly, so the upload sends the stored photo
        // unchanged.
        assertArrayEquals(photos[0], Base64.decode(sent.get("PHOTO1"), Base64.NO_WRAP));
        assertArrayEquals(photos[1], Base64.decode(sent.get("PHOTO2"), Base64.NO_WRAP));
    }

    @Test
    public void uploadThatCannotReachTheServerKeepsTheRecordPending() throws Exception {
        UserHomeActivity home = saveNew(signInHome("jrp1", "jrp@123"));
        // The port is kept so the finally block can restart the server on it, and the later steps
        // and teardown still find a server even if the upload step throws.
        int port = server.port();
        server.stop();
        try {
            tapPhoto(home, "Upload");
            answer("Yes");
        } finally {
            server = WebServiceStandIn.start(port);
        }
        assertEquals("Uploading failed !", ShadowToast.getTextOfLatestToast());
        // The failed upload leaves the row in place and the counter at one.
        assertEquals(1, saved("SELECT COUNT(*)"));
        assertEquals("1", text(home, R.id.Tv_Photo));
    }

    @Test
    public void savedRecordOpensForEditWithItsPhotosAndSavesBackToItsRow() throws Exception {
        UserHomeActivity home = saveNew(signInHome("jrp1", "jrp@123"));
        byte[][] before = pending();
        // The row id is kept to prove the edit saves back to the same row.
        long id = saved("SELECT ID");
        tapPhoto(home, "Edit");
        GOAT_DISTRIBUTION_LIST list = next(home, GOAT_DISTRIBUTION_LIST.class);
        INAGURATIONACTIVITY inag = openFirstRecord(list, INAGURATIONACTIVITY.class);
        // In edit mode the save button's background comes from the editbtn drawable.
        assertEquals(R.drawable.editbtn, shadowOf(inag.findViewById(R.id.imgsave).getBackground()).getCreatedFromResId());
        // Both stored photos are loaded back into their image views, and shown yields 510 for each
        // of them.
        assertEquals(510, shown(inag, R.id.imgphoto1));
        assertEquals(510, shown(inag, R.id.imgphoto2));

        // Only the event photo is replaced, with a green image, so only the second blob should
        // change.
        photo(inag, "Event photo", Color.GREEN);
        tap(inag, "Save");
        answer("OK");
        byte[][] after = pending();
        assertEquals(id, saved("SELECT ID"));
        assertEquals(1, saved("SELECT COUNT(*)"));
        // The first photo is kept byte for byte, while the second differs.
        assertArrayEquals(before[0], after[0]);
        assertFalse(Arrays.equals(before[1], after[1]));
    }

    @Test
    public void photoTakenWithTheDeviceInReverseLandscapeIsShown() throws Exception {
        UserHomeActivity home = signInHome("jrp1", "jrp@123");
        tapPhoto(home, "New");
        INAGURATIONACTIVITY inag = next(home, INAGURATIONACTIVITY.class);
        // Rotation 270 is reverse landscape, and the capture taken in it gives 350 from shown
        // instead of 510.
        shadowOf(inag.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_270);
        photo(inag, "Inauguration photo", Color.RED);
        assertEquals(350, shown(inag, R.id.imgphoto1));
    }

    private static UserHomeActivity saveNew(UserHomeActivity home) throws Exception {
        tapPhoto(home, "New");
        INAGURATIONACTIVITY inag = next(home, INAGURATIONACTIVITY.class);
        photo(inag, "Inauguration photo", Color.RED);
        photo(inag, "Event photo", Color.BLUE);
        tap(inag, "Save");
        assertEquals(SAVED, dialogMessage());
        answer("OK");
        return next(inag, UserHomeActivity.class);
    }

    private static void photo(Activity screen, String label, int color) {
        tap(screen, label);
        answer("Camera");
        // Each photo is a single colour, so photos of different colours have different bytes,
        // which lets the edit test see a change.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The result is delivered for the intent the screen last started, as if the camera
        // activity had returned.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", bitmap));
        // Running the queued work lets the screen show the photo before the test reads it.
        idle();
    }

    private static long saved(String select) {
        // longForQuery reads the first column of the first row, such as a count or an id.
        return DatabaseUtils.longForQuery(db(), select + PHOTOS, null);
    }

    private static byte[][] pending() {
        try (Cursor c = db().rawQuery("SELECT PHOTO1, PHOTO2" + PHOTOS, null)) {
            // With no pending row the cursor has no first row, and reading a blob from it throws.
            c.moveToFirst();
            return new byte[][]{c.getBlob(0), c.getBlob(1)};
        }
    }
}
