/*
 * Tests of the job fair and CMD/YMD forms. Both kinds use the same JobFairCMDYMDDetails form and
 * the same local table JOB_FAIR_CMD_YMD_DETAILS, and DETAILS_FOR tells them apart. Home hides both
 * sections, so showSections makes them visible before any tap by button text. save applies it
 * again to the new home that follows, because a fresh activity starts with them hidden. fill
 * enters a valid record, and the validation test breaks one field at a time and restores it before
 * the next check.
 */
package in.valsanix.bih.jeevikaskill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.database.DatabaseUtils;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import in.valsanix.bih.jeevikaskill.ui.GOAT_DISTRIBUTION_LIST;
import in.valsanix.bih.jeevikaskill.ui.JobFairCMDYMDDetails;
import in.valsanix.bih.jeevikaskill.ui.UserHomeActivity;

/** The job-fair and CMD/YMD home sections are hidden for every role; the tests make them visible, then tap. */
public class JobFairCMDYMDDetailsTest extends AppTestCase {

    @Test
    public void jobFairDetailsAreSavedCountedAndUploaded() throws Exception {
        UserHomeActivity home = save(signInHome("jrp1", "jrp@123"), "New Job Fair");
        // After one save, the job fair counter shows one pending record.
        assertEquals("1", text(home, R.id.Tv_JOBFAIR));

        tap(home, "Upload Job Fair");
        answer("Yes");
        assertEquals("Total Record :1\nUploaded       :1\nFailed            :0", dialogMessage());
        answer("OK");
        assertEquals("0", text(home, R.id.Tv_JOBFAIR));
        List<Map<String, String>> uploaded = server.rows("JOB_FAIR_CMD_YMD_DETAILS");
        // The new record is the last server row because the seeded rows come first.
        Map<String, String> row = uploaded.get(uploaded.size() - 1);
        assertEquals("JOB FAIR DETAILS", row.get("DETAILS_FOR"));
        assertEquals("Danapur", row.get("BLOCK_NAME"));
        // The month argument to pickDate counts from zero, so 2 is stored as 03 in the dd-MM-yyyy
        // text.
        assertEquals("15-03-2026", row.get("DATE_FOR"));
        assertEquals("120", row.get("TOTAL_REGISTRATION"));
        assertEquals("45", row.get("TOTAL_SELCTION"));
        // "JOB" is the spinner item at position 1 that fill selects.
        assertEquals("JOB", row.get("SELCTION_FOR"));
        assertEquals("9500", row.get("AVG_SALARY"));
        // A freshly started home shows 2 conducted: the seeded 1 that a JRP sees at sign-in plus
        // the one just uploaded.
        assertEquals("Total Job Fair Conducted Till Now: 2",
                text(start(UserHomeActivity.class, null), R.id.textOverAllJobFair));
    }

    @Test
    public void eachKindIsCountedAndUploadedUnderItsOwnSection() throws Exception {
        // The inner save records a job fair; the outer save then records a CMD/YMD entry on the
        // home screen that the inner one returned.
        UserHomeActivity home = save(save(signInHome("jrp1", "jrp@123"), "New Job Fair"), "New CMD/YMD");
        assertEquals("1", text(home, R.id.Tv_JOBFAIR));
        assertEquals("1", text(home, R.id.Tv_cmdymd));

        // Only the CMD/YMD section is uploaded, so the job fair counter must stay at one.
        tap(home, "Upload CMD/YMD");
        answer("Yes");
        assertEquals("Total Record :1\nUploaded       :1\nFailed            :0", dialogMessage());
        answer("OK");
        assertEquals("1", text(home, R.id.Tv_JOBFAIR));
        assertEquals("0", text(home, R.id.Tv_cmdymd));
        List<Map<String, String>> uploaded = server.rows("JOB_FAIR_CMD_YMD_DETAILS");
        // The server had three seeded rows, so the upload makes four and the new one is at index
        // 3.
        assertEquals(4, uploaded.size());
        assertEquals("CMD/YMD DETAILS", uploaded.get(3).get("DETAILS_FOR"));
    }

    @Test
    public void uploadTheServerDoesNotTakeIsSummedUpAsFailedAndStaysPending() throws Exception {
        UserHomeActivity home = save(signInHome("jrp1", "jrp@123"), "New Job Fair");
        // With the server stopped, the upload fails but the dialog still sums up the attempt.
        server.stop();
        tap(home, "Upload Job Fair");
        answer("Yes");
        assertEquals("Total Record :1\nUploaded       :0\nFailed            :1", dialogMessage());
        answer("OK");
        // The failed record stays pending and is still counted.
        assertEquals("1", text(home, R.id.Tv_JOBFAIR));
    }

