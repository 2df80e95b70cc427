/*
 * Tests of the employer window form as used by an admin. fill types a full valid record and takes
 * the contact number and age range as arguments, so one rule can be broken at a time. Save stores
 * the record locally in EMPLOYER_WINDOW, and the home count Tv_empwin follows the pending records.
 * Upload sends an EMPLOYEE row and an EMPLOYER_WINDOW row to the server. assertRefused checks both
 * the toast text and that no real record was stored; placeholder rows named EmptyRec are left out
 * of that count.
 */
package in.valsanix.bih.jeevikaskill;

import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import in.valsanix.bih.jeevikaskill.ui.EmployerWindowActivity;
import in.valsanix.bih.jeevikaskill.ui.GOAT_DISTRIBUTION_LIST;
import in.valsanix.bih.jeevikaskill.ui.UserHomeActivity;

public class EmployerWindowActivityTest extends AppTestCase {

    @Test
    public void adminRecordsSavesCountsAndUploadsAnEmployer() throws Exception {
        UserHomeActivity home = saveEmployer(signInHome("admin1", "admin@123"));
        // After one save, the home counter shows one pending employer.
        assertEquals("1", text(home, R.id.Tv_empwin));

        tap(home, "Upload Employer Window");
        answer("Yes");
        assertEquals("Total Record :1\nUploaded       :1\nFailed            :0", dialogMessage());
        answer("OK");
        // The counter drops to zero once the record is uploaded.
        assertEquals("0", text(home, R.id.Tv_empwin));
        List<Map<String, String>> employers = server.rows("EMPLOYEE");
        // The new employer is the last EMPLOYEE row because the server's seeded employers come
        // before it.
        Map<String, String> employer = employers.get(employers.size() - 1);
        assertEquals("Bihar Agro Foods", employer.get("EmployeName"));
        // The employee row carries the district and block as codes 1 and 11, while the window row
        // below carries their names.
        assertEquals("1", employer.get("DistrictCode"));
        assertEquals("11", employer.get("BlockCode"));
        Map<String, String> window = server.rows("EMPLOYER_WINDOW").get(0);
        assertEquals("Patna", window.get("DISTRICT_NAME"));
        assertEquals("Danapur", window.get("BLOCK_NAME"));
        // Each range is built from its two fields joined by a dash: 20 and 35 give "20-35", and
        // 12000 and 25000 give "12000-25000".
        assertEquals("20-35", window.get("AGE_RANGE"));
        assertEquals("12000-25000", window.get("SALARY_RANGE"));
        assertEquals("9876543210", window.get("CONTACT_NUMBER"));
    }

    @Test
    public void theCodesChecksKeepTheRecordUnsavedWithTheirMessages() throws Exception {
        EmployerWindowActivity form = newEmployer(signInHome("admin1", "admin@123"));
        fill(form, "9876543210", "20", "35");
        // All other fields are valid, so only the district placeholder can cause the refusal.
        pick(form, R.id.spinnerDistrict, "-Please Select-");
        assertRefused(form, "Please select District");
        // Nine digits are refused; the form wants exactly ten.
        fill(form, "987654321", "20", "35");
        assertRefused(form, "Please enter 10 digits Contact Number.");
        // A minimum age of 36 against a maximum of 35 breaks the age rule.
        fill(form, "9876543210", "36", "35");
        assertRefused(form, "ERROR: Minimum Age should Be Less Then Maximum Age.");
        fill(form, "9876543210", "20", "35");
        // A minimum salary of 30000 against a maximum of 25000 breaks the salary rule.
        type(form, R.id.txtSalaryRange1, "30000");
        assertRefused(form, "ERROR: Minimum Salary should Be Less Then Maximum Salary (INR).");
        // The salary is still invalid at this point, yet the name message is expected, so the name
        // check runs before the salary check and rejects a name of only a space.
        type(form, R.id.txtName, " ");
        assertRefused(form, "Please enter Employer Name.");
    }

