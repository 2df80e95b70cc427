/*
 * Lets a user enter, edit and upload one job-fair record: district, block, date, participant
 * counts, registrations, selections, selection type, average salary and trade, stored in the local
 * SQLite table JOB_FAIR_CMD_YMD_DETAILS. A new entry first reserves a placeholder row marked
 * EmptyRec. Saving then updates either that row or, in edit mode, the row whose ID came in the
 * intent, so a save never inserts. The district and block spinners are filled from local database
 * lists with a placeholder at position 0, so every spinner position is one more than its list
 * index. A separate upload path reads unsent rows, sends each through a background task and adds
 * the outcomes to counters held on the activity, then shows a summary.
 */
package in.valsanix.bih.jeevikaskill.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import in.valsanix.bih.jeevikaskill.R;
import in.valsanix.bih.jeevikaskill.db.DataBaseHelper;
import in.valsanix.bih.jeevikaskill.db.SQLiteHelper;
import in.valsanix.bih.jeevikaskill.db.WebServiceHelper;
import in.valsanix.bih.jeevikaskill.entity.Block;
import in.valsanix.bih.jeevikaskill.entity.District;
import in.valsanix.bih.jeevikaskill.entity.SELECTIONFOR;
import in.valsanix.bih.jeevikaskill.util.CommonPref;
import in.valsanix.bih.jeevikaskill.util.GlobalVariables;
import in.valsanix.bih.jeevikaskill.util.Utiilties;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Screen for one job-fair record; it is also the click listener for the calendar image, which
 * opens the date picker.
 */
public class JobFairCMDYMDDetails extends AppCompatActivity implements View.OnClickListener {
    Spinner spDIstrict, spBlock, spInsurance, spSelectionFor;
    /**
     * Goat-related values carried by the activity; _varGoatID is read from shared preferences when
     * the activity is constructed.
     */
    String _varGoat1Color = "na", _varGoat2Color = "na", _varGoat3Color = "na", _varGoat1ColorId = "0", _varGoat2ColorId = "0", _varGoat3ColorId = "0", _varGoatID = CommonPref.getMateridID();
    DataBaseHelper localDBHelper;
    ArrayList<District> DistrictList = new ArrayList<District>();
    ArrayAdapter<String> Districtadapter, Blockadapter, SELECTIONFORadaptert;
    String _varDistrcitName = "", _varDistrcitID = "0";
    ArrayList<Block> BLOCKList = new ArrayList<Block>();
    String _varBlockName = "", _varBlockID = "0", _varPGID;
    public String _varMemberID = "0", _varCreatedBy = "0";
    String _varID;
    /**
     * Upload counters shared between sendPending and every UploadGoatDistributionTask;
     * _trackUploadAttempetCount counts the tasks still outstanding and reaches zero when the last
     * result arrives.
     */
    int _recUploadedSuccessfully = 0, _recFailed = 0, _totalRec = 0, _trackUploadAttempetCount = 0;
    TextView tvMsg;
    private EditText evDate, evNumPartEmp,evNumPartPIA,evNumOtherPart, evTotalReg, evTotalSelect, evAVGSalary,evTrade;
    ImageView btnSave;
    private int year,month, day;
    private Calendar cal;
    private ImageView ib;
    private Spinner spGoat1col, spGoat2col, spGoat3col;
    String _varSelectionFor = "",_varSelectionForID;
    /**
     * Choices for the selection-for spinner; a choice's index here is the ID stored on selection,
     * so "JOB" is 1, "PIA" is 2 and "RSETI/DRCC etc." is 3, and index 0 is the placeholder that
     * validation rejects.
     */
    public final String[]SelectionForArr = new String[]{"-Please Select-", "JOB","PIA","RSETI/DRCC etc."};
    ArrayList<SELECTIONFOR> SELECTIONFORNameList = new ArrayList<>();
    /**
     * _varDateFor holds the formatted date that updateData writes to DATE_FOR; _varDetailsFor is
     * the header text and is reused as the save dialog's title.
     */
    String _varDateFor, _varDetailsFor="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jobfaircmdymddetails);

