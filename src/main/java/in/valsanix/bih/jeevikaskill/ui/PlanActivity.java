/*
 * Records one planned event (district, block, event date, location and activity) as a row of the
 * local SQLite table PLAN. onCreate binds the views, fills the spinners and fixes which row is
 * being written: a NEW launch reuses or creates a placeholder row, while an EDIT launch loads the
 * row whose ID came in the intent. The spinner listeners and the date dialog copy each choice into
 * the _var fields, and updateData writes those fields to the row after validateRecordBeforeSaving
 * passes. initialiseControl must run before any view is used, and getCreatedByID must run before
 * loadDistrictSpinnerData, which filters districts by _varCreatedBy.
 */
package in.valsanix.bih.jeevikaskill.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
import in.valsanix.bih.jeevikaskill.entity.Block;
import in.valsanix.bih.jeevikaskill.entity.District;
import in.valsanix.bih.jeevikaskill.entity.SELECTIONFOR;
import in.valsanix.bih.jeevikaskill.util.CommonPref;
import in.valsanix.bih.jeevikaskill.util.GlobalVariables;
import in.valsanix.bih.jeevikaskill.util.Utiilties;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PlanActivity extends AppCompatActivity implements View.OnClickListener {
    Spinner spDIstrict,spSelectionFor,spBlock ;
    private EditText evDate,txtLocation;
    private ImageView ib;
    DataBaseHelper localDBHelper;
    ArrayAdapter<String> Districtadapter,SELECTIONFORadaptert,Blockadapter;
    ImageView btnSave;
    // Variable for storing current date
    private int year, month, day;
    private Calendar cal;
    /**
     * _varID is the ID of the PLAN row that a save updates; _varSelectionFor is the label written
     * to the ACTIVITY column.
     */
    String _varID,_varSelectionFor="",_varSelectionForID,_varDateFor;
    ArrayList<SELECTIONFOR> SELECTIONFORNameList = new ArrayList<SELECTIONFOR>();
    ArrayList<District> DistrictList = new ArrayList<District>();
    /**
     * _varDistrcitID starts as the logged-in user's district code; loadDistrictSpinnerData may
     * replace it with a spinner position, and the district listener puts a code back when a
     * district is picked.
     */
    String _varDistrcitName="",_varDistrcitID="0";
    ArrayList<Block> BLOCKList = new ArrayList<Block>();
    TextView txtSNameOther;
    String _varBlockName="",_varBlockID="0";
    public String _varMemberID="0",_varCreatedBy="0";
    /**
     * Of these counters, only _totalRec is written here, in showDataForUpdating, where it gets the
     * row count.
     */
    int _recUploadedSuccessfully=0,_recFailed=0,_totalRec=0,_trackUploadAttempetCount=0;
    TextView tvMsg;
    /**
     * Position 0 is the placeholder that validation rejects; positions 1 and 2 are the labels
     * saved as ACTIVITY, and the activity listener stores the position as _varSelectionForID.
     */
    public final String[] SelectionForArr={"-Please Select-",
            "JOB FAIR",
            "TRAINING",
    };



    String _varDetailsFor="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan);
        localDBHelper = new DataBaseHelper(this);
        // Must come first, because every later step reads the spinners, text fields and btnSave
        // that it looks up.
        initialiseControl();
        // Sets _varCreatedBy, which loadDistrictSpinnerData below passes to the district query.
        getCreatedByID();
        // On button click show datepicker dialog
        ib = (ImageView) findViewById(R.id.imageView1);
        ib.setOnClickListener(this);
        // Get current date
        cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);
        evDate = (EditText) findViewById(R.id.txtDATE);
        btnSave.setBackground(getResources().getDrawable(R.drawable.savebtn));


        loadSelectForSpinnerData();
        _varDistrcitID=GlobalVariables.LoggedUser.get_DistCode();
        // A block code of "anyType{}" is treated as "0", so loadBLOCKpinnerData preselects no
        // block unless some block's code parses to 0.
        _varBlockID=GlobalVariables.LoggedUser.get_BlockCode().equalsIgnoreCase("anyType{}")?"0":GlobalVariables.LoggedUser.get_BlockCode();
        Log.e("Dist Co",_varDistrcitID);
        // Runs after _varDistrcitID is set, so the user's own district is preselected and the
        // spinner is locked.
        loadDistrictSpinnerData();


        if (getIntent().hasExtra("DETAILS_FOR")) {
            TextView tv=(TextView)findViewById(R.id.txtheaderskill);
            tv.setText(getIntent().getStringExtra("DETAILS_FOR"));
            // Also used as the title of the success dialog in updateData.
            _varDetailsFor=getIntent().getStringExtra("DETAILS_FOR");
        }

        if (getIntent().hasExtra("NEW")) {
            // Sets _varID to a placeholder row's ID, so a later save becomes an UPDATE of that
            // row.
            getID();
        }
        if (getIntent().hasExtra("EDIT")) {
            btnSave.setBackground(getResources().getDrawable(R.drawable.editbtn));
            TextView tv=(TextView)findViewById(R.id.txtheaderskill);
            tv.setText("UPDATE DETAILS");
            // Edit existing item passed with key value ID
            _varID=getIntent().getStringExtra("ID");
            // Runs after the district spinner has its adapter, because it selects positions in it.
            showDataForUpdating(_varID);
        }


        // SELECT DISTRICT DROPDOWNLIST

        spDIstrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int itemsIndex, long id) {
                // Position 0 is the placeholder; list entries sit one position higher than their
                // spinner index, so index 3 reads DistrictList.get(2).
                if (itemsIndex > 0) {
                    District DistrictObject = DistrictList.get((itemsIndex - 1));
                    _varDistrcitID = DistrictObject.get_DistCode();
                    _varDistrcitName = DistrictObject.get_DistName();
                    // Reloads the block list for the chosen district and rebuilds the block
                    // spinner from it.
                    BLOCKList = localDBHelper.getBlockList(_varDistrcitID);
                    loadBLOCKpinnerData();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });



        // SELECT BLOCK DROPDOWNLIST

        spBlock.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int itemsIndex, long id) {
                if (itemsIndex != 0) {
                    Block blockObject = BLOCKList.get((itemsIndex - 1));
                    _varBlockID = blockObject.getBlockCode();
                    _varBlockName = blockObject.getBlockName();
                }
                else if(itemsIndex==0)
                {
                    spSelectionFor.setSelection(0); }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        // SELECT SELECTION FOR DROPDOWNLIST   //
        spSelectionFor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int itemsIndex, long id) {
                // The placeholder is skipped, so the fields keep their last values when position 0
                // is chosen.
                if (itemsIndex!=0) {
                    _varSelectionForID = String.valueOf(itemsIndex);
                    _varSelectionFor = SelectionForArr[itemsIndex].toString();
                    if (_varSelectionFor.equalsIgnoreCase("other")) {
                        _varSelectionFor = "";
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });
    }


    /**
     * Switches all input widgets, including the date button, on or off together.
     */
    public  void  setInableDisable(boolean value)
    {
        spDIstrict.setEnabled(value);
        spBlock.setEnabled(value);
        evDate.setEnabled(value);
        txtLocation.setEnabled(value);
        spSelectionFor.setEnabled(value);
        ib.setEnabled(value); }

    @Override
    protected void onResume() { super.onResume();
        // Recomputes _varCreatedBy each time the activity comes back to the front.
        getCreatedByID();
    }

    /**
     * Rebuilds the block spinner from BLOCKList with a placeholder at position 0 and preselects
     * the block whose code equals _varBlockID; block codes and _varBlockID must parse as integers
     * or parseInt throws.
     */
    public void loadBLOCKpinnerData()
    {
        final String[] blockArr = new String[BLOCKList.size() +1];
        int i = 1,slectedItemIndex=0;
        blockArr[0] = "-Please Select-";
        for (final Block blockObject : BLOCKList) {
            blockArr[i] = blockObject.getBlockName().replace("\r\n","");
            Log.e(blockArr[i],"i="+i+" Code="+blockObject.getBlockCode());
            // If several blocks match, the last one wins; for example codes 5, 7, 9 with
            // _varBlockID "7" give position 2.
            if(Integer.parseInt(blockObject.getBlockCode())==Integer.parseInt(_varBlockID)) {
                slectedItemIndex=i;
            }
            i = i + 1;
        }
        Blockadapter = new ArrayAdapter<String>(PlanActivity.this, R.layout.dropdownlist, blockArr);
        Blockadapter.setDropDownViewResource(R.layout.dropdownlist);
        // The preselection below still calls spBlock, so it assumes the spinner was found.
        if(spBlock!=null)
        {
            spBlock.setAdapter(Blockadapter);
        }
        if(slectedItemIndex>0)
        {
            spBlock.setSelection(slectedItemIndex);
            // Users with role JRP cannot change a preselected block; other users can.
            if(GlobalVariables.LoggedUser.get_Role().equalsIgnoreCase("JRP"))
            {
                spBlock.setEnabled(false);
            }
        }
    }


    public void getCreatedByID()
    {
        String _varLoginId = CommonPref.getUserDetails(getApplicationContext()).get_UserID();
        // _varCreatedBy is the stored user ID and the logged-in user's password joined by a colon,
        // and it is written to CREATED_BY.
        _varCreatedBy=_varLoginId+":"+GlobalVariables.LoggedUser.get_Password();
    }

    /**
     * Reuses a row whose LOCATION_ADDRESS is "0" if one exists (isEmptyRowExist sets _varID);
     * otherwise inserts one and takes its row ID, which SQLiteDatabase.insert gives as -1 on
     * failure.
     */
    public void getID()
    {
        if (isEmptyRowExist().equalsIgnoreCase("no")) {
            SQLiteDatabase db = new SQLiteHelper(this).getWritableDatabase();
            ContentValues cValues = new ContentValues();
            // The "0" marks the row as an unused placeholder that isEmptyRowExist can find again.
            cValues.put("LOCATION_ADDRESS", "0");
            // Inserting Row
            long result = db.insert("PLAN", null, cValues);
            _varID = String.valueOf(result);
            Log.e("CREATED _ID", String.valueOf(result));
            db.close();
        }
    }
    /**
     * Returns "yes" or "no" rather than a boolean; as a side effect it stores the first matching
     * row's ID in _varID.
     */
    public String isEmptyRowExist()
    {
        SQLiteDatabase db = new SQLiteHelper(this).getReadableDatabase();
        Cursor cs = db.rawQuery("SELECT ID FROM [PLAN] where LOCATION_ADDRESS='0'",null);
        String value = "no";

        if (cs.moveToNext()) {
            value = "yes";
            _varID = cs.getString(cs.getColumnIndex("ID"));
            Log.e("EXIST _ID", String.valueOf(cs));

        }
        cs.close();
        db.close();
        return value;
    }

    @Override
    public void onClick(View v) {
        // Every view using this listener opens the date dialog; the id 0 is ignored by
        // onCreateDialog.
        showDialog(0); }

    /**
     * Shows a dialog that cannot be dismissed by tapping outside it; the positive button opens the
     * system location settings and the negative button only closes it.
     */
    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.wifi);
        builder.setTitle("GPS");
        builder.setMessage("GPS is turned OFF...\nDo U Want Turn On GPS..")
                .setCancelable(false)
                .setPositiveButton("Turn on GPS", new DialogInterface.OnClickListener() { @Override
        public void onClick(final DialogInterface dialog, final int id) { startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)); } })
                .setNegativeButton("No", new DialogInterface.OnClickListener() { public void onClick(final DialogInterface dialog, final int id) { dialog.cancel(); } });
        final AlertDialog alert = builder.create();
        alert.show(); }

    @Override
    @Deprecated
    protected Dialog onCreateDialog(int id) { return new DatePickerDialog(this, datePickerListener, year, month,day);
    } private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        // when a date is set in the dialog, below method will be called.
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            // DatePicker months start at 0, hence the +1; selectedMonth 0 with selectedDay 9 gives
            // a string starting "1/9/", which Date's deprecated string constructor parses as
            // month/day/year.
            String varCreatedDt=(selectedMonth + 1)+"/"+ selectedDay+"/"+selectedYear;
            Date formatedDt = new Date(varCreatedDt);
            // The formatted text is both shown in evDate and kept in _varDateFor, which updateData
            // saves.
            _varDateFor = Utiilties.getFormatedDateString(formatedDt);
            evDate.setText(_varDateFor);
            Log.e("FormatedDate",_varDateFor);
        }
    };


    public void initialiseControl()
    {
        spDIstrict = (Spinner) findViewById(R.id.spinnerDistrict);
        spBlock = (Spinner) findViewById(R.id.spinnerBlock);
        spSelectionFor = (Spinner) findViewById(R.id.spinnerSelectionFor);
        txtLocation = (EditText) findViewById(R.id.txtLocation);
        evDate = (EditText) findViewById(R.id.txtDATE);
        tvMsg = (TextView) findViewById(R.id.txtheader);
        btnSave=(ImageView) findViewById(R.id.imgsave);
    }


    /**
     * Loads the districts for _varCreatedBy, puts a placeholder at position 0 and turns
     * _varDistrcitID from the user's district code into that district's spinner position.
     */
    public void loadDistrictSpinnerData()
    {
        DistrictList = localDBHelper.getDistrictList(_varCreatedBy);
        final String[] districtArr = new String[DistrictList.size() +1];
        int i = 1;districtArr[0] = "-Please Select-";
        for (final District districtObject : DistrictList) {
            districtArr[i] = districtObject.get_DistName();
            if(_varDistrcitID.equalsIgnoreCase(districtObject.get_DistCode()))
            {
                // For example codes 101, 104, 107 with user code "104" set _varDistrcitID to "2";
                // if no code matches, the code itself stays and is used as the position below.
                _varDistrcitID=""+(i);
                Log.e("Found","at "+(i-1));
            }
            i = i + 1;
        }

        Districtadapter = new ArrayAdapter<String>(PlanActivity.this, R.layout.dropdownlist, districtArr);
        Districtadapter.setDropDownViewResource(R.layout.dropdownlist);
        spDIstrict.setAdapter(Districtadapter);
        // i starts at 1, so this branch runs even for an empty list, and the district spinner is
        // always locked after loading.
        if(i>0)
        {
            spDIstrict.setSelection(Integer.parseInt(_varDistrcitID));
            spDIstrict.setEnabled(false);
        }
    }


    public void loadSelectForSpinnerData()
    {
        SELECTIONFORadaptert = new ArrayAdapter<String>(PlanActivity.this, R.layout.dropdownlist, SelectionForArr);
        SELECTIONFORadaptert.setDropDownViewResource(R.layout.dropdownlist);
        if(spSelectionFor!=null) {
            spSelectionFor.setAdapter(SELECTIONFORadaptert); }
    }

    /**
     * CLEAR_TOP finishes activities above an existing home screen instead of stacking a new one.
     */
    public void onClick_Home(View v) {
        Intent i = new Intent(getBaseContext(), UserHomeActivity.class); i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); startActivity(i);
    }


    /**
     * An EDIT launch with an ID updates that row; any other launch updates the row in _varID from
     * getID.
     */
    public void onClick_Save(View v) {
        if(validateRecordBeforeSaving("yes").equalsIgnoreCase("yes")) {
            if (getIntent().hasExtra("EDIT") && getIntent().hasExtra("ID")) {
                updateData(getIntent().getStringExtra("ID"));
            } else {
                updateData(_varID);
            }
        }
    }



    /**
     * Checks the fields in screen order and stops at the first failure, with a toast and focus on
     * that field; it returns "yes" only when all checks pass, and the saveVal argument is not
     * read.
     */
    private String validateRecordBeforeSaving(String saveVal) {
        String value="no";
        if (spDIstrict != null && spDIstrict.getSelectedItem() != null) {
            String Item=(String) spDIstrict.getSelectedItem();
            if (Item == "-Please Select-") {
                Toast.makeText(this, "Please select village", Toast.LENGTH_SHORT).show();
                spDIstrict.requestFocus();
                value = "no"; return value; }
            else {
                value = "yes";
            }
        }

        if (spBlock != null && spBlock.getSelectedItem() != null) {
            String Item=(String) spBlock.getSelectedItem();
            if (Item == "-Please Select-") {
                Toast.makeText(this, "Please select Block", Toast.LENGTH_SHORT).show();
                spBlock.requestFocus(); value = "no"; return value; }
            else {
                value = "yes";
            }
        }

        // The date and location fields only need some non-blank text; the date is not parsed here.
        if (evDate.getText().toString().trim().length() <=0) {
            Toast.makeText(this, "Please enter Date For.", Toast.LENGTH_SHORT).show();
            evDate.requestFocus();
            evDate.requestFocus();
            value = "no"; return value; }
        if (txtLocation.getText().toString().trim().length() <=0) {
            Toast.makeText(this, "Please enter location address.", Toast.LENGTH_SHORT).show();
            txtLocation.requestFocus();
            txtLocation.requestFocus();
            value = "no"; return value; }

        if (spSelectionFor != null && spSelectionFor.getSelectedItem() != null) {
            String Item=(String) spSelectionFor.getSelectedItem();
            if (Item == "-Please Select-") {
                Toast.makeText(this, "Please select Event / Activity", Toast.LENGTH_SHORT).show();
                spSelectionFor.requestFocus();
                value = "no"; return value; }
            else {
                value = "yes";
            }
        }

        return value;
    }


    /**
     * Fills the form from the PLAN row with the given ID; setting _varDistrcitID and _varBlockID
     * follows each setSelection so the stored codes are saved if the user changes nothing.
     */
    public void showDataForUpdating(String varID)
    {
        DataBaseHelper localDBHelper = new DataBaseHelper(this);
        SQLiteDatabase db = localDBHelper.getReadableDatabase();
        Cursor cs = db.rawQuery("SELECT * FROM [PLAN] where ID=?",  new String[] { varID });
        int rowCount = cs.getCount();
        if (cs.getCount() > 0) {
            _totalRec=rowCount;
            while (cs.moveToNext()) // I have values to show
            {
                // set value to controls
                spDIstrict.setSelection(getIndexPositionDistrict(Integer.parseInt(cs.getString(cs.getColumnIndex("DISTRICT_ID")))));
                _varDistrcitID=cs.getString(cs.getColumnIndex("DISTRICT_ID"));
                spBlock.setSelection(getIndexPositionBlock(Integer.parseInt(cs.getString(cs.getColumnIndex("BLOCK_ID")))));
                _varBlockID=cs.getString(cs.getColumnIndex("BLOCK_ID"));

                // Called after _varBlockID holds the stored block, so the rebuilt spinner selects
                // it when BLOCKList contains that block.
                loadBLOCKpinnerData();


                evDate.setText(cs.getString(cs.getColumnIndex("DATE_OF_EVENT")));
                _varDateFor=cs.getString(cs.getColumnIndex("DATE_OF_EVENT"));
                txtLocation.setText(cs.getString(cs.getColumnIndex("LOCATION_ADDRESS")));
                // The stored ACTIVITY text is turned back into a position by
                // getIndexPositionSELECTIONFOR.
                spSelectionFor.setSelection(getIndexPositionSELECTIONFOR(cs.getString(cs.getColumnIndex("ACTIVITY"))));

            }
        }
        db.close();
        cs.close();
    }
    // Returns the spinner position of the code; if not found, the code itself
    public int getIndexPositionDistrict(int varDistrictID)
    {
        // Positions start at 1 because position 0 holds the placeholder; codes 3, 8, 11 with
        // varDistrictID 8 return 2.
        int i =1;
        for (District districtObject : DistrictList) {
            if (Integer.parseInt(districtObject.get_DistCode()) == varDistrictID) {
                varDistrictID = i; }
            i=i+1;
        }
        return varDistrictID;
    }
    // Returns the spinner position of the code; if not found, the code itself
    public int getIndexPositionBlock(int varBlockID)
    {
        // Same rule as the district lookup: 1-based position of the last matching code, or the
        // code itself if none matches.
        int i =1;
        for (Block blockObject : BLOCKList) {
            if (Integer.parseInt(blockObject.getBlockCode()) == varBlockID) {
                varBlockID = i; }
            i=i+1;
        }
        return varBlockID;
    }

    /**
     * Looks up the label case-insensitively, so "training" gives 2; unknown text gives 0, the
     * placeholder, and the three literals below replace whatever was found.
     */
    public int getIndexPositionSELECTIONFOR(String varActivity)
    {
        int i =0,index=0;

        for (String selectionForName : SelectionForArr) {
            if (selectionForName.toString().equalsIgnoreCase(varActivity)) {
                index = i; }
            i=i+1;
        }

        if(varActivity.equalsIgnoreCase("JOB"))
        {
            index=1;
        }
        if(varActivity.equalsIgnoreCase("PIA"))
        {
            index=2;
        }
        if(varActivity.equalsIgnoreCase("RSETI/DRCC etc."))
        {
            index=3;
        }
        return index;
    }


    /**
     * Writes every form field and the creation stamp into the row with the given ID; the filter
     * "id=?" matches the ID column because SQLite column names are not case-sensitive.
     */
    public void updateData(String ID)
    {
        DataBaseHelper localDBHelper = new DataBaseHelper(this);
        SQLiteDatabase db = localDBHelper.getWritableDatabase();
        ContentValues cValues = new ContentValues(); cValues.put("DISTRICT_ID",_varDistrcitID); cValues.put("DISTRICT_NAME",_varDistrcitName);
        cValues.put("BLOCK_ID",_varBlockID); cValues.put("BLOCK_NAME",_varBlockName);
        cValues.put("DATE_OF_EVENT",_varDateFor);
        cValues.put("LOCATION_ADDRESS",txtLocation.getText().toString());cValues.put("ACTIVITY",_varSelectionFor);
        cValues.put("CREATED_BY",_varCreatedBy); cValues.put("CREATED_ON",Utiilties.getDateString());
        String[] where = new String[1]; where[0] = ID;
        try {
            // The success dialog follows as soon as update returns without throwing; the number of
            // rows changed is not checked.
            db.update("PLAN", cValues, "id=?",where);
            db.close();
            AlertDialog.Builder aldb = new AlertDialog.Builder(this); aldb.setTitle(_varDetailsFor);
            aldb.setMessage("Record saved successfully. Click \"OK\" to go to Home Sceen."); aldb.setPositiveButton("OK", new DialogInterface.OnClickListener()
            {
                @Override public void onClick(DialogInterface dialog, int which) {
                    // OK opens the home screen and finishes this activity, so Back does not return
                    // to the saved form.
                    Intent in = new Intent(PlanActivity.this,UserHomeActivity.class);
                    startActivity(in);
                    finish(); }
            });

            AlertDialog alert = aldb.create();
            alert.getWindow().getAttributes().windowAnimations = R.style.alert_animation; aldb.show();
        } catch (Exception e) { e.printStackTrace();
            Toast.makeText(this, "Record not updated", Toast.LENGTH_SHORT).show(); }
    }

    /**
     * finish after super makes sure this activity ends on Back.
     */
    @Override public void onBackPressed() { super.onBackPressed(); finish(); }

    public void onClick_Edit(View v)
    {
        // Opens GOAT_DISTRIBUTION_LIST without extras.
        Intent i = new Intent(getBaseContext(), GOAT_DISTRIBUTION_LIST.class);
        startActivity(i);
    }


    /**
     * Swaps the header and field labels between two languages, choosing by the button's current
     * text; if the text matches neither label, nothing changes.
     */
    public  void  onClick_ChangeLang(View v)
    {
        Button btn=(Button)findViewById(R.id.btnLang);
        TextView tvHead=(TextView)findViewById(R.id.txtheader);
        TextView tvLblDistrict=(TextView)findViewById(R.id.lblDistrict);
        TextView tvLblBlock=(TextView)findViewById(R.id.lblBlock);
        TextView tvLblDATE=(TextView)findViewById(R.id.lblDATE);
        TextView tvLblLocevent=(TextView)findViewById(R.id.lblLocevent);
        TextView tvLblEventAct=(TextView)findViewById(R.id.lblEventAct);

        if(btn.getText().toString().equalsIgnoreCase("हिंदी फॉन्ट के लिए यहां क्लिक करें"))
        {
            btn.setText("Click here for english font");
            tvHead.setText("उम्मीदवार का प्रोफाइल");
            tvLblDistrict.setText("जिला");
            tvLblBlock.setText("प्रखण्ड");
            tvLblDATE.setText("घटना की तारीख");
            tvLblLocevent.setText("घटना का स्थान");
            tvLblEventAct.setText("घटना / गतिविधि");
        }
        else if(btn.getText().toString().equalsIgnoreCase("Click here for english font"))
        {
            btn.setText("हिंदी फॉन्ट के लिए यहां क्लिक करें");
            tvHead.setText("CANDIDATE PROFILE");
            tvLblDistrict.setText("District");
            tvLblBlock.setText("Block");
            tvLblDATE.setText("Date of Event");
            tvLblLocevent.setText("Location of Event");
            tvLblEventAct.setText("Event / Activity");


        }
    }
}