    @Test
    public void theCodesChecksKeepTheRecordUnsavedWithTheirMessages() throws Exception {
        JobFairCMDYMDDetails form = open(signInHome("jrp1", "jrp@123"), "New Job Fair");
        // The date field cannot take focus, so only the picker can set it.
        assertFalse(form.findViewById(R.id.txtDATE).isFocusable());
        // On an empty form the date is the first rule that refuses.
        assertRefused(form, "Please enter Date For.");
        fill(form);
        // 121 selections against 120 registrations break the registration rule.
        type(form, R.id.txtTotalSelect, "121");
        assertRefused(form, "ERROR: Num. of Total Registration Should Be Greater Then Num. of Total Selection");
        type(form, R.id.txtTotalSelect, "45");
        // A salary of 0 is refused even when every other field is valid.
        type(form, R.id.txtAVGSalary, "0");
        assertRefused(form, "ERROR: AVG Salary Can Not Be Zero(0) Amount");
        // The salary is put back so that only the Selection For placeholder at position 0 is
        // wrong.
        type(form, R.id.txtAVGSalary, "9500");
        ((Spinner) form.findViewById(R.id.spinnerSelectionFor)).setSelection(0);
        assertRefused(form, "Please select Selection For");
    }

    @Test
    public void aSavedRecordOpensFromTheListInEditModeAndSavesBackToItsRow() throws Exception {
        UserHomeActivity home = save(signInHome("jrp1", "jrp@123"), "New Job Fair");
        // The row is found by its trade so that the id can be checked after the edit.
        long id = DatabaseUtils.longForQuery(db(), "SELECT ID FROM JOB_FAIR_CMD_YMD_DETAILS WHERE TRADE='Retail'", null);

        tap(home, "Edit Job Fair");
        GOAT_DISTRIBUTION_LIST list = next(home, GOAT_DISTRIBUTION_LIST.class);
        JobFairCMDYMDDetails form = openFirstRecord(list, JobFairCMDYMDDetails.class);
        // The header text marks edit mode.
        assertEquals("UPDATE DETAILS", text(form, R.id.txtheaderskill));
        assertEquals("Danapur", ((Spinner) form.findViewById(R.id.spinnerBlock)).getSelectedItem());
        assertEquals("15-03-2026", text(form, R.id.txtDATE));
        assertEquals("120", text(form, R.id.txtTotalReg));
        assertEquals("JOB", ((Spinner) form.findViewById(R.id.spinnerSelectionFor)).getSelectedItem());
        assertEquals("Retail", text(form, R.id.txtTrade));

        type(form, R.id.txtTrade, "Retail Sales");
        tap(form, "Save");
        assertEquals(SAVED, dialogMessage());
        // There is still exactly one job fair row, so the edit updated the row rather than
        // inserting a new one.
        assertEquals(1, DatabaseUtils.queryNumEntries(db(), "JOB_FAIR_CMD_YMD_DETAILS", "DETAILS_FOR='JOB FAIR DETAILS'"));
        assertEquals("Retail Sales", DatabaseUtils.stringForQuery(db(), "SELECT TRADE FROM JOB_FAIR_CMD_YMD_DETAILS WHERE ID=" + id, null));
    }

    /** Records one event of the kind that button opens, saves it, and returns the home screen OK opens. */
    private static UserHomeActivity save(UserHomeActivity home, String button) throws Exception {
        JobFairCMDYMDDetails form = open(home, button);
        fill(form);
        tap(form, "Save");
        assertEquals(SAVED, dialogMessage());
        answer("OK");
        // The sections are shown again because the home that OK opens is a new activity with them
        // hidden.
        return showSections(next(form, UserHomeActivity.class));
    }

    private static JobFairCMDYMDDetails open(UserHomeActivity home, String button) throws Exception {
        // showSections must run before the tap, or no view with the button's text would be visible
        // to tap.
        tap(showSections(home), button);
        return next(home, JobFairCMDYMDDetails.class);
    }

    private static UserHomeActivity showSections(UserHomeActivity home) {
        home.findViewById(R.id.lljobfair).setVisibility(View.VISIBLE);
        home.findViewById(R.id.llcmd).setVisibility(View.VISIBLE);
        return home;
    }

    private static void fill(JobFairCMDYMDDetails form) {
        // Date first, then the counts; the 120 registrations and 45 selections keep the
        // registration rule satisfied.
        pickDate(form, "Pick date", 2026, 2, 15);
        type(form, R.id.txtNumPartEmp, "12");
        type(form, R.id.txtNumPartPIA, "4");
        type(form, R.id.txtNumOtherPart, "2");
        type(form, R.id.txtTotalReg, "120");
        type(form, R.id.txtTotalSelect, "45");
        ((Spinner) form.findViewById(R.id.spinnerSelectionFor)).setSelection(1);
        type(form, R.id.txtAVGSalary, "9500");
        type(form, R.id.txtTrade, "Retail");
        // Running the queued work lets the spinner selection and the typed text settle before Save
        // is tapped.
        idle();
    }

    private static void assertRefused(JobFairCMDYMDDetails form, String message) {
        tap(form, "Save");
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // Placeholder rows named EmptyRec are left out, so only a real saved record would make the
        // count nonzero.
        assertEquals(0, DatabaseUtils.queryNumEntries(db(), "JOB_FAIR_CMD_YMD_DETAILS", "DETAILS_FOR NOT LIKE 'EmptyRec'"));
    }
}
