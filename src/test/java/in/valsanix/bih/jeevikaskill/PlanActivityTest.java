/*
 * Drives the plan form as a manager: open it from the home screen's New Plan button, pick a block,
 * date, location and activity, save, then check the home counter, edit mode, the form's refusals
 * and what uploads send. savePlan is the shared path most tests start from; it returns the home
 * screen that the save dialog's OK starts again. Upload Plan sends the pending plan as an EVENTS
 * row and Upload Offer Letters sends it as a PLAN row, and each upload resets its counter to 0.
 */
package in.valsanix.bih.jeevikaskill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import in.valsanix.bih.jeevikaskill.ui.GOAT_DISTRIBUTION_LIST;
import in.valsanix.bih.jeevikaskill.ui.PlanActivity;
import in.valsanix.bih.jeevikaskill.ui.UserHomeActivity;

public class PlanActivityTest extends AppTestCase {

    @Test
    public void managerPlansAJobFairSavesCountsAndUploadsItAsAnEventOfTheBlock() throws Exception {
        UserHomeActivity home = savePlan(signInHome("manager1", "manager@123"));
        // One saved plan shows as 1 in the home screen's pending-plan counter.
        assertEquals("1", text(home, R.id.Tv_PLAN));

        tap(home, "Upload Plan");
        answer("Yes");
        // The summary gives total, uploaded and failed counts; 1, 1 and 0 mean the single saved
        // plan went through.
        assertEquals("Total Record :1\nUploaded       :1\nFailed            :0", dialogMessage());
        answer("OK");
        // Uploaded plans no longer count as pending, so the counter drops back to 0.
        assertEquals("0", text(home, R.id.Tv_PLAN));
        List<Map<String, String>> events = server.rows("EVENTS");
        // The newest EVENTS row is the one this upload added; the plan's fields arrive under the
        // event's column names, with the block as its code 11.
        Map<String, String> event = events.get(events.size() - 1);
        assertEquals("11", event.get("BlockCode"));
        assertEquals("Block Office Danapur", event.get("EVENT_LOCATION"));
        // The date picked with the zero-based month 2 arrives as day-month-year with month 03.
        assertEquals("15-03-2026", event.get("EVENT_DATE"));
        assertEquals("JOB FAIR", event.get("ACTIVITY"));
    }

    @Test
    public void theCodesChecksKeepThePlanUnsavedWithTheirMessages() throws Exception {
        PlanActivity form = newPlan(signInHome("manager1", "manager@123"));
        // The date field cannot take focus, so a date can only come from the picker, not from
        // typing.
        assertFalse(form.findViewById(R.id.txtDATE).isFocusable());
        // Nothing is filled yet, so the block check is the one that refuses.
        assertRefused(form, "Please select Block");
        pick(form, R.id.spinnerBlock, "Danapur");
        // Choosing the activity early keeps it from causing the next refusals, which isolate the
        // date and then the location check.
        pick(form, R.id.spinnerSelectionFor, "JOB FAIR");
        assertRefused(form, "Please enter Date For.");
        pickDate(form, "Pick date of event", 2026, 2, 15);
        // Lets the picker's callback run on the main looper before the date field is relied on.
        idle();
        assertRefused(form, "Please enter location address.");
        type(form, R.id.txtLocation, "Block Office Danapur");
        // Resetting the spinner to its placeholder leaves the activity as the only unfilled field.
        pick(form, R.id.spinnerSelectionFor, "-Please Select-");
        assertRefused(form, "Please select Event / Activity");
    }

