package in.valsanix.bih.jeevikaskill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import in.valsanix.bih.jeevikaskill.ui.CandEventDeMapActivity;
import in.valsanix.bih.jeevikaskill.ui.CandEventMapActivity;
import in.valsanix.bih.jeevikaskill.ui.UserHomeActivity;

/**
 * Put candidates on a job fair and take them off, as the JRP of Danapur, with the seeded
 * candidates 1001 (already on job fair 501, "Block Office Danapur") and 1002.
 */
public class CandEventMapActivityTest extends AppTestCase {

    /**
     * The labels as the events spinner lists them; the held rows show that FAIR is event 501.
     */
    private static final String FAIR = "Block Office Danapur", OTHER_FAIR = "Community Hall Phulwari";

    /**
     * Covers a full round trip: map 1002 to FAIR, see it on both screens, de-map it, and see each
     * screen return to 1001 alone.
     */
    @Test
    public void candidatesMappedAndOneDeMappedShowSoOnBothScreens() throws Exception {
        UserHomeActivity home = signInHome("jrp1", "jrp@123");
        CandEventMapActivity map = mapScreen(home, FAIR);
        assertEquals("EVENTS CANDIDATES MAPPING", text(map, R.id.txtheaderskill));
        // On the mapping screen, candidates already held are ticked and disabled, so they cannot
        // be unticked there.
        assertMapped(map, true, 1001);
        assertFalse(box(map, 1002).isChecked());
        box(map, 1002).performClick();
        upload(map, "Upload");
        // The totals count only the newly ticked 1002, not 1001, which the server already held.
        assertEquals("Total Record :1\nUploaded       :1\nFailed            :0", dialogMessage());
        // A freshly opened screen shows 1002 as ticked and locked, so the list reflects the
        // upload.
        assertMapped(mapScreen(home, FAIR), true, 1001, 1002);

        CandEventDeMapActivity deMap = deMapScreen(home, FAIR);
        assertEquals("EVENTS CANDIDATES DE-MAPPING", text(deMap, R.id.txtheaderskill));
        // On the de-map screen, mapped boxes stay enabled; unticking one marks it for de-mapping.
        assertMapped(deMap, false, 1001, 1002);
        box(deMap, 1002).performClick();
        upload(deMap, "Upload de-mapping");
        assertEquals("Total Record :1\nUploaded       :1\nFailed            :0", dialogMessage());
        // Only 1002>501 is gone; 1004>503 belongs to another event and is untouched.
        assertEquals(List.of("1001>501", "1004>503"), held());
        // The marks are cleared after a successful upload, so a second press finds nothing to
        // send.
        upload(deMap, "Upload de-mapping");
        assertEquals("You have no candidates list for de-mapping !", ShadowToast.getTextOfLatestToast());

        map = mapScreen(home, FAIR);
        assertMapped(map, true, 1001);
        // A de-mapped candidate is free again on the mapping screen: the box is enabled and not
        // ticked.
        assertTrue(box(map, 1002).isEnabled() && !box(map, 1002).isChecked());
        deMap = deMapScreen(home, FAIR);
        assertMapped(deMap, false, 1001);
        assertFalse(box(deMap, 1002).isChecked());
    }

    /**
     * Switching the event after unticking 1001 under FAIR drops that mark, so nothing goes to the
     * server for OTHER_FAIR.
     */
    @Test
    public void aDeMapMarkMadeUnderOneEventIsNotSentWithAnother() throws Exception {
        CandEventDeMapActivity deMap = deMapScreen(signInHome("jrp1", "jrp@123"), FAIR);
        box(deMap, 1001).performClick();
        pick(deMap, R.id.spinnerEvents, OTHER_FAIR);
        upload(deMap, "Upload de-mapping");
        assertEquals("You have no candidates list for de-mapping !", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("1001>501", "1004>503"), held());
    }

    /**
     * The first click ticks 1002 under FAIR; after the switch, the second and third clicks tick
     * and untick it under OTHER_FAIR. Only the FAIR mapping survives and is sent as 1002>501.
     */
    @Test
    public void untickingACandidateKeepsItsPendingMappingToAnotherEvent() throws Exception {
        CandEventMapActivity map = mapScreen(signInHome("jrp1", "jrp@123"), FAIR);
        box(map, 1002).performClick();
        pick(map, R.id.spinnerEvents, OTHER_FAIR);
        box(map, 1002).performClick();
        box(map, 1002).performClick();
        upload(map, "Upload");
        assertEquals(List.of("1001>501", "1004>503", "1002>501"), held());
    }

    /**
     * Opened without choosing an event, unlike mapScreen, so the first Upload meets the no-event
     * check before any question dialog.
     */
    @Test
    public void uploadAsksForAnEventAndSaysWhenNothingIsTicked() throws Exception {
        UserHomeActivity home = signInHome("jrp1", "jrp@123");
        home.OnClick_MapCandEvents(null);
        CandEventMapActivity map = next(home, CandEventMapActivity.class);
        tap(map, "Upload");
        assertEquals("Please select Events", ShadowToast.getTextOfLatestToast());
        pick(map, R.id.spinnerEvents, FAIR);
        upload(map, "Upload");
        assertEquals("You have no upload pending !", ShadowToast.getTextOfLatestToast());
    }

