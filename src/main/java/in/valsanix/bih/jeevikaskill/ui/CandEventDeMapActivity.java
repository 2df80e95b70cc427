/*
 * Lets a user pick a district, block and job-fair event, shows the block's candidates as
 * checkboxes, and sends de-mapping requests for the ones the user unticks. On start it takes the
 * district and block from the logged-in user, then downloads events and, after that, candidates
 * for the district into the local database (SyncEventsRecords hands off to SyncCandidatesRecords).
 * The spinners are then filled from that local data. Choosing an event downloads the candidates
 * already mapped to it, and those boxes start ticked. Unticked boxes collect in arr_cand_reg_num,
 * and Save sends one background upload per entry, with shared counters building a final summary
 * dialog. All screen state lives in fields shared by the spinner listeners and the AsyncTasks, and
 * one ProgressDialog is reused by every task.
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
import in.valsanix.bih.jeevikaskill.entity.CANDIDATE;
import in.valsanix.bih.jeevikaskill.entity.District;
import in.valsanix.bih.jeevikaskill.entity.EVENTS;
import in.valsanix.bih.jeevikaskill.entity.MAP_CAND_EVENTS;
import in.valsanix.bih.jeevikaskill.entity.SELECTIONFOR;
import in.valsanix.bih.jeevikaskill.util.GlobalVariables;
import in.valsanix.bih.jeevikaskill.util.Utiilties;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class CandEventDeMapActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Each spinner shows a "-Please Select-" or "-All-" placeholder at position 0, so spinner
     * position p maps to list index p - 1 in the matching list field.
     */
    Spinner spDIstrict,spBlock,spEvents;
    ArrayAdapter<String> Districtadapter;
    ArrayAdapter<String> Blockadapter;
    ArrayAdapter<String> Eventsadapter;
    ArrayAdapter<String> SELECTIONFORadaptert;


    /**
     * _varDateFor holds the formatted event date and _varID the PLAN row ID chosen by getID or
     * isEmptyRowExist.
     */
    String   _varDateFor,_varID,_varSelectionForID;

    TextView tvMsg,txtSNameOther;
    private EditText txtLocation;
    LinearLayout linearcheckBox;
    CheckBox checkBox;
    ProgressDialog progressDialog;

    private EditText evDate;
    private ImageView ib;
    private Calendar cal;
    private int day;
    private int month;
    private int year;
    ImageView btnSave;
    /**
     * Registration IDs that the server reports as mapped to the selected event; loadCandidates
     * ticks a checkbox when its key matches one of these strings, ignoring case.
     */
    ArrayList arr_candidate_id = new ArrayList();
    /**
     * Integer checkbox IDs (registration numbers) the user has unticked and that are waiting to be
     * de-mapped; cleared when a new event is chosen and after sendPending launches its uploads.
     */
    ArrayList arr_cand_reg_num = new ArrayList() ;
    String _varSelectionFor="";
    ArrayList<SELECTIONFOR> SELECTIONFORNameList = new ArrayList<SELECTIONFOR>();
    ArrayList<District> DistrictList = new ArrayList<District>();
    String  _varDistrcitName ="";
    String  _varDistrcitID = "0";

    ArrayList<Block> BLOCKList = new ArrayList<Block>();
    String  _varBlockName = "";
    String  _varBlockID = "0";

    ArrayList<EVENTS> EventsList = new ArrayList<EVENTS>();
    String  _varEventsName = "";
    String  _varEventsID = "0";

    DataBaseHelper localDBHelper;
    public String _varMemberID="0";
    public String _varCreatedBy="0";
    /**
     * The upload counters are reset by sendPending; each finished upload updates one of them, and
     * _trackUploadAttempetCount counts down so the summary appears when it reaches zero.
     */
    int _recUploadedSuccessfully=0;
    int _recFailed=0;
    int _totalRec=0;
    int _trackUploadAttempetCount=0;


    /**
     * Labels for the selection-type adapter; position 0 is the placeholder and
     * getIndexPositionSELECTIONFOR maps text to these positions.
     */
    public final String []SelectionForArr=new String[]{"-Please Select-","JOB FAIR" , "TRAINING"};
    String _varDetailsFor="";
    /**
     * Setup order matters. Views must be bound before any spinner is touched, and the progress
     * dialog must exist before SyncEvents shows it. _varCreatedBy must be read before
     * loadDistrictSpinnerData passes it to the district query, and the district code must be set
     * before the background download reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_candeventdemapp);
        localDBHelper = new DataBaseHelper(this);
        initialiseControl();
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        getCreatedByID();
        loadSelectForSpinnerData();
        _varDistrcitID=GlobalVariables.LoggedUser.get_DistCode();
        // A block code equal to the literal text "anyType{}" is treated as no block and stored as
        // "0", so the later Integer.parseInt comparisons in loadBLOCKpinnerData still get a
        // number.
        _varBlockID= (GlobalVariables.LoggedUser.get_BlockCode().equalsIgnoreCase("anyType{}"))?"0": GlobalVariables.LoggedUser.get_BlockCode();
        Log.e("Dist Co", _varDistrcitID);
        // Starts the download chain (events, then candidates) when online; offline it shows a
        // dialog instead.
        SyncEvents();
        // Selecting the user's district here fires the district listener below, which then fills
        // the block and event spinners.
        loadDistrictSpinnerData();

        // The optional extra supplies both the header text and the title used by the
        // save-confirmation dialog in updateData.
        if (getIntent().hasExtra("EVENT_CANDIDATES_MAPPING")){
            TextView txtheader=(TextView)findViewById(R.id.txtheaderskill);
            txtheader.setText(getIntent().getStringExtra("EVENT_CANDIDATES_MAPPING"));
            _varDetailsFor=getIntent().getStringExtra("EVENT_CANDIDATES_MAPPING");
        }

        // Only when the launching intent carries "NEW" is a PLAN row reused or created to give
        // _varID a value.
        if (getIntent().hasExtra("NEW")){
            getID();
        }

        spEvents.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
              // Position 0 is the placeholder, so it is ignored and the event position maps to
              // EventsList index position - 1.
              if (position>0) {
                  EVENTS selectedObj = EventsList.get(position - 1);
                  _varEventsID = selectedObj.getEVENT_CODE();
                  _varEventsName = selectedObj.getEVENT_LOCATION();
                  // Any untick choices made for the previous event are dropped so they cannot be
                  // uploaded against the new event.
                  arr_cand_reg_num.clear();
                  progressDialog.show();
                  progressDialog.setMessage("Please wait.\nDownloading MAPPED DATA-");
                  // On completion this task refreshes arr_candidate_id and rebuilds the
                  // checkboxes, so the ticks reflect the chosen event.
                  new SyncMAPP_CAND_EVENTS().execute();
              }
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });





        spDIstrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking a district reloads its blocks from the local database, rebuilds the
                // block spinner (preselecting _varBlockID), and lists every job-fair event of the
                // district.
                if (position>0) {
                    District selectedObj = DistrictList.get(position - 1);
                    _varDistrcitID = selectedObj.get_DistCode();
                    _varDistrcitName = selectedObj.get_DistName();
                    BLOCKList = localDBHelper.getBlockList(_varDistrcitID);
                    loadBLOCKpinnerData();
                   loadAllEventsData();
                }
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Block position 0 ("-All-") falls back to listing all district events; any other position
        // selects that block and rebuilds the candidate checkboxes for it.
        spBlock.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // With an empty block list nothing happens, because BLOCKList.get(position - 1)
                // would have no entry to return.
                if(BLOCKList.size()>0) {
                    if (position != 0) {
                        Block selectedObj = BLOCKList.get(position - 1);
                        _varBlockID = selectedObj.getBlockCode();
                        _varBlockName = selectedObj.getBlockName();
                        loadCandidates();

                    } else if (position == 0) {
                        loadAllEventsData();
                    }
                }


            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


    }

    /**
     * Builds the click handler for one candidate checkbox. A CheckBox is a Button, so the same
     * view is passed in and cast back to a CheckBox on click.
     */
    View.OnClickListener getOnClickDoSomething(final Button button) {
        return new View.OnClickListener() {
            public void onClick(View v) {
                CheckBox tb = (CheckBox) v;
                // Ticking a box again takes it off the de-mapping list. Wrapping the ID in
                // Integer.valueOf makes ArrayList call remove(Object) rather than remove(int
                // index), so the matching value is removed instead of the element at that
                // position.
                if (tb.isChecked()==true) {
                    Toast.makeText(CandEventDeMapActivity.this, "DO NOT DE-MAPP THIS ID: " + button.getId() + " VALUE: " + button.getText().toString(), Toast.LENGTH_SHORT).show();
                    arr_cand_reg_num.remove(Integer.valueOf(button.getId()));
                }
                else
                {
                    Toast.makeText(CandEventDeMapActivity.this, "DE-MAPP THIS ID: " + button.getId() + " VALUE: " + button.getText().toString(), Toast.LENGTH_SHORT).show();
                    // Unticking queues the checkbox ID, which loadCandidates set from the
                    // candidate's registration number, for de-mapping on Save.
                    arr_cand_reg_num.add(button.getId());

                }
            }
        };
    }

    /**
     * Stores one local candidate-event mapping row built from the current district, block, event
     * and creator fields, with the current date string.
     */
    public void insertUNCheckedDataForDemapp(String regID){
        DataBaseHelper mDbHelper = new DataBaseHelper(this);
        mDbHelper.insertMAPPCANDEventData(_varDistrcitID,_varDistrcitName,_varBlockID,_varBlockName,_varEventsID,regID,_varCreatedBy, Utiilties.getDateString());
    }

    /**
     * Deletes the locally stored mapping rows for one registration ID through the database helper.
     */
    public void removeCheckedData(String regID){
        DataBaseHelper mDbHelper = new DataBaseHelper(this);
        mDbHelper.deleteMapedCadidates(regID);
    }

    /**
     * Offline, the user can open wireless settings or cancel, and cancelling closes this screen.
     * Online, the progress dialog is shown and the events download begins, which then chains into
     * the candidates download.
     */
    protected void SyncEvents() {
        if (!Utiilties.isOnline(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.drawable.wifi);
            builder.setTitle("NO INTERNET");
            builder.setMessage("Internet Connection is not avaliable." +
                    "Please Turn ON Network Connection OR Continue With Off-line Mode.");
            builder.setPositiveButton("Turn On Network Connection", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Marks the app as not offline before handing the user to the system wireless
                    // settings screen.
                    GlobalVariables.isOffline = false;
                    Intent wirelessSettingIntent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(wirelessSettingIntent);
                }
            });

            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            builder.show();
        }else{
            progressDialog.setMessage("Loading EVENTS List");
            progressDialog.show();
            new SyncEventsRecords().execute();
        }
    }

    public void setInableDisable(boolean val){
        spDIstrict.setEnabled(val);
        spBlock.setEnabled(val);
        evDate.setEnabled(val);
        txtLocation.setEnabled(val);
        ib.setEnabled (val);
    }
    @Override
    protected void onResume() {
        super.onResume();
        getCreatedByID();
    }
    /**
     * Rebuilds the block spinner from BLOCKList with "-All-" first and preselects the block whose
     * numeric code equals _varBlockID. For example, with codes 101 and 102 and _varBlockID "102",
     * pos becomes 2. Both codes pass through Integer.parseInt, so a non-numeric code throws
     * NumberFormatException.
     */
    public void loadBLOCKpinnerData() {
        int itemCount=BLOCKList.size()+1;
        String[] items = new String[itemCount];

        items[0]="-All-";

        int k=1;
        int pos=0;
        for(Block obj : BLOCKList) {
            // Carriage-return/line-feed pairs are stripped from block names so each entry shows on
            // one line.
            items[k] = obj.getBlockName().replace("\r\n","");
            Log.e(items[k],"i="+k+" Code="+obj.getBlockCode());
            if(Integer.parseInt(obj.getBlockCode())==Integer.parseInt(_varBlockID)){
                pos=k;
            }
            k++;
        }
        Blockadapter = new ArrayAdapter<String>(this, R.layout.dropdownlist, items);
        Blockadapter.setDropDownViewResource(R.layout.dropdownlist);
        if(spBlock!=null) {
            spBlock.setAdapter(Blockadapter);
        }

        // When no block matched, pos stays 0 and the placeholder remains selected. A user whose
        // role is "JRP" is locked to the matched block.
        if (pos>0){
            spBlock.setSelection(pos);
            if (GlobalVariables.LoggedUser.get_Role().equalsIgnoreCase("JRP")){
                spBlock.setEnabled(false);
            }
        }

    }
    /**
     * Builds the creator value "userID:password" from UserDetail. If there are several rows, the
     * last one read wins, and with no rows the result is just ":". The value is stored both here
     * and in GlobalVariables.Created_By.
     */
    public void getCreatedByID(){
        DataBaseHelper mDbInfoHelper = new DataBaseHelper(this);
        SQLiteDatabase mDataBase = mDbInfoHelper.getReadableDatabase();
        Cursor  mCur = mDataBase.rawQuery("SELECT * FROM UserDetail", null);
        int rowCount=mCur.getCount();
        String userID="";
        String Pwd="";
        if (mCur.getCount() > 0) {
            // _totalRec briefly holds the user-row count; sendPending resets it before any upload
            // count is kept.
            _totalRec=rowCount;
            while (mCur.moveToNext()) {
                userID = mCur.getString(mCur.getColumnIndex("UserID"));
                Pwd = mCur.getString(mCur.getColumnIndex("UserPassword"));
            }
        }
        mCur.close();
        mDataBase.close();
        _varCreatedBy=userID+":"+Pwd;
        GlobalVariables.Created_By=_varCreatedBy;
    }

    /**
     * Makes sure _varID points at a placeholder PLAN row. An existing row with LOCATION_ADDRESS
     * '0' is reused (isEmptyRowExist sets _varID as a side effect); otherwise a new row is
     * inserted with that marker.
     */
    public void getID() {


        String exist=isEmptyRowExist();
        if(exist.equalsIgnoreCase("no")) {
            SQLiteHelper dbHelper =new SQLiteHelper(this);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("LOCATION_ADDRESS", "0");
            long row = db.insert("PLAN", null, values);
            db.close();

            // SQLiteDatabase.insert returns the new row ID, or -1 when the insert fails, so _varID
            // becomes "-1" in that case.
            _varID = String.valueOf(row);
            Log.e("CREATED _ID", String.valueOf(row));
        }

    }

    /**
     * Returns "yes" or "no" as a string, not a boolean. When a placeholder PLAN row is found, its
     * ID is also copied into _varID.
     */
    public String isEmptyRowExist() {
        String exist="no";
        SQLiteHelper dbHelper = new SQLiteHelper(this);
        SQLiteDatabase db= dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT ID FROM [PLAN] where LOCATION_ADDRESS='0'",null);
        if (cursor.moveToNext()) {
            exist="yes";
            _varID =cursor.getString(cursor.getColumnIndex("ID"));
            Log.e("EXIST _ID", String.valueOf(cursor));
        }
        cursor.close();
        db.close();
        return exist;
    }

    /**
     * Any view registered with this activity as its click listener opens the date picker through
     * the managed dialog with ID 0.
     */
    @Override
    public void onClick(View v) {
        showDialog(0);
    }
    /**
     * The dialog cannot be dismissed by tapping outside it; "Turn on GPS" opens the system
     * location settings and "No" just cancels.
     */
    private void buildAlertMessageNoGps() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.wifi);
        builder.setTitle("GPS");

        final AlertDialog alert;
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
         alert = builder.create();


        alert.show();
    }

    /**
     * Every dialog ID produces a date picker seeded from the year, month and day fields, with
     * results sent to datePickerListener.
     */
    @Deprecated
    @Override
    protected Dialog onCreateDialog(int id) {
        return new DatePickerDialog(this, datePickerListener, year, month, day);
    }

    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            // DatePicker months are zero-based, hence the + 1. For example, selectedMonth 2 and
            // selectedDay 9 give "3/9/" followed by the year, a month/day/year string.
            String selectedDate = selectedMonth + 1 + "/" + selectedDay + "/" + selectedYear;
            // The deprecated Date(String) constructor parses the month/day/year text before
            // Utiilties formats it for display and storage.
            Date tempDate = new Date(selectedDate);
            _varDateFor = Utiilties.getFormatedDateString(tempDate);
            evDate.setText(_varDateFor);
            Log.e("FormatedDate", _varDateFor);
        }
    };

    public void initialiseControl(){
        linearcheckBox=(LinearLayout)findViewById(R.id.linearcheckBox);
        spDIstrict = (Spinner) findViewById(R.id.spinnerDistrict);
        spBlock = (Spinner) findViewById(R.id.spinnerBlock);
        spEvents = (Spinner) findViewById(R.id.spinnerEvents);

        txtLocation = (EditText) findViewById(R.id.txtLocation);

        evDate= (EditText) findViewById(R.id.txtDATE);
        tvMsg=(TextView)findViewById(R.id.txtheader);
        btnSave=(ImageView) findViewById(R.id.imgsave);

    }
    /**
     * Lists the job-fair events of the current block and tries to reselect the current event. If
     * the block has no events, it shows a not-found message, clears the spinner selection and
     * rebuilds the candidate boxes.
     */
    public void loadEventsData() {
        EventsList = localDBHelper.getEventList(_varBlockID,"JOB FAIR");
        if(EventsList.size()>0) {
            spEvents.setSelection(0);
            int itemCount = EventsList.size() +1;
            String[] items = new String[itemCount];
            int k = 1;
            items[0] = "-Please Select-";
            for (EVENTS obj : EventsList) {

                items[k] = obj.getEVENT_LOCATION();
                // When the stored event code matches an entry, _varEventsID is replaced by that
                // entry's spinner position, so the setSelection call below can parse it as an
                // index. Otherwise the stored value is parsed as it is.
                if (_varEventsID.equalsIgnoreCase(obj.getEVENT_CODE())) {
                    _varEventsID = "" + k;
                    Log.e("Found", "at " + (k - 1));
                }
                k++;
            }
            Eventsadapter = new ArrayAdapter<String>(this, R.layout.dropdownlist, items);
            Eventsadapter.setDropDownViewResource(R.layout.dropdownlist);

            spEvents.setAdapter(Eventsadapter);

            // k starts at 1, so this branch always runs.
            if (k > 0) {
                spEvents.setSelection(Integer.parseInt(_varEventsID));
            }
        }else{
            Utiilties.ShowMessage(this,"NOT FOUND","No data of events/activity found for the selected blocks-"+_varBlockName);

        }

        if(EventsList.size()<=0){
            spEvents.setSelection(0);
            loadCandidates();
            Utiilties.ShowMessage(this,"NOT FOUND","No data of events/activity found for the selected blocks-"+_varBlockName);
        }

    }

    /**
     * Same as loadEventsData but covers every job-fair event of the district. The spinner adapter
     * is replaced even when the list is empty, leaving only the placeholder.
     */
    public void loadAllEventsData() {
        EventsList = localDBHelper.getAllEventList(_varDistrcitID,"JOB FAIR");
        spEvents.setSelection(0);
        int itemCount = EventsList.size() +1;
        String[] items = new String[itemCount];
        int k = 1;
        items[0] = "-Please Select-";
        for (EVENTS obj : EventsList) {

            items[k] = obj.getEVENT_LOCATION();
            if (_varEventsID.equalsIgnoreCase(obj.getEVENT_CODE())) {
                _varEventsID = "" + k;
                Log.e("Found", "at " + (k - 1));
            }
            k++;
        }
        Eventsadapter = new ArrayAdapter<String>(this, R.layout.dropdownlist, items);
        Eventsadapter.setDropDownViewResource(R.layout.dropdownlist);

        spEvents.setAdapter(Eventsadapter);

        if (k > 0) {
            spEvents.setSelection(Integer.parseInt(_varEventsID));
        }

        // With no events, the candidate boxes are still rebuilt for the current block so the
        // screen does not keep the previous list.
        if(EventsList.size()<=0){
            spEvents.setSelection(0);
            loadCandidates();
            Utiilties.ShowMessage(this,"NOT FOUND","No data of events/plan found for the selected district-"+_varDistrcitName);
        }

    }

    /**
     * Fills the district spinner from the local districts available to _varCreatedBy and
     * preselects _varDistrcitID. If the code is not found, distPos stays "0" and the placeholder
     * shows.
     */
    public void loadDistrictSpinnerData() {
        DistrictList = localDBHelper.getDistrictList(_varCreatedBy);
        int itemCount=DistrictList.size()+1;
        String[] items = new String[itemCount];

        items[0]="-Please Select-";

        int k=1;
        String distPos="0";
        for(District obj : DistrictList) {
            items[k] = obj.get_DistName();
            if(_varDistrcitID.equalsIgnoreCase(obj.get_DistCode())){
                distPos=""+k;
                Log.e("Found", "at " + (k-1));
            }
            k++;
        }
        Districtadapter = new ArrayAdapter<String>(this, R.layout.dropdownlist, items);
        Districtadapter.setDropDownViewResource(R.layout.dropdownlist);
        spDIstrict.setAdapter(Districtadapter);

        // k is at least 1, so the district spinner is always preselected and then locked, keeping
        // the user on their own district.
        if (k>0){

            spDIstrict.setSelection(Integer.parseInt(distPos));
            spDIstrict.setEnabled(false);
        }


    }
    /**
     * Builds an adapter over SelectionForArr using the same dropdown layout as the other spinners.
     */
    public void loadSelectForSpinnerData() {
        SELECTIONFORadaptert = new ArrayAdapter<String>(this, R.layout.dropdownlist, SelectionForArr);
        SELECTIONFORadaptert.setDropDownViewResource(R.layout.dropdownlist);




    }
    public void onClick_Home(View view) {


        finish();
    }
    /**
     * The upload only starts after validation passes and a connection exists; offline, the user is
     * offered the wireless settings instead.
     */
    public void onClick_Save(View view)
    {

        if(validateRecordBeforeSaving("yes").equalsIgnoreCase("yes")){
            if (Utiilties.isOnline(this)) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setIcon(R.drawable.uploadbtn);
                builder.setTitle("Upload");
                builder.setMessage("Are you sure, want to upload to server ?");
                // The positive button is labelled "No" and only dismisses; the negative button,
                // labelled "Yes", is the one that calls sendPending.
                builder.setPositiveButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        sendPending();

                    }
                });

                AlertDialog alertDialog = builder.create();
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
                builder.show();
            }else{
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setIcon(R.drawable.wifi);
                builder.setTitle("NO INTERNET");
                builder.setMessage("Internet connection required to upload data to remote server.");
                builder.setPositiveButton("Turn On Network Connection", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent i = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                        startActivity(i);
                    }
                });

                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                AlertDialog alertDialog = builder.create();
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
                builder.show();
            }

        }
    }

    /**
     * Checks the spinners in the order district, block, event, and stops at the first one still
     * showing its placeholder, focusing that spinner. The result is the string "yes" or "no"; it
     * stays "no" when no spinner has a selected item.
     */
    private String validateRecordBeforeSaving(String msg) {
        String flag="no";
        if(spDIstrict!=null && spDIstrict.getSelectedItem()!=null) {
            // The placeholder texts come from string literals placed in the adapters' item arrays,
            // so this reference comparison matches the same interned instance.
            if ((String) spDIstrict.getSelectedItem() == "-Please Select-") {
                Toast.makeText(this, "Please select village", Toast.LENGTH_SHORT).show();
                spDIstrict.requestFocus();
                return "no";
            }
            flag="yes";
        }
        if(spBlock!=null && spBlock.getSelectedItem()!=null) {
            if ((String) spBlock.getSelectedItem() == "-All-") {
                Toast.makeText(this, "Please select Block", Toast.LENGTH_SHORT).show();
                spBlock.requestFocus();
                return "no";
            }
            flag="yes";
        }

        if(spEvents!=null && spEvents.getSelectedItem()!=null) {
            if ((String) spEvents.getSelectedItem() == "-Please Select-") {
                Toast.makeText(this, "Please select Events", Toast.LENGTH_SHORT).show();
                spEvents.requestFocus();
                return "no";
            }
            flag="yes";
        }

        return flag;
    }

    /**
     * Loads one PLAN row by ID into the district and block spinners, the date field and the
     * location field. Codes are turned into spinner positions with getIndexPositionDistrict and
     * getIndexPositionBlock.
     */
    public void showDataForUpdating(String ID){
        DataBaseHelper mDbInfoHelper = new DataBaseHelper(this);
        SQLiteDatabase mDataBase = mDbInfoHelper.getReadableDatabase();
        Cursor mCur = mDataBase.rawQuery("SELECT * FROM [PLAN] where ID=?",new String[]{ID});

        int rowCount=mCur.getCount();
        if (mCur.getCount() > 0) {
            _totalRec=rowCount;
            while (mCur.moveToNext()) {
                spDIstrict.setSelection(getIndexPositionDistrict(Integer.parseInt(mCur.getString(mCur.getColumnIndex("DISTRICT_ID")))));
                _varDistrcitID = mCur.getString(mCur.getColumnIndex("DISTRICT_ID"));
                spBlock.setSelection(getIndexPositionBlock(Integer.parseInt(mCur.getString(mCur.getColumnIndex("BLOCK_ID")))));
                _varBlockID = mCur.getString(mCur.getColumnIndex("BLOCK_ID"));
                // The block spinner is rebuilt after _varBlockID is set so that
                // loadBLOCKpinnerData preselects this record's block.
                loadBLOCKpinnerData();
                evDate.setText(mCur.getString(mCur.getColumnIndex("DATE_OF_EVENT")));
                _varDateFor=mCur.getString(mCur.getColumnIndex("DATE_OF_EVENT"));
                txtLocation.setText(mCur.getString(mCur.getColumnIndex("LOCATION_ADDRESS")));

            }
        }
        mDataBase.close();
        mCur.close();

    }
    // Returns the spinner position of the district, or the code itself when it is not in the list
    public int getIndexPositionDistrict(int districtCode){
        int k=1;
        for(District obj : DistrictList) {
            if(Integer.parseInt(obj.get_DistCode())==districtCode){
                districtCode=k;
            }
            k++;
        }

        return districtCode;
    }

    // Returns the spinner position of the block, or the code itself when it is not in the list
    public int getIndexPositionBlock(int blockCode){
        int k=1;
        for(Block obj : BLOCKList) {

            if(Integer.parseInt(obj.getBlockCode())==blockCode){
                blockCode=k;
            }
            k++;
        }

        return blockCode;
    }
    /**
     * Returns the last exact, case-insensitive match in SelectionForArr, or 0 if none. The
     * keywords "JOB", "PIA" and "RSETI/DRCC etc." override that result with the fixed positions 1,
     * 2 and 3.
     */
    public int getIndexPositionSELECTIONFOR(String SEL_FOR){
        int k1=0;
        for(int i=0;i<SelectionForArr.length;i++) {
            if(SelectionForArr[i].toString().equalsIgnoreCase(SEL_FOR)){
                k1=i;
            }

        }


        if(SEL_FOR.equalsIgnoreCase("JOB")){
            k1=1;
        }
        else if(SEL_FOR.equalsIgnoreCase("PIA")){
            k1=2;
        }else if(SEL_FOR.equalsIgnoreCase("RSETI/DRCC etc.")){
            k1=3;
        }
        return k1;
    }

    /**
     * Writes the current form fields over the PLAN row with the given ID and stamps CREATED_BY and
     * CREATED_ON. The "id" column name matches ID because SQLite identifiers are case-insensitive.
     */
    public void updateData(String ID){

        DataBaseHelper dbHelper1 = new DataBaseHelper(this);
        SQLiteDatabase database1 = dbHelper1.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("DISTRICT_ID",_varDistrcitID);
        values.put("DISTRICT_NAME",_varDistrcitName);
        values.put("BLOCK_ID",_varBlockID);
        values.put("BLOCK_NAME",_varBlockName);
        values.put("DATE_OF_EVENT",_varDateFor);
        values.put("LOCATION_ADDRESS",txtLocation.getText().toString());
        values.put("ACTIVITY",_varSelectionFor);
        values.put("CREATED_BY", _varCreatedBy);
        values.put("CREATED_ON", Utiilties.getDateString());

        String whereClause = "id=?";
        String whereArgs[] = { ID };
        try {
            // executing the update query
            database1.update("PLAN", values, whereClause, whereArgs);
            database1.close();

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle(_varDetailsFor);
            builder.setMessage("Record saved successfully. Click \"OK\" to go to Home Sceen.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Restarting this activity and finishing the current one gives a fresh, empty
                    // form after a successful save.
                    startActivity(new Intent(CandEventDeMapActivity.this,CandEventDeMapActivity.class));
                    finish();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            builder.show();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Record not updated", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * finish() follows the default back handling, so this screen is always closed.
     */
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    public void onClick_Edit(View view)
    {
        startActivity(new Intent(getBaseContext(), GOAT_DISTRIBUTION_LIST.class));
    }
    /**
     * Both branches start the same candidates download; the only difference is that a dialog
     * already showing is dismissed first and then shown again with the new message.
     */
    public void onClick_SyncCandidates(View view){
        if(progressDialog!=null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog.setMessage("Please wait downloading candidates data.\n It will take time depends on number of candidates and on your internet speed.");
                progressDialog.show();

                new SyncCandidatesRecords().execute();
            }else{
                progressDialog.setMessage("Please wait downloading candidates data.\n It will take time depends on number of candidates and on your internet speed.");
                progressDialog.show();

                new SyncCandidatesRecords().execute();
            }
        }
    }


    /**
     * Rebuilds the checkbox list for the candidates of _varBlockID. A box starts ticked when the
     * server reported its registration number as mapped. The container height is set explicitly
     * from the candidate count.
     */
    public void loadCandidates() {

        int checkBoxHeight = 45;
        linearcheckBox.removeAllViewsInLayout();
        DataBaseHelper mDbHelper = new DataBaseHelper(this);
        ArrayList<CANDIDATE> canddateList = mDbHelper.getCandidatesList(_varBlockID);
        if (canddateList.size() > 0) {
            // LinkedHashMap keeps the database order and leaves one checkbox per registration
            // number; a repeated number overwrites the earlier label.
            Map map = new LinkedHashMap();
            for (CANDIDATE obj : canddateList) {

                Log.e("CANDIDATE ", obj.getCANDIDATE_NAME().toString());
                Log.e("CANDIDATE FATHER ", obj.getCANDIDATE_FNAME().toString());

                map.put(obj.getREG_NUM(), obj.getCANDIDATE_NAME() + ", Father: " + obj.getCANDIDATE_FNAME());

                // Height grows by 55 for every list entry, duplicates included. For example, 3
                // candidates give 45 + 165 = 210, and setHeight then receives 255.
                checkBoxHeight += 55;
            }
            for (Object o : map.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                System.out.print(entry.getKey() + ": ");
                System.out.println(entry.getValue());

                checkBox = new CheckBox(CandEventDeMapActivity.this);
                // The registration number doubles as the view ID and as the value stored in
                // arr_cand_reg_num, so it must be numeric and fit in an int, or parseInt throws.
                checkBox.setId(Integer.parseInt(entry.getKey().toString()));
                checkBox.setText(entry.getValue().toString());
                // Each box is compared with every mapped ID as a string, ignoring case; any match
                // ticks it.
                for (int i = 0; i < arr_candidate_id.size(); i++) {
                    Log.e("MID: ", entry.getKey().toString());
                    Log.e("MID M: ", arr_candidate_id.get(i).toString());
                    if (entry.getKey().toString().equalsIgnoreCase(arr_candidate_id.get(i).toString())) {
                        Log.e("MID IN: ", entry.getKey().toString());
                        checkBox.setChecked(true);
                    }
                }
                checkBox.setOnClickListener(getOnClickDoSomething(checkBox));

                linearcheckBox.addView(checkBox);
            }

        }
        setHeight(checkBoxHeight + 45);
    }

    /**
     * The height is written straight into the container's layout params, in pixels, and reapplied
     * so the layout updates.
     */
    public void setHeight(int height) {

        ViewGroup.LayoutParams params = linearcheckBox.getLayoutParams();
        params.height = height;

        linearcheckBox.setLayoutParams(params);


    }
    //******************UPLOAD ROUTINES*********************************
    public void sendPending() {

        // Resets all counters, then starts one UploadCandEventsForDemapp task per queued
        // registration number, passing the number and _varEventsID as args[0] and args[1]. With an
        // empty queue it only shows a toast.
        _recUploadedSuccessfully=0;
        _recFailed=0;
        _totalRec=0;
        _trackUploadAttempetCount=0;
        if (arr_cand_reg_num.size()>0) {
            _trackUploadAttempetCount=arr_cand_reg_num.size();
            _totalRec=arr_cand_reg_num.size();

            for( int i=0;i<arr_cand_reg_num.size();i++) {
                // Only the first two slots of the 8-element array are filled; the whole array goes
                // to the web service helper.
                String[] param = new String[8];
                param[0] = arr_cand_reg_num.get(i).toString();
                param[1] = _varEventsID;
                new UploadCandEventsForDemapp().execute(param);
            }
            // Clearing the queue right after launching is possible because each task already holds
            // its own param array.
            arr_cand_reg_num.clear();
        }else {
            Toast.makeText(this, "You have no candidates list for de-mapping !", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends one de-mapping request in the background and updates the shared counters on the UI
     * thread. The task that brings _trackUploadAttempetCount to zero shows the totals.
     */
    private class UploadCandEventsForDemapp extends AsyncTask<String, Void, String> {


       /**
        * Copies of the registration and event IDs this task sent, taken from args in
        * doInBackground.
        */
       String regid="-1";
       String eventid="-1";
        @Override
        protected void onPreExecute() {
            progressDialog.setMessage("De-mapping...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            this.regid=args[0];
            this.eventid=args[1];
            return WebServiceHelper.UploadCandEventForDemapping(args);

        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // The count goes down on every outcome (success, failure or null) so the summary
            // appears exactly when the last launched task finishes.
            _trackUploadAttempetCount--;
            if(result!=null) {
                try {
                    // A numeric reply greater than 0 counts as success; zero or a negative value
                    // counts as failure.
                    long _varStatus = Long.parseLong(result.toString());
                    if (_varStatus > 0) {
                        Toast.makeText(getApplicationContext(), "De-mapp successfully", Toast.LENGTH_SHORT).show();
                        _recUploadedSuccessfully++;
                       } else {
                        _recFailed++;
                        Toast.makeText(getApplicationContext(), "Failed to de-mapp!", Toast.LENGTH_SHORT).show();
                    }
                } catch (NumberFormatException ex) {
                    // A non-numeric reply counts as a failure. If it contains the text
                    // "java.net.UnknownHostException", a specific host-resolution toast is shown
                    // instead of the generic one.
                    _recFailed++;

                    if (result.contains("java.net.UnknownHostException")){
                        Toast.makeText(getApplicationContext(), "Unable to resolve host mobapp.....!", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(getApplicationContext(), "Uploading failed !", Toast.LENGTH_SHORT).show();
                    }
                }
            }else{
                // A null reply counts as a failure and opens a server-unreachable dialog, one for
                // each such task.
                _recFailed++;
                final AlertDialog.Builder builder = new AlertDialog.Builder(CandEventDeMapActivity.this);
                builder.setTitle("SERVER UNREACHABLE");
                builder.setMessage("Server is busy or down. Please try later.");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
            if (_trackUploadAttempetCount==0){

                final AlertDialog.Builder builder = new AlertDialog.Builder(CandEventDeMapActivity.this);
                builder.setIcon(R.drawable.uploadingdone);
                builder.setTitle("UPLOAD STATUS");

                builder.setMessage("Total Record :"+_totalRec+"\n"+"Uploaded       :" + _recUploadedSuccessfully+"\n"+"Failed            :" + _recFailed);
                builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        dialog.cancel();

                    }
                });

                AlertDialog alertDialog = builder.create();
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
                builder.show();

            }

        }
    }

    /**
     * Downloads the district's candidates and stores them in the local database, which
     * loadCandidates later reads by block. A null list means the server could not be reached.
     */
    public class SyncCandidatesRecords extends AsyncTask<Void, String, ArrayList<CANDIDATE>> {

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            progressDialog.setMessage("Please wait.\nDownloading Candidates of district-"+ GlobalVariables.District_Name);
        }

        @Override
        protected ArrayList<CANDIDATE> doInBackground(Void...arg0) {
            // Reads _varDistrcitID on the background thread, so the field must already hold the
            // district code when the task is started.
            return WebServiceHelper.loadCandidatesList(_varDistrcitID);
        }
        @Override
        protected void onProgressUpdate(String... values) {
        }

        @Override
        protected void onPostExecute(final ArrayList<CANDIDATE> CandidatesList) {
            if(CandidatesList!=null) {
                if (CandidatesList.size() > 0) {
                    DataBaseHelper mDbHelper = new DataBaseHelper(CandEventDeMapActivity.this);
                    mDbHelper.insertCandidatesdata(CandidatesList);
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Candidates list Downloaded.", Toast.LENGTH_SHORT).show();

                    }
                } else if (progressDialog.isShowing()) {
                    // An empty list only gets a message when the progress dialog is still showing;
                    // otherwise nothing is reported.
                    progressDialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(CandEventDeMapActivity.this);
                    builder.setTitle("NOT FOUND");
                    builder.setMessage("Sorry ! No list of candidates found of district "+ GlobalVariables.District_Name);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            }else{
                if(progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(CandEventDeMapActivity.this);
                builder.setTitle("SERVER UNREACHABLE");
                builder.setMessage("Server is busy or down. Please try later.");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        }
    }

    /**
     * Fetches the candidates already mapped to the chosen block and event, refreshes
     * arr_candidate_id, and then always rebuilds the checkboxes.
     */
    public class SyncMAPP_CAND_EVENTS extends AsyncTask<Void, String, ArrayList<MAP_CAND_EVENTS>> {

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            progressDialog.setMessage("Please wait.\nDownloading MAPPED DATA-");
        }

        @Override
        protected ArrayList<MAP_CAND_EVENTS> doInBackground(Void...arg0) {
            return WebServiceHelper.loadMappedCandEventListForDeMapp(_varBlockID,_varEventsID);
        }
        @Override
        protected void onProgressUpdate(String... values) {
        }

        @Override
        protected void onPostExecute(final ArrayList<MAP_CAND_EVENTS> MAPPEDCandEventsList) {
        // Clearing first means that on a failed or empty download no box starts ticked.
        arr_candidate_id.clear();
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();

            }
            if(MAPPEDCandEventsList!=null) {
                if (MAPPEDCandEventsList.size() > 0) {


                    for (MAP_CAND_EVENTS obj : MAPPEDCandEventsList) {

                        arr_candidate_id.add(obj.getREG_ID());
                        // This toast is raised once for every mapped candidate, not once per
                        // download.
                        Toast.makeText(getApplicationContext(), "MAPPED DATA FOUND.", Toast.LENGTH_SHORT).show();
                        Log.e("MAPPED IDs", obj.getREG_ID());


                    }


                } else if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    Toast.makeText(CandEventDeMapActivity.this, "No mapped candidates events found", Toast.LENGTH_SHORT).show();
                    arr_candidate_id.clear();
                }
            }else{
                if(progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(CandEventDeMapActivity.this);
                builder.setTitle("SERVER UNREACHABLE");
                builder.setMessage("Server is busy or down. Please try later.");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
            // Runs on every outcome, so the candidate list is redrawn even after a server failure.
            loadCandidates();
        }
    }

    /**
     * Downloads the district's events into the local database. Whatever the outcome, it then
     * starts the candidates download, so onCreate fetches both with one call.
     */
    public class SyncEventsRecords extends AsyncTask<Void, String, ArrayList<EVENTS>> {

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            progressDialog.setMessage("Please wait.\nDownloading EVENTS OF "+ GlobalVariables.District_Name);
        }

        @Override
        protected ArrayList<EVENTS> doInBackground(Void...arg0) {
            // Like the candidates task, this reads _varDistrcitID on the background thread, which
            // onCreate sets before calling SyncEvents.
            return WebServiceHelper.loadEventList(_varDistrcitID);
        }
        @Override
        protected void onProgressUpdate(String... values) {
        }

        @Override
        protected void onPostExecute(final ArrayList<EVENTS> downloadedEvents) {
            if(downloadedEvents!=null) {
                // Events are saved locally only when the list is non-empty; the spinners read them
                // back later through getAllEventList and getEventList.
                if (downloadedEvents.size() > 0) {
                    DataBaseHelper mDbHelper = new DataBaseHelper(CandEventDeMapActivity.this);
                    mDbHelper.insertEventData(downloadedEvents);
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Events list Downloaded.", Toast.LENGTH_SHORT).show();

                    }
                } else if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(CandEventDeMapActivity.this);
                    builder.setTitle("NOT FOUND");
                    builder.setMessage("Sorry ! No list of Events found of district "+ GlobalVariables.District_Name);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            }else{
                if(progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(CandEventDeMapActivity.this);
                builder.setTitle("SERVER UNREACHABLE");
                builder.setMessage("Server is busy or down. Please try later.");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
            // The chain continues even after a null or empty events result, so candidates are
            // still fetched.
            progressDialog.setMessage("Loading CANDIDATES List");
            progressDialog.show();
            new SyncCandidatesRecords().execute();
        }
    }


}
