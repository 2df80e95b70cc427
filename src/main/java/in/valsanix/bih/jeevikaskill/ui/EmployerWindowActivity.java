/*
 * Shows a form for entering or editing one employer record in the local EMPLOYER_WINDOW SQLite
 * table, with district and block chosen from spinners. onCreate reads the stored user rows to
 * build the creator key and to load the user's district and block into GlobalVariables, then uses
 * the role to decide which district and block to pre-select. A "NEW" launch reserves a placeholder
 * row named EmptyRec, and an "EDIT" launch loads an existing row into the fields. Choosing a
 * district reloads the block spinner. Saving runs the field checks in order and then updates the
 * reserved or edited row by ID, so it never inserts; the row must already exist. The district and
 * block ID fields serve both as pre-selection targets and as the values written on save.
 */
package in.valsanix.bih.jeevikaskill.ui;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import in.valsanix.bih.jeevikaskill.R;
import in.valsanix.bih.jeevikaskill.db.DataBaseHelper;
import in.valsanix.bih.jeevikaskill.db.SQLiteHelper;
import in.valsanix.bih.jeevikaskill.entity.Block;
import in.valsanix.bih.jeevikaskill.entity.District;
import in.valsanix.bih.jeevikaskill.util.CommonPref;
import in.valsanix.bih.jeevikaskill.util.GlobalVariables;
import in.valsanix.bih.jeevikaskill.util.Utiilties;

import java.util.ArrayList;

/**
 * Each click handler named onClick_ (Home, Save, ChangeLang, Edit, Upload) takes a View, as
 * handlers wired from the layout do; onClick from View.OnClickListener opens dialog 0.
 */