        localDBHelper = new DataBaseHelper(this);
        // Views must be bound before anything below touches the spinners or text fields.
        initialiseControl();
        // Must run before loadDistrictSpinnerData, because the district list is fetched with
        // _varCreatedBy as its argument.
        getCreatedByID();
        ib = (ImageView) findViewById(R.id.imageView1);
        ib.setOnClickListener(this);
        // The date picker opens on today's date, captured once here.
        cal = Calendar.getInstance();

        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);

        evDate = (EditText) findViewById(R.id.txtDATE);
        btnSave.setBackground(getResources().getDrawable(R.drawable.savebtn));
        // The selection-for spinner gets its adapter before any edit data is loaded, because
        // getIndexPositionSELECTIONFOR returns positions in SelectionForArr.
        loadSelectForSpinnerData();

        // Starts as the logged-in user's district code; loadDistrictSpinnerData looks it up and
        // may replace it with a spinner position.
        _varDistrcitID = GlobalVariables.LoggedUser.get_DistCode();

        // A block code of "anyType{}" becomes "0", so that Integer.parseInt in loadBLOCKpinnerData
        // and getIndexPositionBlock gets a number rather than throwing.
        _varBlockID =  GlobalVariables.LoggedUser.get_BlockCode().equalsIgnoreCase("anyType{}")?"0":GlobalVariables.LoggedUser.get_BlockCode();

        Log.e("Dist Co", _varDistrcitID);
        // Fills DistrictList, which getIndexPositionDistrict needs when an existing record is
        // loaded below.
        loadDistrictSpinnerData();
        if (getIntent().hasExtra("DETAILS_FOR")) {
            ((TextView) findViewById(R.id.txtheaderskill)).setText(getIntent().getStringExtra("DETAILS_FOR"));
            _varDetailsFor=getIntent().getStringExtra("DETAILS_FOR");
        }
        // New-entry mode: reserve or reuse the placeholder row whose ID the later save will
        // update.
        if (getIntent().hasExtra("NEW")) {  getID(); }

        // Edit mode swaps the save icon and header, then fills every field from the row with the
        // given ID.
        if (getIntent().hasExtra("EDIT")) {
            btnSave.setBackground(getResources().getDrawable(R.drawable.editbtn));
            ((TextView) findViewById(R.id.txtheaderskill)).setText("UPDATE DETAILS");
            _varID = getIntent().getStringExtra("ID");
            showDataForUpdating(_varID);
        }

        spDIstrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Position 0 is the placeholder, so only real choices are handled, and list index
                // is position minus one.
                if (i > 0) {
                    District po = DistrictList.get(i - 1);
                    _varDistrcitID = po.get_DistCode();
                    _varDistrcitName = po.get_DistName();
                    // Picking a district reloads its blocks and rebuilds the block spinner, which
                    // preselects the entry matching _varBlockID.
                    BLOCKList = localDBHelper.getBlockList(_varDistrcitID);
                    loadBLOCKpinnerData();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spBlock.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    // Same placeholder offset as the district spinner: position 2 is BLOCKList
                    // index 1.
                    Block po = BLOCKList.get(i - 1);
                    _varBlockID = po.getBlockCode();
                    _varBlockName = po.getBlockName();

                } else if (i == 0) {
                    // Going back to the block placeholder also resets the selection-for spinner to
                    // its placeholder.
                    spSelectionFor.setSelection(0);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        spSelectionFor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    // The stored ID is the spinner position as text, "1" to "3".
                    _varSelectionForID = String.valueOf(i);
                    _varSelectionFor = SelectionForArr[i].toString();
                    if(_varSelectionFor.equalsIgnoreCase("other"))_varSelectionFor="";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the created-by key in case the stored user details changed while the activity
        // was in the background.
        getCreatedByID();
    }


    /**
     * Rebuilds the block spinner from BLOCKList with a placeholder first, and preselects the block
     * whose code equals _varBlockID.
     */
    public void loadBLOCKpinnerData() {
        String[] SpnTxt = new String[BLOCKList.size() + 1];
        SpnTxt[0] = "-Please Select-";
        int i = 1, a = 0;
        for (Block po : BLOCKList) {

            // Carriage-return and line-feed pairs are stripped from block names before display.
            SpnTxt[i] = po.getBlockName().replace("\r\n", "");
            Log.e(SpnTxt[i], "i=" + i + " Code=" + po.getBlockCode());
            // Codes are compared as integers, so "07" and "7" match; a non-numeric code throws
            // NumberFormatException.
            if (Integer.parseInt(po.getBlockCode()) == Integer.parseInt(_varBlockID)) {
                a = i;
            }
            i++;
        }
        Blockadapter = new ArrayAdapter<String>(JobFairCMDYMDDetails.this, R.layout.dropdownlist, SpnTxt);
        Blockadapter.setDropDownViewResource(R.layout.dropdownlist);
        if (spBlock != null) {
            spBlock.setAdapter(Blockadapter);
        }
        // a stays 0 when no code matches, so the placeholder remains shown and the spinner stays
        // editable.
        if (a > 0) {
            spBlock.setSelection(a);

            // A JRP user whose block was found cannot change it.
            if(GlobalVariables.LoggedUser.get_Role().equalsIgnoreCase("JRP")){
                spBlock.setEnabled(false);
            }


        }
    }


    /**
     * Builds _varCreatedBy as the stored user ID, a colon and the logged-in user's password; that
     * key filters the district list, is saved as CREATED_BY and selects which rows sendPending
     * uploads.
     */
    public void getCreatedByID() {
        _varPGID = CommonPref.getUserDetails(getApplicationContext()).get_PGCode();
        String _varMID = CommonPref.getUserDetails(getApplicationContext()).get_UserID();
        _varCreatedBy = _varMID + ":" + GlobalVariables.LoggedUser.get_Password();

    }

    /**
     * Makes _varID point at a placeholder row, either the one isEmptyRowExist found or a newly
     * inserted one.
     */
    public void getID() {
        String createdID = isEmptyRowExist();
        if (createdID.equalsIgnoreCase("no")) {
            // reserve a placeholder row that is filled in on save
            SQLiteHelper sqlHelper = new SQLiteHelper(JobFairCMDYMDDetails.this);
            SQLiteDatabase db = sqlHelper.getWritableDatabase();
            ContentValues ent = new ContentValues();
            ent.put("DETAILS_FOR", "EmptyRec");
            // Inserting with only DETAILS_FOR set gives a row whose other columns are left for
            // updateData to fill.
            long a = db.insert("JOB_FAIR_CMD_YMD_DETAILS", null, ent);
            db.close();
            // db.insert returns the new row ID, or -1 if the insert failed.
            _varID = String.valueOf(a);
            Log.e("CREATED _ID", "" + a);
        }

    }

    /**
     * Reads the UserDetail rows for a PG code and returns the MemberCode of the last one, also
     * storing it in _varCreatedBy and the row count in _totalRec; with no rows _varCreatedBy is
     * returned unchanged.
     */
    public String get_varCreatedBY(String Pgcode) {
        DataBaseHelper localDBHelper = new DataBaseHelper(this);
        SQLiteDatabase db = localDBHelper.getReadableDatabase();
        String selectQuery = "SELECT * FROM UserDetail where PGCode=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{Pgcode});
        int a = cursor.getCount();
        if (cursor.getCount() > 0) {
            _totalRec = a;
            while (cursor.moveToNext()) {

                _varCreatedBy = cursor.getString(cursor.getColumnIndex("MemberCode"));

            }
        }
        db.close();
        cursor.close();
        return _varCreatedBy;
    }


    /**
     * Returns "yes" and sets _varID to the first placeholder row's ID if one exists, otherwise
     * "no", so repeated new entries reuse one placeholder.
     */
    public String isEmptyRowExist() {
        String msg = "no";
        SQLiteHelper sqlHelper = new SQLiteHelper(JobFairCMDYMDDetails.this);
        SQLiteDatabase db = sqlHelper.getReadableDatabase();
        // Placeholder rows are the ones whose DETAILS_FOR is still "EmptyRec"; a saved row gets
        // GlobalVariables.Details_For there instead.
        String sql = "SELECT ID FROM JOB_FAIR_CMD_YMD_DETAILS where DETAILS_FOR='EmptyRec'";
        Cursor cr = db.rawQuery(sql, null);
        if (cr.moveToNext()) {
            msg = "yes";
            _varID = cr.getString(cr.getColumnIndex("ID"));
            Log.e("EXIST _ID", "" + cr);
        }
        cr.close();
        db.close();

        return msg;
    }

    /**
     * The only view registered with this listener here is the calendar image; dialog id 0 is built
     * by onCreateDialog as a date picker.
     */
    @Override
    public void onClick(View view) {

        showDialog(0);
    }

    /**
     * Offers to open the system location settings; "No" just cancels the dialog.
     */
    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.wifi);
        builder.setTitle("GPS");
        builder.setMessage("GPS is turned OFF...\nDo U Want Turn On GPS..")
                .setCancelable(false)
                .setPositiveButton("Turn on GPS", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Any dialog id gets the same date picker, opened on the year, month and day fields set in
     * onCreate.
     */
    @Override
    @SuppressWarnings("deprecation")
    protected Dialog onCreateDialog(int id) {
        return new DatePickerDialog(this, datePickerListener, year, month, day);
    }

    private DatePickerDialog.OnDateSetListener datePickerListener
            = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            // DatePicker months are zero-based, so the 5th day of the third month arrives as
            // selectedMonth 2 and becomes "3/5/" plus the year.
            String strDate = ((selectedMonth + 1) + "/" + selectedDay + "/" + selectedYear);
            // The deprecated Date(String) constructor parses that month/day/year text; Utiilties
            // then formats it for display and storage.
            Date dt = new Date(strDate);
            _varDateFor = in.valsanix.bih.jeevikaskill.util.Utiilties.getFormatedDateString(dt);
            evDate .setText(_varDateFor);
            Log.e("FormatedDate", _varDateFor);

        }
    };


    /**
     * Binds every view used by validation and saving; spInsurance and the goat colour spinners are
     * not bound here.
     */
    public void initialiseControl() {
        spDIstrict = (Spinner) findViewById(R.id.spinnerDistrict);
        spBlock = (Spinner) findViewById(R.id.spinnerBlock);
        spSelectionFor = (Spinner) findViewById(R.id.spinnerSelectionFor);
        evNumPartEmp = (EditText) findViewById(R.id.txtNumPartEmp);
        evNumPartPIA = (EditText) findViewById(R.id.txtNumPartPIA);
        evNumOtherPart= (EditText) findViewById(R.id.txtNumOtherPart);
        evTotalReg = (EditText) findViewById(R.id.txtTotalReg);
        evTotalSelect = (EditText) findViewById(R.id.txtTotalSelect);
        evAVGSalary = (EditText) findViewById(R.id.txtAVGSalary);
        evTrade=(EditText) findViewById(R.id.txtTrade);
        evDate = (EditText) findViewById(R.id.txtDATE);
        tvMsg = (TextView) findViewById(R.id.txtheader);
        btnSave = (ImageView) findViewById(R.id.imgsave);

    }


    public void loadHealthCertificateYesNo() {
        List<String> spinnerArray = new ArrayList<String>();
        spinnerArray.add("-Select-");
        spinnerArray.add("Yes");
        spinnerArray.add("No");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, spinnerArray);
    }

    /**
     * Gives spInsurance a placeholder entry followed by Yes and No.
     */
    public void loadIsInsuranceYesNo() {
        List<String> spinnerArray = new ArrayList<String>();
        spinnerArray.add("-Select-");
        spinnerArray.add("Yes");
        spinnerArray.add("No");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.dropdownlist, spinnerArray);
        spInsurance.setAdapter(adapter);
    }


    /**
     * Fills the district spinner from the local list for _varCreatedBy, with a placeholder first,
     * then selects and locks the user's district.
     */
    public void loadDistrictSpinnerData() {
        DistrictList = localDBHelper.getDistrictList(_varCreatedBy);
        String[] SpnTxt = new String[DistrictList.size() + 1];
        SpnTxt[0] = "-Please Select-";
        int i = 1;
        for (District po : DistrictList) {
            SpnTxt[i] = po.get_DistName();
            // On a match, _varDistrcitID is overwritten with the spinner position, which
            // setSelection below parses; the district listener later replaces it with the real
            // code.
            if (_varDistrcitID.equalsIgnoreCase(po.get_DistCode())) {
                _varDistrcitID = "" + i;//get to position
                Log.e("Found", "at " + (i - 1));
            }
            i++;
        }

        Districtadapter = new ArrayAdapter<String>(this, R.layout.dropdownlist, SpnTxt);
        Districtadapter.setDropDownViewResource(R.layout.dropdownlist);
        spDIstrict.setAdapter(Districtadapter);
        // i starts at 1 and only grows, so this branch always runs and the district spinner is
        // always disabled.
        if (i > 0) {
            spDIstrict.setSelection(Integer.parseInt(_varDistrcitID));
            spDIstrict.setEnabled(false);
        }
    }


    /**
     * Loads the fixed SelectionForArr choices into the selection-for spinner.
     */
    public void loadSelectForSpinnerData() {
        SELECTIONFORadaptert = new ArrayAdapter<String>(this, R.layout.dropdownlist, SelectionForArr);
        SELECTIONFORadaptert.setDropDownViewResource(R.layout.dropdownlist);
        if (spSelectionFor != null) {
            spSelectionFor.setAdapter(SELECTIONFORadaptert);
        }
    }


    /**
     * FLAG_ACTIVITY_CLEAR_TOP reuses a home activity already in the task and closes the activities
     * above it.
     */
    public void onClick_Home(View view) {
        Intent I = new Intent(getBaseContext(), UserHomeActivity.class);
        I.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(I);
    }

    /**
     * Saves only after every validation check passes.
     */
    public void onClick_Save(View view) {

        String proceed = "yes";
        proceed = validateRecordBeforeSaving("yes");
        if (proceed.equalsIgnoreCase("yes")) {

            // Edit mode updates the row named in the intent; otherwise the placeholder row
            // reserved by getID is updated.
            if(getIntent().hasExtra("EDIT")&&getIntent().hasExtra("ID")){
                updateData(getIntent().getStringExtra("ID"));
            }else {
                updateData(_varID);
            }



        }

    }


    /**
     * Returns "yes" or "no"; the argument is overwritten at once, and the first failing check
     * shows a toast, focuses its field and returns "no".
     */
    private String validateRecordBeforeSaving(String msg) {
        msg = "no";


        if (spDIstrict != null) {
            if (spDIstrict.getSelectedItem() != null) {
                // The placeholder is found by reference equality, which matches because the
                // spinner's first entry is the same string literal.
                if ((String) spDIstrict.getSelectedItem() == "-Please Select-") {
                    Toast.makeText(this, "Please select village", Toast.LENGTH_SHORT).show();
                    spDIstrict.requestFocus();
                    return msg;
                } else {
                    msg = "yes";
                }
            }
        }
        if (spBlock != null) {
            if (spBlock.getSelectedItem() != null) {
                if ((String) spBlock.getSelectedItem() == "-Please Select-") {
                    Toast.makeText(this, "Please select Block", Toast.LENGTH_SHORT).show();
                    spBlock.requestFocus();
                    return "no";
                } else {
                    msg = "yes";
                }
            }
        }


        if (evDate.getText().toString().trim().length() <= 0) {
            Toast.makeText(this, "Please enter Date For.", Toast.LENGTH_SHORT).show();
            evDate.requestFocus();
            evDate.requestFocus();

            return "no";
        }
        if (evNumPartEmp.getText().toString().trim().length() <= 0) {
            Toast.makeText(this, "Please enter Num. of participating employee.", Toast.LENGTH_SHORT).show();
            evNumPartEmp.requestFocus();
            evNumPartEmp.requestFocus();
            return "no";
        }
        if (evNumPartPIA.getText().toString().trim().length() <= 0) {
            Toast.makeText(this, "Please enter Num. of participating PIA.", Toast.LENGTH_SHORT).show();
            evNumPartPIA.requestFocus();
            return "no";
        } if (evNumOtherPart.getText().toString().trim().length() <= 0) {
            Toast.makeText(this, "Please enter Num. of other participating training agency(RSETI/DRCC etc).", Toast.LENGTH_SHORT).show();
            evNumOtherPart.requestFocus();
            return "no";
        }
        if (evTotalReg.getText().toString().trim().length() <= 0) {
            Toast.makeText(this, "Please enter Total Registration", Toast.LENGTH_SHORT).show();
            evTotalReg.requestFocus();
            return "no";
        }

        if (evTotalSelect.getText().toString().trim().length() <= 0) {
            Toast.makeText(this, "Please enter Total Selection", Toast.LENGTH_SHORT).show();
            evTotalSelect.requestFocus();
            return "no";
        }

        // Registrations may equal selections but not fall below them: 40 registered with 50
        // selected is rejected, 50 and 50 passes.
        if (evTotalReg.getText().toString().trim().length() > 0 && evTotalSelect.getText().toString().trim().length() > 0) {
            // Integer.parseInt needs whole numbers in int range; any other text throws
            // NumberFormatException here.
            if ((Integer.parseInt(evTotalReg.getText().toString().trim())< Integer.parseInt(evTotalSelect.getText().toString().trim()))) {
                Toast.makeText(this, "ERROR: Num. of Total Registration Should Be Greater Then Num. of Total Selection",Toast.LENGTH_SHORT).show();
                evTotalReg.requestFocus();
                return "no";
            }
        }

        if (spSelectionFor != null) {
            if (spSelectionFor.getSelectedItem() != null) {
                if ((String) spSelectionFor.getSelectedItem() == "-Please Select-") {
                    Toast.makeText(this, "Please select Selection For", Toast.LENGTH_SHORT).show();
                    spSelectionFor.requestFocus();
                    return "no";
                } else {
                    msg = "yes";
                }
            }
        }

        if (evAVGSalary.getText().toString().trim().length() <= 0) {
            Toast.makeText(this, "Please enter AVG Salary", Toast.LENGTH_SHORT).show();
            evAVGSalary.requestFocus();
            evAVGSalary.requestFocus();
            return "no";
        }

        // An average salary of 0 or less is rejected; the same parseInt limits apply.
        if (evAVGSalary.getText().toString().trim().length() > 0) {
            if (Integer.parseInt(evAVGSalary.getText().toString().trim()) <= 0) {
                Toast.makeText(this, "ERROR: AVG Salary Can Not Be Zero(0) Amount",Toast.LENGTH_SHORT).show();
                evAVGSalary.requestFocus();
                evAVGSalary.requestFocus();
                return "no";
            }
        }

        if (evTrade.getText().toString().trim().length() <= 0) {
            Toast.makeText(this, "Please enter Trade", Toast.LENGTH_SHORT).show();
            evTrade.requestFocus();
            evTrade.requestFocus();
            return "no";
        }

        // Reaching this point means every check passed, and msg was set to "yes" by a spinner
        // check above.
        return msg;

    }



    /**
     * Fills the form from the row with the given ID; values shown in text fields are also copied
     * to _varDateFor, _varDistrcitID and _varBlockID so that a save without changes writes them
     * back.
     */
    public  void showDataForUpdating(String _varID){
        DataBaseHelper localDBHelper = new DataBaseHelper(this);
        SQLiteDatabase db = localDBHelper.getReadableDatabase();
        String selectQuery = "SELECT * FROM JOB_FAIR_CMD_YMD_DETAILS where ID=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{_varID});
        int a = cursor.getCount();
        if (cursor.getCount() > 0) {
            _totalRec = a;
            while (cursor.moveToNext()) {
                // Stored codes are turned into spinner positions that include the placeholder
                // offset.
                spDIstrict.setSelection(getIndexPositionDistrict((Integer.parseInt(cursor.getString(cursor.getColumnIndex("DISTRICT_ID"))))));
                _varDistrcitID=cursor.getString(cursor.getColumnIndex("DISTRICT_ID"));
                spBlock.setSelection(getIndexPositionBlock(Integer.parseInt(cursor.getString(cursor.getColumnIndex("BLOCK_ID")))));
                _varBlockID=cursor.getString(cursor.getColumnIndex("BLOCK_ID"));
                // Rebuilds the block spinner so the entry matching the stored BLOCK_ID is selected
                // from the current BLOCKList.
                loadBLOCKpinnerData();

                evDate.setText(cursor.getString(cursor.getColumnIndex("DATE_FOR")));
                _varDateFor=cursor.getString(cursor.getColumnIndex("DATE_FOR"));
                evNumPartEmp.setText(cursor.getString(cursor.getColumnIndex("NO_OF_PART_EMP")));
                evNumPartPIA.setText(cursor.getString(cursor.getColumnIndex("NO_OF_PART_PIA")));
                evNumOtherPart.setText(cursor.getString(cursor.getColumnIndex("NO_OF_PART_TRAN_EMP")));
                evTotalReg.setText(cursor.getString(cursor.getColumnIndex("TOTAL_REGISTRATION")));
                evTotalSelect.setText(cursor.getString(cursor.getColumnIndex("TOTAL_SELCTION")));
                // The stored selection text is turned back into its position in SelectionForArr.
                spSelectionFor.setSelection(getIndexPositionSELECTIONFOR(cursor.getString(cursor.getColumnIndex("SELCTION_FOR"))));
                evAVGSalary.setText(cursor.getString(cursor.getColumnIndex("AVG_SALARY")));
                evTrade.setText(cursor.getString(cursor.getColumnIndex("TRADE")));



            }
        }
        db.close();
        cursor.close();

    }
    /**
     * Returns the one-based spinner position of the district with the given code, counting the
     * placeholder at 0; with several matches the last one wins.
     */
    public int getIndexPositionDistrict(int DIST) {
        int i = 1;
        for (District po : DistrictList) {
            if (Integer.parseInt(po.get_DistCode()) == DIST) {
                DIST = i;

            }
            i++;
        }
        return DIST;
    }

    /**
     * Returns the one-based block spinner position for a block code, in the same way as
     * getIndexPositionDistrict.
     */
    public int getIndexPositionBlock(int Block) {
        int i = 1;
        for (Block po : BLOCKList) {
            if (Integer.parseInt(po.getBlockCode()) == Block) {
                Block = i;

            }
            i++;
        }
        return Block;
    }

    /**
     * Returns the index in SelectionForArr of the given text, ignoring case; unknown text gives 0,
     * the placeholder.
     */
    public int getIndexPositionSELECTIONFOR(String sel) {
        int pos = 0;
        for (int i=0;i< SelectionForArr.length;i++){
            if (SelectionForArr[i].toString().equalsIgnoreCase(sel)){
                pos = i;
            }

        }
        // These explicit cases give the same positions the loop already found for the three known
        // choices.
        if(sel.equalsIgnoreCase("JOB")){pos=1;}
        else  if(sel.equalsIgnoreCase("PIA")){pos=2;}
        else  if(sel.equalsIgnoreCase("RSETI/DRCC etc.")){pos=3;}

        return pos;
    }



    /**
     * Writes the form into the row with the given ID and, on success, shows a dialog whose OK
     * button opens the home screen and closes this activity.
     */
    public void updateData(String uiid) {
        DataBaseHelper localDBHelper = new DataBaseHelper(this);
        SQLiteDatabase db = localDBHelper.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put("DISTRICT_ID", _varDistrcitID);
        data.put("DISTRICT_NAME", _varDistrcitName);
        data.put("BLOCK_ID", _varBlockID);
        data.put("BLOCK_NAME", _varBlockName);
        data.put("DATE_FOR", _varDateFor);
        data.put("NO_OF_PART_EMP", evNumPartEmp.getText().toString());
        data.put("NO_OF_PART_PIA", evNumPartPIA.getText().toString());
        data.put("NO_OF_PART_TRAN_EMP", evNumOtherPart.getText().toString());
        data.put("TOTAL_REGISTRATION", evTotalReg.getText().toString());
        data.put("TOTAL_SELCTION", evTotalSelect.getText().toString());
        data.put("SELCTION_FOR", _varSelectionFor);
        data.put("AVG_SALARY", evAVGSalary.getText().toString());
        data.put("TRADE", evTrade.getText().toString());
        // DETAILS_FOR takes the global value here, which removes the "EmptyRec" mark from a
        // reserved placeholder row.
        data.put("DETAILS_FOR", GlobalVariables.Details_For);
        // CREATED_BY holds the key from getCreatedByID, which sendPending uses to pick this user's
        // rows.
        data.put("CREATED_BY", _varCreatedBy);
        data.put("CREATED_ON", Utiilties.getDateString());


        // SQLite column names ignore case, so "id" matches the ID column used elsewhere.
        String where = "id=?";
        // Specify arguments in placeholder order.
        String[] whereArgs = {uiid};

        try {
            // The count of updated rows is not checked, so an ID that matches no row still reaches
            // the success dialog; only an exception shows "Record not updated".
            db.update("JOB_FAIR_CMD_YMD_DETAILS", data, where, whereArgs);

            // The database is closed before the dialog is shown because nothing after this point
            // reads or writes it.
            db.close();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(_varDetailsFor);
            builder.setMessage("Record saved successfully. Click \"OK\" to go to Home Sceen.");
            builder.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(JobFairCMDYMDDetails.this, UserHomeActivity.class));
                            finish();
                        }
                    });

            AlertDialog alertDialog = builder.create();
            WindowManager.LayoutParams wmlp = alertDialog.getWindow().getAttributes();

            wmlp.windowAnimations = R.style.alert_animation;

            alertDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(this, "Record not updated", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * When online, asks for confirmation before sendPending; when offline, shows the connectivity
     * prompt.
     */
    public void UploadGoatDistributionToServer() {
        // if online, ask for confirmation before uploading
        if (Utiilties.isOnline(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    this);
            builder.setIcon(R.drawable.uploadbtn);
            builder.setTitle("Upload");
            builder.setMessage("Are you sure, want to upload to server ?");
            // The positive button is labelled "No" and only dismisses; the negative button,
            // labelled "Yes", starts the upload.
            builder.setPositiveButton("No",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });
            builder.setNegativeButton("Yes",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            sendPending();
                        }
                    });

            AlertDialog alertDialog = builder.create();
            WindowManager.LayoutParams wmlp = alertDialog.getWindow().getAttributes();

            wmlp.windowAnimations = R.style.alert_animation;

            builder.show();
        }

        // if offline, prompt user for online connectivity
        else {
            checkOnlineForUpload();
        }
    }

    /**
     * Checks connectivity again, and if still offline offers the system wireless settings.
     */
    protected void checkOnlineForUpload() {
        if (!Utiilties.isOnline(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.drawable.wifi);
            builder.setTitle("NO INTERNET");
            builder.setMessage("Internet connection required to upload data to remote server.");
            builder.setPositiveButton("Turn On Network Connection",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent i = new Intent(
                                    Settings.ACTION_WIRELESS_SETTINGS);

                            JobFairCMDYMDDetails.this.startActivity(i);

                        }
                    });
            builder.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            AlertDialog alertDialog = builder.create();
            WindowManager.LayoutParams wmlp = alertDialog.getWindow().getAttributes();

            wmlp.windowAnimations = R.style.alert_animation;
            builder.show();
        }
    }


    /**
     * Resets the counters, then starts one background upload per pending row that has this user's
     * CreatedBy value.
     */
    public void sendPending() {
        _recUploadedSuccessfully = 0;
        _recFailed = 0;
        _totalRec = 0;
        _trackUploadAttempetCount = 0;

        SQLiteHelper SqlHelper = new SQLiteHelper(JobFairCMDYMDDetails.this);
        SQLiteDatabase db = SqlHelper.getReadableDatabase();
        // Only rows with IsUploaded 'n' are sent; each row's id travels as the first task
        // parameter so a successful upload can delete it.
        String selectQuery = "SELECT id,Village_Code,SHG_Code, Goat_ID, Member_Code, No_Of_Goat_Rec,Supplier_Name, Date_of_Procu,Is_Insurance,Goat1_Tagg_Num,Goat2_Tagg_Num,Goat3_Tagg_Num,Goat1_Colour,Goat2_Colour,Goat3_Colour,Photo1, CreatedBy, CreatedDate,Latitude,Longitude,PG_Code FROM JOB_FAIR_CMD_YMD_DETAILS WHERE IsUploaded='n' AND Supplier_Name NOT LIKE 'EmptyRec' AND CreatedBy=?";
        Cursor cu = db.rawQuery(selectQuery, new String[]{_varCreatedBy});
        if (cu.getCount() > 0) {
            // The outstanding count is set to the number of rows before any task runs, so the
            // summary waits for every result.
            _trackUploadAttempetCount = cu.getCount();
            _totalRec = cu.getCount();
            String ID, DistrictCode, BlockCode, HHCode, GoatCode, GoatRecUpdated, SupplierName, DateOfProcu, ImgString, CreatedBy, CreatedDate,ISINS,Goat1TaggNum,Goat2TaggNum,Goat3TaggNum,Latitude,Longitude,Goat1Color,Goat2Color,Goat3Color,_varPGCode;
            while (cu.moveToNext()) {
                ID = cu.getString(cu.getColumnIndex("id"));
                DistrictCode = cu.getString(cu.getColumnIndex("Village_Code"));
                BlockCode = cu.getString(cu.getColumnIndex("SHG_Code"));
                HHCode = cu.getString(cu.getColumnIndex("Goat_ID"));
                GoatCode = cu.getString(cu.getColumnIndex("Member_Code"));
                GoatRecUpdated = cu.getString(cu.getColumnIndex("No_Of_Goat_Rec"));
                SupplierName = cu.getString(cu.getColumnIndex("Supplier_Name"));
                // A null date becomes "", and a lower-case "a.m." or "p.m." marker becomes "AM" or
                // "PM" before sending.
                DateOfProcu = (cu.getString(cu.getColumnIndex("Date_of_Procu")) == null ? "" : cu.getString(cu.getColumnIndex("Date_of_Procu")));
                if (DateOfProcu.contains("a.m.")) {
                    DateOfProcu = DateOfProcu.replace("a.m.", "AM");
                } else if (DateOfProcu.contains("p.m.")) {
                    DateOfProcu = DateOfProcu.replace("p.m.", "PM");
                }
                ISINS =cu.getString(cu.getColumnIndex("Is_Insurance"));
                // A blank tag number is sent as "0".
                Goat1TaggNum =cu.getString(cu.getColumnIndex("Goat1_Tagg_Num")).trim().length()==0?"0":cu.getString(cu.getColumnIndex("Goat1_Tagg_Num"));
                Goat2TaggNum =cu.getString(cu.getColumnIndex("Goat2_Tagg_Num")).trim().length()==0?"0":cu.getString(cu.getColumnIndex("Goat2_Tagg_Num"));
                Goat3TaggNum =cu.getString(cu.getColumnIndex("Goat3_Tagg_Num")).trim().length()==0?"0":cu.getString(cu.getColumnIndex("Goat3_Tagg_Num"));
                // The photo blob is sent as Base64 on a single line because of NO_WRAP; a null
                // photo is sent as "".
                if (!cu.isNull(cu.getColumnIndex("Photo1"))) {
                    byte[] pic = cu.getBlob(cu.getColumnIndex("Photo1"));
                    ImgString = Base64.encodeToString(pic, Base64.NO_WRAP);
                } else {
                    ImgString = "";
                }
                CreatedBy = cu.getString(cu.getColumnIndex("CreatedBy"));
                CreatedDate = (cu.getString(cu.getColumnIndex("CreatedDate")) == null ? "" : cu.getString(cu.getColumnIndex("CreatedDate")));
                if (CreatedDate.contains("a.m.")) {
                    CreatedDate = CreatedDate.replace("a.m.", "AM");
                } else if (CreatedDate.contains("p.m.")) {
                    CreatedDate = CreatedDate.replace("p.m.", "PM");
                }
                Latitude=cu.getString(cu.getColumnIndex("Latitude"));
                Longitude=cu.getString(cu.getColumnIndex("Longitude"));
                Goat1Color=cu.getString(cu.getColumnIndex("Goat1_Colour"));
                Goat2Color=cu.getString(cu.getColumnIndex("Goat2_Colour"));
                Goat3Color=cu.getString(cu.getColumnIndex("Goat3_Colour"));
                _varPGCode=cu.getString(cu.getColumnIndex("PG_Code"));

                // Asynchronously Upload data
                UploadGoatDistributionTask task = new UploadGoatDistributionTask();
                // The order of this array is the order the web-service helper receives its
                // parameters in; AsyncTask.execute runs the tasks one after another on its default
                // serial executor.
                task.execute(new String[]{ID,DistrictCode,BlockCode,HHCode,GoatCode,GoatRecUpdated,SupplierName,DateOfProcu,ISINS,Goat1TaggNum,Goat2TaggNum,Goat3TaggNum,ImgString,CreatedBy,CreatedDate,Latitude,Longitude,Goat1Color,Goat2Color,Goat3Color,_varPGCode});


            }

        } else {
            // No pending rows: nothing is started and the counters stay at zero.
            Toast.makeText(this, "You have no upload pending !", Toast.LENGTH_SHORT).show();
        }
        cu.close();
        db.close();

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();

    }

    public void onClick_Edit(View view) {
        startActivity(new Intent(getBaseContext(), GOAT_DISTRIBUTION_LIST.class));
    }

    public void onClick_Upload(View view) {

    }

    /**
     * Uploads one row in the background, then, on the UI thread, updates the shared counters,
     * removes the local row on success and shows the summary when the last task ends.
     */
    private class UploadGoatDistributionTask extends AsyncTask<String, Void, String> {
        String bcid = "-1";
        /**
         * Each task has its own progress dialog, shown before the upload and dismissed when the
         * result arrives.
         */
        private final ProgressDialog dialog = new ProgressDialog(JobFairCMDYMDDetails.this);

        @Override
        protected void onPreExecute() {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("Uploading...");
            dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Keeps the row ID so that onPostExecute can delete the uploaded row.
            bcid = params[0];
            return WebServiceHelper.UploadJobFairCMDYMD(params);
        }

        @Override
        protected void onPostExecute(String result) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Decremented before the result is checked, so the summary is reached whether the
            // upload succeeded or failed.
            _trackUploadAttempetCount--;
            if (result != null) {
                try {
                    // A numeric result above 0 counts as success; 0, a negative number or
                    // non-numeric text counts as failure.
                    long resultId = Long.parseLong(result.toString());
                    if (resultId > 0) {
                        SQLiteHelper sqlHelper = new SQLiteHelper(JobFairCMDYMDDetails.this);
                        Toast.makeText(getApplicationContext(), "Uploaded successfully", Toast.LENGTH_SHORT).show();
                        _recUploadedSuccessfully++;
                        // Deleting the uploaded row keeps it from being sent again.
                        sqlHelper.deletePendingUpload(bcid, "JOB_FAIR_CMD_YMD_DETAILS");
                    } else {
                        _recFailed++;
                        Toast.makeText(getApplicationContext(), "Uploading failed !", Toast.LENGTH_SHORT).show();
                    }
                } catch (NumberFormatException nfe) {
                    _recFailed++;
                    // Non-numeric text that contains an UnknownHostException name gets its own
                    // host message; any other text gets the generic failure toast.
                    if (result.contains("java.net.UnknownHostException"))
                        Toast.makeText(getApplicationContext(), "Unable to resolve host mobapp.....!", Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(getApplicationContext(), "Uploading failed !", Toast.LENGTH_SHORT).show();
                }

            } else {
                // A null result counts as a failure and shows a server-unreachable dialog.
                _recFailed++;
                AlertDialog.Builder builder = new AlertDialog.Builder(JobFairCMDYMDDetails.this);
                builder.setTitle("SERVER UNREACHABLE");
                builder.setMessage("Server is busy or down. Please try later.");
                builder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.show();
            }
            // When the outstanding count reaches 0, a summary shows the totals; for example, 3
            // rows with one failure give Total 3, Uploaded 2, Failed 1.
            if (_trackUploadAttempetCount == 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(JobFairCMDYMDDetails.this);
                builder.setIcon(R.drawable.uploadingdone);
                builder.setTitle("UPLOAD STATUS");
                builder.setMessage("Total Record :" + _totalRec + "\nUploaded       :" + _recUploadedSuccessfully + "\nFailed            :" + _recFailed);
                builder.setNegativeButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                                dialog.cancel();
                                // Closing the summary also closes this activity.
                                finish();
                            }
                        });
                AlertDialog alertDialog = builder.create();
                WindowManager.LayoutParams wmlp = alertDialog.getWindow().getAttributes();

                wmlp.windowAnimations = R.style.alert_animation;

                builder.show();
            }
        }
    }
}