    @Test
    public void aSavedPlanOpensFromTheListInEditModeAndSavesBackToItsRow() throws Exception {
        UserHomeActivity home = savePlan(signInHome("manager1", "manager@123"));
        // The row ID is read before editing so the last check can prove the save updated this row
        // instead of inserting another.
        long id = DatabaseUtils.longForQuery(db(), "SELECT ID FROM PLAN WHERE LOCATION_ADDRESS='Block Office Danapur'", null);

        tap(home, "Edit Plan");
        GOAT_DISTRIBUTION_LIST list = next(home, GOAT_DISTRIBUTION_LIST.class);
        PlanActivity form = openFirstRecord(list, PlanActivity.class);
        // This header text marks the form as opened for editing rather than as a new plan.
        assertEquals("UPDATE DETAILS", text(form, R.id.txtheaderskill));
        assertEquals("Patna", selected(form, R.id.spinnerDistrict));
        assertEquals("Danapur", selected(form, R.id.spinnerBlock));
        assertEquals("15-03-2026", text(form, R.id.txtDATE));
        assertEquals("Block Office Danapur", text(form, R.id.txtLocation));
        assertEquals("JOB FAIR", selected(form, R.id.spinnerSelectionFor));

        type(form, R.id.txtLocation, "Town Hall Danapur");
        tap(form, "Save");
        assertEquals(SAVED, dialogMessage());
        // The count skips rows whose LOCATION_ADDRESS is '0'; a result of 1 shows the edit added
        // no second plan.
        assertEquals(1, DatabaseUtils.queryNumEntries(db(), "PLAN", "LOCATION_ADDRESS NOT LIKE '0'"));
        assertEquals("Town Hall Danapur", DatabaseUtils.stringForQuery(db(), "SELECT LOCATION_ADDRESS FROM PLAN WHERE ID=" + id, null));
    }

    @Test
    public void uploadFromTheIssueOfferLetterSectionSendsThePendingPlans() throws Exception {
        UserHomeActivity home = savePlan(signInHome("manager1", "manager@123"));
        // The test shows the offer-letter section itself so that its buttons are on screen to tap.
        home.findViewById(R.id.llIssueOfferLetter).setVisibility(View.VISIBLE);
        // The offer-letter counter counts the same pending plan, so it reads 1 after one save.
        assertEquals("1", text(home, R.id.Tv_ISSUEOFFERLETTER));

        tap(home, "Upload Offer Letters");
        answer("Yes");
        assertEquals("Total Record :1\nUploaded       :1\nFailed            :0", dialogMessage());
        answer("OK");
        assertEquals("0", text(home, R.id.Tv_ISSUEOFFERLETTER));
        List<Map<String, String>> plans = server.rows("PLAN");
        // Exactly one PLAN row reaches the server, carrying the block by name rather than by code.
        assertEquals(1, plans.size());
        assertEquals("Block Office Danapur", plans.get(0).get("LOCATION_ADDRESS"));
        assertEquals("Danapur", plans.get(0).get("BLOCK_NAME"));
    }

    @Test
    public void issueOfferLettersOpensThePlanListUnderItsLabels() throws Exception {
        UserHomeActivity home = savePlan(signInHome("manager1", "manager@123"));
        home.findViewById(R.id.llIssueOfferLetter).setVisibility(View.VISIBLE);
        tap(home, "Issue Offer Letters");
        GOAT_DISTRIBUTION_LIST list = next(home, GOAT_DISTRIBUTION_LIST.class);
        // The list reuses its label views: the header carries the section name and the second
        // label reads as an employer count.
        assertEquals("ISSUE_OFFER_LETTER", text(list, R.id.txtlbl));
        assertEquals("No of Employers: ", text(list, R.id.txtSHGName));
    }

    /** Plans a job fair from home as a user does, saves it and returns the home screen that OK opens. */
    private static UserHomeActivity savePlan(UserHomeActivity home) throws Exception {
        PlanActivity form = newPlan(home);
        pick(form, R.id.spinnerBlock, "Danapur");
        // Month 2 is zero-based and is saved as month 03.
        pickDate(form, "Pick date of event", 2026, 2, 15);
        idle();
        type(form, R.id.txtLocation, "Block Office Danapur");
        pick(form, R.id.spinnerSelectionFor, "JOB FAIR");
        tap(form, "Save");
        assertEquals(SAVED, dialogMessage());
        // OK on the saved dialog starts the home screen again, which next() picks up.
        answer("OK");
        return next(form, UserHomeActivity.class);
    }

    private static PlanActivity newPlan(UserHomeActivity home) throws Exception {
        tap(home, "New Plan");
        return next(home, PlanActivity.class);
    }

    private static void assertRefused(PlanActivity form, String message) {
        // Each refusal is checked twice: by its toast text, and by the PLAN table still holding no
        // row with a real location.
        tap(form, "Save");
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertEquals(0, DatabaseUtils.queryNumEntries(db(), "PLAN", "LOCATION_ADDRESS NOT LIKE '0'"));
    }

    private static Object selected(Activity activity, int spinnerId) {
        // Returned as Object so assertEquals compares the selected item with a String through
        // equals.
        return ((Spinner) activity.findViewById(spinnerId)).getSelectedItem();
    }
}