public class EmployerWindowActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText evName, evCompProfile, evContPersonName, evDesignation, evContactNumber, evTypeOfIndustry, evNoOfPosition, evWorkProfile, evAgeRange1, evAgeRange2,
            evSalaryRange1, evSalaryRange2;
    TextView tvMsg, txtSNameOther;
    /**
     * _varCreatedBy starts as "0" and is replaced in onCreate by getCreatedByID with the UserID
     * and UserPassword of the UserDetail table joined by a colon.
     */
    public String _varMemberID = "0", _varCreatedBy = "0";
    /**
     * _totalRec is overwritten by every query method below with the row count of its latest
     * non-empty query; it is not a running total.
     */
    int _recUploadedSuccessfully = 0, _recFailed = 0, _totalRec = 0, _trackUploadAttempetCount = 0;
    private ImageView ib;
    ImageView btnSave;
    DataBaseHelper localDBHelper;
    Spinner spDIstrict, spBlock;
    /**
     * _varID holds the EMPLOYER_WINDOW row ID that a save updates when the activity was not opened
     * for editing; getID or isEmptyRowExist sets it.
     */
    String _varID, _varDetailsFor = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employerwindow);
        localDBHelper = new DataBaseHelper(this);
        initialiseControl();
        // Must run before loadDistrictSpinnerData, which passes _varCreatedBy to getDistrictList
        // to choose the districts offered.
        getCreatedByID();
        // Fills GlobalVariables.District_ID and Block_ID from the logged-in user's row, and the
        // next lines read them, so this call has to come first.
        get_DistrictBlock();
        _varDistrcitID = GlobalVariables.District_ID;
        // An ADMIN gets "0" for both IDs, which matches no list entry, so the district spinner
        // stays on its header and remains enabled; a Manager keeps the user's own district but no
        // pre-selected block; every other role pre-selects both.
        if(GlobalVariables.LoggedUser.get_Role().equalsIgnoreCase("ADMIN")) {
            _varDistrcitID = "0";
            _varBlockID = "0";
        }
        else if(GlobalVariables.LoggedUser.get_Role().equalsIgnoreCase("Manager"))
            _varBlockID="0";
        else
            _varBlockID=GlobalVariables.Block_ID;
        loadDistrictSpinnerData();
        btnSave.setBackground(getResources().getDrawable(R.drawable.savebtn));
        if (getIntent().hasExtra("DETAILS_FOR")) {
            TextView tv = findViewById(R.id.txtheaderskill);
            tv.setText(getIntent().getStringExtra("DETAILS_FOR"));
            _varDetailsFor = getIntent().getStringExtra("DETAILS_FOR");
        }
        // Reserves the row that a later save will update; without it _varID stays null for a new
        // record.
        if(getIntent().hasExtra("NEW")){
            getID();
        }
        if(getIntent().hasExtra("EDIT"))
        {
            btnSave.setBackground(getResources().getDrawable(R.drawable.editbtn));
            TextView tv = findViewById(R.id.txtheaderskill);
            tv.setText("UPDATE DETAILS");
            // showDataForUpdating replaces the district and block IDs with the ones stored in this
            // row, and the district spinner is rebuilt again so its pre-selection follows the
            // record instead of the user's own district.
            _varID = getIntent().getStringExtra("ID");
            showDataForUpdating(_varID);
            loadDistrictSpinnerData();
        }
        spDIstrict.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Position 0 is the "-Please Select-" header, so list index is position minus one;
                // picking position 3 reads DistrictList.get(2). Picking the header leaves the
                // earlier IDs and block list unchanged.
                if (arg2 > 0) {
                    District objdist;
                    objdist = DistrictList.get(arg2-1);
                    _varDistrcitID = objdist.get_DistCode();
                    _varDistrcitName = objdist.get_DistName();
                    // The block list is only filled here, so the block spinner has just its header
                    // until a district is selected, whether by the user or by the pre-selection.
                    BLOCKList = localDBHelper.getBlockList(_varDistrcitID);
                    loadBLOCKpinnerData();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        spBlock.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Same header offset as the district spinner: position 2 maps to BLOCKList.get(1),
                // and its code and name become the values that updateData writes.
                if (arg2 != 0) {
                    Block objBlock;
                    objBlock = BLOCKList.get(arg2-1);
                    _varBlockID = objBlock.getBlockCode();
                    _varBlockName = objBlock.getBlockName();
                    new DataBaseHelper(EmployerWindowActivity.this);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the creator key each time the activity comes to the front, so a save stamps the
        // current contents of UserDetail.
        getCreatedByID();
    }
    public void getCreatedByID(){
        DataBaseHelper locDbHelper = new DataBaseHelper(this);
        SQLiteDatabase db = locDbHelper.getReadableDatabase();
        // Every UserDetail row is read and each overwrites the two values, so the last row
        // returned wins; an empty table leaves both empty and the key becomes just ":".
        Cursor c = db.rawQuery("SELECT * FROM UserDetail", null);
        int REC_COUNT = c.getCount();
        String _varUserID = "";
        String _varPass = "";
        if (c.getCount() > 0) {
            _totalRec = REC_COUNT;
            while (c.moveToNext()) {
                _varUserID = c.getString(c.getColumnIndex("UserID"));
                _varPass = c.getString(c.getColumnIndex("UserPassword"));
            }
        }
        c.close();
        db.close();

        // This value is also published to GlobalVariables.Created_By for other screens, and
        // updateData writes it to CREATED_BY.
        _varCreatedBy = _varUserID + ":" + _varPass;
        GlobalVariables.Created_By = _varCreatedBy;
    }
    public void getID(){
        // Reuse an existing placeholder row, otherwise insert a new one
        String checkEmpty = isEmptyRowExist();
        // When a placeholder already exists, isEmptyRowExist has already stored its ID in _varID,
        // so only the "no" case needs an insert.
        if(checkEmpty.equalsIgnoreCase("no")){
            SQLiteDatabase localDB = new SQLiteHelper(this).getWritableDatabase();
            ContentValues cv = new ContentValues();
            // The row is created with only NAME set to the marker; the save overwrites NAME with
            // the employer name, so the row stops counting as a placeholder once saved.
            cv.put("NAME","EmptyRec");
            // SQLiteDatabase.insert returns the new row ID, or -1 if the insert fails; that value
            // becomes _varID as text.
            long idd = localDB.insert("EMPLOYER_WINDOW", null, cv);
            localDB.close();
            _varID = String.valueOf(idd);
            Log.e("CREATED _ID", String.valueOf(idd));
        }
    }
    /**
     * Returns the MemberCode of the last UserDetail row whose PGCode matches; with no match it
     * returns whatever _varCreatedBy already held, and with a match it also overwrites that field.
     */
    public String get_varCreatedBY(String pgCode) {
        DataBaseHelper locDbHelper = new DataBaseHelper(this);
        SQLiteDatabase db = locDbHelper.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM UserDetail where PGCode=?", new String[]{pgCode});
        int REC_COUNT = c.getCount();
        if (c.getCount() > 0) {
            _totalRec = REC_COUNT;
            while (c.moveToNext()) {
                _varCreatedBy = c.getString(c.getColumnIndex("MemberCode"));
            }
        }
        db.close();
        c.close();
        return _varCreatedBy;
    }
    /**
     * Answers with the strings "yes" or "no" and, as a side effect, sets _varID to the ID of the
     * first placeholder row returned, so repeated NEW launches reuse one unsaved row instead of
     * adding more.
     */
    public String isEmptyRowExist(){
        String checkEmptyRowExist = "no";
        SQLiteDatabase db = new SQLiteHelper(this).getReadableDatabase();
        Cursor c = db.rawQuery("SELECT ID FROM EMPLOYER_WINDOW where NAME='EmptyRec'", null);
        if (c.moveToNext()) {
            checkEmptyRowExist = "yes";
            _varID = c.getString(c.getColumnIndex("ID"));
            Log.e("EXIST _ID", String.valueOf(c));
        }
        c.close();
        db.close();
        return checkEmptyRowExist;
    }
    @Override
    public void onClick(View v) {
        showDialog(0);
    }

    /**
     * Shows a non-cancelable prompt: the positive button opens the system location settings screen
     * and the negative button only dismisses the dialog.
     */
    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.wifi);
        builder.setTitle("GPS");
        builder.setMessage("GPS is turned OFF...\nDo U Want Turn On GPS..")
                .setCancelable(false)
                .setPositiveButton("Turn on GPS",
                        new DialogInterface.OnClickListener() {
                            public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                Intent intentt = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(intentt);
                            }
                        })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * Binds the view fields from the layout; it has to run after setContentView and before any
     * method that reads or fills the fields or spinners.
     */
    public void initialiseControl() {
        spDIstrict = findViewById(R.id.spinnerDistrict);
        spBlock = findViewById(R.id.spinnerBlock);

        evName = findViewById(R.id.txtName);
        evCompProfile = findViewById(R.id.txtCompanyProfile);
        evNoOfPosition = findViewById(R.id.txtNoOfPosition);
        evAgeRange1 = findViewById(R.id.txtAgeRange1);
        evAgeRange2 = findViewById(R.id.txtAgeRange2);
        evSalaryRange1 = findViewById(R.id.txtSalaryRange1);
        evSalaryRange2 = findViewById(R.id.txtSalaryRange2);
        evContPersonName = findViewById(R.id.txtContPersonName);
        evDesignation = findViewById(R.id.txtDesignation);
        evContactNumber = findViewById(R.id.txtContactNumber);
        evTypeOfIndustry = findViewById(R.id.txtTypeOfIndustry);
        evWorkProfile = findViewById(R.id.txtWorkProfile);

        tvMsg = findViewById(R.id.txtheader);
        btnSave = findViewById(R.id.imgsave);
    }
    public void loadHealthCertificateYesNo() {
        ArrayList<String> list = new ArrayList<String>();
        list.add("-Select-");
        list.add("Yes");
        list.add("No");
        ArrayAdapter<String> textViewDataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, list);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP makes Android close the activities above an existing
     * UserHomeActivity in the task instead of stacking a new copy on top of them.
     */
    public void onClick_Home(View v) {
        Intent intent = new Intent(getBaseContext(), UserHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }
    /**
     * Nothing is written unless validation returns "yes". An edit launch saves to the ID passed in
     * the intent; any other launch saves to _varID from getID.
     */
    public void onClick_Save(View v) {
        String validateRecord = validateRecordBeforeSaving("yes");
        if (validateRecord.equalsIgnoreCase("yes")) {
            if(getIntent().hasExtra("EDIT") && getIntent().hasExtra("ID") ){
                updateData(getIntent().getStringExtra("ID"));
            }else{
                updateData(_varID);
            }
        }
    }

    /**
     * Checks run in screen order and stop at the first failure, which shows a toast, moves focus
     * to that field and returns "no"; the callFrom argument is not read.
     */
    private String validateRecordBeforeSaving(String callFrom) {
        if (spDIstrict != null && spDIstrict.getSelectedItem() != null) {
            if ((String) spDIstrict.getSelectedItem() == "-Please Select-") {
                Toast.makeText(this, "Please select District", Toast.LENGTH_SHORT).show();
                spDIstrict.requestFocus();
                return "no";
            }
        }
        if (spBlock != null && spBlock.getSelectedItem() != null) {
            if ((String) spBlock.getSelectedItem() == "-Please Select-") {
                Toast.makeText(this, "Please select Block", Toast.LENGTH_SHORT).show();
                spBlock.requestFocus();
                return "no";
            }
        }
        if (evName.getText().toString().trim().length() <= 0) {
            Toast.makeText(this, "Please enter Employer Name.", Toast.LENGTH_SHORT).show();
            evName.requestFocus();
            return "no";
        }
        if (evCompProfile.getText().toString().trim().length() <= 0) {
            Toast.makeText(this, "Please enter Company Profile.", Toast.LENGTH_SHORT).show();
            evCompProfile.requestFocus();
            return "no";
        }
        if (evContPersonName.getText().toString().trim().length() <= 0) {
            Toast.makeText(this, "Please enter Contact Person Name.", Toast.LENGTH_SHORT).show();
            evContPersonName.requestFocus();
            return "no";
        }
        if (evDesignation.getText().toString().trim().length() <= 0) {
            Toast.makeText(this, "Please enter Designation.", Toast.LENGTH_SHORT).show();
            evDesignation.requestFocus();
            return "no";
        }
        // Only the trimmed length is checked, so any text of ten or more characters passes.
        if (evContactNumber.getText().toString().trim().length() < 10) {
            Toast.makeText(this, "Please enter 10 digits Contact Number.", Toast.LENGTH_SHORT).show();
            evContactNumber.requestFocus();
            return "no";
        }
        if (evTypeOfIndustry.getText().toString().trim().length() <= 0) {
            Toast.makeText(this, "Please enter Type of Industry.", Toast.LENGTH_SHORT).show();
            evTypeOfIndustry.requestFocus();
            return "no";
        }
        if (evNoOfPosition.getText().toString().trim().length() <= 0) {
            Toast.makeText(this, "Please enter No Of Position.", Toast.LENGTH_SHORT).show();
            evNoOfPosition.requestFocus();
            return "no";
        }
        if (evWorkProfile.getText().toString().trim().length() <= 0) {
            Toast.makeText(this, "Please enter Work Profile.", Toast.LENGTH_SHORT).show();
            evWorkProfile.requestFocus();
            return "no";
        }
        if (evAgeRange1.getText().toString().trim().length() <= 0) {
            Toast.makeText(this, "Please enter Minimum Age.", Toast.LENGTH_SHORT).show();
            evAgeRange1.requestFocus();
            return "no";
        }
        if (evAgeRange2.getText().toString().trim().length() <= 0) {
            Toast.makeText(this, "Please enter Maximum Age.", Toast.LENGTH_SHORT).show();
            evAgeRange2.requestFocus();
            return "no";
        }
        // Equal values pass and only a minimum above the maximum fails: 25 and 35 pass, 25 and 25
        // pass, 35 and 25 fail.
        if (Integer.parseInt(evAgeRange1.getText().toString().trim()) > Integer.parseInt(evAgeRange2.getText().toString().trim())) {
            Toast.makeText(this, "ERROR: Minimum Age should Be Less Then Maximum Age.", Toast.LENGTH_SHORT).show();
            evAgeRange1.requestFocus();
            return "no";
        }
        if (evSalaryRange1.getText().toString().trim().length() <= 0) {
            Toast.makeText(this, "Please enter Minimum Amount of Salary (INR).", Toast.LENGTH_SHORT).show();
            evSalaryRange1.requestFocus();
            return "no";
        }

        if (evSalaryRange2.getText().toString().trim().length() <= 0) {
            Toast.makeText(this, "Please enter Maximum Amount of Salary (INR).", Toast.LENGTH_SHORT).show();
            evSalaryRange2.requestFocus();
            return "no";
        }

        // The same rule applies to salary: 12000 and 25000 pass, 25000 and 12000 fail.
        if (Integer.parseInt(evSalaryRange1.getText().toString().trim()) > Integer.parseInt(evSalaryRange2.getText().toString().trim())) {
            Toast.makeText(this, "ERROR: Minimum Salary should Be Less Then Maximum Salary (INR).", Toast.LENGTH_SHORT).show();
            evSalaryRange1.requestFocus();
            return "no";
        }

        return "yes";
    }
    /**
     * Start as "0" and empty. Role logic or showDataForUpdating sets the IDs as pre-selection
     * targets, the spinner listeners set the IDs and names, and updateData writes all four.
     */
    String _varDistrcitID="0", _varDistrcitName="",_varBlockID="0", _varBlockName="";
    /**
     * Loads the row with the given ID into the form and into the district and block ID fields; an
     * unknown ID leaves everything unchanged.
     */
    public void showDataForUpdating( String _varID) {
        DataBaseHelper locDbHelper = new DataBaseHelper(this);
        SQLiteDatabase db = locDbHelper.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM EMPLOYER_WINDOW where ID=?", new String[]{_varID});
        int REC_COUNT = c.getCount();
        if (c.getCount() > 0) {
            _totalRec = REC_COUNT;
            while (c.moveToNext()) {
                _varDistrcitID = c.getString(c.getColumnIndex("DISTRICT_ID"));
                _varBlockID = c.getString(c.getColumnIndex("BLOCK_ID"));

                evName.setText(c.getString(c.getColumnIndex("NAME")));
                evCompProfile.setText(c.getString(c.getColumnIndex("COPMANY_PROFILE")));
                evNoOfPosition.setText(c.getString(c.getColumnIndex("NO_OF_POSITIONS")));
                // Ranges are stored as "min-max", as updateData writes them; "25-35" splits to
                // "25" and "35". A value with no hyphen splits into one part and leaves both boxes
                // empty.
                String[] strRAgeA = c.getString(c.getColumnIndex("AGE_RANGE")).split("-");
                if (strRAgeA.length > 1) {
                    evAgeRange1.setText(strRAgeA[0]);
                    evAgeRange2.setText(strRAgeA[1]);
                }
                String[] strRSalA = c.getString(c.getColumnIndex("SALARY_RANGE")).split("-");
                if (strRSalA.length > 1) {
                    evSalaryRange1.setText(strRSalA[0]);
                    evSalaryRange2.setText(strRSalA[1]);
                }
                evContPersonName.setText(c.getString(c.getColumnIndex("CONTACT_PERSON_NAME")));
                evDesignation.setText(c.getString(c.getColumnIndex("DESIGNATION")));
                evContactNumber.setText(c.getString(c.getColumnIndex("CONTACT_NUMBER")));
                evTypeOfIndustry.setText(c.getString(c.getColumnIndex("TYPE_OF_INDUSTRY")));
                evWorkProfile.setText(c.getString(c.getColumnIndex("WORK_PROFILE")));
            }
        }
        db.close();
        c.close();
    }

    /**
     * Overwrites every column of the row with the given ID, including CREATED_BY and CREATED_ON,
     * so an edit replaces the original creator and date with the current ones.
     */
    public void updateData( String _varIDD) {
        DataBaseHelper locDbHelper = new DataBaseHelper(this);
        SQLiteDatabase db = locDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("DISTRICT_ID", _varDistrcitID);
        values.put("BLOCK_ID", _varBlockID);
        values.put("DISTRICT_NAME", _varDistrcitName);
        values.put("BLOCK_NAME", _varBlockName);
        values.put("NAME", evName.getText().toString());
        values.put("COPMANY_PROFILE", evCompProfile.getText().toString());
        values.put("NO_OF_POSITIONS", evNoOfPosition.getText().toString());
        // Joins the two boxes with a hyphen, for example 25 and 35 become "25-35", which is the
        // format showDataForUpdating splits apart.
        String _varAgeRange=evAgeRange1.getText().toString()+"-" + evAgeRange2.getText().toString();
        values.put("AGE_RANGE", _varAgeRange);
        values.put("SALARY_RANGE", evSalaryRange1.getText().toString()+"-" + evSalaryRange2.getText().toString());
        values.put("CONTACT_PERSON_NAME", evContPersonName.getText().toString());
        values.put("DESIGNATION", evDesignation.getText().toString());
        values.put("CONTACT_NUMBER", evContactNumber.getText().toString());
        values.put("TYPE_OF_INDUSTRY", evTypeOfIndustry.getText().toString());
        values.put("WORK_PROFILE", evWorkProfile.getText().toString());
        values.put("CREATED_BY", _varCreatedBy);
        values.put("CREATED_ON", Utiilties.getDateString());

        String[] str = new String[1];
        str[0] = _varIDD;
        try {
            // The update matches rows by ID only. On success the database is closed and a dialog
            // offers the way back to the home screen.
            db.update("EMPLOYER_WINDOW", values, "ID=?", str);
            db.close();

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(_varDetailsFor);
            alertDialog.setMessage("Record saved successfully. Click \"OK\" to go to Home Sceen.");

            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // OK opens UserHomeActivity and finishes this screen, so Back will not return
                    // to the saved form.
                    Intent intent = new Intent(EmployerWindowActivity.this, UserHomeActivity.class);
                    startActivity(intent);
                    finish();
                }
            });

            final AlertDialog alert = alertDialog.create();
            alert.getWindow().getAttributes().windowAnimations = R.style.alert_animation;

            alertDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Record not updated", Toast.LENGTH_SHORT).show();
        }
    }
    public void onClick_Edit(View v) {
    }

    public void onClick_Upload(View v) {

    }
    /**
     * Both lists keep the order of the spinner entries after the header, which is why the
     * listeners subtract one from the spinner position.
     */
    ArrayList<Block> BLOCKList = new ArrayList<Block>();
    ArrayList<District> DistrictList = new ArrayList<District>();
    ArrayAdapter<String> Blockadapter;
    ArrayAdapter<String> Districtadapter;
    /**
     * Finds the UserDetail row for the stored user ID and the logged-in password, and copies its
     * district and block into GlobalVariables; the last matching row wins, and no match leaves the
     * globals unchanged.
     */
    public void get_DistrictBlock() {
        String _varPass="";
        String _varUserID= CommonPref.getUserDetails(getApplicationContext()).get_UserID();
        _varPass= GlobalVariables.LoggedUser.get_Password();
        DataBaseHelper locDbHelper = new DataBaseHelper(this);
        SQLiteDatabase db = locDbHelper.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM UserDetail where UserID=? AND UserPassword=?", new String[]{_varUserID, _varPass});
        int REC_COUNT = c.getCount();

        if (c.getCount() > 0) {
            _totalRec = REC_COUNT;
            while (c.moveToNext()) {
                GlobalVariables.District_ID = c.getString(c.getColumnIndex("DistrictCode"));
                GlobalVariables.District_Name = c.getString(c.getColumnIndex("DistrictName"));
                // A stored block code equal to the literal "anyType{}" becomes "0", and such a
                // block name becomes empty, so later code gets "no block" instead of that marker.
                GlobalVariables.Block_ID = c.getString(c.getColumnIndex("BlockCode")).equalsIgnoreCase("anyType{}")?"0": c.getString(c.getColumnIndex("BlockCode"));
                GlobalVariables.Block_Name = c.getString(c.getColumnIndex("BlockName")).equalsIgnoreCase("anyType{}") ?"": c.getString(c.getColumnIndex("BlockName"));
            }
        }
        db.close();
        c.close();
    }
    /**
     * Builds the district entries behind a "-Please Select-" header and pre-selects the district
     * whose code equals _varDistrcitID, ignoring case.
     */
    public void loadDistrictSpinnerData() {
        int i = 1, distPos = 0;
        DistrictList = localDBHelper.getDistrictList(_varCreatedBy);
        String[] distName = new String[DistrictList.size() + 1];
        distName[0] = "-Please Select-";
        for (District objdist : DistrictList) {
            distName[i] = objdist.get_DistName();
            // On a match, distPos is the spinner position of that district
            if (_varDistrcitID.equalsIgnoreCase(objdist.get_DistCode())) {
                // With three districts and a match on the second, distPos is 2; the log line
                // prints 1, the list index.
                distPos = i;
                Log.e("Found", "at " + (i - 1));
            }
            i++;
        }
        Districtadapter = new ArrayAdapter<String>(EmployerWindowActivity.this, R.layout.dropdownlist, distName);
        Districtadapter.setDropDownViewResource(R.layout.dropdownlist);
        spDIstrict.setAdapter(Districtadapter);
        // A found district is selected and the spinner locked so it cannot be changed; with no
        // match, the header stays selected and the spinner can be used.
        if (distPos > 0) {
            spDIstrict.setSelection(distPos);
            spDIstrict.setEnabled(false);
        } else {
            spDIstrict.setEnabled(true);
        }
    }
    /**
     * Builds the block entries from BLOCKList, filled by the district listener, behind the same
     * header, and pre-selects the block matching _varBlockID.
     */
    public void loadBLOCKpinnerData() {
        int blockPos = 0, i = 1;
        String[] blockName = new String[BLOCKList.size() + 1];
        blockName[0] = "-Please Select-";
        for (Block objBlock : BLOCKList) {
            // Carriage-return and line-feed pairs are removed from names before they are shown.
            blockName[i] = objBlock.getBlockName().replace("\r\n", "");
            Log.e(blockName[i], "i=" + i + " Code=" + objBlock.getBlockCode());
            // Codes are compared as integers, so "05" matches "5"; both codes must parse as
            // numbers.
            if (Integer.parseInt(objBlock.getBlockCode()) == Integer.parseInt(_varBlockID)) {
                blockPos = i;
            }
            i++;
        }
        Blockadapter = new ArrayAdapter<String>(EmployerWindowActivity.this, R.layout.dropdownlist, blockName);
        Blockadapter.setDropDownViewResource(R.layout.dropdownlist);
        if (spBlock != null) {
            spBlock.setAdapter(Blockadapter);
        }


        // Only a JRP user gets the block spinner locked on the matched block; other roles may pick
        // another block.
        if (blockPos > 0) {
            spBlock.setSelection(blockPos);
            if(GlobalVariables.LoggedUser.get_Role().equalsIgnoreCase("JRP"))
                spBlock.setEnabled(false);
        }
    }

    /**
     * The button's own text holds the language state: if it equals the first fixed label, every
     * label is switched to the first label set and the button to the English prompt; if it equals
     * the English prompt, the English labels come back. Any other text changes nothing.
     */
    public void onClick_ChangeLang(View v) {
        Button btn = findViewById(R.id.btnLang);
        TextView txtvtop = findViewById(R.id.txtheaderskill);
        TextView lblDist = findViewById(R.id.lblDistrict);
        TextView lblBlock = findViewById(R.id.lblBlock);

        TextView lblEmpName = findViewById(R.id.lblName);
        TextView lblCompProfile = findViewById(R.id.lblCProfil);
        TextView lblContPersonName = findViewById(R.id.lblCPName);
        TextView lblCompDesignation = findViewById(R.id.lblempdes);
        TextView lblContNo = findViewById(R.id.lblContactNumber);
        TextView lblTypeInd = findViewById(R.id.lbltypeindus);
        TextView lblCompWorkSec = findViewById(R.id.lblSec);
        TextView lblNumOfPos = findViewById(R.id.lblnumpos);
        TextView lblWorkProf = findViewById(R.id.lblprof);
        TextView lblMinEduQualif = findViewById(R.id.lblreqedu);
        TextView lblAgeRange = findViewById(R.id.lblagrrang);
        TextView lblSalaryRange = findViewById(R.id.lblsalrang);


        if (btn.getText().toString().equalsIgnoreCase("\u0939\u093f\u0902\u0926\u0940 \u092b\u0949\u0928\u094d\u091f \u0915\u0947 \u0932\u093f\u090f \u092f\u0939\u093e\u0902 \u0915\u094d\u0932\u093f\u0915 \u0915\u0930\u0947\u0902")) {
            btn.setText("Click here for english font");

            txtvtop.setText("\u090f\u092e\u094d\u092a\u094d\u0932\u094b\u092f\u0930 \u0915\u093e \u092a\u094d\u0930\u094b\u092b\u093e\u0907\u0932");  //Employer Profile
            lblDist.setText("\u091c\u093f\u0932\u093e");        //District
            lblBlock.setText("\u092a\u094d\u0930\u0916\u0923\u094d\u0921");        //Block
            lblEmpName.setText("\u090f\u092e\u094d\u092a\u094d\u0932\u094b\u092f\u0930 \u0915\u093e \u0928\u093e\u092e");             //Name
            lblCompProfile.setText("\u0915\u0902\u092a\u0928\u0940 \u092a\u094d\u0930\u094b\u092b\u093e\u0907\u0932");      //Company Profile
            lblContPersonName.setText("\u0938\u0902\u092a\u0930\u094d\u0915 \u0935\u094d\u092f\u0915\u094d\u0924\u093f \u0915\u093e \u0928\u093e\u092e");     // Contact Person Name
            lblCompDesignation.setText("\u0928\u093f\u092f\u094b\u0915\u094d\u0924\u093e \u0938\u0902\u092a\u0930\u094d\u0915 \u0935\u094d\u092f\u0915\u094d\u0924\u093f \u092a\u0926\u0928\u093e\u092e");    //Employer Contact Person Designation
            lblContNo.setText("\u0938\u0902\u092a\u0930\u094d\u0915 \u0935\u094d\u092f\u0915\u094d\u0924\u093f \u0915\u093e \u0928\u093e\u092e");         //Contact Person Name
            lblTypeInd.setText("\u0909\u0926\u094d\u092f\u094b\u0917 \u0915\u093e \u092a\u094d\u0930\u0915\u093e\u0930");         //Type of Industry
            lblCompWorkSec.setText("\u0915\u093e\u0930\u094d\u092f \u0915\u094d\u0937\u0947\u0924\u094d\u0930 / \u0935\u094d\u092f\u093e\u092a\u093e\u0930");          //Work sector/Trade
            lblNumOfPos.setText("\u092a\u0926\u094b\u0902 \u0915\u0940 \u0938\u0902\u0916\u094d\u092f\u093e");          //Number of Positions
            lblWorkProf.setText("\u0915\u093e\u0930\u094d\u092f \u092a\u094d\u0930\u094b\u092b\u093c\u093e\u0907\u0932");        //Work Profile
            lblMinEduQualif.setText("\u0906\u0935\u0936\u094d\u092f\u0915 \u0936\u093f\u0915\u094d\u0937\u093e \u092f\u094b\u0917\u094d\u092f\u0924\u093e");       // Required Education Qualification
            lblAgeRange.setText("\u0906\u092f\u0941 \u0938\u0940\u092e\u093e (\u091c\u0948\u0938\u0947 25-35)");         // Age Range (e.g. 25-35)
            lblSalaryRange.setText("\u0935\u0947\u0924\u0928 \u0938\u0940\u092e\u093e (\u0909\u0926\u093e\u0964 12000-25000)");     // Salary Range (e.g. 12000-25000)
        } else if (btn.getText().toString().equalsIgnoreCase("Click here for english font")) {
            // Puts back the button text that the first branch tests for, so the next click
            // switches the labels again.
            btn.setText("\u0939\u093f\u0902\u0926\u0940 \u092b\u0949\u0928\u094d\u091f \u0915\u0947 \u0932\u093f\u090f \u092f\u0939\u093e\u0902 \u0915\u094d\u0932\u093f\u0915 \u0915\u0930\u0947\u0902");
            txtvtop.setText("EMPLOYER PROFILE");
            lblDist.setText("District");
            lblBlock.setText("Block");
            lblEmpName.setText("Name of Employer");
            lblCompProfile.setText("Company Profile");
            lblContPersonName.setText("Contact Person Name");
            lblCompDesignation.setText("Employer Contact Person Designation");
            lblContNo.setText("Mobile Num");
            lblTypeInd.setText("Type Of Industry");
            lblCompWorkSec.setText("Work Sector/Trade");
            lblNumOfPos.setText("Number Of Positions");
            lblWorkProf.setText("Work Profile");
            lblMinEduQualif.setText("Required Education Qualification");
            lblAgeRange.setText("Age Range in Yrs (e.g.  25-35)");
            lblSalaryRange.setText("Salary Range in INR(e.g. 12000-25000");
        }
    }

}