    @Test
    public void aSavedEmployerOpensFromTheListInEditModeAndSavesBackToItsRow() throws Exception {
        UserHomeActivity home = saveEmployer(signInHome("admin1", "admin@123"));
        // The row id is kept to prove later that the edit rewrote the same row.
        long id = DatabaseUtils.longForQuery(db(), "SELECT ID FROM EMPLOYER_WINDOW WHERE NAME='Bihar Agro Foods'", null);

        tap(home, "Edit Employer Window");
        GOAT_DISTRIBUTION_LIST list = next(home, GOAT_DISTRIBUTION_LIST.class);
        EmployerWindowActivity form = openFirstRecord(list, EmployerWindowActivity.class);
        // The header text marks edit mode.
        assertEquals("UPDATE DETAILS", text(form, R.id.txtheaderskill));
        assertEquals("Bihar Agro Foods", text(form, R.id.txtName));
        assertEquals("9876543210", text(form, R.id.txtContactNumber));
        assertEquals("20", text(form, R.id.txtAgeRange1));
        assertEquals("35", text(form, R.id.txtAgeRange2));
        assertEquals("25000", text(form, R.id.txtSalaryRange2));

        // The spinners are set back to the saved district and block names.
        assertEquals("Patna", ((Spinner) form.findViewById(R.id.spinnerDistrict)).getSelectedItem());
        assertEquals("Danapur", ((Spinner) form.findViewById(R.id.spinnerBlock)).getSelectedItem());
        type(form, R.id.txtName, "Bihar Agro Foods Ltd");
        tap(form, "Save");
        assertEquals(SAVED, dialogMessage());
        // There is still one real row, so saving in edit mode updated the row instead of inserting
        // a new one.
        assertEquals(1, DatabaseUtils.queryNumEntries(db(), "EMPLOYER_WINDOW", "NAME NOT LIKE 'EmptyRec'"));
        // The same id now holds the changed name.
        assertEquals("Bihar Agro Foods Ltd", DatabaseUtils.stringForQuery(db(), "SELECT NAME FROM EMPLOYER_WINDOW WHERE ID=" + id, null));
    }

    private static void assertRefused(EmployerWindowActivity form, String message) {
        tap(form, "Save");
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // Counting only real rows means a refused save must not leave a record behind.
        assertEquals(0, DatabaseUtils.queryNumEntries(db(), "EMPLOYER_WINDOW", "NAME NOT LIKE 'EmptyRec'"));
    }

    /** Records an employer from home as a user does, saves it and returns the home screen that OK opens. */
    private static UserHomeActivity saveEmployer(UserHomeActivity home) throws Exception {
        EmployerWindowActivity form = newEmployer(home);
        fill(form, "9876543210", "20", "35");
        tap(form, "Save");
        assertEquals(SAVED, dialogMessage());
        answer("OK");
        // OK on the saved dialog returns to a fresh home screen, which is why the helper waits for
        // it.
        return next(form, UserHomeActivity.class);
    }

    private static EmployerWindowActivity newEmployer(UserHomeActivity home) throws Exception {
        tap(home, "New Employer Window");
        return next(home, EmployerWindowActivity.class);
    }

    /**
     * The helper fills every field with a valid value except the three that the arguments supply.
     */
    private static void fill(EmployerWindowActivity form, String contact, String minAge, String maxAge) {
        pick(form, R.id.spinnerDistrict, "Patna");
        pick(form, R.id.spinnerBlock, "Danapur");
        type(form, R.id.txtName, "Bihar Agro Foods");
        type(form, R.id.txtCompanyProfile, "Food processing");
        type(form, R.id.txtContPersonName, "Meena Kumari");
        type(form, R.id.txtDesignation, "HR Manager");
        type(form, R.id.txtContactNumber, contact);
        type(form, R.id.txtTypeOfIndustry, "Manufacturing");
        type(form, R.id.txtNoOfPosition, "25");
        type(form, R.id.txtWorkProfile, "Packing and quality checks");
        type(form, R.id.txtAgeRange1, minAge);
        type(form, R.id.txtAgeRange2, maxAge);
        type(form, R.id.txtSalaryRange1, "12000");
        type(form, R.id.txtSalaryRange2, "25000");
    }
}
