/*
 * Tests the list screen of pending records. A photo record saved through its screen, and a
 * registration inserted straight into its table, each appear with their labels, open their edit
 * screen on tap with the row's ID and an edit flag, and are deleted once a long press is
 * confirmed. row(list) flattens the first row into label and value pairs so that one assertion
 * covers all four columns. When nothing is saved, Edit shows a message instead of opening the
 * list.
 */
package in.valsanix.bih.jeevikaskill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import in.valsanix.bih.jeevikaskill.ui.GOAT_DISTRIBUTION_LIST;
import in.valsanix.bih.jeevikaskill.ui.INAGURATIONACTIVITY;
import in.valsanix.bih.jeevikaskill.ui.RegistrationActivity;
import in.valsanix.bih.jeevikaskill.ui.UserHomeActivity;

/** The list of a user's pending records of one kind, opened from the home screen's Edit buttons. */
public class RecordsListTest extends AppTestCase {

    @Test
    public void savedPhotoRecordIsListedOpenedForEditAndDeletedAfterConfirming() throws Exception {
        UserHomeActivity home = signInHome("jrp1", "jrp@123");
        tapPhoto(home, "New");
        // Saving the photo screen untouched and answering OK is enough to create one row in the
        // table PHOTOS names.
        INAGURATIONACTIVITY inag = next(home, INAGURATIONACTIVITY.class);
        tap(inag, "Save");
        answer("OK");
        home = next(inag, UserHomeActivity.class);
        tapPhoto(home, "Edit");
        GOAT_DISTRIBUTION_LIST list = next(home, GOAT_DISTRIBUTION_LIST.class);
        assertEquals("INAGURATION PHOTO", text(list, R.id.txtlbl));
        // Only the last column has a value: the creator, as user id and password joined by a
        // colon; the other values are blank.
        assertEquals("Created By: |||Selection For: jrp1:jrp@123", row(list));

        row(list, 0).performClick();
        // The ID is read from the table because the edit screen must receive this same ID.
        String id = DatabaseUtils.stringForQuery(db(), "SELECT ID" + PHOTOS, null);
        assertOpensForEdit(next(list, INAGURATIONACTIVITY.class), id);

        // A long press asks for confirmation; No leaves the row in place and Yes deletes it.
        row(list, 0).performLongClick();
        assertEquals("Are you sure ? Want to delete this record.", dialogMessage());
        answer("No");
        assertEquals(1, count(PHOTOS));
        row(list, 0).performLongClick();
        answer("Yes");
        assertEquals("Record deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(PHOTOS));
        // Once the last record is gone, the list shows a single No Data row instead.
        assertEquals("No Data", ((TextView) row(list, 0).findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void registrationIsListedWithItsLabelsOpensForEditAndIsDeleted() throws Exception {
        UserHomeActivity home = signInHome("jrp1", "jrp@123");
        ContentValues saved = new ContentValues();   // a registration as its screen saves it
        String[] values = {"NAME", "Meena Kumari", "FATHER_NAME", "Ram Prasad", "DoB", "15-01-2000", "CATEGORY_NAME", "SC",
                "GENDER_NAME", "Female", "PROOF_DOC_NAME", "BPL", "TRAINEDUN_NAME", "Trained", "CREATED_BY", "jrp1:jrp@123"};
        // The array holds column name and value pairs, read two at a time.
        for (int i = 0; i < values.length; i += 2) {
            saved.put(values[i], values[i + 1]);
        }
        // insert returns the new row id, which the edit screen must receive as its ID extra.
        String id = String.valueOf(db().insert("CANDIDATES_REGISTRAION", null, saved));
        // The test shows the registration section itself so that its Edit button can be tapped.
        home.findViewById(R.id.llregist).setVisibility(View.VISIBLE);
        tap(home, "Edit Registration");
        GOAT_DISTRIBUTION_LIST list = next(home, GOAT_DISTRIBUTION_LIST.class);
        // A registration row shows only name, father's name, date of birth and category, even
        // though more columns were saved.
        assertEquals("Name: Meena Kumari|Father Name: Ram Prasad|DoB: 15-01-2000|Category: SC", row(list));

        row(list, 0).performClick();
        RegistrationActivity reg = next(list, RegistrationActivity.class);
        assertOpensForEdit(reg, id);
        assertEquals("Meena Kumari", text(reg, R.id.txtName));

        row(list, 0).performLongClick();
        answer("Yes");
        assertEquals("Record deleted", ShadowToast.getTextOfLatestToast());
        // The argument is the FROM clause that count() appends after COUNT(*).
        assertEquals(0, count(" FROM CANDIDATES_REGISTRAION"));
    }

    @Test
    public void editWithNoSavedRecordSaysSoAndOpensNoList() throws Exception {
        UserHomeActivity home = signInHome("jrp1", "jrp@123");
        tapPhoto(home, "Edit");
        // With no row saved, Edit shows a dialog and starts no activity.
        assertEquals("Sorry! no record for editing", dialogMessage());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    private static void assertOpensForEdit(Activity screen, String id) {
        assertEquals(id, screen.getIntent().getStringExtra("ID"));
        assertEquals("edit", screen.getIntent().getStringExtra("EDIT"));
        // In edit mode the save button's background is created from the editbtn drawable.
        assertEquals(R.drawable.editbtn, shadowOf(screen.findViewById(R.id.imgsave).getBackground()).getCreatedFromResId());
    }

    private static View row(GOAT_DISTRIBUTION_LIST list, int position) {
        // getChildAt counts the rows on screen, so position 0 is the first visible row.
        return ((ListView) list.findViewById(R.id.listBatchCreation)).getChildAt(position);
    }

    /** The first row as "label value|label value|...". */
    private static String row(GOAT_DISTRIBUTION_LIST list) {
        View row = row(list, 0);
        // Each pair is a label view and its value view, in the order they are shown.
        int[][] ids = {{R.id.txtSID, R.id.text}, {R.id.txtSHGName, R.id.text1}, {R.id.txtMemberName, R.id.text2}, {R.id.txtSupName, R.id.text3}};
        StringBuilder shown = new StringBuilder();
        for (int[] pair : ids) {
            // The bar is added only between pairs, never before the first.
            shown.append(shown.length() > 0 ? "|" : "").append(((TextView) row.findViewById(pair[0])).getText())
                    .append(((TextView) row.findViewById(pair[1])).getText());
        }
        return shown.toString();
    }

    private static long count(String fromWhere) {
        // fromWhere must start with a space and FROM, since it is appended directly after
        // COUNT(*).
        return DatabaseUtils.longForQuery(db(), "SELECT COUNT(*)" + fromWhere, null);
    }
}