    /**
     * With no active network, the upload stops at a dialog, and Cancel sends nothing.
     */
    @Test
    public void deMappingOfflineAsksForTheNetworkAndSendsNothing() throws Exception {
        CandEventDeMapActivity deMap = deMapScreen(signInHome("jrp1", "jrp@123"), FAIR);
        box(deMap, 1001).performClick();
        // Clearing the active network info makes the screen see no connection.
        shadowOf(deMap.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        tap(deMap, "Upload de-mapping");
        assertEquals("Internet connection required to upload data to remote server.", dialogMessage());
        answer("Cancel");
        assertEquals(List.of("1001>501", "1004>503"), held());
    }

    /**
     * Both screens are opened and ticked before the server stops, so only the two uploads meet the
     * dead server, and each counts its one record as failed.
     */
    @Test
    public void uploadsTheServerDoesNotTakeAreCountedAsFailed() throws Exception {
        UserHomeActivity home = signInHome("jrp1", "jrp@123");
        CandEventMapActivity map = mapScreen(home, FAIR);
        CandEventDeMapActivity deMap = deMapScreen(home, FAIR);
        box(map, 1002).performClick();
        box(deMap, 1001).performClick();
        server.stop();
        upload(map, "Upload");
        assertEquals("Total Record :1\nUploaded       :0\nFailed            :1", dialogMessage());
        upload(deMap, "Upload de-mapping");
        assertEquals("Total Record :1\nUploaded       :0\nFailed            :1", dialogMessage());
    }

    /**
     * Signs in as manager1, whose screens show a block spinner that jrp1's calls never pick.
     */
    @Test
    public void theOnlyBlockOfADistrictListsItsCandidatesOnBothScreens() throws Exception {
        UserHomeActivity home = signInHome("manager1", "manager@123");
        // Removes block 12 from the local M_BLOCK table before either screen loads its block list,
        // leaving the single-block case the test name describes.
        db().delete("M_BLOCK", "BLOCK_ID=?", new String[]{"12"});
        home.OnClick_MapCandEvents(null);
        CandEventMapActivity map = next(home, CandEventMapActivity.class);
        pick(map, R.id.spinnerBlock, "Danapur");
        pick(map, R.id.spinnerEvents, FAIR);
        assertMapped(map, true, 1001);
        home.OnClick_DeMapCandEvents(null);
        CandEventDeMapActivity deMap = next(home, CandEventDeMapActivity.class);
        pick(deMap, R.id.spinnerBlock, "Danapur");
        pick(deMap, R.id.spinnerEvents, FAIR);
        assertMapped(deMap, false, 1001);
    }

    /**
     * The stored name carries brackets and the number; the sent pair 1002>501 shows that mapping
     * goes by registration number.
     */
    @Test
    public void aCandidateWhoseNameHasBracketsIsMappedByTheRegistrationNumber() throws Exception {
        CandEventMapActivity map = mapScreen(signInHome("jrp1", "jrp@123"), OTHER_FAIR);
        // as the download stores the name "Sunita Devi (Munni)" of candidate 1002
        db().execSQL("UPDATE CANDIDATES SET CANDIDATE_NAME=? WHERE REG_NUM=?", new Object[]{"Sunita Devi (Munni)(1002)", "1002"});
        // The screen is opened on OTHER_FAIR first, so picking FAIR after the update rebuilds the
        // list with the new name.
        pick(map, R.id.spinnerEvents, FAIR);
        box(map, 1002).performClick();
        upload(map, "Upload");
        assertEquals(List.of("1001>501", "1004>503", "1002>501"), held());
    }

    /**
     * next also checks that the home handler really started CandEventMapActivity before the event
     * is picked.
     */
    private static CandEventMapActivity mapScreen(UserHomeActivity home, String event) throws Exception {
        home.OnClick_MapCandEvents(null);
        CandEventMapActivity map = next(home, CandEventMapActivity.class);
        pick(map, R.id.spinnerEvents, event);
        return map;
    }

    private static CandEventDeMapActivity deMapScreen(UserHomeActivity home, String event) throws Exception {
        home.OnClick_DeMapCandEvents(null);
        CandEventDeMapActivity deMap = next(home, CandEventDeMapActivity.class);
        pick(deMap, R.id.spinnerEvents, event);
        return deMap;
    }

    /** The candidate's tick box; its id is the registration number. */
    private static CheckBox box(Activity screen, int regNum) {
        // Returns null for a number that is not on screen, so callers fail with a
        // NullPointerException rather than an assertion.
        return screen.findViewById(regNum);
    }

    /** The candidates' boxes are ticked; on the mapping screen ({@code locked}) they are also disabled. */
    private static void assertMapped(Activity screen, boolean locked, int... regNums) {
        // Each listed box must be ticked, and it is enabled exactly when locked is false, so the
        // de-map screen expects enabled boxes.
        for (int regNum : regNums) {
            assertTrue(box(screen, regNum).isChecked());
            assertEquals(!locked, box(screen, regNum).isEnabled());
        }
    }

    /**
     * Pairs come in the order server.rows returns them; the tests expect seeded rows first and new
     * mappings after them.
     */
    private static List<String> held() {
        List<String> held = new ArrayList<>();
        for (Map<String, String> row : server.rows("MAP_CAND_EVENTS")) {
            held.add(row.get("CAND_ID") + ">" + row.get("EVENT_ID"));
        }
        return held;
    }
}
