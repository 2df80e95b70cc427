/*
 * Robolectric tests of the screen that maps an employer to events. Each test signs in, opens the
 * screen from home, picks a block and an employer, and ticks event boxes whose view ids are the
 * event codes. It then uploads and checks three things: the summary dialog, the server's
 * MAP_EMP_EVENTS rows and the count of rows still pending locally in MP_EMP_EVENTS.
 * managerWithNewJobFair first uploads a plan, so the server holds job fair 504 beside the seeded
 * 501. held renders server rows as "employee>event" strings, so a whole set of mappings is
 * compared in one assertion.
 */
package in.valsanix.bih.jeevikaskill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.widget.CheckBox;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import in.valsanix.bih.jeevikaskill.db.DataBaseHelper;
import in.valsanix.bih.jeevikaskill.ui.EmpEventMapActivity;
import in.valsanix.bih.jeevikaskill.ui.PlanActivity;
import in.valsanix.bih.jeevikaskill.ui.UserHomeActivity;

/** Map an employer to job fairs (seeded employers, one job fair seeded and one uploaded as a plan). */
public class EmpEventMapActivityTest extends AppTestCase {

    @Test
    public void employerMappedToTwoJobFairsIsUploadedAndShownLockedOnReopen() throws Exception {
        // The manager path is needed here because only it creates event 504 on the server; without
        // it the box for 504 would not exist.
        UserHomeActivity home = managerWithNewJobFair();
        EmpEventMapActivity map = openFor(home, "Sone Security Services");
        assertEquals("EMPLOYEE EVENT MAPPING", map.getIntent().getStringExtra("EMPLOYEE_EVENT_MAPPING"));
        box(map, "501").performClick();
        box(map, "504").performClick();
        upload(map, "Upload");
        // Two ticked boxes become two records, and the server accepts both.
        assertEquals("Total Record :2\nUploaded       :2\nFailed            :0", dialogMessage());
        // The server already held 301>501 from its seed, so the two new rows follow it; the
        // employer chosen here is 303 on the server.
        assertEquals(List.of("301>501", "303>501", "303>504"), held());
        // A full upload leaves nothing pending in the local table.
        assertEquals(0, pending(map));

        // Reopening for the same employer reads the uploaded mappings back, and they must show
        // ticked and disabled so they cannot be changed again.
        map = openFor(home, "Sone Security Services");
        for (String fair : new String[]{"501", "504"}) {
            assertTrue(box(map, fair).isChecked());
            assertFalse(box(map, fair).isEnabled());
        }
    }

    @Test
    public void untickingOneEmployersEventKeepsAnotherEmployersPendingMapping() throws Exception {
        EmpEventMapActivity map = openFor(managerWithNewJobFair(), "Ganga Textiles");
        box(map, "504").performClick();
        // Switching employers while a tick for the first employer is still pending tests that the
        // pending rows are kept per employer.
        pick(map, R.id.spinnerEmployee, "Sone Security Services");
        box(map, "504").performClick();
        // Unticking removes only this employer's pending row, so the first employer's tick for 504
        // stays as the single pending record.
        box(map, "504").performClick();
        assertEquals(1, pending(map));
        upload(map, "Upload");
        // The first employer is 301 on the server, so its new 504 mapping sits beside its seeded
        // 501.
        assertEquals(List.of("301>501", "301>504"), held());
    }

    @Test
    public void uploadAsksForAnEmployeeAndSaysWhenNothingIsTicked() throws Exception {
        UserHomeActivity home = signInHome("jrp1", "jrp@123");
        // The click handler is called directly with a null view, so it must not depend on the view
        // it is given.
        home.OnClick_MapEmpEvents(null);
        EmpEventMapActivity map = next(home, EmpEventMapActivity.class);
        // A plain tap is used because the form refuses before any confirmation dialog appears.
        tap(map, "Upload");
        assertEquals("Please select Employee", ShadowToast.getTextOfLatestToast());
        pick(map, R.id.spinnerEmployee, "Sone Security Services");
        upload(map, "Upload");
        assertEquals("You have no upload pending !", ShadowToast.getTextOfLatestToast());
        // Nothing was sent, so only the seeded row is on the server.
        assertEquals(List.of("301>501"), held());
    }

