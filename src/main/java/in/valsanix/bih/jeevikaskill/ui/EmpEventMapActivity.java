/*
 * Lets a user link an employee to job-fair events and upload those links. On start it reads the
 * stored login, downloads the district's employees and then its events into the local database,
 * and fills district, block and employee spinners from local data. Choosing an employee fetches
 * the event ids already linked on the server, then builds one checkbox per local job-fair event of
 * the block; mapped ones are pre-checked and locked. Checking or unchecking a box adds or deletes
 * a local mapping row. Saving uploads each of the user's local mapping rows in its own background
 * task, deletes the rows the server accepts, and shows a tally when the last task ends.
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
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import in.valsanix.bih.jeevikaskill.entity.EMPLOYEE;
import in.valsanix.bih.jeevikaskill.entity.EVENTS;
import in.valsanix.bih.jeevikaskill.entity.MAP_EMP_EVENTS;
import in.valsanix.bih.jeevikaskill.entity.SELECTIONFOR;
import in.valsanix.bih.jeevikaskill.util.GlobalVariables;
import in.valsanix.bih.jeevikaskill.util.Utiilties;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Implementing View.OnClickListener lets the onClick method below serve as the listener that opens
 * the date picker.
 */
public class EmpEventMapActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText evDate,txtLocation;
    private ImageView ib,btnSave;
    ProgressDialog progressDialog;
    /**
     * Starting year, month and day handed to the date picker built in onCreateDialog.
     */
    private int  year,month,day;
    TextView tvMsg,txtSNameOther;
    private Calendar cal;
    Spinner spBlock,spDIstrict,spEmployee;
    LinearLayout linearcheckBox;
    DataBaseHelper localDBHelper;
    CheckBox checkBox;
    String _varID;
    /**
     * Event ids already mapped on the server for the selected employee; SyncMAPP_EMP_EVENTS fills
     * it and loadEvents reads it to pre-check and lock the matching checkboxes.
     */
    ArrayList<String> arr_event_id = new ArrayList<>();
    String _varSelectionFor="",_varDateFor,_varSelectionForID;
    ArrayAdapter<String> SELECTIONFORadaptert,Districtadapter,Blockadapter,Employeeadapter;
    ArrayList<SELECTIONFOR> SELECTIONFORNameList = new ArrayList<SELECTIONFOR>();

    ArrayList<District> DistrictList = new ArrayList<District>();
    /**
     * The "0" ids stand for nothing selected; onCreate and the spinner listeners overwrite them,
     * and the rows written and the lists loaded use whatever they hold at that moment.
     */
    String _varDistrcitName = "",_varDistrcitID="0";
    ArrayList<Block> BLOCKList = new ArrayList<Block>();
    String _varBlockName="",_varBlockID="0";
    ArrayList<EMPLOYEE> EmployeeList = new ArrayList<EMPLOYEE>();
    String _varEmployeeName="",_varEmployeeID="0";
    /**
     * _varCreatedBy holds "userID:password" from getCreatedByID; it is the key for the district
     * list, the CREATED_BY of each local mapping row, and the filter that picks which rows
     * sendPending uploads.
     */
    public String _varMemberID="0",_varCreatedBy="0";
    /**
     * Upload tally shared by all UploadMAPPEmpEvents tasks: sendPending resets it, each finished
     * task counts down _trackUploadAttempetCount and the task that brings it to zero shows the
     * summary; getCreatedByID and showDataForUpdating also write _totalRec.
     */
    int _recUploadedSuccessfully=0,_recFailed=0,_totalRec=0,_trackUploadAttempetCount=0;
    /**
     * Index 0 is the placeholder, so a real choice has index 1 or 2; getIndexPositionSELECTIONFOR
     * searches this array.
     */
    public final String[] SelectionForArr = {"-Please Select-","JOB FAIR","TRAINING"};
    String _varDetailsFor = "";
  /**
   * Passed to showDialog; onCreateDialog ignores the id and builds a date picker whatever it is.
   */
  private static final int DATE_DIALOG_ID = 0;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empeventmapp);
        // Created before the spinner loaders run, since loadDistrictSpinnerData and the listeners
        // read lists through this helper.
        localDBHelper = new DataBaseHelper(this);
        initialiseControl();
        // Must run before loadDistrictSpinnerData, which looks up districts by the _varCreatedBy
        // value set here.
        getCreatedByID();
        // Created before SyncEmployee, whose online branch and chained tasks show this same
        // dialog.
        progressDialog = new ProgressDialog(EmpEventMapActivity.this);
        progressDialog.setCancelable(false);
        loadSelectForSpinnerData();

        // The logged user's district and block become the preselected codes; a block code equal to
        // "anyType{}" (any case) is turned into "0" so the later Integer.parseInt in
        // loadBLOCKpinnerData gets a number and no block is preselected.
        _varDistrcitID = GlobalVariables.LoggedUser.get_DistCode();
        _varBlockID = (GlobalVariables.LoggedUser.get_BlockCode().equalsIgnoreCase("anyType{}"))?"0":GlobalVariables.LoggedUser.get_BlockCode();
        Log.e("Dist Co",_varDistrcitID);

        // Starts the download chain (employees, then events) in the background, so the district
        // spinner below is filled at once from what the local database already holds.
        SyncEmployee();
        loadDistrictSpinnerData();

        if (getIntent().hasExtra("EMPLOYEE_EVENT_MAPPING")) {
            TextView tvMsg = (TextView) findViewById(R.id.txtheaderskill);
            String name = getIntent().getStringExtra("EMPLOYEE_EVENT_MAPPING");
            tvMsg.setText((name));
            _varDetailsFor = getIntent().getStringExtra("EMPLOYEE_EVENT_MAPPING");

        }

        // A new entry reuses the PLAN row whose LOCATION_ADDRESS is "0" or inserts one, leaving
        // its id in _varID.
        if (getIntent().hasExtra("NEW")) {
            getID();
        }

        // Edit mode swaps the save icon and header text and loads the PLAN row named by the "ID"
        // extra into the form.
        if (getIntent().hasExtra("EDIT")) {
            btnSave.setBackground(getResources().getDrawable(R.drawable.editbtn));
            TextView tvMsg = (TextView) findViewById(R.id.txtheaderskill);
            tvMsg.setText("UPDATE DETAILS");
            _varID = getIntent().getStringExtra("ID");
            showDataForUpdating(_varID);
        }

        // Position 0 is the placeholder, so list index is position minus one; a real choice stores
        // the employee and downloads its mapped event ids, and that task's onPostExecute rebuilds
        // the checkboxes.
        spEmployee.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if(i>0){
                    EMPLOYEE emp= EmployeeList.get(i-1);
                    _varEmployeeID = emp.getEMP_ID();
                    _varEmployeeName = emp.getEmployeName();

                    // Any showing dialog is dismissed first so show and setMessage start a fresh
                    // display for this download.
                    if(progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                    progressDialog.show();
                    progressDialog.setMessage("Please wait.\nDownloading MAPPED DATA-");
                    new SyncMAPP_EMP_EVENTS().execute();

                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        // Choosing a district reloads its blocks from the local database; loadBLOCKpinnerData then
        // reselects the block in _varBlockID, which fires the block listener in turn.
        spDIstrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if(i>0){
                    District dist= DistrictList.get(i-1);
                    _varDistrcitID = dist.get_DistCode();
                    _varDistrcitName = dist.get_DistName();
                    BLOCKList = localDBHelper.getBlockList(_varDistrcitID);
                    loadBLOCKpinnerData();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // The size check skips empty lists; for a list of three blocks, position 2 reads
        // BLOCKList.get(1), stores its code and name, and reloads the employee spinner for that
        // block.
        spBlock.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

              if(BLOCKList.size()>0) if (i != 0) {
                  Block BLockobj = BLOCKList.get(i-1);
                  _varBlockID = BLockobj.getBlockCode();
                  _varBlockName = BLockobj.getBlockName();
                  loadEmployeeData();
              }
            }
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }



/**
 * Builds the click listener for one event checkbox; the checkbox's view id is the numeric event
 * code set in loadEvents, so its string form is what gets stored or deleted locally.
 */
View.OnClickListener getOnClickDoSomething(final Button  button) {
    return new View.OnClickListener() {
        public void onClick(View view) {

           // The view is the clicked checkbox, and isChecked reports the state after the click, so
           // checked means the event was just added.
           if  ( ((CheckBox)view).isChecked() ) {

                     Toast.makeText(EmpEventMapActivity.this,
                             "ADDED ID: " + button.getId() +
                                     " VALUE: " + button.getText().toString(),
                             Toast.LENGTH_SHORT).show();

               // Writes a local mapping row for this event and the currently selected employee.
               insertCheckedData(button.getId() + "");


           } else{

                     Toast.makeText(EmpEventMapActivity.this,
                             "REMOVED ID: " + button.getId() +
                                     " VALUE: " + button.getText().toString(),
                             Toast.LENGTH_SHORT).show();

               // Deletes the local mapping row for this event and the current employee, the same
               // argument order the upload task uses after a successful upload.
               removeUnCheckedData(button.getId() + "");

                   }

           }
    };
}

    /**
     * The row takes the district, block and employee held in the fields at click time, plus the
     * event id, the creator string and the current date string from Utiilties, so a selection must
     * be made before checking a box.
     */
    public void insertCheckedData(String val) {
        DataBaseHelper localDBHelper = new DataBaseHelper(this);
       localDBHelper.insertMAPPEmpEventData(_varDistrcitID,_varDistrcitName,_varBlockID,_varBlockName,_varEmployeeID,val,_varCreatedBy,Utiilties.getDateString());
    }

    /**
     * The event id comes first and the employee id second.
     */
    public void removeUnCheckedData(String val) {
          new SQLiteHelper(this).deleteUploadeData(val, _varEmployeeID);
    }

    /**
     * Offline, the user may open wireless settings or cancel, and cancelling finishes the
     * activity; online, it starts SyncEmployeeRecords, whose onPostExecute goes on to start the
     * event download.
     */
    protected void SyncEmployee(){
            if (!Utiilties.isOnline(this)) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setIcon(R.drawable.wifi);

            // Setting Dialog Title
            alertDialog.setTitle("NO INTERNET");

            // Setting Dialog Message
            alertDialog.setMessage("Internet Connection is not avaliable.Please Turn ON Network Connection OR Continue With Off-line Mode.");

            // Setting Positive Button
            alertDialog.setPositiveButton("Turn On Network Connection", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Sets the shared offline flag to false before leaving for the network
                    // settings screen.
                    GlobalVariables.isOffline = false;
                    Intent myIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(myIntent);
                }
            });

            // Setting Negative Button
            alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    EmpEventMapActivity.this.finish();
                }
            });
            AlertDialog dialog = alertDialog.create();
            dialog.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            // Showing Alert Message
            alertDialog.show();
        } else {

                // Message is set before show so the dialog opens with it;
                // SyncEmployeeRecords.onPreExecute then replaces it with the district name.
                progressDialog.setMessage("Loading Employee List");
                progressDialog.show();
                new SyncEmployeeRecords().execute();

        }
    }


    /**
     * Enables or disables the district, block, date and location inputs together in one step.
     */
    public void setInableDisable(boolean status){
        spDIstrict.setEnabled(status);
        spBlock.setEnabled(status);
        evDate.setEnabled(status);
        txtLocation.setEnabled(status);
        ib.setEnabled(status);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the stored login each time the screen returns to the front, so _varCreatedBy
        // and the shared copy match UserDetail.
        getCreatedByID();
    }

    /**
     * Builds the block spinner from BLOCKList with a placeholder at index 0, trims "\r\n" from
     * names, and preselects the entry whose code equals _varBlockID.
     */
    public void loadBLOCKpinnerData(){
        String blockNameArr[] = new String[BLOCKList.size()+1];
        int i=1, blockPos = 0;
        blockNameArr[0] = "-Please Select-";
        for(Block d: BLOCKList){
            blockNameArr[i] = d.getBlockName().replace("\r\n","");
            Log.e(blockNameArr[i] , "i="+i+" Code="+d.getBlockCode());

            // Codes are compared as integers, so "07" matches "7"; a code that is not a number
            // makes parseInt throw NumberFormatException.
            if(Integer.parseInt(d.getBlockCode())==Integer.parseInt(_varBlockID))blockPos=i;
            i++;
        }
        Blockadapter = new ArrayAdapter<String>(this, R.layout.dropdownlist,blockNameArr);
        Blockadapter.setDropDownViewResource(R.layout.dropdownlist);
        if(spBlock!=null)spBlock.setAdapter(Blockadapter);
        // Selecting a real block fires the block listener, which loads employees; for role "JRP"
        // (any case) the spinner is then locked to that block.
        if(blockPos>0){
            spBlock.setSelection(blockPos);
            if(GlobalVariables.LoggedUser.get_Role().equalsIgnoreCase("JRP"))spBlock.setEnabled(false);
        }
    }

    /**
     * Reads every UserDetail row and keeps the values of the last one; with no rows both parts
     * stay empty and _varCreatedBy becomes ":".
     */
    public void getCreatedByID(){
        SQLiteDatabase db = new DataBaseHelper(this).getReadableDatabase(); // open local db
        StringBuffer strSQL = new StringBuffer();
        strSQL.append("SELECT * FROM UserDetail");
        Cursor cursor = db.rawQuery(strSQL.toString(), null);

        int cursorCount = cursor.getCount();
        String userID="",pwd="";
        if (cursor.getCount() > 0) {
            // The row count also lands in _totalRec, the upload total that sendPending resets
            // before each upload.
            _totalRec=cursorCount;
            while (cursor.moveToNext()) {
                userID =cursor.getString(cursor.getColumnIndex("UserID"));
                pwd =cursor.getString(cursor.getColumnIndex("UserPassword"));
            }
        }
        cursor.close();
        db.close();

        _varCreatedBy = userID+":"+pwd;
        GlobalVariables.Created_By = _varCreatedBy;
    }





    /**
     * Reuses a placeholder PLAN row when one exists, since isEmptyRowExist has then already put
     * its id in _varID; otherwise inserts a row with LOCATION_ADDRESS "0" and keeps the new row
     * id, which SQLiteDatabase.insert gives as -1 on failure.
     */
    public void getID() {
        if (isEmptyRowExist().equalsIgnoreCase("no")) {
            SQLiteDatabase db = new SQLiteHelper(this).getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("LOCATION_ADDRESS", "0");
            long createdID = db.insert("PLAN", null, cv); //Returns the row ID of the newly inserted row
            db.close();
            _varID =   String.valueOf(createdID);
            Log.e("CREATED _ID", String.valueOf(createdID));
        }
    }


    /**
     * Returns "yes" or "no" as a string, and on "yes" also sets _varID to the first matching row's
     * ID as a side effect.
     */
    public String isEmptyRowExist(){
        String _exist="no";
        SQLiteDatabase db = new SQLiteHelper(this).getReadableDatabase(); // open local db
        StringBuffer strSQL = new StringBuffer();
        strSQL.append("SELECT ID FROM [PLAN] where LOCATION_ADDRESS='0'");
        Cursor cursor = db.rawQuery(strSQL.toString(), null);
        if(cursor.moveToNext()){
            _exist="yes";
            _varID = cursor.getString(cursor.getColumnIndex("ID"));
            Log.e("EXIST _ID",String.valueOf(cursor));
        }
        cursor.close();
        db.close();
        return _exist;
    }

    public void onClick(View view)
    {
        // Every click routed here opens the date picker; the view is not checked.
        showDialog(DATE_DIALOG_ID);
    }

    /**
     * Non-cancelable prompt whose positive button opens the system location settings and whose
     * negative button just closes it.
     */
    private void buildAlertMessageNoGps() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.wifi);
        builder.setTitle("GPS");
        builder.setMessage("GPS is turned OFF...\nDo U Want Turn On GPS..")
                .setCancelable(false)
                .setPositiveButton("Turn on GPS", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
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

    @SuppressWarnings("deprecation")
    protected Dialog onCreateDialog(int id){
        return new DatePickerDialog(this,datePickerListener,year,month, day);
    }


    // date picker listener
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear,int selectedMonth, int selectedDay){
            String _var = ((selectedMonth + 1) + "/" + selectedDay +  "/" + selectedYear);
            Date date = new Date(_var);
            _varDateFor = Utiilties.getFormatedDateString(date);
            evDate.setText(_varDateFor);
            Log.e("FormatedDate",_varDateFor);
        }
    };



    /**
     * Binds the views of activity_empeventmapp and must run after setContentView; tvMsg here is
     * bound to txtheader, while onCreate uses a local TextView for txtheaderskill.
     */
    public void initialiseControl(){
        linearcheckBox = (LinearLayout) findViewById(R.id.linearcheckBox);
        spDIstrict = (Spinner) findViewById(R.id.spinnerDistrict);
        spBlock = (Spinner) findViewById(R.id.spinnerBlock);
        spEmployee = (Spinner) findViewById(R.id.spinnerEmployee);
        txtLocation = (EditText) findViewById(R.id.txtLocation);
        evDate= (EditText) findViewById(R.id.txtDATE);
        tvMsg = (TextView) findViewById(R.id.txtheader);
        btnSave = (ImageView) findViewById(R.id.imgsave);
    }

    /**
     * Loads employees of the current district and block from the local database into a spinner
     * with a placeholder, and preselects the entry whose id equals _varEmployeeID.
     */
    public void loadEmployeeData(){
        EmployeeList = localDBHelper.getEmployeeList(_varDistrcitID,_varBlockID);
        String[] EmployeeNameArr = new String[EmployeeList.size()+1];
        EmployeeNameArr[0] = "-Please Select-";
        int i=1;
        String empPos = "0";
        for(EMPLOYEE b : EmployeeList){
            // storing names to list variable
            EmployeeNameArr[i] = b.getEmployeName();
            // Ids match ignoring case; position stays "0" when none match, which leaves the
            // placeholder selected.
            if(_varEmployeeID.equalsIgnoreCase(b.getEMP_ID())){
                empPos = ""+i;
                Log.e("Found","at "+(i-1) );
            }
            i++;
        }
        Employeeadapter = new ArrayAdapter<String>(this,R.layout.dropdownlist,EmployeeNameArr);
        Employeeadapter.setDropDownViewResource(R.layout.dropdownlist);
        spEmployee.setAdapter(Employeeadapter);
       // i starts at 1, so this always runs; selecting a real employee fires the employee
       // listener, which downloads that employee's mapped events again.
       if(i>0){ spEmployee.setSelection(Integer.parseInt(empPos));}
        // With no employees only the placeholder exists, and a message names the block that has
        // none.
        if(EmployeeList.size()<=0){
            spEmployee.setSelection(0);
            Utiilties.ShowMessage(this,"NOT FOUNF","No data of employees found for the selected block: "+ _varBlockName );
        }
    }



    /**
     * Districts come from the local database keyed by the creator string; the entry whose code
     * equals _varDistrcitID is preselected.
     */
    public void loadDistrictSpinnerData(){
        DistrictList = localDBHelper.getDistrictList(_varCreatedBy);
        String[] DistrictNameArr = new String[DistrictList.size()+1];
        DistrictNameArr[0] = "-Please Select-";
        int i=1;
        String distPos = "0";
        for(District d: DistrictList){
            // storing names to list variable
            DistrictNameArr[i] = d.get_DistName();
            if(_varDistrcitID.equalsIgnoreCase(d.get_DistCode())){
                distPos = ""+i;
                Log.e("Found","at "+(i-1) );
            }
            i++;
        }
        Districtadapter = new ArrayAdapter<String>(this,R.layout.dropdownlist,DistrictNameArr);
        Districtadapter.setDropDownViewResource(R.layout.dropdownlist);
        spDIstrict.setAdapter(Districtadapter);
        // i is always at least 1, so the spinner is always set to the matched position (or the
        // placeholder) and locked; a real selection fires the district listener, which loads
        // blocks.
        if(i>0){spDIstrict.setSelection(Integer.parseInt(distPos));spDIstrict.setEnabled(false);};
    }



    public void loadSelectForSpinnerData(){
        // The adapter shows SelectionForArr with the same dropdown layout the other spinners use.
        SELECTIONFORadaptert = new ArrayAdapter<String>(this,R.layout.dropdownlist, SelectionForArr);
        SELECTIONFORadaptert.setDropDownViewResource(R.layout.dropdownlist);

    }

    public void onClick_Home(View view) {
        finish();
    }

    /**
     * Saving means uploading: after validation it asks for confirmation when online and offers
     * network settings when offline.
     */
    public void onClick_Save(View view){
        String valid =validateRecordBeforeSaving("yes");
        if(valid.equalsIgnoreCase("yes")){
            if(Utiilties.isOnline(this)){
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setIcon(R.drawable.uploadbtn);
                // Setting Dialog Title
                alertDialog.setTitle("Upload");
                // Setting Dialog Message
                alertDialog.setMessage("Are you sure, want to upload to server ?");
                // Setting No Button
                alertDialog.setPositiveButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // Setting Yes Button
                alertDialog.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        sendPending();

                    }
                });

                AlertDialog dialog = alertDialog.create();
                dialog.getWindow().getAttributes().windowAnimations = R.style.alert_animation;

                // Showing Alert Message
                alertDialog.show();
            }
            else {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setIcon(R.drawable.wifi);
                // Setting Dialog Title
                alertDialog.setTitle("NO INTERNET");
                // Setting Dialog Message
                alertDialog.setMessage("Internet connection required to upload data to remote server.");
                // Setting Turn On Interner Button
                alertDialog.setPositiveButton("Turn On Network Connection", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent myIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        startActivity(myIntent);

                    }
                });
                // Setting Cancel Button
                alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog dialog = alertDialog.create();
                dialog.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
                // Showing Alert Message
                alertDialog.show();
            }
        }
    }

 /**
  * Checks district, block and employee in that order and stops at the first one showing the
  * placeholder; if every spinner is null or has nothing selected the result stays "no", so a "yes"
  * needs at least one real selection.
  */
 private String validateRecordBeforeSaving(String action){

        String _val="no";

        if(spDIstrict !=null){
            if (spDIstrict.getSelectedItem()!=null) {
                if( (String) spDIstrict.getSelectedItem()=="-Please Select-") {
                    Toast.makeText(this, "Please select village", Toast.LENGTH_SHORT).show();
                    spDIstrict.requestFocus();
                    return "no";
                }else{
                    _val="yes";
                }
            }
        }


        if(spBlock !=null){
            if (spBlock.getSelectedItem()!=null) {
                if( (String) spBlock.getSelectedItem()=="-Please Select-") {
                    Toast.makeText(this, "Please select Block", Toast.LENGTH_SHORT).show();
                    spBlock.requestFocus();
                    return "no";
                }else{
                    _val="yes";
                }
            }
        }

        if(spEmployee !=null){
            if (spEmployee.getSelectedItem()!=null) {
                if( (String) spEmployee.getSelectedItem()=="-Please Select-") {
                    Toast.makeText(this, "Please select Employee", Toast.LENGTH_SHORT).show();
                    spEmployee.requestFocus();
                    return "no";
                }else{
                    _val="yes";
                }
            }
        }

    return  _val;
}

    /**
     * Fills the form from the PLAN row with the given ID; each district and block code is turned
     * into a spinner position through the index helpers before the field copies are updated and
     * the block list is rebuilt.
     */
    public void showDataForUpdating(String id) {
        SQLiteDatabase db = new DataBaseHelper(this).getReadableDatabase(); // open local db
        StringBuffer strSQL = new StringBuffer();
        strSQL.append("SELECT * FROM [PLAN] where ID=?");
        Cursor cursor = db.rawQuery(strSQL.toString(), new String[]{id});
        int cursorCount = cursor.getCount();
        if (cursor.getCount() > 0) {
            _totalRec=cursorCount;
            while (cursor.moveToNext()) {
                // Codes are parsed as integers, so a non-numeric DISTRICT_ID or BLOCK_ID throws
                // NumberFormatException here.
                spDIstrict.setSelection(getIndexPositionDistrict(Integer.parseInt(cursor.getString(cursor.getColumnIndex("DISTRICT_ID")))));
                _varDistrcitID  = cursor.getString(cursor.getColumnIndex("DISTRICT_ID"));
                spBlock.setSelection(getIndexPositionBlock(Integer.parseInt(cursor.getString(cursor.getColumnIndex("BLOCK_ID")))));
                _varBlockID  = cursor.getString(cursor.getColumnIndex("BLOCK_ID"));
                // Rebuilding the block spinner after _varBlockID is set makes it select that block
                // again by code.
                loadBLOCKpinnerData();
                evDate.setText(cursor.getString(cursor.getColumnIndex("DATE_OF_EVENT")));
                _varDateFor = cursor.getString(cursor.getColumnIndex("DATE_OF_EVENT"));
                txtLocation.setText(cursor.getString(cursor.getColumnIndex("LOCATION_ADDRESS")));
            }

        }
        db.close();
        cursor.close();
    }


    // returns the spinner position of the district, or the code itself when not found
    public int getIndexPositionDistrict(int distCode){
        int i=1;
        for(District d: DistrictList){
            if(Integer.parseInt(d.get_DistCode())==distCode)
                distCode=i;
            i++;
        }
        return distCode;
    }

    // returns the spinner position of the block, or the code itself when not found
    public int getIndexPositionBlock(int blockcode){
        int i=1;
        for(Block block: BLOCKList){
            if(Integer.parseInt(block.getBlockCode())==blockcode)
                blockcode=i;
            i++;
        }
        return blockcode;
    }


    /**
     * Finds the case-insensitive match in SelectionForArr, e.g. "TRAINING" gives 2, then fixed
     * names override it: "JOB" gives 1, "PIA" 2, "RSETI/DRCC etc." 3; any other name not in the
     * array gives 0.
     */
    public int getIndexPositionSELECTIONFOR(String name){
        int i=1,_index=0;
      for(int j=0;j<SelectionForArr.length;j++){
          if(SelectionForArr[j].toString().equalsIgnoreCase(name))
              _index=j;
      }
        if(name.equalsIgnoreCase("JOB"))_index=i;
        if(name.equalsIgnoreCase("PIA"))_index=2;
        if(name.equalsIgnoreCase("RSETI/DRCC etc."))_index=3;

        return _index;
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then finish closes this screen.
        super.onBackPressed();
        finish();
    }


   public void onClick_Edit(View view)
   {
       // Opens the GOAT_DISTRIBUTION_LIST screen on top of this one.
       startActivity(new Intent(getBaseContext(), GOAT_DISTRIBUTION_LIST.class));
   }

    // DYNAMIC DYNAMIC CHECK-BOXES

    public void loadEvents(ArrayList<EVENTS> EventList) {

        // Builds one checkbox per event in the given list, keyed by event code; a repeated code
        // keeps its first position but takes the later label, and the layout is neither cleared
        // nor are any boxes pre-checked.
        LinkedHashMap<String, String> hm = new LinkedHashMap<String, String>();
        for (EVENTS _event : EventList) {
            hm.put(_event.getEVENT_CODE(), _event.getEVENT_LOCATION() +" On Date: "+_event.getEVENT_DATE()); //load array list into hash map
        }
        //Get a set of the entries
        Set set = hm.entrySet();
        //Get an iterator
        Iterator i = set.iterator();
        //Display elements
        while(i.hasNext()){
            Map.Entry me = (Map.Entry)i.next();
            System.out.print(me.getKey() + ": ");
            System.out.println(me.getValue());
            checkBox = new CheckBox(this);
            // The event code becomes the checkbox's view id, so it must be an integer string or
            // parseInt throws.
            checkBox.setId(Integer.parseInt( me.getKey().toString() ));
            checkBox.setText(me.getValue().toString() );
            checkBox.setOnClickListener(getOnClickDoSomething(checkBox));
            linearcheckBox.addView(checkBox);
        }
    }



    public void loadEvents() {
        // Clears the old checkboxes first so reloading for another employee does not stack
        // duplicates.
        linearcheckBox.removeAllViewsInLayout();
        // Height in pixels, starting at 45 and growing by 55 per event; three events give 45 + 165
        // = 210, and setHeight gets 210 + 45 = 255, while no events give 90.
        int i=45;
        DataBaseHelper dataBaseHelper = new DataBaseHelper(this);
        // Only local events of type "JOB FAIR" for the current block are offered, so the event
        // download must have stored them first.
        ArrayList<EVENTS> GetEventList = dataBaseHelper.getEventList(_varBlockID,"JOB FAIR");

        if (GetEventList.size() > 0) {
            LinkedHashMap<String, String> hm = new LinkedHashMap<String, String>();

            for (EVENTS _event : GetEventList) {
                Log.e("EVENTS ", _event.getEVENT_LOCATION().toString());
                hm.put(_event.getEVENT_CODE(), _event.getEVENT_LOCATION() + " On Date: " + _event.getEVENT_DATE()); //load array list into hash map
                // The height grows per list entry, so a duplicate event code adds height but no
                // extra checkbox.
                i = i + 55;
            }

            //Get a set of the entries
            Set set = hm.entrySet();
            //Get an iterator
            Iterator it = set.iterator();
            //Display elements
            while (it.hasNext()) {
                Map.Entry me = (Map.Entry) it.next();
                System.out.print(me.getKey() + ": ");
                System.out.println(me.getValue());
                checkBox = new CheckBox(this);
                checkBox.setId(Integer.parseInt(me.getKey().toString()));
                checkBox.setText(me.getValue().toString());


                // A box whose code is in arr_event_id, compared ignoring case, is pre-checked and
                // disabled so a mapping already on the server cannot be unchecked here.
                for (int j=0;j<arr_event_id.size();j++){
                    Log.e("MID: " ,me.getKey().toString());
                    Log.e("MID M: " ,arr_event_id.get(j).toString());

                    if(me.getKey().toString().equalsIgnoreCase( arr_event_id.get(j).toString()) ){
                        Log.e("MID IN: " ,me.getKey().toString());
                        checkBox.setChecked(true);
                        checkBox.setEnabled(false);
                    }
                }

                // Unmapped boxes stay enabled, and their clicks add or remove local mapping rows.
                checkBox.setOnClickListener(getOnClickDoSomething(checkBox));


                linearcheckBox.addView(checkBox);
            }
        }

        setHeight(i + 45);
    }

    /**
     * Sets the checkbox container's height to a raw pixel value, not scaled for screen density.
     */
    public void setHeight(int i){
        ViewGroup.LayoutParams params = linearcheckBox.getLayoutParams();
        params.height = i;
        linearcheckBox.setLayoutParams(params);
    }

    /*
     (1) Open database
     (2) Fire Query to get all /MAPPED EMPLOYEE EVENTS/ whose created Id is logged in user id
     (3) Loop for each record
     (4) Build array variable store all record
     (5) Pass array variable to Execute method of upload sync class
     */

    private class UploadMAPPEmpEvents extends AsyncTask<String, Void, String> {

        /**
         * Employee and event ids of the row being uploaded; they come from args[0] and args[1] in
         * the order sendPending builds the array, and are used to delete that local row after
         * success.
         */
        String eventid="-1",empid="-1";
        /**
         * Each task has its own "Uploading..." dialog, so one upload task shows one dialog.
         */
        private final ProgressDialog dialog = new ProgressDialog(EmpEventMapActivity.this);
        @Override
        protected void onPreExecute() {
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setMessage("Uploading...");
            this.dialog.show();

        }

        @Override
        protected String doInBackground(final String... args) {
            eventid = args[1];
            empid = args[0];
            String retVal="";
            // The whole row array goes to the server call, whose reply is expected to be a row id
            // as text.
            retVal =  WebServiceHelper.UploadMappedEmpEvent(args);
            return retVal;
        }

        @Override
        protected void onPostExecute(final String success) {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            // Counted down before the result is checked, so failures also bring the batch closer
            // to its summary.
            _trackUploadAttempetCount--;
            if(success!=null){
                try {
                    long _rowID=-1;
                    // A reply above zero counts as success and deletes the local row; zero or a
                    // negative value counts as failure; text that is not a number lands in the
                    // catch block.
                    _rowID = Long.parseLong(success.toString());
                    if(_rowID>0){
                        SQLiteHelper lh = new SQLiteHelper(EmpEventMapActivity.this);
                        // upload succeeded
                        Toast.makeText(getApplicationContext(), "Uploaded successfully", Toast.LENGTH_SHORT).show();
                        _recUploadedSuccessfully++;
                        // delete uploaded record data from local db
                        lh.deleteUploadeData(eventid,empid);
                    }
                    else
                    {   // if upload failed
                        _recFailed++;
                        Toast.makeText(getApplicationContext(), "Uploading failed !", Toast.LENGTH_SHORT).show();
                    }

                } catch (NumberFormatException err) {
                    // if upload failed
                    _recFailed++;
                    String errorMsg =  success.toString();
                    // Error text naming java.net.UnknownHostException gets a separate host
                    // message; any other non-numeric reply is a plain failure.
                    if(errorMsg.contains("java.net.UnknownHostException"))
                    {
                        Toast.makeText(getApplicationContext(), "Unable to resolve host mobapp.....!", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(getApplicationContext(), "Uploading failed !", Toast.LENGTH_SHORT).show();
                    }
                }
            }else{
                // A null reply counts as a failure and shows a server-unreachable dialog.
                _recFailed++;
                AlertDialog.Builder builder1 = new AlertDialog.Builder(EmpEventMapActivity.this);
                builder1.setTitle("SERVER UNREACHABLE");
                builder1.setMessage("Server is busy or down. Please try later.");
                builder1.setPositiveButton("OK",
                        new AlertDialog.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.dismiss();
                            }
                        });
                builder1.show();
            }

            // Only the task that brings the count to zero shows the summary; for three rows with
            // two accepted it shows total 3, uploaded 2, failed 1.
            if(_trackUploadAttempetCount==0){
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(EmpEventMapActivity.this);
                alertDialog.setIcon(R.drawable.uploadingdone);
                alertDialog.setTitle("UPLOAD STATUS");
                alertDialog.setMessage(
                        "Total Record :"+_totalRec+"\n"+
                                "Uploaded       :"+_recUploadedSuccessfully+"\n"+
                                "Failed            :"+_recFailed
                );
                alertDialog.setNegativeButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                dialog.cancel();
                            }
                        });
                AlertDialog dialog = alertDialog.create();
                dialog.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
                alertDialog.show();
            }
        }

    }


    /**
     * Uploads every local mapping row whose CREATED_BY equals the current creator string, one
     * background task per row.
     */
    public void sendPending() {

        // Counters are reset so the summary reflects only this batch.
        _recUploadedSuccessfully=0;_recFailed=0;_totalRec=0;_trackUploadAttempetCount=0;
        SQLiteHelper dbHelper = new SQLiteHelper(this);
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
        Cursor c = sqLiteDatabase.rawQuery("SELECT EMP_ID,EVENT_ID,DISTRICT_ID,DISTRICT_NAME, BLOCK_ID ,BLOCK_NAME,CREATED_BY,CREATED_ON FROM MP_EMP_EVENTS WHERE CREATED_BY=?", new String[]{_varCreatedBy});
        if (c.getCount() > 0) {
            // The countdown is set to the row count before any task starts, so it can reach zero
            // only when every task of this batch has finished.
            _trackUploadAttempetCount=c.getCount();
            _totalRec=c.getCount();
            while (c.moveToNext()) {
                // The array order is fixed: EMP_ID, EVENT_ID, DISTRICT_ID, DISTRICT_NAME,
                // BLOCK_NAME, BLOCK_ID, CREATED_BY, CREATED_ON, with BLOCK_NAME at index 4 and
                // BLOCK_ID at index 5.
                String res[] = {
                        c.getString(c.getColumnIndex("EMP_ID")),
                        c.getString(c.getColumnIndex("EVENT_ID")),
                        c.getString(c.getColumnIndex("DISTRICT_ID")),
                        c.getString(c.getColumnIndex("DISTRICT_NAME")),
                        c.getString(c.getColumnIndex("BLOCK_NAME")),
                        c.getString(c.getColumnIndex("BLOCK_ID")),
                        c.getString(c.getColumnIndex("CREATED_BY")),
                        c.getString(c.getColumnIndex("CREATED_ON"))
                };
                // Call Sync,for each row of selected
                new UploadMAPPEmpEvents().execute(res);
            }
           }else{
            Toast.makeText(EmpEventMapActivity.this, "You have no upload pending !", Toast.LENGTH_SHORT).show();
        }
        // The values are already copied into string arrays, so closing the cursor here does not
        // affect the queued tasks.
        c.close();
        sqLiteDatabase.close();

    }


    /* ========================================================================
     SYNC RECORDS. . .
     ======================================================================== */
    public class SyncEmployeeRecords extends AsyncTask<Void, String, ArrayList<in.valsanix.bih.jeevikaskill.entity.EMPLOYEE>> {

        /**
         * Downloads the employees of the current district into the local database, then starts the
         * event download whatever the outcome.
         */
        @Override
        protected void onPreExecute() {
            progressDialog.show();
            progressDialog.setMessage("Please wait.\nDownloading Employee List of district-" +  GlobalVariables.District_Name);
        }

        @Override
        protected ArrayList<in.valsanix.bih.jeevikaskill.entity.EMPLOYEE> doInBackground(Void... params) {
            // Reads _varDistrcitID on the background thread; onCreate has set it to the user's
            // district before this task starts.
            return WebServiceHelper.loadEmployeeList(_varDistrcitID);
        }

        @Override
        protected void onPostExecute(ArrayList<in.valsanix.bih.jeevikaskill.entity.EMPLOYEE> result) {
            // A null result means the call failed and shows server unreachable; an empty list
            // means the district has no employees.
            if(result!=null) {
                if (result.size() > 0) {
                    DataBaseHelper dbhelper = new DataBaseHelper(EmpEventMapActivity.this);
                    dbhelper.insertEmployeeData(result);
                    if(progressDialog.isShowing()){
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Employee list Downloaded.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if(progressDialog.isShowing()){
                        progressDialog.dismiss();
                        android.app.AlertDialog.Builder bld = new android.app.AlertDialog.Builder(EmpEventMapActivity.this);
                        bld.setTitle("NOT FOUND");
                        bld.setMessage("Sorry ! No list of employee found of district " + GlobalVariables.District_Name);
                        bld.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        bld.show();
                    }
                }
            }else{
                if(progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                android.app.AlertDialog.Builder bld = new android.app.AlertDialog.Builder(EmpEventMapActivity.this);
                bld.setTitle("SERVER UNREACHABLE");
                bld.setMessage("Server is busy or down. Please try later.");
                bld.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                bld.show();
            }
            if(progressDialog.isShowing()){
                progressDialog.dismiss();
            }
            // Event download runs even when the employee download failed or found nothing.
            progressDialog.setMessage("Loading EVENTS List");
            progressDialog.show();
            new SyncEventsRecords().execute();
        }

        @Override
        protected void onProgressUpdate(String... progress) {
        }

    }



    /**
     * Downloads the current district's events into the local database, where loadEvents later
     * reads them; this ends the startup download chain.
     */
    public class SyncEventsRecords extends AsyncTask<Void, String, ArrayList<in.valsanix.bih.jeevikaskill.entity.EVENTS>> {

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            progressDialog.setMessage("Please wait.\nDownloading Events of district-" +  GlobalVariables.District_Name);
        }

        @Override
        protected ArrayList<in.valsanix.bih.jeevikaskill.entity.EVENTS> doInBackground(Void... params) {
            String distcode = _varDistrcitID;
            return WebServiceHelper.loadEventList(distcode);
        }

        @Override
        protected void onPostExecute(ArrayList<in.valsanix.bih.jeevikaskill.entity.EVENTS> result) {
            if(result!=null) {
                // Events are stored only when the server returned at least one; an empty or failed
                // result leaves the local events as they were.
                if (result.size() > 0) {
                    DataBaseHelper dbhelper = new DataBaseHelper(EmpEventMapActivity.this);
                    dbhelper.insertEventData(result);

                    if(progressDialog.isShowing()){
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Events list Downloaded.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if(progressDialog.isShowing()){
                        progressDialog.dismiss();
                        android.app.AlertDialog.Builder bld = new android.app.AlertDialog.Builder(EmpEventMapActivity.this);
                        bld.setTitle("NOT FOUND");
                        bld.setMessage("Sorry ! No list of Event found of district " +  GlobalVariables.District_Name);
                        bld.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        bld.show();

                    }
                }
            }else{
                if(progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                android.app.AlertDialog.Builder bld = new android.app.AlertDialog.Builder(EmpEventMapActivity.this);
                bld.setTitle("SERVER UNREACHABLE");
                bld.setMessage("Server is busy or down. Please try later.");
                bld.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                bld.show();
            }
        }

        @Override
        protected void onProgressUpdate(String... progress) {
        }

    }




    /* ========================================================================
         SYNC RECORDS. . .
         ======================================================================== */
    public class SyncMAPP_EMP_EVENTS extends AsyncTask<Void, String, ArrayList<in.valsanix.bih.jeevikaskill.entity.MAP_EMP_EVENTS>> {

        /**
         * Nothing is shown here because the employee listener already shows the progress dialog
         * before starting this task.
         */
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected ArrayList<in.valsanix.bih.jeevikaskill.entity.MAP_EMP_EVENTS> doInBackground(Void... params) {

            // Block and employee ids are read when the task runs, so they reflect the selection at
            // that moment.
            return WebServiceHelper.loadMappedEmpEventList(_varBlockID,_varEmployeeID);
        }

        @Override
        protected void onPostExecute(ArrayList<in.valsanix.bih.jeevikaskill.entity.MAP_EMP_EVENTS> result) {

            // Cleared at the start of every result so ids of the previously selected employee
            // never pre-check boxes for the new one.
            arr_event_id.clear();

            if(progressDialog.isShowing()){
                progressDialog.dismiss();
            }

            if(result!=null) {
                if (result.size() > 0) {
                    // Each mapped event id is recorded; a toast is raised for each record.
                    for (MAP_EMP_EVENTS mapempevent : result){
                        arr_event_id.add(mapempevent.getEVENT_ID());
                        Toast.makeText(getApplicationContext(), "MAPPED DATA FOUND.", Toast.LENGTH_SHORT).show();
                        Log.e("MAPPED IDs",mapempevent.getEVENT_ID());
                        if(progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                    }

                } else {
                    if(progressDialog.isShowing()){
                        progressDialog.dismiss();
                        Toast.makeText(EmpEventMapActivity.this, "No mapped emp events found", Toast.LENGTH_SHORT).show();
                        arr_event_id.clear();
                    }


                }
            }else{
                if(progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                android.app.AlertDialog.Builder bld = new android.app.AlertDialog.Builder(EmpEventMapActivity.this);
                bld.setTitle("SERVER UNREACHABLE");
                bld.setMessage("Server is busy or down. Please try later.");
                bld.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                bld.show();
            }
            // Runs on every outcome, so after a failed download the checkboxes are rebuilt with no
            // boxes locked.
            loadEvents();
        }

        @Override
        protected void onProgressUpdate(String... progress) {
        }

    }



}
