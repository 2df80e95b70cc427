/*
 * Shows the current user's locally stored records for one category as an editable list, where the
 * category comes from GlobalVariables.Details_For and picks both the SQLite table and the five
 * columns to read. loadInsuranceLIST empties the shared GoatDistributionViewValuesArr,
 * setBatchCreationData refills it from the database, and a new adapter is bound to the ListView.
 * The click handlers index into that same list by position. A tap opens the matching editor
 * activity with the row ID and an "edit" flag. A long press asks for confirmation and deletes the
 * row from the table that getTableName resolves for the same category.
 */
package in.valsanix.bih.jeevikaskill.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import in.valsanix.bih.jeevikaskill.R;
import in.valsanix.bih.jeevikaskill.db.DataBaseHelper;
import in.valsanix.bih.jeevikaskill.entity.GoatDistributionProperty;
import in.valsanix.bih.jeevikaskill.entity.GoateryDistributionListAdapter;
import in.valsanix.bih.jeevikaskill.util.GlobalVariables;

import java.util.ArrayList;

public class GOAT_DISTRIBUTION_LIST extends Activity
{
    /**
     * Rebuilt on every load around the current row list; it is never reused between loads.
     */
    GoateryDistributionListAdapter adapter;
    /**
     * Reference to this activity, set in onCreate, and passed to the adapter as its owner.
     */
    public GOAT_DISTRIBUTION_LIST GostDistributionListView = null;
    /**
     * Rows currently on screen; positions passed to onItemClick and onItemLongClick index into
     * this list, so it must stay in step with what the adapter shows.
     */
    public ArrayList<GoatDistributionProperty> GoatDistributionViewValuesArr = new ArrayList<GoatDistributionProperty>();
    ListView list;
    DataBaseHelper localDBHelper;
    ConnectivityManager cm;
    DataBaseHelper helper;
    TelephonyManager tm;
    long i;
    String firstTime = "0";
    /**
     * ID of the last tapped or long-pressed row; the delete dialog's Yes handler reads it later,
     * so it must be set before the dialog is shown.
     */
    String _ID = "";
    private static String imei;
    TextView lblmsg;
    String _varRecType = "n";
    public static String UserPhoto;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_list);
        lblmsg = (TextView) findViewById(R.id.txtlbl);
        // Must be assigned before the first load, because loadInsuranceLIST hands this reference
        // to the adapter.
        GostDistributionListView = this;
        list = (ListView) findViewById(R.id.listBatchCreation);
        // The header shows the same category string that decides which table is listed below it.
        lblmsg.setText(GlobalVariables.Details_For);
        loadInsuranceLIST("n");
        localDBHelper = new DataBaseHelper(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here picks up rows added, edited or deleted in the editor activities once the
        // user returns; on first launch this follows right after the load in onCreate.
        loadInsuranceLIST("n");
    }

    /**
     * recType is not read; the category comes only from GlobalVariables.Details_For.
     */
    public void loadInsuranceLIST(String recType) {
        // Cleared first because setBatchCreationData only appends; without this, every resume
        // would add the same rows again.
        GoatDistributionViewValuesArr.clear();
        Resources res = getResources();
        this.setBatchCreationData(GlobalVariables.Details_For);
        adapter = new GoateryDistributionListAdapter(GostDistributionListView, GoatDistributionViewValuesArr, res);
        list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the MemberCode from UserDetail for the given PGCode, or "0" when no row matches; if
     * several rows match, the loop keeps overwriting, so the last row read wins.
     */
    public String get_varCreatedBY(String pgCode) {
        String varMemb_Code = "0";
        DataBaseHelper helper = new DataBaseHelper(this);
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor rs1 = db.rawQuery("SELECT * FROM UserDetail where PGCode=?", new String[] { pgCode });
        int cont = rs1.getCount();
        if (cont > 0)
        {
            while (rs1.moveToNext()) {
                varMemb_Code = rs1.getString(rs1.getColumnIndex("MemberCode"));
            }
        }
        db.close();
        rs1.close();
        return varMemb_Code;
    }

    /**
     * Appends one GoatDistributionProperty per matching row, putting four display columns into the
     * generic village, SHG, member and supplier slots so one adapter layout can show any category.
     * Only rows whose CREATED_BY equals GlobalVariables.Created_By are read, newest ID first. If
     * the category matches no branch, nothing is added and the list stays empty.
     */
    public void setBatchCreationData(String DetailsFor) {
        // Converted to a String because rawQuery binds every selection argument as text.
        String varCreatedby = String.valueOf(GlobalVariables.Created_By);
        Cursor rs = null;
        int cont;
        DataBaseHelper helper = new DataBaseHelper(this);
        SQLiteDatabase db = helper.getReadableDatabase();

        // JOB FAIR DETAILS and CMD/YMD DETAILS share one table and the same query; only the bound
        // DETAILS_FOR value keeps the two lists apart.
        if(DetailsFor.equalsIgnoreCase("JOB FAIR DETAILS")){
            // With no wildcard, NOT LIKE 'EmptyRec' in SQLite acts as a case-insensitive not-equal
            // for ASCII, which drops placeholder rows whether they are stored as EmptyRec or
            // emptyrec.
            rs = db.rawQuery("SELECT ID,DISTRICT_NAME,BLOCK_NAME,DATE_FOR,SELCTION_FOR FROM JOB_FAIR_CMD_YMD_DETAILS WHERE  DETAILS_FOR NOT LIKE 'EmptyRec' AND DETAILS_FOR=? AND CREATED_BY=? ORDER BY id DESC", new String[] { DetailsFor, varCreatedby });
            cont = rs.getCount();
            if (cont > 0) {
                while (rs.moveToNext()) {
                    GoatDistributionProperty valProperty= new GoatDistributionProperty();

                    valProperty.setID(rs.getString(rs.getColumnIndex("ID")));
                    valProperty.setVillageName(rs.getString(rs.getColumnIndex("DISTRICT_NAME")));
                    valProperty.setSHGName(rs.getString(rs.getColumnIndex("BLOCK_NAME")));
                    valProperty.setMemberName(rs.getString(rs.getColumnIndex("DATE_FOR")));
                    valProperty.setSupplierName(rs.getString(rs.getColumnIndex("SELCTION_FOR")));

                    GoatDistributionViewValuesArr.add(valProperty);
                }
            }
        }
        else if(DetailsFor.equalsIgnoreCase("CMD/YMD DETAILS")){
            rs = db.rawQuery("SELECT ID,DISTRICT_NAME,BLOCK_NAME,DATE_FOR,SELCTION_FOR FROM JOB_FAIR_CMD_YMD_DETAILS WHERE  DETAILS_FOR NOT LIKE 'EmptyRec' AND DETAILS_FOR=? AND CREATED_BY=? ORDER BY id DESC", new String[] { DetailsFor, varCreatedby });
            cont = rs.getCount();
            if (cont > 0) {
                while (rs.moveToNext()) {
                    GoatDistributionProperty valProperty= new GoatDistributionProperty();

                    valProperty.setID(rs.getString(rs.getColumnIndex("ID")));
                    valProperty.setVillageName(rs.getString(rs.getColumnIndex("DISTRICT_NAME")));
                    valProperty.setSHGName(rs.getString(rs.getColumnIndex("BLOCK_NAME")));
                    valProperty.setMemberName(rs.getString(rs.getColumnIndex("DATE_FOR")));
                    valProperty.setSupplierName(rs.getString(rs.getColumnIndex("SELCTION_FOR")));

                    GoatDistributionViewValuesArr.add(valProperty);
                }
            }
        }
        else if(DetailsFor.equalsIgnoreCase("EMPLOYER WINDOW"))
        {
            // Employer rows map name, sector, position count and salary range into the four
            // display slots.
            rs = db.rawQuery("SELECT ID,NAME,SECTOR,NO_OF_POSITIONS,SALARY_RANGE FROM EMPLOYER_WINDOW WHERE  NAME NOT LIKE 'EmptyRec' AND CREATED_BY=? ORDER BY id DESC", new String[] { varCreatedby });
            cont = rs.getCount();
            if (cont > 0) {
                while (rs.moveToNext()) {
                    GoatDistributionProperty valProperty = new GoatDistributionProperty();

                    valProperty.setID(rs.getString(rs.getColumnIndex("ID")));
                    valProperty.setVillageName(rs.getString(rs.getColumnIndex("NAME")));
                    valProperty.setSHGName(rs.getString(rs.getColumnIndex("SECTOR")));
                    valProperty.setMemberName(rs.getString(rs.getColumnIndex("NO_OF_POSITIONS")));
                    valProperty.setSupplierName(rs.getString(rs.getColumnIndex("SALARY_RANGE")));

                    GoatDistributionViewValuesArr.add(valProperty);
                }
            }
        }
        else if(DetailsFor.equalsIgnoreCase("PLAN"))
        {
            // PLAN is bracket-quoted because it is an SQLite keyword; rows whose LOCATION_ADDRESS
            // is '0' are left out.
            rs = db.rawQuery("SELECT ID,BLOCK_NAME,LOCATION_ADDRESS,ACTIVITY,DATE_OF_EVENT FROM [PLAN] WHERE  LOCATION_ADDRESS NOT LIKE '0' AND CREATED_BY=? ORDER BY id DESC", new String[] { varCreatedby });
            cont = rs.getCount();
            if (cont > 0) {
                while (rs.moveToNext()) {
                    GoatDistributionProperty valProperty = new GoatDistributionProperty();

                    valProperty.setID(rs.getString(rs.getColumnIndex("ID")));
                    valProperty.setVillageName(rs.getString(rs.getColumnIndex("BLOCK_NAME")));
                    valProperty.setSHGName(rs.getString(rs.getColumnIndex("LOCATION_ADDRESS")));
                    valProperty.setMemberName(rs.getString(rs.getColumnIndex("ACTIVITY")));
                    valProperty.setSupplierName(rs.getString(rs.getColumnIndex("DATE_OF_EVENT")));

                    GoatDistributionViewValuesArr.add(valProperty);
                }
            }
        }
        else if(DetailsFor.equalsIgnoreCase("ISSUE_OFFER_LETTER"))
        {
            // Reads the same PLAN table as the PLAN branch but filters on NO_OF_EMPLOYER instead,
            // so a row with both a location and a nonzero employer count appears in both lists.
            rs = db.rawQuery("SELECT ID,BLOCK_NAME,NO_OF_EMPLOYER,NO_OF_CANDIDATES,ON_DATE,NO_OF_OFFER_LETTER_ISSUED FROM [PLAN] WHERE  NO_OF_EMPLOYER NOT LIKE '0' AND CREATED_BY=? ORDER BY id DESC", new String[] { varCreatedby });
            cont = rs.getCount();
            if (cont > 0) {
                while (rs.moveToNext()) {
                    GoatDistributionProperty valProperty = new GoatDistributionProperty();

                    valProperty.setID(rs.getString(rs.getColumnIndex("ID")));
                    valProperty.setVillageName(rs.getString(rs.getColumnIndex("BLOCK_NAME")));
                    valProperty.setSHGName(rs.getString(rs.getColumnIndex("NO_OF_EMPLOYER")));
                    valProperty.setMemberName(rs.getString(rs.getColumnIndex("NO_OF_CANDIDATES")));
                    // Joins two columns into the last slot; for example, an ON_DATE value d with 5
                    // letters issued gives "d@Total Offer Letter Issued: 5", and a null count
                    // appears as the text "null" through Java string concatenation.
                    String varCount=rs.getString(rs.getColumnIndex("ON_DATE")) +"@Total Offer Letter Issued: "+rs.getString(rs.getColumnIndex("NO_OF_OFFER_LETTER_ISSUED"));
                    valProperty.setSupplierName(varCount);

                    GoatDistributionViewValuesArr.add(valProperty);
                }
            }
        }
        else if(DetailsFor.equalsIgnoreCase("CANDIDATES REGISTRATION")){
            rs = db.rawQuery("SELECT ID,NAME,FATHER_NAME,DoB,CATEGORY_NAME FROM CANDIDATES_REGISTRAION WHERE  NAME NOT LIKE 'EmptyRec' AND CREATED_BY=? ORDER BY id DESC", new String[] { varCreatedby });
            cont = rs.getCount();
            if (cont > 0) {
                while (rs.moveToNext()) {
                    GoatDistributionProperty valProperty= new GoatDistributionProperty();

                    valProperty.setID(rs.getString(rs.getColumnIndex("ID")));
                    valProperty.setVillageName(rs.getString(rs.getColumnIndex("NAME")));
                    valProperty.setSHGName(rs.getString(rs.getColumnIndex("FATHER_NAME")));
                    valProperty.setMemberName(rs.getString(rs.getColumnIndex("DoB")));
                    valProperty.setSupplierName(rs.getString(rs.getColumnIndex("CATEGORY_NAME")));

                    GoatDistributionViewValuesArr.add(valProperty);
                }
            }
        }
        else if(DetailsFor.equalsIgnoreCase("CANDIDATES PROFILE")){
            rs = db.rawQuery("SELECT ID,NAME,FATHER_NAME,DoB,CONTACT_NUMBER FROM CANDIDATES_PROFILE WHERE  NAME NOT LIKE 'EmptyRec' AND CREATED_BY=? ORDER BY id DESC", new String[] { varCreatedby });
            cont = rs.getCount();
            if (cont > 0) {
                while (rs.moveToNext()) {
                    GoatDistributionProperty valProperty= new GoatDistributionProperty();

                    valProperty.setID(rs.getString(rs.getColumnIndex("ID")));
                    valProperty.setVillageName(rs.getString(rs.getColumnIndex("NAME")));
                    valProperty.setSHGName(rs.getString(rs.getColumnIndex("FATHER_NAME")));
                    valProperty.setMemberName(rs.getString(rs.getColumnIndex("DoB")));
                    valProperty.setSupplierName(rs.getString(rs.getColumnIndex("CONTACT_NUMBER")));

                    GoatDistributionViewValuesArr.add(valProperty);
                }
            }
        }
        else if(DetailsFor.equalsIgnoreCase("INAGURATION PHOTO")){
            // Only ID and CREATED_BY are used from the selected columns; the other three slots are
            // set to empty strings so the adapter gets non-null text.
            rs = db.rawQuery("SELECT * FROM INAGURATION_PHOTO WHERE  CREATED_BY=? ORDER BY id DESC", new String[] { varCreatedby });
            cont = rs.getCount();
            if (cont > 0) {
                while (rs.moveToNext()) {
                    GoatDistributionProperty valProperty= new GoatDistributionProperty();

                    valProperty.setID(rs.getString(rs.getColumnIndex("ID")));
                    valProperty.setVillageName("");
                    valProperty.setSHGName("");
                    valProperty.setMemberName("");
                    valProperty.setSupplierName(rs.getString(rs.getColumnIndex("CREATED_BY")));

                    GoatDistributionViewValuesArr.add(valProperty);
                }
            }
        }
        // rs stays null when the category matched no branch, hence the check; the cursor is closed
        // before its database.
        if (rs != null) rs.close();
        db.close();
    }

    /**
     * Ends this activity, returning to whatever started it.
     */
    public void OnClick_GoHome(View v) {
        this.finish();
    }

    /**
     * Opens the editor for the tapped row, passing its ID and EDIT="edit". Both job fair
     * categories share JobFairCMDYMDDetails, and ISSUE_OFFER_LETTER opens PlanActivity because its
     * rows live in the PLAN table. For an unmatched category, _ID is still set but nothing is
     * opened.
     */
    public void onItemClick(int mPosition) {
        _ID = GoatDistributionViewValuesArr.get(mPosition).getID();
        if (GlobalVariables.Details_For.equalsIgnoreCase("JOB FAIR DETAILS")) {
            Intent intent = new Intent(getApplicationContext(), JobFairCMDYMDDetails.class);
            intent.putExtra("ID", _ID);
            intent.putExtra("EDIT", "edit");
            startActivity(intent);
        } else if (GlobalVariables.Details_For.equalsIgnoreCase("CMD/YMD DETAILS")) {
            Intent intent = new Intent(getApplicationContext(), JobFairCMDYMDDetails.class);
            intent.putExtra("ID", _ID);
            intent.putExtra("EDIT", "edit");
            startActivity(intent);
        }
        else if(GlobalVariables.Details_For.equalsIgnoreCase("CANDIDATES REGISTRATION")){
            Intent intent = new Intent(getApplicationContext(), RegistrationActivity.class);
            intent.putExtra("ID",_ID);
            intent.putExtra("EDIT","edit");
            startActivity(intent);
        }
        else if(GlobalVariables.Details_For.equalsIgnoreCase("CANDIDATES PROFILE")){
            Intent intent = new Intent(getApplicationContext(), CandidatesProfileActivity.class);
            intent.putExtra("ID",_ID);
            intent.putExtra("EDIT","edit");
            startActivity(intent);
        }
        else if(GlobalVariables.Details_For.equalsIgnoreCase("EMPLOYER WINDOW"))
        {
            Intent intent = new Intent(getApplicationContext(), EmployerWindowActivity.class);
            intent.putExtra("ID",_ID);
            intent.putExtra("EDIT","edit");
            startActivity(intent);
        }
        else if(GlobalVariables.Details_For.equalsIgnoreCase("PLAN"))
        {
            Intent intent = new Intent(getApplicationContext(), PlanActivity.class);
            intent.putExtra("ID",_ID);
            intent.putExtra("EDIT","edit");
            startActivity(intent);
        }
        else if(GlobalVariables.Details_For.equalsIgnoreCase("INAGURATION PHOTO"))
        {
            Intent intent = new Intent(getApplicationContext(), INAGURATIONACTIVITY.class);
            intent.putExtra("ID",_ID);
            intent.putExtra("EDIT","edit");
            startActivity(intent);
        }
        else if(GlobalVariables.Details_For.equalsIgnoreCase("ISSUE_OFFER_LETTER"))
        {
            Intent intent = new Intent(getApplicationContext(), PlanActivity.class);
            intent.putExtra("ID",_ID);
            intent.putExtra("EDIT","edit");
            startActivity(intent);
        }
    }

    /**
     * Maps the current category to the table that setBatchCreationData read, so a delete hits the
     * table the row came from. Two category pairs share a table: both job fair categories map to
     * JOB_FAIR_CMD_YMD_DETAILS, and both PLAN and ISSUE_OFFER_LETTER map to PLAN. An unmatched
     * category returns an empty string.
     */
    public String getTableName() {
        String varTblName = "";

        // These category strings must match the ones in setBatchCreationData and onItemClick
        // exactly, apart from letter case; a category added in only one place cannot be listed,
        // opened or deleted consistently.
        if (GlobalVariables.Details_For.equalsIgnoreCase("CANDIDATES REGISTRATION"))
            varTblName = "CANDIDATES_REGISTRAION";
        else if(GlobalVariables.Details_For.equalsIgnoreCase("CANDIDATES PROFILE"))
            varTblName = "CANDIDATES_PROFILE";
        else if(GlobalVariables.Details_For.equalsIgnoreCase("CMD/YMD DETAILS"))
            varTblName = "JOB_FAIR_CMD_YMD_DETAILS";
        else if(GlobalVariables.Details_For.equalsIgnoreCase("JOB FAIR DETAILS"))
            varTblName = "JOB_FAIR_CMD_YMD_DETAILS";
        else if(GlobalVariables.Details_For.equalsIgnoreCase("EMPLOYER WINDOW"))
            varTblName = "EMPLOYER_WINDOW";
        else if(GlobalVariables.Details_For.equalsIgnoreCase("PLAN"))
            varTblName = "PLAN";
        else if(GlobalVariables.Details_For.equalsIgnoreCase("ISSUE_OFFER_LETTER"))
            varTblName = "PLAN";
        else if(GlobalVariables.Details_For.equalsIgnoreCase("INAGURATION PHOTO"))
            varTblName = "INAGURATION_PHOTO";

        return varTblName;
    }

    /**
     * Records the pressed row's ID, then asks for confirmation before deleting. The deletion runs
     * only when Yes is chosen, using whatever _ID holds at that moment.
     */
    public void onItemLongClick(int mposition) {
        _ID = GoatDistributionViewValuesArr.get(mposition).getID();
        // DialogBox
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setIcon(R.drawable.deleten);
        adb.setTitle("DELETE ?");
        adb.setMessage("Are you sure ? Want to delete this record.");
        adb.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DataBaseHelper helper = new DataBaseHelper(
                        getBaseContext());
                // A positive return is taken as success; zero or less shows the failure toast and
                // leaves the list unchanged.
                long lval = helper.deleteRecords(_ID,getTableName());
                if (lval > 0) {
                    Toast.makeText(getBaseContext(),
                                    "Record deleted", Toast.LENGTH_SHORT)
                            .show();
                    // Reload so the deleted row disappears and positions match the list again.
                    loadInsuranceLIST("n");
                } else {
                    Toast.makeText(getBaseContext(),
                                    "Failed to delete record.",
                                    Toast.LENGTH_SHORT).show();
                }
            }
        });
        adb.setNegativeButton("No", new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog d = adb.create();
        // getWindow is used only after create, since the dialog needs its window before the
        // animation style can be set on it.
        d.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
        d.show();
        // This toast appears together with the confirmation dialog, regardless of which button is
        // later chosen.
        Toast.makeText(getBaseContext(),
                "Sorry! long click is not allowed.", Toast.LENGTH_SHORT)
                .show();

    }


    /**
     * Shows a help dialog explaining that tapping a row opens it for editing; Close only dismisses
     * it.
     */
    public void onClickShowHowTO(View view) {
        android.app.AlertDialog.Builder adb = new android.app.AlertDialog.Builder(this);
        adb.setIcon(R.drawable.wifi);
        adb.setTitle("How To");
        // Html.fromHtml parses the message as HTML, although this text has no tags.
        adb.setMessage(Html.fromHtml("To edit the record, click on the relevent row which are listed below."));
        adb.setPositiveButton("Close",
                new android.app.AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog d = adb.create();
        d.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
        d.show();
    }

    @Override
    public void onBackPressed() {
        // finish is called after the default back handling, so the activity is closed either way.
        super.onBackPressed();
        finish();
    }


}