    @Test
    public void aMappingTheServerDoesNotTakeStaysPending() throws Exception {
        EmpEventMapActivity map = openFor(signInHome("jrp1", "jrp@123"), "Sone Security Services");
        box(map, "501").performClick();
        // With the server stopped, the upload cannot reach it.
        server.stop();
        upload(map, "Upload");
        assertEquals("Uploading failed !", ShadowToast.getTextOfLatestToast());
        assertEquals("Total Record :1\nUploaded       :0\nFailed            :1", dialogMessage());
        // The failed row stays in the local table, so a later upload can retry it.
        assertEquals(1, pending(map));
    }

    @Test
    public void anEmployeeNotInTheNextBlockLeavesTheEmployeeToPick() throws Exception {
        EmpEventMapActivity map = openFor(signInHome("manager1", "manager@123"), "Ganga Textiles");
        // The selected employer is not listed under the other block, so the employee spinner falls
        // back to its placeholder instead of keeping a stale choice.
        pick(map, R.id.spinnerBlock, "Phulwari");
        assertEquals("-Please Select-", ((Spinner) map.findViewById(R.id.spinnerEmployee)).getSelectedItem());
        pick(map, R.id.spinnerEmployee, "Patliputra Logistics");
        assertFalse(box(map, "502").isChecked());
    }

    @Test
    public void theOnlyBlockOfADistrictListsItsEmployees() throws Exception {
        UserHomeActivity home = signInHome("manager1", "manager@123");
        // Removing block 12 leaves the district with one block, the case where the screen must
        // still list that block's employers.
        db().delete("M_BLOCK", "BLOCK_ID=?", new String[]{"12"});
        // The seeded 501 mapping showing as ticked proves the employer list and its mappings were
        // loaded.
        assertTrue(box(openFor(home, "Ganga Textiles"), "501").isChecked());
    }

    /** Signs in as the manager and uploads a job-fair plan in Danapur; the server makes it event 504. */
    private static UserHomeActivity managerWithNewJobFair() throws Exception {
        UserHomeActivity home = signInHome("manager1", "manager@123");
        tap(home, "New Plan");
        PlanActivity plan = next(home, PlanActivity.class);
        pick(plan, R.id.spinnerBlock, "Danapur");
        tap(plan, "Pick date of event");
        // OK accepts the date the picker offers.
        answer("OK");
        type(plan, R.id.txtLocation, "Panchayat Bhawan");
        pick(plan, R.id.spinnerSelectionFor, "JOB FAIR");
        tap(plan, "Save");
        answer("OK");
        home = next(plan, UserHomeActivity.class);
        tap(home, "Upload Plan");
        answer("Yes");
        // The fourth EVENTS row on the server is this plan, and the server numbers it 504; the
        // other tests rely on that code.
        assertEquals("504", server.rows("EVENTS").get(3).get("EVENT_CODE"));
        return home;
    }

    private static EmpEventMapActivity openFor(UserHomeActivity home, String employer) throws Exception {
        home.OnClick_MapEmpEvents(null);
        EmpEventMapActivity map = next(home, EmpEventMapActivity.class);
        pick(map, R.id.spinnerBlock, "Danapur");
        pick(map, R.id.spinnerEmployee, employer);
        return map;
    }

    /** The job fair's tick box; its id is the event code. */
    private static CheckBox box(Activity screen, String event) {
        // A code that is not a number throws NumberFormatException here rather than returning
        // null.
        return screen.findViewById(Integer.parseInt(event));
    }

    private static List<String> held() {
        List<String> held = new ArrayList<>();
        // The strings follow the server's row order, so the expected lists must be in that order
        // too.
        for (Map<String, String> row : server.rows("MAP_EMP_EVENTS")) {
            held.add(row.get("EMP_ID") + ">" + row.get("EVENT_ID"));
        }
        return held;
    }

    private static int pending(Activity screen) {
        // The helper opens its own DataBaseHelper on the screen's context, and try-with-resources
        // closes the cursor; the local table MP_EMP_EVENTS is distinct from the server's
        // MAP_EMP_EVENTS.
        try (Cursor rows = new DataBaseHelper(screen).getReadableDatabase().rawQuery("SELECT * FROM MP_EMP_EVENTS", null)) {
            return rows.getCount();
        }
    }
}
