/*
 * Maps job-fair candidates to events for the logged-in user's district and uploads those mappings.
 * On start the activity reads the user's district and block, downloads the district's events and
 * then its candidates into the local database, and fills the district, block and event spinners
 * from that database. Picking an event downloads the registration IDs already mapped to it, and
 * loadCandidates then draws one checkbox per candidate of the block, checked and locked if already
 * mapped. Ticking or unticking a box inserts or deletes a pending local mapping for the current
 * selections. Save validates the spinners and uploads each pending row owned by the current user,
 * counting results in shared fields until a summary appears. The selection fields,
 * arr_candidate_id and the single progressDialog are shared by the listeners and every AsyncTask.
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
import android.view.WindowManager;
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

public class CandEventMapActivity extends AppCompatActivity implements View.OnClickListener {
    TextView tvMsg, txtSNameOther;
    private EditText txtLocation, evDate;
    Spinner spDIstrict, spBlock, spEvents;
    ImageView btnSave;
    private ImageView ib;
    LinearLayout linearcheckBox;
    /**
     * Registration IDs already mapped on the server for the selected event; filled by
     * SyncMAPP_CAND_EVENTS and read by loadCandidates to check and disable matching boxes.
     */
    ArrayList arr_candidate_id = new ArrayList();
    /**
     * Holds the checkbox most recently built by loadCandidates; it is reassigned on every loop
     * pass, so each click listener gets its own reference instead of reading this field.
     */
    CheckBox checkBox;
    /**
     * cal, day, month and year are the values onCreateDialog passes to the DatePickerDialog as its
     * starting date.
     */
    private Calendar cal;
    private int day;
    private int month;
    private int year;
    DataBaseHelper localDBHelper;
    ArrayAdapter<String> Districtadapter, Blockadapter, Eventsadapter, SELECTIONFORadaptert;
    /* Variables */
    String _varID, _varSelectionForID, _varSelectionFor = "", _varDateFor;
    ArrayList<SELECTIONFOR> SELECTIONFORNameList = new ArrayList<SELECTIONFOR>();
    /**
     * Order matches district spinner positions shifted by one, because position 0 holds "-Please
     * Select-"; listeners read DistrictList.get(position - 1).
     */
    ArrayList<District> DistrictList = new ArrayList<>();
    /**
     * Defaults to "0", then is overwritten from the logged-in user in onCreate and by the district
     * spinner listener.
     */
    String _varDistrcitName = "", _varDistrcitID = "0";

    /**
     * Loaded from the local database for the chosen district; indexed by spinner position minus
     * one because "-All-" sits at position 0.
     */
    ArrayList<Block> BLOCKList = new ArrayList<>();
    /**
     * "0" means no block; loadBLOCKpinnerData compares this with Integer.parseInt, so it must stay
     * a numeric string.
     */
    String _varBlockName = "", _varBlockID = "0";

    /* EVENTS LIST DECLARATION */
    ArrayList<EVENTS> EventsList = new ArrayList<>();
    /**
     * Holds an event code after a pick, but loadEventsData and loadAllEventsData replace it with a
     * spinner position string when a listed event's code matches it.
     */
    String _varEventsName = "", _varEventsID = "0";

    public String _varMemberID = "0";
    /**
     * Set by getCreatedByID to "UserID:UserPassword" from UserDetail; stamped on every inserted
     * mapping and used by sendPending to pick which rows to upload.
     */
    public String _varCreatedBy = "0";
    /**
     * Upload counters reset by sendPending and updated on the UI thread by each
     * UploadMAPPCandEvents.onPostExecute; _trackUploadAttempetCount counts down so the summary
     * appears when it reaches zero.
     */
    int _recUploadedSuccessfully = 0, _recFailed = 0, _totalRec = 0, _trackUploadAttempetCount = 0;
    /**
     * One dialog shared by every AsyncTask here: each shows it in onPreExecute and dismisses it in
     * onPostExecute, so overlapping tasks show and hide the same dialog.
     */
    ProgressDialog progressDialog;
    /**
     * Index 0 is a placeholder; getIndexPositionSELECTIONFOR maps activity names to positions in
     * this array.
     */
    public final String[] SelectionForArr = {"-Please Select-", "JOB FAIR", "TRAINING"};

    /* Intent variable */
    String _varDetailsFor = "";

    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        // DatePicker months are zero-based, hence selectedMonth + 1: selectedMonth 0 becomes month
        // 1 in the "M/d/yyyy" string that the Date(String) constructor parses.
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            Date dt = new Date(selectedMonth + 1 + "/" + selectedDay + "/" + selectedYear);
            // The formatted string is kept in _varDateFor, which updateData writes to
            // DATE_OF_EVENT.
            _varDateFor = Utiilties.getFormatedDateString(dt);
            evDate.setText(_varDateFor);
            Log.e("FormatedDate", _varDateFor);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_candeventmapp);
        // The loaders below all read through localDBHelper, so it must exist before them.
        localDBHelper = new DataBaseHelper(this);
        initialiseControl();
        // Created before SyncEvents, which shows it as soon as the device is online.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        // Must run before loadDistrictSpinnerData, which queries districts by _varCreatedBy.
        getCreatedByID();

        loadSelectForSpinnerData();
        // The district is fixed to the logged-in user's; loadDistrictSpinnerData later selects it
        // and disables the spinner.
        _varDistrcitID = GlobalVariables.LoggedUser.get_DistCode();

        // A stored block code equal to "anyType{}" is treated as no block, giving "0" so the
        // numeric compare in loadBLOCKpinnerData can parse it.
        if (GlobalVariables.LoggedUser.get_BlockCode().equalsIgnoreCase("anyType{}")) {
            _varBlockID = "0";
        } else {
            _varBlockID = GlobalVariables.LoggedUser.get_BlockCode();
        }
        Log.e("Dist Co", _varDistrcitID);
        // Either shows the offline dialog or starts the events download, which chains the
        // candidates download; both run in the background while setup continues.
        SyncEvents();
        // The selection made here is delivered to the district listener registered below, which
        // loads the block list and the district's events.
        loadDistrictSpinnerData();

        //Setting Intent Values
        if (getIntent().hasExtra("EVENT_CANDIDATES_MAPPING")) {
            ((TextView) findViewById(R.id.txtheaderskill)).setText(getIntent().getStringExtra("EVENT_CANDIDATES_MAPPING"));
            _varDetailsFor = getIntent().getStringExtra("EVENT_CANDIDATES_MAPPING");
        }
        // For a new record, getID reuses or creates a placeholder PLAN row and stores its ID in
        // _varID.
        if (getIntent().hasExtra("NEW")) {
            getID();
        }
        if (getIntent().hasExtra("EDIT")) {
            ((TextView) findViewById(R.id.txtheaderskill)).setText("UPDATE DETAILS");
            // Runs after loadDistrictSpinnerData, so DistrictList is already filled when
            // showDataForUpdating converts the stored district code to a position.
            _varID = getIntent().getStringExtra("ID");
            showDataForUpdating(_varID);
        }
        spEvents.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 is the placeholder, so only real events are handled and the list
                // index is position minus one.
                if (position > 0) {
                    EVENTS e = EventsList.get(position - 1);
                    // Stores the event code used by later inserts and uploads, then downloads the
                    // candidates already mapped to this event; that task redraws the checkboxes
                    // when it finishes.
                    _varEventsID = e.getEVENT_CODE();
                    _varEventsName = e.getEVENT_LOCATION();
                    progressDialog.show();
                    progressDialog.setMessage("Please wait.\nDownloading MAPPED DATA-");
                    new SyncMAPP_CAND_EVENTS().execute();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spDIstrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Skips the placeholder; the block list is read from the local database, the block
                // spinner is rebuilt (which may preselect the user's block) and all district
                // events are listed.
                if (position > 0) {
                    District c = DistrictList.get(position - 1);
                    _varDistrcitID = c.get_DistCode();
                    _varDistrcitName = c.get_DistName();
                    BLOCKList = localDBHelper.getBlockList(_varDistrcitID);
                    loadBLOCKpinnerData();
                    loadAllEventsData();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spBlock.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                // With an empty block list only "-All-" exists, so nothing is done.
                if (BLOCKList.size() > 0) {
                    if (position != 0) {

                        // Picking a block sets the block filter and redraws candidates for it,
                        // reusing whatever arr_candidate_id currently holds.
                        Block pc = BLOCKList.get(position - 1);
                        _varBlockID = pc.getBlockCode();
                        _varBlockName = pc.getBlockName();

                        loadCandidates();

                    } else if (position == 0) {
                        // Choosing "-All-" reloads the district-wide event list.
                        loadAllEventsData();
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }

    /**
     * Builds the click listener for a candidate checkbox. The checkbox ID is the candidate's
     * registration number (set in loadCandidates), so the ID string is passed on as that number.
     * Ticking inserts a pending mapping for the current district, block and event; unticking
     * deletes it. CheckBox extends Button, which is why the box can be passed as the parameter and
     * v cast back to CheckBox.
     */
    View.OnClickListener getOnClickDoSomething(final Button button) {
        return new View.OnClickListener() {
            public void onClick(View v) {
                if (((CheckBox) v).isChecked()) {
                    String val = "" + button.getId();
                    Log.e("RN", val);
                    Log.e("VAL", button.getText().toString());
                    Toast.makeText(CandEventMapActivity.this, "ADDED ID: " + button.getId() + " VALUE: " + button.getText().toString(), Toast.LENGTH_SHORT).show();
                    // The mapping uses the selections current at click time, so it belongs to
                    // whichever event is selected then.
                    insertCheckedData("" + val);

                } else {

                    Toast.makeText(CandEventMapActivity.this, "REMOVED ID: " + button.getId() + " VALUE: " + button.getText().toString(), Toast.LENGTH_SHORT).show();

                    String val = "" + button.getId();
                    removeUnCheckedData("" + val);

                }
            }
        };
    }

    /**
     * Passes the current district, block and event, the candidate number, _varCreatedBy and the
     * current timestamp string to the local database helper.
     */
    public void insertCheckedData(String _varSelectedCandidateREGNO) {
        DataBaseHelper localDB = new DataBaseHelper(this);
        localDB.insertMAPPCANDEventData(_varDistrcitID, _varDistrcitName, _varBlockID, _varBlockName, _varEventsID, _varSelectedCandidateREGNO, this._varCreatedBy, Utiilties.getDateString());
    }

    /**
     * Deletes the local mapping for this event and candidate; UploadMAPPCandEvents makes the same
     * call after a successful upload.
     */
    public void removeUnCheckedData(String _varSelectedCandidateREGNO) {
        SQLiteHelper localDB = new SQLiteHelper(this);
        localDB.deleteUploadeCANDEVENTData(_varEventsID, _varSelectedCandidateREGNO);
    }


    /**
     * When offline, a dialog offers the wireless settings screen or Cancel, which closes the
     * activity; when online, the progress dialog is shown and SyncEventsRecords starts.
     */
    protected void SyncEvents() {
        if (!(Utiilties.isOnline(this))) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.drawable.wifi);
            builder.setTitle("NO INTERNET");
            builder.setMessage("Internet Connection is not avaliable.Please Turn ON Network Connection OR Continue With Off-line Mode.");
            builder.setPositiveButton("Turn On Network Connection", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The global offline flag is cleared before the settings screen opens.
                    GlobalVariables.isOffline = false;
                    Intent i = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(i);
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });

            AlertDialog alert = builder.create();
            WindowManager.LayoutParams wmlp = alert.getWindow().getAttributes();
            wmlp.windowAnimations = R.style.alert_animation;
            builder.show();

        } else {
            progressDialog.setMessage("Loading EVENTS List");
            progressDialog.show();

            SyncEventsRecords runner = new SyncEventsRecords();
            runner.execute();

        }

    }

    public void setInableDisable(boolean state) {
        spDIstrict.setEnabled(state);
        spBlock.setEnabled(state);
        evDate.setEnabled(state);
        txtLocation.setEnabled(state);
        ib.setEnabled(state);
    }

    /**
     * Re-reads the user row on every resume so _varCreatedBy and GlobalVariables.Created_By follow
     * the current UserDetail table.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getCreatedByID();
    }


    /**
     * Rebuilds the block spinner with "-All-" at position 0 and one entry per block with CR/LF
     * pairs removed from its name. The block whose code numerically equals _varBlockID is
     * preselected; for example _varBlockID "0" matches no block, so "-All-" stays. Every block
     * code must parse as an int.
     */
    public void loadBLOCKpinnerData() {
        String[] items = new String[BLOCKList.size() + 1];
        items[0] = "-All-";
        int i = 1;
        int defposition = 0;
        for (Block pc : BLOCKList) {
            items[i] = pc.getBlockName().replace("\r\n", "");
            Log.e(items[i], "i=" + i + " Code=" + pc.getBlockCode());
            // Comparing as integers lets codes such as "05" and "5" match.
            if (Integer.parseInt(pc.getBlockCode()) == Integer.parseInt(this._varBlockID)) {
                defposition = i;
            }
            i++;
        }
        Blockadapter = new ArrayAdapter<String>(this, R.layout.dropdownlist, items);
        Blockadapter.setDropDownViewResource(R.layout.dropdownlist);
        if (this.spBlock != null) {
            this.spBlock.setAdapter(Blockadapter);
        }
        // Only when a match was found does the spinner move, which fires the block listener and
        // redraws candidates; users with role JRP then cannot change the block.
        if (defposition > 0) {
            this.spBlock.setSelection(defposition);
            if (GlobalVariables.LoggedUser.get_Role().equalsIgnoreCase("JRP")) {
                this.spBlock.setEnabled(false);
            }
        }
    }

    /**
     * Reads every UserDetail row and keeps the last row's UserID and UserPassword. With no rows
     * both stay empty and the result is ":". _totalRec is also set to the row count.
     */
    public void getCreatedByID() {
        String userid = "", password = "";
        DataBaseHelper localDB = new DataBaseHelper(this);
        String sql = "SELECT * FROM UserDetail";
        SQLiteDatabase db = localDB.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        int rc = cursor.getCount();
        if (cursor.getCount() > 0) {
            _totalRec = rc;
            while (cursor.moveToNext()) {
                userid = cursor.getString(cursor.getColumnIndex("UserID"));
                password = cursor.getString(cursor.getColumnIndex("UserPassword"));
            }
        }
        cursor.close();
        db.close();
        this._varCreatedBy = userid + ":" + password;
        GlobalVariables.Created_By = this._varCreatedBy;

    }

    /**
     * Keeps a single placeholder PLAN row, one whose LOCATION_ADDRESS is '0': isEmptyRowExist
     * reuses an existing one and sets _varID, otherwise a new row is inserted and its row ID
     * stored. SQLiteDatabase.insert returns -1 on failure, which would become "-1".
     */
    public void getID() {
        String rowempty = isEmptyRowExist();
        if (rowempty.equalsIgnoreCase("no")) {
            SQLiteHelper localDB = new SQLiteHelper(this);
            SQLiteDatabase db = localDB.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("LOCATION_ADDRESS", "0");
            long varID = db.insert("PLAN", null, values);
            db.close();
            this._varID = String.valueOf(varID);
            Log.e("CREATED _ID", String.valueOf(varID));
        }

    }

    /**
     * Returns "yes" or "no" as a string rather than a boolean; on "yes" it also sets _varID to the
     * first matching row's ID as a side effect.
     */
    public String isEmptyRowExist() {
        String EmptyStr = "no";
        SQLiteHelper localDB = new SQLiteHelper(this);
        SQLiteDatabase db = localDB.getReadableDatabase();
        // Square brackets quote PLAN because it is an SQLite keyword.
        String sSQL = "SELECT ID FROM [PLAN] where LOCATION_ADDRESS='0'";
        Cursor c = db.rawQuery(sSQL, null);
        if (c.moveToNext()) {
            EmptyStr = "yes";
            this._varID = c.getString(c.getColumnIndex("ID"));
            Log.e("EXIST _ID", String.valueOf(c));
        }
        c.close();
        db.close();
        return EmptyStr;
    }

    /**
     * Any view using this activity as its click listener opens dialog 0, the date picker.
     */
    @Override
    public void onClick(View view) {
        showDialog(0);


    }


    /**
     * Builds a non-cancelable dialog whose positive button opens the location settings screen and
     * whose negative button just cancels it.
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

    /**
     * The id is ignored, so every managed dialog here is the date picker. Android calls
     * onCreateDialog only the first time an id is shown and then reuses that dialog.
     */
    @Override
    @SuppressWarnings("deprecation")
    protected Dialog onCreateDialog(int id) {
        return new DatePickerDialog(this, datePickerListener, year, month, day);
    }

    /**
     * Must run after setContentView, since findViewById looks in the inflated layout.
     */
    public void initialiseControl() {
        this.linearcheckBox = (LinearLayout) findViewById(R.id.linearcheckBox);
        this.spDIstrict = (Spinner) findViewById(R.id.spinnerDistrict);
        this.spBlock = (Spinner) findViewById(R.id.spinnerBlock);
        this.spEvents = (Spinner) findViewById(R.id.spinnerEvents);
        this.txtLocation = (EditText) findViewById(R.id.txtLocation);
        this.evDate = (EditText) findViewById(R.id.txtDATE);
        this.tvMsg = (TextView) findViewById(R.id.txtheader);
        this.btnSave = (ImageView) findViewById(R.id.imgsave);
    }

    /**
     * Lists JOB FAIR events for the current block with a placeholder at position 0. If
     * _varEventsID equals a listed event's code it is replaced by that event's position: code at
     * list index 2 becomes "3". parseInt then needs _varEventsID to be numeric; the default "0"
     * selects the placeholder.
     */
    public void loadEventsData() {
        EventsList = localDBHelper.getEventList(this._varBlockID, "JOB FAIR");
        if (EventsList.size() > 0) {
            this.spEvents.setSelection(0);
            String[] items = new String[EventsList.size() + 1];
            items[0] = "-Please Select-";
            int i = 1;
            for (EVENTS e : EventsList) {
                items[i] = e.getEVENT_LOCATION();

                if (this._varEventsID.equalsIgnoreCase(e.getEVENT_CODE())) {
                    this._varEventsID = "" + i;
                    Log.e("Found", "at " + (i - 1));
                }
                i++;
            }
            Eventsadapter = new ArrayAdapter<String>(this, R.layout.dropdownlist, items);
            Eventsadapter.setDropDownViewResource(R.layout.dropdownlist);
            this.spEvents.setAdapter(Eventsadapter);
            if (i > 0) {
                this.spEvents.setSelection(Integer.parseInt(this._varEventsID));
            }
        } else {
            Utiilties.ShowMessage(this, "NOT FOUND", "No data of events/activity found for the selected blocks-" + _varBlockName);
        }

        // With no events the spinner stays on the placeholder and candidates of the current block
        // are redrawn.
        if (EventsList.size() <= 0) {
            this.spEvents.setSelection(0);
            loadCandidates();
            Utiilties.ShowMessage(this, "NOT FOUND", "No data of events/activity found for the selected blocks-" + _varBlockName);

        }

    }

    /**
     * District-wide version of loadEventsData: the adapter is always rebuilt, holding only the
     * placeholder when the district has no events. It is called on a district pick and when the
     * block is set to "-All-".
     */
    public void loadAllEventsData() {
        EventsList = localDBHelper.getAllEventList(this._varDistrcitID, "JOB FAIR");
        this.spEvents.setSelection(0);
        String[] items = new String[EventsList.size() + 1];
        items[0] = "-Please Select-";
        int i = 1;
        for (EVENTS e : EventsList) {
            items[i] = e.getEVENT_LOCATION();

            // Same code-to-position replacement as in loadEventsData, so setSelection below
            // receives a position.
            if (this._varEventsID.equalsIgnoreCase(e.getEVENT_CODE())) {
                this._varEventsID = "" + i;
                Log.e("Found", "at " + (i - 1));
            }
            i++;
        }
        Eventsadapter = new ArrayAdapter<String>(this, R.layout.dropdownlist, items);
        Eventsadapter.setDropDownViewResource(R.layout.dropdownlist);
        this.spEvents.setAdapter(Eventsadapter);
        if (i > 0) {
            this.spEvents.setSelection(Integer.parseInt(this._varEventsID));
        }
        // With no events the candidates of the current block are redrawn and a message names the
        // district.
        if (EventsList.size() <= 0) {
            this.spEvents.setSelection(0);
            loadCandidates();
            Utiilties.ShowMessage(this, "NOT FOUND", "No data of events/plan found for the selected district-" + _varDistrcitName);
        }

    }

    /**
     * Lists the districts stored for _varCreatedBy, selects the one whose code equals
     * _varDistrcitID and disables the spinner. For example a match on the third entry gives
     * distPos "3"; with no match distPos stays "0" and the locked spinner shows the placeholder.
     */
    public void loadDistrictSpinnerData() {
        DistrictList = localDBHelper.getDistrictList(_varCreatedBy);
        String[] items = new String[DistrictList.size() + 1];
        items[0] = "-Please Select-";
        int i = 1;
        String distPos = "0";
        for (District pc : DistrictList) {
            items[i] = pc.get_DistName();

            if (this._varDistrcitID.equalsIgnoreCase(pc.get_DistCode())) {
                distPos = "" + i;
                Log.e("Found", "at " + (i - 1));
            }
            i++;
        }
        Districtadapter = new ArrayAdapter<String>(this, R.layout.dropdownlist, items);
        Districtadapter.setDropDownViewResource(R.layout.dropdownlist);
        this.spDIstrict.setAdapter(Districtadapter);
        if (i > 0) {
            this.spDIstrict.setSelection(Integer.parseInt(distPos));
            this.spDIstrict.setEnabled(false);
        }
    }

    /**
     * Builds an adapter over SelectionForArr using the shared dropdown layout.
     */
    public void loadSelectForSpinnerData() {
        SELECTIONFORadaptert = new ArrayAdapter<String>(this, R.layout.dropdownlist, SelectionForArr);
        SELECTIONFORadaptert.setDropDownViewResource(R.layout.dropdownlist);
    }

    public void onClick_Home(View v) {
        finish();
    }

    /**
     * Only a valid form moves on. When online, a confirmation dialog appears whose positive button
     * is labelled "No" and only dismisses, while the negative button labelled "Yes" runs
     * sendPending. When offline, the user is offered the wireless settings and nothing is
     * uploaded.
     */
    public void onClick_Save(View v) {

        String valid = validateRecordBeforeSaving("yes");
        if (valid.equalsIgnoreCase("yes")) {

            if (Utiilties.isOnline(this)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setIcon(R.drawable.uploadbtn);
                builder.setTitle("Upload");
                builder.setMessage("Are you sure, want to upload to server ?");
                builder.setPositiveButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
                builder.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        sendPending();

                    }
                });

                AlertDialog alert = builder.create();
                WindowManager.LayoutParams wmlp = alert.getWindow().getAttributes();
                wmlp.windowAnimations = R.style.alert_animation;
                builder.show();

            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setIcon(R.drawable.wifi);
                builder.setTitle("NO INTERNET");
                builder.setMessage("Internet connection required to upload data to remote server.");
                builder.setPositiveButton("Turn On Network Connection", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        Intent i = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        startActivity(i);
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                AlertDialog alert = builder.create();
                WindowManager.LayoutParams wmlp = alert.getWindow().getAttributes();
                wmlp.windowAnimations = R.style.alert_animation;
                builder.show();
            }
        }

    }

    /**
     * Starts at "no" and becomes "yes" once a spinner has any selection. Spinners are checked in
     * the order district, block, event; the first one still on its placeholder gets a toast and
     * focus, and "no" is returned at once. If every spinner has a null selection the result stays
     * "no".
     */
    private String validateRecordBeforeSaving(String check) {
        String valid = "no";
        if (this.spDIstrict != null) {
            if (this.spDIstrict.getSelectedItem() != null) {
                valid = "yes";
                if ((String) this.spDIstrict.getSelectedItem() == "-Please Select-") {
                    Toast.makeText(this, "Please select village", Toast.LENGTH_SHORT).show();
                    this.spDIstrict.requestFocus();
                    return "no";
                }
            }
        }

        if (this.spBlock != null) {
            if (this.spBlock.getSelectedItem() != null) {
                valid = "yes";
                if ((String) this.spBlock.getSelectedItem() == "-All-") {
                    Toast.makeText(this, "Please select Block", Toast.LENGTH_SHORT).show();
                    this.spBlock.requestFocus();
                    return "no";
                }
            }
        }

        if (this.spEvents != null) {
            if (this.spEvents.getSelectedItem() != null) {
                valid = "yes";
                if ((String) this.spEvents.getSelectedItem() == "-Please Select-") {
                    Toast.makeText(this, "Please select Events", Toast.LENGTH_SHORT).show();
                    this.spEvents.requestFocus();
                    return "no";
                }
            }
        }

        return valid;
    }

    /**
     * Loads one PLAN row by ID with a bound parameter and copies its district, block, date and
     * location into the form. District and block IDs must be integer strings, since they go
     * through parseInt.
     */
    public void showDataForUpdating(String id) {
        DataBaseHelper localDB = new DataBaseHelper(this);
        String sql = "SELECT * FROM [PLAN] where ID=?";
        SQLiteDatabase db = localDB.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{id});
        int rc = cursor.getCount();
        if (cursor.getCount() > 0) {
            _totalRec = rc;
            while (cursor.moveToNext()) {
                this.spDIstrict.setSelection(getIndexPositionDistrict(Integer.parseInt(cursor.getString(cursor.getColumnIndex("DISTRICT_ID")))));
                this._varDistrcitID = cursor.getString(cursor.getColumnIndex("DISTRICT_ID"));
                this.spBlock.setSelection(getIndexPositionBlock(Integer.parseInt(cursor.getString(cursor.getColumnIndex("BLOCK_ID")))));
                this._varBlockID = cursor.getString(cursor.getColumnIndex("BLOCK_ID"));
                // Runs after _varBlockID has been set, so the rebuilt block adapter preselects the
                // stored block, replacing the selection made two lines above.
                this.loadBLOCKpinnerData();

                this.evDate.setText(cursor.getString(cursor.getColumnIndex("DATE_OF_EVENT")));
                this._varDateFor = cursor.getString(cursor.getColumnIndex("DATE_OF_EVENT"));

                this.txtLocation.setText(cursor.getString(cursor.getColumnIndex("LOCATION_ADDRESS")));
            }
        }
        db.close();
        cursor.close();
    }

    // Returns the spinner position of the given district code, or the code itself if it is not listed
    public int getIndexPositionDistrict(int districtCode) {
        // Positions start at 1 to skip the placeholder. For codes [10, 12, 15] and an input of 12,
        // the second pass sets districtCode to 2 and the third pass leaves it there.
        int i = 1;
        for (District c : DistrictList) {

            if (Integer.parseInt(c.get_DistCode()) == districtCode) {
                districtCode = i;
            }

            i++;
        }
        return districtCode;
    }

    // Returns the spinner position of the given block code, or the code itself if it is not listed
    public int getIndexPositionBlock(int blockCode) {
        // Same position search as for districts, over BLOCKList, starting at 1 because of "-All-".
        int i = 1;
        for (Block pc : BLOCKList) {

            if (Integer.parseInt(pc.getBlockCode()) == blockCode) {
                blockCode = i;
            }

            i++;
        }
        return blockCode;
    }

    /**
     * First finds the last case-insensitive match of varActivity in SelectionForArr, defaulting to
     * 0; "training" gives 2. The names "JOB", "PIA" and "RSETI/DRCC etc." then override this with
     * fixed positions 1, 2 and 3.
     */
    public int getIndexPositionSELECTIONFOR(String varActivity) {

        int s = 0;
        int pos = s;
        for (s = 0; s < SelectionForArr.length; s++) {
            String mS = SelectionForArr[s].toString();
            if (mS.equalsIgnoreCase(varActivity)) {
                pos = s;
            }
        }
        if (varActivity.equalsIgnoreCase("JOB")) {
            pos = 1;
            return pos;
        } else if (varActivity.equalsIgnoreCase("PIA")) {
            pos = 2;
            return pos;
        } else if (varActivity.equalsIgnoreCase("RSETI/DRCC etc.")) {
            pos = 3;
            return pos;
        }
        return pos;
    }

    /**
     * Writes the current district, block, date, location text, activity, creator and timestamp to
     * the PLAN row with the given ID. Any exception from the update is caught and shown as "Record
     * not updated".
     */
    public void updateData(String _varID) {
        DataBaseHelper localDB = new DataBaseHelper(this);
        SQLiteDatabase db = localDB.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put("DISTRICT_ID", this._varDistrcitID);
        cv.put("DISTRICT_NAME", _varDistrcitName);

        cv.put("BLOCK_ID", this._varBlockID);
        cv.put("BLOCK_NAME", _varBlockName);

        cv.put("DATE_OF_EVENT", this._varDateFor);
        cv.put("LOCATION_ADDRESS", this.txtLocation.getText().toString());
        cv.put("ACTIVITY", this._varSelectionFor);
        cv.put("CREATED_BY", this._varCreatedBy);
        cv.put("CREATED_ON", Utiilties.getDateString());

        String[] _selectionArgs = {_varID};
        try {
            db.update("PLAN", cv, "id=?", _selectionArgs);
            db.close();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(this._varDetailsFor);
            builder.setMessage("Record saved successfully. Click \"OK\" to go to Home Sceen.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    // OK opens a fresh instance of this activity and closes this one, which resets
                    // the form.
                    Intent n = new Intent(CandEventMapActivity.this, CandEventMapActivity.class);
                    startActivity(n);
                    finish();
                }
            });

            AlertDialog alert = builder.create();
            WindowManager.LayoutParams wmlp = alert.getWindow().getAttributes();
            wmlp.windowAnimations = R.style.alert_animation;
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Record not updated", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void onClick_Edit(View v) {

        startActivity(new Intent(getBaseContext(), GOAT_DISTRIBUTION_LIST.class));


    }

    /**
     * Both branches do the same: set the message, show the dialog and start SyncCandidatesRecords;
     * if the dialog is already showing it is dismissed first. Nothing happens while progressDialog
     * is null.
     */
    public void onClick_SyncCandidates(View v) {
        if (this.progressDialog != null) {
            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
                progressDialog.setMessage("Please wait downloading candidates data.\n It will take time depends on number of candidates and on your internet speed.");
                progressDialog.show();
                SyncCandidatesRecords runner = new SyncCandidatesRecords();
                runner.execute();
            } else {
                progressDialog.setMessage("Please wait downloading candidates data.\n It will take time depends on number of candidates and on your internet speed.");
                progressDialog.show();

                SyncCandidatesRecords runner = new SyncCandidatesRecords();
                runner.execute();
            }

        }

    }

    /**
     * Downloads the registration IDs already mapped to the current block and event. onPostExecute
     * runs on the UI thread, refills arr_candidate_id and always ends by redrawing the checkboxes.
     * A null result is treated as an unreachable server.
     */
    public class SyncMAPP_CAND_EVENTS extends AsyncTask<Void, String, ArrayList<MAP_CAND_EVENTS>> {

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            progressDialog.setMessage("Please wait.\nDownloading MAPPED DATA-");

        }

        @Override
        protected ArrayList<MAP_CAND_EVENTS> doInBackground(Void... params) {
            // Runs off the UI thread and reads _varBlockID and _varEventsID as they are at that
            // moment.
            return WebServiceHelper.loadMappedCandEventList(_varBlockID, _varEventsID);
        }

        @Override
        protected void onPostExecute(ArrayList<MAP_CAND_EVENTS> result) {
            // Clearing first means an empty or failed download leaves no candidate locked.
            arr_candidate_id.clear();
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (result != null) {
                if (result.size() > 0) {
                    for (MAP_CAND_EVENTS mp : result) {
                        arr_candidate_id.add(mp.getREG_ID());
                        Toast.makeText(getApplicationContext(), "MAPPED DATA FOUND.", Toast.LENGTH_SHORT).show();
                        Log.e("MAPPED IDs", mp.getREG_ID());
                    }
                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        Toast.makeText(CandEventMapActivity.this, "No mapped candidates events found", Toast.LENGTH_SHORT).show();
                        arr_candidate_id.clear();
                    }
                }
            } else {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(CandEventMapActivity.this);
                builder.setTitle("SERVER UNREACHABLE");
                builder.setMessage("Server is busy or down. Please try later.");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });


                builder.show();
            }
            // Runs after every outcome so the checkbox list matches the new arr_candidate_id.
            loadCandidates();
        }

        @Override
        protected void onProgressUpdate(String... text) {

        }
    }

    /**
     * Downloads every candidate of _varDistrcitID and stores them through insertCandidatesdata. It
     * does not redraw checkboxes, so new candidates appear on the next loadCandidates call. An
     * empty list shows "NOT FOUND"; null shows "SERVER UNREACHABLE".
     */
    public class SyncCandidatesRecords extends AsyncTask<Void, String, ArrayList<CANDIDATE>> {

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            progressDialog.setMessage("Please wait.\nDownloading Candidates of district-" + GlobalVariables.District_Name);

        }

        @Override
        protected ArrayList<CANDIDATE> doInBackground(Void... params) {
            return WebServiceHelper.loadCandidatesList(_varDistrcitID);
        }

        @Override
        protected void onPostExecute(ArrayList<CANDIDATE> result) {
            if (result != null) {
                if (result.size() > 0) {
                    DataBaseHelper localDB = new DataBaseHelper(CandEventMapActivity.this);
                    localDB.insertCandidatesdata(result);
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Candidates list Downloaded.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        AlertDialog.Builder builder = new AlertDialog.Builder(CandEventMapActivity.this);
                        builder.setTitle("NOT FOUND");
                        builder.setMessage("Sorry ! No list of candidates found of district " + GlobalVariables.District_Name);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });


                        builder.show();
                    }
                }

            } else {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(CandEventMapActivity.this);
                builder.setTitle("SERVER UNREACHABLE");
                builder.setMessage("Server is busy or down. Please try later.");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });


                builder.show();
            }

        }

        @Override
        protected void onProgressUpdate(String... text) {

        }
    }

    /**
     * Downloads the district's events and stores them through insertEventData, reporting empty or
     * null results like the candidate task.
     */
    public class SyncEventsRecords extends AsyncTask<Void, String, ArrayList<EVENTS>> {

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            progressDialog.setMessage("Please wait.\nDownloading EVENTS OF " + GlobalVariables.District_Name);

        }

        @Override
        protected ArrayList<EVENTS> doInBackground(Void... params) {
            return WebServiceHelper.loadEventList(_varDistrcitID);
        }

        @Override
        protected void onPostExecute(ArrayList<EVENTS> result) {
            if (result != null) {
                if (result.size() > 0) {
                    DataBaseHelper localDB = new DataBaseHelper(CandEventMapActivity.this);
                    localDB.insertEventData(result);
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Events list Downloaded.", Toast.LENGTH_SHORT).show();

                    }
                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        AlertDialog.Builder builder = new AlertDialog.Builder(CandEventMapActivity.this);
                        builder.setTitle("NOT FOUND");
                        builder.setMessage("Sorry ! No list of Events found of district " + GlobalVariables.District_Name);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });


                        builder.show();
                    }
                }

            } else {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(CandEventMapActivity.this);
                builder.setTitle("SERVER UNREACHABLE");
                builder.setMessage("Server is busy or down. Please try later.");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });


                builder.show();
            }
            // The candidates download is chained after every outcome, including a failed events
            // download, so events are always fetched before candidates.
            progressDialog.setMessage("Loading CANDIDATES List");
            progressDialog.show();

            SyncCandidatesRecords runner = new SyncCandidatesRecords();
            runner.execute();


        }

        @Override
        protected void onProgressUpdate(String... text) {

        }
    }

    /**
     * Rebuilds the checkbox list for the current block from the local database. A LinkedHashMap
     * keyed by REG_NUM keeps database order and keeps one entry per number, with the last name
     * winning. Height is 45 plus 55 per candidate row plus 45: three candidates give 45 + 165 + 45
     * = 255 pixels, and duplicate rows still add to the height.
     */
    public void loadCandidates() {
        int checkBoxHeight = 45;
        DataBaseHelper localDB = new DataBaseHelper(this);
        linearcheckBox.removeAllViewsInLayout();
        ArrayList<CANDIDATE> CANDIDATESList = localDB.getCandidatesList(this._varBlockID);
        if (CANDIDATESList.size() > 0) {

            Map<String, String> hashMapCANDIDATES = new LinkedHashMap<String, String>();
            for (CANDIDATE M : CANDIDATESList) {
                Log.e("CANDIDATE ", M.getCANDIDATE_NAME().toString());
                Log.e("CANDIDATE FATHER ", M.getCANDIDATE_FNAME().toString());
                hashMapCANDIDATES.put(M.getREG_NUM(), M.getCANDIDATE_NAME() + ", Father: " + M.getCANDIDATE_FNAME());
                checkBoxHeight += 55;
            }
            for (Map.Entry<String, String> entry : hashMapCANDIDATES.entrySet()) {
                System.out.print(entry.getKey() + ": ");
                System.out.println(entry.getValue());
                checkBox = new CheckBox(this);
                // REG_NUM must parse as an int; it becomes the view ID that getOnClickDoSomething
                // reads back as the registration number.
                checkBox.setId(Integer.parseInt(entry.getKey().toString()));
                checkBox.setText(entry.getValue().toString());
                for (int i = 0; i < arr_candidate_id.size(); i++) {
                    Log.e("MID: ", entry.getKey().toString());
                    Log.e("MID M: ", arr_candidate_id.get(i).toString());
                    // IDs are compared case-insensitively as strings; a match checks and disables
                    // the box, so an already-mapped candidate cannot be unticked here.
                    if (entry.getKey().toString().equalsIgnoreCase(arr_candidate_id.get(i).toString())) {
                        Log.e("MID IN: ", entry.getKey().toString());
                        checkBox.setChecked(true);
                        checkBox.setEnabled(false);
                    }

                }
                // The listener captures this particular checkbox before the field is reassigned on
                // the next pass.
                checkBox.setOnClickListener(getOnClickDoSomething(checkBox));

                linearcheckBox.addView(checkBox);
            }

        }
        checkBoxHeight += 45;
        setHeight(checkBoxHeight);
    }

    /**
     * LayoutParams height is in pixels, so the value from loadCandidates is applied without
     * density scaling.
     */
    public void setHeight(int height) {
        LinearLayout ll = this.linearcheckBox;
        ViewGroup.LayoutParams LLF = ll.getLayoutParams();
        LLF.height = height;
        ll.setLayoutParams(LLF);

    }

    /**
     * Resets the counters, then starts one UploadMAPPCandEvents per local mapping row whose
     * CREATED_BY equals _varCreatedBy. The counters are set before any task can finish, because
     * onPostExecute runs on the UI thread after this method returns. Rows with another CREATED_BY
     * are never uploaded here.
     */
    public void sendPending() {

        this._recUploadedSuccessfully = 0;
        this._recFailed = 0;
        this._totalRec = 0;
        this._trackUploadAttempetCount = 0;
        SQLiteHelper localDB = new SQLiteHelper(this);
        SQLiteDatabase db = localDB.getReadableDatabase();
        String sql = "SELECT REG_ID,EVENT_ID,DISTRICT_ID,DISTRICT_NAME, BLOCK_ID ,BLOCK_NAME,CREATED_BY,CREATED_ON " +
                "FROM MP_CAND_EVENTS WHERE CREATED_BY=?";
        Cursor cursor = db.rawQuery(sql, new String[]{this._varCreatedBy});
        if (cursor.getCount() > 0) {
            this._trackUploadAttempetCount = cursor.getCount();
            this._totalRec = cursor.getCount();
            while (cursor.moveToNext()) {
                UploadMAPPCandEvents uevent = new UploadMAPPCandEvents();
                // AsyncTask.execute queues tasks on the default serial executor, so uploads run
                // one after another. The eight arguments are read by position: REG_ID and EVENT_ID
                // must stay first, and BLOCK_NAME is passed before BLOCK_ID.
                uevent.execute(

                        cursor.getString(cursor.getColumnIndex("REG_ID")),
                        cursor.getString(cursor.getColumnIndex("EVENT_ID")),
                        cursor.getString(cursor.getColumnIndex("DISTRICT_ID")),
                        cursor.getString(cursor.getColumnIndex("DISTRICT_NAME")),
                        cursor.getString(cursor.getColumnIndex("BLOCK_NAME")),
                        cursor.getString(cursor.getColumnIndex("BLOCK_ID")),
                        cursor.getString(cursor.getColumnIndex("CREATED_BY")),
                        cursor.getString(cursor.getColumnIndex("CREATED_ON"))
                );
            }

        } else {
            Toast.makeText(this, "You have no upload pending !", Toast.LENGTH_SHORT).show();
        }
        // The cursor can be closed while tasks are pending, because each task already holds its
        // values as strings.
        cursor.close();
        db.close();


    }

    /**
     * Uploads one mapping; regid and eventid are kept so a successful row can be deleted locally.
     */
    private class UploadMAPPCandEvents extends AsyncTask<String, Void, String> {
        String regid = "-1";
        String eventid = "-1";

        @Override
        protected void onPreExecute() {
            progressDialog.setMessage("Uploading...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            this.regid = params[0];
            this.eventid = params[1];
            return WebServiceHelper.UploadMappedCandEvent(params);
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            _trackUploadAttempetCount--;
            // A positive numeric reply counts as success and deletes the local row; zero or a
            // negative number counts as failure; non-numeric text counts as failure, with a
            // host-resolution toast when it names UnknownHostException; null shows "SERVER
            // UNREACHABLE".
            if (result != null) {
                long recid = 0;
                try {
                    recid = Long.parseLong(result.toString());
                    if (recid > 0) {
                        SQLiteHelper localDB = new SQLiteHelper(CandEventMapActivity.this);

                        Toast.makeText(getApplicationContext(), "Uploaded successfully", Toast.LENGTH_SHORT).show();
                        _recUploadedSuccessfully++;
                        // Deletes only this event and candidate pair, so failed rows stay queued
                        // for the next Save.
                        localDB.deleteUploadeCANDEVENTData(eventid, regid);
                    } else {
                        _recFailed++;
                        Toast.makeText(getApplicationContext(), "Uploading failed !", Toast.LENGTH_SHORT).show();
                    }

                } catch (NumberFormatException e) {
                    _recFailed++;
                    if (result.contains("java.net.UnknownHostException")) {
                        Toast.makeText(getApplicationContext(), "Unable to resolve host mobapp.....!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Uploading failed !", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                _recFailed++;
                AlertDialog.Builder builder = new AlertDialog.Builder(CandEventMapActivity.this);
                builder.setTitle("SERVER UNREACHABLE");
                builder.setMessage("Server is busy or down. Please try later.");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });


                builder.show();
            }

            // Shown once, after the last task's decrement: with three rows, two successes and one
            // failure the summary reads Total 3, Uploaded 2, Failed 1.
            if (_trackUploadAttempetCount == 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(CandEventMapActivity.this);
                builder.setIcon(R.drawable.uploadingdone);
                builder.setTitle("UPLOAD STATUS");
                builder.setMessage("Total Record :" + _totalRec
                        + "\nUploaded       :" + _recUploadedSuccessfully
                        + "\nFailed            :" + _recFailed);
                builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        dialog.cancel();

                    }
                });


                AlertDialog alert = builder.create();
                WindowManager.LayoutParams wmlp = alert.getWindow().getAttributes();
                wmlp.windowAnimations = R.style.alert_animation;
                builder.show();

            }
        }

    }
}
