/*
 * Android screen for entering a new candidate profile, or editing a stored one, in the local
 * SQLite table CANDIDATES_PROFILE. onCreate binds the views, fills the district, block, village
 * and category spinners from local tables, and falls back to web-service downloads in AsyncTasks
 * when a stored list is too short. It then either reserves a placeholder row ("NEW") or loads an
 * existing row ("EDIT"). Spinner listeners turn positions into the _var* fields, which updateData
 * writes back to that row once validateRecordBeforeSaving passes. A location listener enables the
 * photo control only after a fix more accurate than 30 m; the photo is scaled, date-stamped and
 * stored as a JPEG blob on the same row.
 */
package in.valsanix.bih.jeevikaskill.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import in.valsanix.bih.jeevikaskill.R;
import in.valsanix.bih.jeevikaskill.db.DataBaseHelper;
import in.valsanix.bih.jeevikaskill.db.SQLiteHelper;
import in.valsanix.bih.jeevikaskill.db.WebServiceHelper;
import in.valsanix.bih.jeevikaskill.entity.Block;
import in.valsanix.bih.jeevikaskill.entity.CATEGORY;
import in.valsanix.bih.jeevikaskill.entity.District;
import in.valsanix.bih.jeevikaskill.entity.VILLAGE;
import in.valsanix.bih.jeevikaskill.util.CommonPref;
import in.valsanix.bih.jeevikaskill.util.GlobalVariables;
import in.valsanix.bih.jeevikaskill.util.LocationTrack;
import in.valsanix.bih.jeevikaskill.util.Utiilties;
import in.valsanix.bih.jeevikaskill.util.Validator;

import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * One Activity holds all form state in instance fields. onClick serves two views: the photo image
 * opens the camera prompt, and every other registered view (the date icon) opens the date-picker
 * dialog.
 */
public class CandidatesProfileActivity extends AppCompatActivity implements View.OnClickListener {
    private static final int MY_PERMISSION_ACCESS_COARSE_LOCATION = 11;
    private static final int MY_PERMISSION_ACCESS_FINE_LOCATION = 12;
    private static final long MINIMUM_TIME = 10000;
    private static final float MINIMUM_DISTANCE = 50;
    Chronometer chronometer;
    ImageView btnSave, ib;
    ImageView imgphotograpg;
    /**
     * Each spinner starts with a placeholder at position 0, so the listeners subtract one from the
     * position to index the backing lists.
     */
    Spinner spDIstrict,spDIstrictWilling, spBlock, spVillage, spCategory, spEduQualification, spInState, spOutState, spExperienced,spISSHG;
    LinearLayout llWillingWorkInState, llWillingWorkOutState;
    EditText evName, evFname, evDoB, evContactNum, evDistrcitOutSide, evYearOfExperience, evAadhaarNumber;
    TextView evRemarksIfAny;
    TextView lblloc, lblEduQual, lblWillingInState, lblinsate, lblWillOutstate, lblOutLocName, lblIsexper, lblexper, lblPhoto, lblAadnum, lblremark,lblSHG;
    TextView tvMsg;
    /**
     * Overwritten with the row count by each query method that reads a cursor; only assigned in
     * the code shown.
     */
    int _totalRec = 0;
    DataBaseHelper localDBHelper;
    ArrayAdapter<String> Districtadapter, DistrictadapterW, Blockadapter, Villageadapter, Categoryadapter, WithinStateadapter, OutOfStateadapter, Experiencedadapter,ISSHGadapter;
    /**
     * Hold the values as they are stored in the row: "Yes"/"No" for the three yes/no questions,
     * and a label such as "10th" for the qualification.
     */
    String _varInState = "", _varOutState = "", _varExperienced = "",_varISSHG = "", _varEduQualification = "";
    /**
     * _varID is the CANDIDATES_PROFILE row that photo saves and updateData write to; _varCreatedBy
     * is "userId:password" from getCreatedByID.
     */
    String _varCreatedBy = "", _varID = "", _varDoB = "";
    /**
     * Side of the square preview shown in imgphotograpg; showImage raises it to 510, which also
     * affects the previews drawn after later photo saves.
     */
    int ThumbnailSize = 350;
    /**
     * Written as LATITUDE/LONGITUDE on new records; they keep these defaults unless mlistener
     * accepts a fix first.
     */
    String _varLat = "0.00", _varLang = "0.00";
    LocationTrack locationTrack;
    ArrayList<CATEGORY> CategoryList = new ArrayList<CATEGORY>();
    /**
     * IDs default to "0" and are parsed with Integer.parseInt by the spinner loaders to find the
     * preselected row, so they must stay numeric strings.
     */
    String _varCategoryName = "", _varCategoryID = "0";
    ArrayList<District> DistrictList = new ArrayList<District>();
    /**
     * Holds a district code, but loadDistrictSpinnerData briefly replaces it with the spinner
     * position of that code until the district listener stores the code again.
     */
    String _varDistrcitName = "", _varDistrcitID = "0";
    /**
     * District chosen for work within the state; "0" or "" means none, which validation rejects
     * when the in-state answer is "Yes".
     */
    String _varDistrcitNameW = "", _varDistrcitIDW = "0";
    ArrayList<District>  DistrictListW= new ArrayList<District>();
    ArrayList<Block> BLOCKList = new ArrayList<Block>();
    String _varBlockName = "", _varBlockID = "0";
    ArrayList<VILLAGE> VILLAGEList = new ArrayList<VILLAGE>();
    String _varVillageName = "", _varVillageID = "0";
    /**
     * Position 1 is "Yes" and position 2 is "No" in all four arrays; the listeners and
     * showDataForUpdating depend on that order.
     */
    public final String[] WithinStateArr = {"-Please Select-", "Yes", "No"};
    public final String[] OutOfStateArr = {"-Please Select-", "Yes", "No"};
    public final String[] ExperiencedArr = {"-Please Select-", "Yes", "No"};
    public final String[] ISSHGArr = {"-Please Select-", "Yes", "No"};
    private int year;
    private int month;
    private int day;
    private Calendar cal;
    /**
     * Static, so the most recent fix outlives this Activity instance; GlobalVariables.glocation is
     * set from the same callback.
     */
    static Location LastLocation;
    private LocationListener mLocationListener;
    private static final int ALL_PERMISSIONS_RESULT = 101;
    private ArrayList<String> permissionsToRequest;
    private ArrayList<String> permissionsRejected = new ArrayList<String>();
    private ArrayList<String> permissions = new ArrayList<String>();
    LocationManager mlocManager = null;
    /**
     * Set once by startTimer when the first location message reaches mHandler.
     */
    private boolean isTimerStarted = false;
    /**
     * Message codes for mHandler; both are handled the same way.
     */
    private final int UPDATE_ADDRESS = 1;
    private final int UPDATE_LATLNG = 2;
    private LocationManager mLocationManager;
    private String mProviderName;

    /**
     * Order matters. initialize must bind the views before initForLatLang touches lblPhoto and
     * imgphotograpg. getCreatedByID must set _varCreatedBy before the district lists are queried
     * with it. get_DistrictBlock must fill GlobalVariables.District_ID and Block_ID before they
     * are copied into the fields that preselect the spinners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_candidatesprofile);
        initialize();
        initForLatLang();

        btnSave = (ImageView) findViewById(R.id.imgsave);
        btnSave.setBackground(getResources().getDrawable(R.drawable.savebtn));
        tvMsg = (TextView) findViewById(R.id.txtheader);

        localDBHelper = new DataBaseHelper(this);
        getCreatedByID();

        get_DistrictBlock();
        loadOutOfStateForSpinnerData();
        loadWithinStateSpinnerData();
        loadExperiencedForSpinnerData();
        loadISSHGSpinnerData();

        // The logged-in user's district and block become the defaults; loadDistrictSpinnerData
        // selects the district, and its listener then loads blocks preselecting _varBlockID.
        _varDistrcitID = GlobalVariables.District_ID;
        _varBlockID = GlobalVariables.Block_ID;

        loadDistrictSpinnerData() ;
        loadDistrictWillingSpinnerData();

        // New entry: reuse an existing placeholder row or insert one, so _varID names a real row
        // for photo saves before the form is saved.
        if (getIntent().hasExtra("NEW")) {
            getID();
        }

        // Edit mode swaps the save icon, shows GlobalVariables.Details_For as the header, and
        // reloads the stored values and photo for the row passed in the "ID" extra.
        if (getIntent().hasExtra("EDIT")) {

            btnSave.setBackground(getResources().getDrawable(R.drawable.editbtn));
            tvMsg.setText(GlobalVariables.Details_For);
            _varID = getIntent().getStringExtra("ID");
            showDataForUpdating(_varID);
            showImage(_varID);
        }

        // Position i maps to DistrictList.get(i - 1); DistrictList and DistrictListW come from the
        // same getDistrictList(_varCreatedBy) query. The placeholder sets the ID to "0", which
        // validation rejects when in-state work is "Yes".
        spDIstrictWilling.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if(i>0) {
                    District district = DistrictList.get(i - 1);
                    _varDistrcitIDW = district.get_DistCode();
                    _varDistrcitNameW = district.get_DistName();
                } else {
                    _varDistrcitIDW = "0";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Example: position 3 reads DistrictList.get(2), stores its code and name, then reloads
        // that district's blocks from the local DB; loadBLOCKpinnerData preselects any block whose
        // code matches _varBlockID. The placeholder position changes nothing.
        spDIstrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    District district = DistrictList.get(position-1);
                    _varDistrcitID = district.get_DistCode();  //Pass selected SPINNER ITEM Value
                    _varDistrcitName = district.get_DistName();
                    BLOCKList = localDBHelper.getBlockList(_varDistrcitID);  // Here i'm passing selected spinner item value.
                    loadBLOCKpinnerData();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Loads the chosen block's villages from the local DB. With more than one stored village
        // the spinner is filled at once; otherwise SyncVillageRecords downloads, stores and then
        // fills them, so a block with a single stored village also triggers a download.
        spBlock.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    Block ob = BLOCKList.get(position-1);
                    _varBlockID = ob.getBlockCode();
                    _varBlockName = ob.getBlockName();
                    // A new helper is created here and shadows the field of the same name.
                    DataBaseHelper localDBHelper = new DataBaseHelper(CandidatesProfileActivity.this);
                    VILLAGEList = localDBHelper.getVillageList(_varBlockID);  // Here i'm passing selected spinner item value.
                    if (VILLAGEList.size() > 1) {
                        loadVillageSpinnerData();
                    } else {
                        new SyncVillageRecords(_varBlockID).execute();
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Only a real village position updates the ID and name; choosing the placeholder keeps the
        // previous village ID.
        spVillage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {
                if (position != 0) {
                    VILLAGE ob = VILLAGEList.get(position-1);
                    _varVillageID = ob.getVillage_Code();
                    _varVillageName = ob.getVillage_Name();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });


        // Maps the position to the stored label: 1→"8th", 2→"10th", 3→"12th", 4→"Graduate",
        // 5→"Post Graduate", matching the order in loadEduQualification. At position 0 the field
        // keeps the placeholder text from getItemAtPosition.
        spEduQualification.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                _varEduQualification = parent.getItemAtPosition(pos).toString();
                if (pos != 0) {
                    _varEduQualification = String.valueOf(pos);
                    if(_varEduQualification.equalsIgnoreCase("1")){
                        _varEduQualification = "8th";
                    }else if(_varEduQualification.equalsIgnoreCase("2")){
                        _varEduQualification = "10th";
                    }else if(_varEduQualification.equalsIgnoreCase("3")){
                        _varEduQualification = "12th";
                    }else if(_varEduQualification.equalsIgnoreCase("4")){
                        _varEduQualification = "Graduate";
                    }else if(_varEduQualification.equalsIgnoreCase("5")){
                        _varEduQualification = "Post Graduate";
                    }

                    // Shows the mapped value as a toast each time a real qualification is picked.
                    Toast.makeText(CandidatesProfileActivity.this, "_varEduQualification: " + _varEduQualification, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The position check admits position 0, where the field becomes "0"; 1 and 2 become "Yes"
        // and "No".
        spISSHG.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                _varISSHG = parent.getItemAtPosition(pos).toString();
                if (pos >= 0) {
                    _varISSHG = String.valueOf(pos);
                    if(_varISSHG.equalsIgnoreCase("1")){
                        _varISSHG = "Yes";
                    }else if(_varISSHG.equalsIgnoreCase("2")){
                        _varISSHG = "No";
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                if(i>0) {
                    CATEGORY ob = CategoryList.get(i - 1);
                    _varCategoryID = ob.getCategoryID();
                    _varCategoryName = ob.getCategoryNAME();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Both follow-up panels start hidden; the in-state and out-of-state listeners show them
        // only for "Yes".
        llWillingWorkInState.setVisibility(View.GONE);
        llWillingWorkOutState.setVisibility(View.GONE);

        // "Yes" reveals the district picker. "No" hides it and resets both the picker and the
        // stored district so a stale choice is not saved. Position 0 stores "0" and leaves the
        // panel as it was.
        spInState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                _varInState = parent.getItemAtPosition(pos).toString();
                if (pos >= 0) {
                    _varInState = String.valueOf(pos);
                    if(_varInState.equalsIgnoreCase("1")){
                        _varInState = "Yes";
                        llWillingWorkInState.setVisibility(View.VISIBLE);
                    }else if(_varInState.equalsIgnoreCase("2")){
                        _varInState = "No";
                        llWillingWorkInState.setVisibility(View.GONE);
                        spDIstrictWilling.setSelection(0);
                        _varDistrcitIDW = "0";
                        _varDistrcitNameW = "";
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // "Yes" reveals the location text box; "No" hides it and clears the text so
        // OUT_DISTRCT_NAME is saved empty. Position 0 stores "0".
        spOutState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                _varOutState = parent.getItemAtPosition(pos).toString();
                if (pos >= 0) {
                    _varOutState = String.valueOf(pos);
                    if(_varOutState.equalsIgnoreCase("1")){
                        _varOutState = "Yes";
                        llWillingWorkOutState.setVisibility(View.VISIBLE);
                    }else if(_varOutState.equalsIgnoreCase("2")){
                        _varOutState = "No";
                        llWillingWorkOutState.setVisibility(View.GONE);
                        evDistrcitOutSide.setText("");
                    }
                    Toast.makeText(CandidatesProfileActivity.this, "_varOutState: " + _varOutState, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Position 0 keeps the placeholder text; 1 and 2 become "Yes" and "No".
        // validateRecordBeforeSaving reads this value to decide whether years of experience are
        // required.
        spExperienced.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                _varExperienced = parent.getItemAtPosition(pos).toString();
                if (pos != 0) {
                    _varExperienced = String.valueOf(pos);
                    if(_varExperienced.equalsIgnoreCase("1")){
                        _varExperienced = "Yes";
                    }else if(_varExperienced.equalsIgnoreCase("2")){
                        _varExperienced = "No";
                    }
                    Toast.makeText(CandidatesProfileActivity.this, "_varExperienced: " + _varExperienced, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Reads the PHOTO blob for the given row ID. A stored blob is decoded and shown as a 510-pixel
     * square thumbnail; a null blob shows the take-photo drawable. When no row has that ID the
     * view is left unchanged. Both paths re-register this Activity as the click handler.
     */
    public void showImage(String imgno) {
        ThumbnailSize = 510;
        SQLiteHelper localDBHelper1 = new SQLiteHelper(this);
        SQLiteDatabase db1 = localDBHelper1.getReadableDatabase();
        Cursor srsdatacur1 = db1.rawQuery("SELECT PHOTO  FROM CANDIDATES_PROFILE where ID=?", new String[]{String.valueOf(imgno)});
        if (srsdatacur1.moveToNext()) {
            if (!srsdatacur1.isNull(0)) {
                byte[] photo = srsdatacur1.getBlob(0);
                Bitmap photo1 = BitmapFactory.decodeByteArray(photo, 0, photo.length);
                imgphotograpg.setScaleType(ImageView.ScaleType.FIT_XY);
                imgphotograpg.setImageBitmap(Utiilties.GenerateThumbnail(photo1, ThumbnailSize, ThumbnailSize));
                imgphotograpg.setOnClickListener(this);
            } else {
                imgphotograpg.setScaleType(ImageView.ScaleType.FIT_XY);
                imgphotograpg.setImageResource(R.drawable.takephoto);
                imgphotograpg.setOnClickListener(this);
            }
        }
        // The cursor and database are closed on every path, including when the row is missing.
        srsdatacur1.close();
        db1.close();
    }

    /**
     * Puts the camera placeholder back as both image and background, and keeps the view clickable
     * so a new photo can be taken.
     */
    public void setImageToNullValue(String imgno) {
        imgphotograpg.setScaleType(ImageView.ScaleType.FIT_XY);
        imgphotograpg.setImageResource(R.drawable.takephoto);
        imgphotograpg.setOnClickListener(this);
        imgphotograpg.setBackground(getResources().getDrawable(R.drawable.takephoto));
    }

    /**
     * Binds every form view by ID. It must run first in onCreate, because the later loaders,
     * listeners and location code all dereference these fields.
     */
    public void initialize() {
        spDIstrict = (Spinner) findViewById(R.id.spinnerDistrict);
        spISSHG = (Spinner) findViewById(R.id.spinnerISSHG);
        spBlock = (Spinner) findViewById(R.id.spinnerBlock);
        spVillage = (Spinner) findViewById(R.id.spinnerVillage);
        evName = (EditText) findViewById(R.id.txtName);
        evFname = (EditText) findViewById(R.id.txtFName);
        evDoB = (EditText) findViewById(R.id.txtDoB);
        evContactNum = (EditText) findViewById(R.id.txtContactNumber);
        evDistrcitOutSide = (EditText) findViewById(R.id.evDistrcitOutSide);
        evAadhaarNumber = (EditText) findViewById(R.id.txtAadhaarNumber);
        llWillingWorkInState = (LinearLayout) findViewById(R.id.llWillingWorkInState);
        llWillingWorkOutState = (LinearLayout) findViewById(R.id.llWillingWorkOutState);
        // The out-of-state panel is hidden here and again in onCreate, before the listeners are
        // attached.
        llWillingWorkOutState.setVisibility(View.GONE);
        spCategory = (Spinner) findViewById(R.id.spinnerCategory);
        spEduQualification = (Spinner) findViewById(R.id.spinnerEduQualification);
        spDIstrictWilling = (Spinner) findViewById(R.id.spinnerDistrictWilling);
        spInState = (Spinner) findViewById(R.id.spinnerWillingInState);
        spOutState = (Spinner) findViewById(R.id.spinnerWillingOutState);
        spExperienced = (Spinner) findViewById(R.id.spinnerExperienced);
        evYearOfExperience = (EditText) findViewById(R.id.txtYearOfExperience);

        lblEduQual = (TextView) findViewById(R.id.lblEduQual);
        lblWillingInState = (TextView) findViewById(R.id.lblWillingInState);
        lblinsate = (TextView) findViewById(R.id.lblinsate);
        lblWillOutstate = (TextView) findViewById(R.id.lblWillOutstate);
        lblOutLocName = (TextView) findViewById(R.id.lblOutLocName);
        lblIsexper = (TextView) findViewById(R.id.lblIsexper);
        lblexper = (TextView) findViewById(R.id.lblexper);
        lblPhoto = (TextView) findViewById(R.id.lblPhoto);
        lblAadnum = (TextView) findViewById(R.id.lblAadnum);
        lblremark = (TextView) findViewById(R.id.lblremark);
        lblloc = (TextView) findViewById(R.id.lblloc);
        lblSHG = (TextView) findViewById(R.id.lblSHG);

        imgphotograpg = (ImageView) findViewById(R.id.imgphoto2);
        imgphotograpg.setOnClickListener(this);

        // For DoB
        ib = (ImageView) findViewById(R.id.imageView1);
        // Today's date seeds year, month and day, which onCreateDialog uses as the picker's
        // starting date.
        cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);
        ib.setOnClickListener(this);

        // The qualification spinner gets its fixed list here, before showDataForUpdating may
        // select a stored value in it.
        loadEduQualification();
        loadTechQualification();
        loadExperiencedForSpinnerData();
        evRemarksIfAny = (TextView) findViewById(R.id.txtRemarks);

    }

    /**
     * Finds the UserDetail row matching the user ID saved in CommonPref and the password of
     * GlobalVariables.LoggedUser, and copies its district and block codes and names into
     * GlobalVariables. The literal "anyType{}" is treated as empty: the code becomes "0" and the
     * name "". With several matching rows the last one wins; with none, GlobalVariables is left
     * unchanged.
     */
    public void get_DistrictBlock() {
        String userid = CommonPref.getUserDetails(getApplicationContext()).get_UserID();
        String strId = GlobalVariables.LoggedUser.get_Password();
        SQLiteDatabase db = null;
        DataBaseHelper localDBHelper = new DataBaseHelper(this);
        db = localDBHelper.getReadableDatabase();
        Cursor srsdatacur = db.rawQuery("SELECT * FROM UserDetail where UserID=? AND UserPassword=?", new String[]{userid, strId});
        int count = srsdatacur.getCount();
        if (srsdatacur.getCount() > 0) {
            _totalRec = count;
            while (srsdatacur.moveToNext()) {
                GlobalVariables.District_ID = srsdatacur.getString(srsdatacur.getColumnIndex("DistrictCode"));
                GlobalVariables.District_Name = srsdatacur.getString(srsdatacur.getColumnIndex("DistrictName"));

                String _BlockID = srsdatacur.getString(srsdatacur.getColumnIndex("BlockCode"));
                GlobalVariables.Block_ID = _BlockID.equalsIgnoreCase("anyType{}") ? "0" : srsdatacur.getString(srsdatacur.getColumnIndex("BlockCode"));

                String _BlockName = srsdatacur.getString(srsdatacur.getColumnIndex("BlockName"));
                GlobalVariables.Block_Name = _BlockName.equalsIgnoreCase("anyType{}") ? "" : srsdatacur.getString(srsdatacur.getColumnIndex("BlockName"));

            }
        }
        db.close();
        srsdatacur.close();
    }

    /**
     * Builds "-Please Select-" plus the district names. When a district code equals
     * _varDistrcitID, the field is rewritten to that district's 1-based position, which
     * setSelection then parses. Example: codes [a, b, c] with _varDistrcitID equal to c's code
     * gives "3". The spinner is then disabled so the user cannot change the district.
     */
    public void loadDistrictSpinnerData() {
        DistrictList = localDBHelper.getDistrictList(_varCreatedBy);
        int cnt = DistrictList.size();

        String[] type = new String[cnt+1];
        type[0] = "-Please Select-";
        int i = 1;
        for (District ob: DistrictList) {
            type[i] = ob.get_DistName();
            if(_varDistrcitID.equalsIgnoreCase(ob.get_DistCode())) {
                _varDistrcitID = "" + i;
                // The logged index is zero-based, one less than the spinner position stored in the
                // field.
                Log.e("Found", "at " + (i-1));
            }
            i++;
        }

        Districtadapter = new ArrayAdapter<String>(this, R.layout.dropdownlist, type);
        Districtadapter.setDropDownViewResource(R.layout.dropdownlist);
        spDIstrict.setAdapter(Districtadapter);
        if (i > 0) {
            // With _varDistrcitID "0" this selects the placeholder. The listener attached later in
            // onCreate stores the real code again when the selection is delivered.
            spDIstrict.setSelection(Integer.parseInt(_varDistrcitID));
            spDIstrict.setEnabled(false);
        }
    }

    /**
     * Same position rewrite as loadDistrictSpinnerData, applied to _varDistrcitIDW. The spinner
     * stays enabled because the candidate chooses this district. In edit mode, showDataForUpdating
     * sets the stored IN_DISTRICT_ID before calling it so the saved district is preselected.
     */
    public void loadDistrictWillingSpinnerData() {
        DistrictListW = localDBHelper.getDistrictList(_varCreatedBy);
        int cnt = DistrictListW.size();

        String[] type = new String[cnt+1];
        type[0] = "-Please Select-";
        int i = 1;
        for (District ob: DistrictListW) {
            type[i] = ob.get_DistName();
            if(_varDistrcitIDW.equalsIgnoreCase(ob.get_DistCode())) {
                _varDistrcitIDW = "" + i;
                Log.e("Found", "at " + (i-1));
            }
            i++;
        }

        DistrictadapterW = new ArrayAdapter<String>(this, R.layout.dropdownlist, type);
        DistrictadapterW.setDropDownViewResource(R.layout.dropdownlist);
        spDIstrictWilling.setAdapter(DistrictadapterW);
        if (i > 0) {
            spDIstrictWilling.setSelection(Integer.parseInt(_varDistrcitIDW));
        }
    }

    /**
     * Fills the block spinner from BLOCKList, stripping CR/LF from the names. The preselected row
     * is the one whose code equals _varBlockID as an integer, so "07" matches "7"; both values
     * must parse as ints. Example: codes 11, 12, 13 with _varBlockID "12" gives defpos 2. Users
     * with the JRP role get the spinner locked once a block is preselected.
     */
    public void loadBLOCKpinnerData() {
        int cnt = BLOCKList.size();
        String[] type = new String[cnt+1];
        type[0] = "-Please Select-";
        int i = 1;
        int defpos = 0;
        for (Block ob: BLOCKList) {
            type[i] = ob.getBlockName().replace("\r\n","");
            Log.e(type[i], "i="+i+" Code="+ob.getBlockCode());
            if(Integer.parseInt(ob.getBlockCode()) == Integer.parseInt(_varBlockID)){
                defpos = i;
            }
            i++;
        }
        Blockadapter = new ArrayAdapter<String>(this, R.layout.dropdownlist, type);
        Blockadapter.setDropDownViewResource(R.layout.dropdownlist);
        if (spBlock != null) {
            spBlock.setAdapter(Blockadapter);
        }
        if (defpos > 0) {
            spBlock.setSelection(defpos);
            if(GlobalVariables.LoggedUser.get_Role().equalsIgnoreCase("JRP")) {
                spBlock.setEnabled(false);
            }
        }
    }

    /**
     * Fills the village spinner the same way and preselects the village whose code equals
     * _varVillageID numerically. It then loads the category list, so the category spinner is
     * filled after each village load: from the local DB if it holds more than one category,
     * otherwise through SyncCategoryRecords.
     */
    public void loadVillageSpinnerData() {
        int cnt = VILLAGEList.size();
        String[] type = new String[cnt+1];
        type[0] = "-Please Select-";
        int i = 1;
        int defpos = 0;
        for (VILLAGE ob: VILLAGEList) {
            type[i] = ob.getVillage_Name().replace("\r\n","");
            Log.e(type[i], "i="+i+" Code="+ob.getVillage_Code());
            if(Integer.parseInt(ob.getVillage_Code()) == Integer.parseInt(_varVillageID)){
                defpos = i;
            }
            i++;
        }
        Villageadapter = new ArrayAdapter<String>(this, R.layout.dropdownlist, type);
        Villageadapter.setDropDownViewResource(R.layout.dropdownlist);
        if (spVillage != null) {
            spVillage.setAdapter(Villageadapter);
        }
        if (defpos > 0) {
            spVillage.setSelection(defpos);

            // For the JRP role the village spinner is left enabled.
            if(GlobalVariables.LoggedUser.get_Role().equalsIgnoreCase("JRP")) {
                spVillage.setEnabled(true);
            }
        }

        DataBaseHelper localDBHelper = new DataBaseHelper(this);
        CategoryList = localDBHelper.getCategoryList();
        if (CategoryList.size() > 1) {
            loadCategorySpinnerData();
        } else {
            new SyncCategoryRecords().execute();
        }
    }

    /**
     * Fills the category spinner and preselects the category whose numeric ID equals
     * _varCategoryID, which showDataForUpdating sets before calling this in edit mode. The spinner
     * is left enabled in every case.
     */
    public void loadCategorySpinnerData() {
        int cnt = CategoryList.size();
        String[] type = new String[cnt+1];
        type[0] = "-Please Select-";
        int i = 1;
        int defpos = 0;
        for (CATEGORY ob: CategoryList) {
            type[i] = ob.getCategoryNAME().replace("\r\n","");
            Log.e(type[i], "i="+i+" Code="+ob.getCategoryID());
            if(Integer.parseInt(ob.getCategoryID()) == Integer.parseInt(_varCategoryID)){
                defpos = i;
            }
            i++;
        }
        Categoryadapter = new ArrayAdapter<String>(this, R.layout.dropdownlist, type);
        Categoryadapter.setDropDownViewResource(R.layout.dropdownlist);
        if (spCategory != null) {
            spCategory.setAdapter(Categoryadapter);
        }
        if (defpos > 0) {
            spCategory.setSelection(defpos);
        }
        spCategory.setEnabled(true);
    }

    /**
     * Order defines the position mapping used by the qualification listener and by
     * showDataForUpdating, where positions 1 to 5 are "8th" through "Post Graduate".
     */
    public void loadEduQualification() {
        ArrayList<String> allEduQual = new ArrayList<String>();
        allEduQual.add("-Select-");
        allEduQual.add("8th");
        allEduQual.add("10th");
        allEduQual.add("12th");
        allEduQual.add("Graduate");
        allEduQual.add("Post Graduate");
        ArrayAdapter<String> psdataAdapter = new ArrayAdapter<String>(this, R.layout.dropdownlist, allEduQual);
        spEduQualification.setAdapter(psdataAdapter);
    }

    public void loadTechQualification() {
        ArrayList<String> allTechQual = new ArrayList<String>();
        allTechQual.add("-Select-");
        allTechQual.add("NSDC Certified");
        allTechQual.add("NCVT Certified");
        allTechQual.add("ITI");
        allTechQual.add("Diploma");
        allTechQual.add("B.Tech");
        ArrayAdapter<String> psdataAdapter = new ArrayAdapter<String>(this, R.layout.dropdownlist, allTechQual);
    }

    /**
     * The null check guards against a spinner missing from the layout; initialize binds it first.
     */
    public void loadWithinStateSpinnerData() {
        WithinStateadapter = new ArrayAdapter<String>(this, R.layout.dropdownlist, WithinStateArr);
        WithinStateadapter.setDropDownViewResource(R.layout.dropdownlist);
        if (spInState != null) {
            spInState.setAdapter(WithinStateadapter);
        }
    }

    public void loadOutOfStateForSpinnerData() {
        OutOfStateadapter = new ArrayAdapter<String>(this, R.layout.dropdownlist, OutOfStateArr);
        OutOfStateadapter.setDropDownViewResource(R.layout.dropdownlist);
        if (spOutState != null) {
            spOutState.setAdapter(OutOfStateadapter);
        }
    }

    public void loadExperiencedForSpinnerData() {
        Experiencedadapter = new ArrayAdapter<String>(this, R.layout.dropdownlist, ExperiencedArr);
        Experiencedadapter.setDropDownViewResource(R.layout.dropdownlist);
        if (spExperienced != null) {
            spExperienced.setAdapter(Experiencedadapter);
        }
    }

    /**
     * Uses ExperiencedArr, whose entries are identical to ISSHGArr, so position 1 is "Yes" and 2
     * is "No".
     */
    public void loadISSHGSpinnerData() {
        ISSHGadapter = new ArrayAdapter<String>(this, R.layout.dropdownlist, ExperiencedArr);
        ISSHGadapter.setDropDownViewResource(R.layout.dropdownlist);
        if (spISSHG != null) {
            spISSHG.setAdapter(ISSHGadapter);
        }
    }

    /**
     * Refreshes _varCreatedBy whenever the screen returns to the foreground, so saves carry the
     * current UserDetail entry.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getCreatedByID();
    }

    /**
     * Reads every UserDetail row and keeps the last row's UserID and UserPassword, joined as
     * "id:password". With an empty table the result is ":". The value also goes to
     * GlobalVariables.Created_By, and updateData saves it as CREATED_BY.
     */
    public void getCreatedByID() {
        SQLiteDatabase db;
        DataBaseHelper localDBHelper = new DataBaseHelper(this);
        db = localDBHelper.getReadableDatabase();
        Cursor srsdatacur = db.rawQuery("SELECT * FROM UserDetail", null);
        String _UserName = "";
        String _UserPass = "";

        int count = srsdatacur.getCount();
        if (srsdatacur.getCount() > 0) {
            _totalRec = count;
            while (srsdatacur.moveToNext()) {
                _UserName = srsdatacur.getString(srsdatacur.getColumnIndex("UserID"));
                _UserPass = srsdatacur.getString(srsdatacur.getColumnIndex("UserPassword"));
            }
        }
        srsdatacur.close();
        db.close();
        _varCreatedBy = _UserName + ":" + _UserPass;
        GlobalVariables.Created_By = _varCreatedBy;
    }

    /**
     * Ensures one placeholder row exists. When isEmptyRowExist finds a row named "EmptyRec" it has
     * already put that row's ID in _varID. Otherwise a row with NAME "EmptyRec" is inserted and
     * its rowid is used; SQLiteDatabase.insert returns -1 on failure, which would become "-1". The
     * placeholder lasts until updateData overwrites NAME.
     */
    public void getID() {
        String resp = isEmptyRowExist();
        if (resp.equalsIgnoreCase("no")) {
            SQLiteHelper localDBHelper = new SQLiteHelper(this);
            SQLiteDatabase db = localDBHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("NAME", "EmptyRec");
            long rowid = db.insert("CANDIDATES_PROFILE", null, values);
            db.close();
            _varID = String.valueOf(rowid);
            Log.e("CREATED_ID", String.valueOf(rowid));
        }
    }

    /**
     * Returns the string "yes" or "no" and, as a side effect, sets _varID to the first placeholder
     * row's ID when one is found.
     */
    public String isEmptyRowExist() {
        String resp = "no";
        SQLiteHelper localDBHelper = new SQLiteHelper(this);
        SQLiteDatabase db = localDBHelper.getReadableDatabase();
        Cursor srsdatacur = db.rawQuery("SELECT ID FROM CANDIDATES_PROFILE where NAME='EmptyRec'", null);
        if (srsdatacur.moveToNext()) {
            resp = "yes";
            int _idColumnIndex = srsdatacur.getColumnIndex("ID");
            _varID = srsdatacur.getString(_idColumnIndex);
            Log.e("EXIST _ID", String.valueOf(srsdatacur));
        }
        srsdatacur.close();
        db.close();
        return resp;
    }

    /**
     * The camera button launches ACTION_IMAGE_CAPTURE with request code 0, and onActivityResult
     * reads the small bitmap from the "data" extra. Any other clicked view calls the deprecated
     * showDialog(0), which onCreateDialog answers with the date picker.
     */
    @Override
    public void onClick(View v) {
        if (v.equals(imgphotograpg)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.drawable.cameraico);
            builder.setTitle("PHOTOGRAPH");
            builder.setMessage("Take photo");
            builder.setPositiveButton("Camera", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int arg1) {
                    Intent cameraIntent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(cameraIntent, 0);
                }
            }
            );
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int arg1) {
                    dialog.dismiss();
                    dialog.cancel();
                }
            }
            );
            AlertDialog alert = builder.create();
            // The dialog that is actually displayed is the new one created by builder.show(), not
            // the one configured here.
            alert.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            builder.show();
        } else {
            showDialog(0);
        }
    }

    /**
     * Returns JPEG bytes rather than text. When the display is rotated 270°, the top-left corner
     * is first cropped to at most 400×350. The bitmap is then scaled through GenerateThumbnail,
     * stamped by DrawText with the current date and time, and compressed at quality 80. The
     * stamped bitmap is recycled after compression, so only the returned bytes remain usable.
     */
    public byte[] getBase64Image(Bitmap photo2) {
        String dateString = Utiilties.getDateString("MMM dd, yyyy hh:mm a");
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_270:
                photo2 = Bitmap.createBitmap(photo2, 0, 0, Math.min(400, photo2.getWidth()), Math.min(350, photo2.getHeight()), new Matrix(), true);
                break;
            default:
                break;
        }

        photo2 = Utiilties.GenerateThumbnail(photo2, 350, 400);
        Bitmap ph = Utiilties.DrawText(photo2, "", "", dateString, "");
        ByteArrayOutputStream stream3 = new ByteArrayOutputStream();
        ph.compress(Bitmap.CompressFormat.JPEG, 80, stream3);

        byte[] finalByteArray2 = stream3.toByteArray();

        ph.recycle();
        return finalByteArray2;
    }

    /**
     * Stores the bytes in PHOTO on row imgNo. If the update matches no row, a new row holding only
     * the photo is inserted and _varID switches to its rowid, so the later form save updates that
     * row. The decoded bytes are then shown at the current ThumbnailSize. Returns the updated-row
     * count, or the new rowid.
     */
    public long saveImgtoDB(String imgNo, byte[] finalByteArray1) {
        long resp = 0;
        SQLiteHelper localDBHelper = new SQLiteHelper(this);
        SQLiteDatabase db = localDBHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("PHOTO", finalByteArray1);

        resp = db.update("CANDIDATES_PROFILE", values, "ID=?", new String[]{String.valueOf(imgNo)});

        if (resp <= 0) {
            resp = db.insert("CANDIDATES_PROFILE", null, values);
            _varID = String.valueOf(resp);
        }
        db.close();
        Bitmap photo1 = BitmapFactory.decodeByteArray(finalByteArray1, 0, finalByteArray1.length);
        imgphotograpg.setScaleType(ImageView.ScaleType.FIT_XY);
        imgphotograpg.setImageBitmap(Utiilties.GenerateThumbnail(photo1, ThumbnailSize, ThumbnailSize));
        return resp;
    }

    /**
     * Cancelled results are ignored. Request 0 is the camera thumbnail. Request 1 handles a picked
     * image: it resolves the file path through the MediaStore DATA column, decodes the file and
     * applies its EXIF rotation. Both paths store the photo on _varID.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case 0:
                    if (resultCode == RESULT_OK && data != null) {
                        Bitmap photo2 = (Bitmap) data.getExtras().get("data");
                        byte[] finalByteArray3 = getBase64Image(photo2);
                        saveImgtoDB(_varID, finalByteArray3);
                    }
                    break;
                case 1:
                    if (resultCode == RESULT_OK && data != null) {
                        Uri selectedImage = data.getData();
                        String[] filePath = {MediaStore.Images.Media.DATA};
                        if (selectedImage != null) {
                            Cursor c = getContentResolver().query(selectedImage, filePath, null, null, null);
                            if (c != null) {
                                c.moveToFirst();

                                String imagePath = c.getString(c.getColumnIndex(filePath[0]));
                                Bitmap photo2 = BitmapFactory.decodeFile(imagePath);

                                // If the EXIF data cannot be read the exception is logged and the
                                // bitmap is stored without rotation. For a normal orientation the
                                // matrix stays identity, so the copy is unrotated.
                                int orientation = ExifInterface.ORIENTATION_NORMAL;
                                try {
                                    ExifInterface exif = new ExifInterface(imagePath);
                                    orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                                    Log.d("EXIF", "Exif: " + orientation);

                                    Matrix matrix = new Matrix();
                                    if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                                        matrix.postRotate(90);
                                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                                        matrix.postRotate(180);
                                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                                        matrix.postRotate(270);
                                    }
                                    photo2 = Bitmap.createBitmap(photo2, 0, 0, photo2.getWidth(), photo2.getHeight(), matrix, true); // rotating bitmap
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                byte[] finalByteArray4 = getBase64Image(photo2);
                                saveImgtoDB(_varID, finalByteArray4);
                                c.close();
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Loads one row into the form. The district, block and village IDs are set before
     * loadVillageSpinnerData, and the category ID before loadCategorySpinnerData, because those
     * loaders and the later spinner callbacks preselect by these fields. Stored text values are
     * mapped back to spinner positions, the reverse of the listeners: for example "12th" selects 3
     * and "No" selects 2. Unknown values leave the spinner at the placeholder.
     */
    public void showDataForUpdating(String recID) {
        SQLiteDatabase db = null;
        DataBaseHelper localDBHelper = new DataBaseHelper(this);
        db = localDBHelper.getReadableDatabase();
        Cursor srsdatacur = db.rawQuery("SELECT * FROM CANDIDATES_PROFILE where ID=?", new String[]{recID});
        int count = srsdatacur.getCount();
        if (srsdatacur.getCount() > 0) {
            _totalRec = count;
            while (srsdatacur.moveToNext()) {
                _varDistrcitID = srsdatacur.getString(srsdatacur.getColumnIndex("DISTRICT_ID"));
                _varBlockID = srsdatacur.getString(srsdatacur.getColumnIndex("BLOCK_ID"));
                _varVillageID = srsdatacur.getString(srsdatacur.getColumnIndex("VILLAGE_ID"));

                // At this point VILLAGEList holds whatever was last loaded; the block listener
                // reloads it for the stored block once the block selection is delivered.
                loadVillageSpinnerData();

                evName.setText(srsdatacur.getString(srsdatacur.getColumnIndex("NAME")));
                evFname.setText(srsdatacur.getString(srsdatacur.getColumnIndex("FATHER_NAME")));
                evDoB.setText(srsdatacur.getString(srsdatacur.getColumnIndex("DoB")));
                _varDoB = srsdatacur.getString(srsdatacur.getColumnIndex("DoB"));
                evContactNum.setText(srsdatacur.getString(srsdatacur.getColumnIndex("CONTACT_NUMBER")));

                _varCategoryID = srsdatacur.getString(srsdatacur.getColumnIndex("CATEGORY_ID"));
                loadCategorySpinnerData();

                _varEduQualification = srsdatacur.getString(srsdatacur.getColumnIndex("EDUCATION_QUALIFICATION"));
                evYearOfExperience.setText(srsdatacur.getString(srsdatacur.getColumnIndex("YEAR_OF_EXPERIENCE")));
                evRemarksIfAny.setText(srsdatacur.getString(srsdatacur.getColumnIndex("REMARKS_IF_ANY")));

                _varEduQualification = srsdatacur.getString(srsdatacur.getColumnIndex("EDUCATION_QUALIFICATION"));
                if ("8th".equalsIgnoreCase(srsdatacur.getString(srsdatacur.getColumnIndex("EDUCATION_QUALIFICATION")).toString())) {
                    spEduQualification.setSelection(1);
                } else if ("10th".equalsIgnoreCase(srsdatacur.getString(srsdatacur.getColumnIndex("EDUCATION_QUALIFICATION")).toString())) {
                    spEduQualification.setSelection(2);
                } else if ("12th".equalsIgnoreCase(srsdatacur.getString(srsdatacur.getColumnIndex("EDUCATION_QUALIFICATION")).toString())) {
                    spEduQualification.setSelection(3);
                } else if ("Graduate".equalsIgnoreCase(srsdatacur.getString(srsdatacur.getColumnIndex("EDUCATION_QUALIFICATION")).toString())) {
                    spEduQualification.setSelection(4);

                } else if ("Post Graduate".equalsIgnoreCase(srsdatacur.getString(srsdatacur.getColumnIndex("EDUCATION_QUALIFICATION")).toString())) {
                    spEduQualification.setSelection(5);
                }

                // For "Yes", the stored IN_DISTRICT_ID is set before reloading the
                // willing-district spinner so that district is preselected; "No" clears it.
                _varInState = srsdatacur.getString(srsdatacur.getColumnIndex("WORK_IN_STATE"));
                if ("Yes".equalsIgnoreCase(srsdatacur.getString(srsdatacur.getColumnIndex("WORK_IN_STATE")).toString())) {
                    spInState.setSelection(1);
                    _varDistrcitIDW = srsdatacur.getString(srsdatacur.getColumnIndex("IN_DISTRICT_ID")).toString();
                    loadDistrictWillingSpinnerData();
                } else if ("No".equalsIgnoreCase(srsdatacur.getString(srsdatacur.getColumnIndex("WORK_IN_STATE")).toString())) {
                    spInState.setSelection(2);
                    _varDistrcitIDW = "";
                }

                // The out-of-state location text is restored only for "Yes"; otherwise the box
                // stays as initialized.
                _varOutState = srsdatacur.getString(srsdatacur.getColumnIndex("WORK_OUT_STATE"));
                if ("Yes".equalsIgnoreCase(srsdatacur.getString(srsdatacur.getColumnIndex("WORK_OUT_STATE")).toString())) {
                    spOutState.setSelection(1);
                    evDistrcitOutSide.setText(srsdatacur.getString(srsdatacur.getColumnIndex("OUT_DISTRCT_NAME")));
                } else if ("No".equalsIgnoreCase(srsdatacur.getString(srsdatacur.getColumnIndex("WORK_OUT_STATE")).toString())) {
                    spOutState.setSelection(2);
                }

                _varExperienced = srsdatacur.getString(srsdatacur.getColumnIndex("IS_EXPERIENCED"));
                if ("Yes".equalsIgnoreCase(srsdatacur.getString(srsdatacur.getColumnIndex("IS_EXPERIENCED")).toString())) {
                    spExperienced.setSelection(1);
                } else if ("No".equalsIgnoreCase(srsdatacur.getString(srsdatacur.getColumnIndex("IS_EXPERIENCED")).toString())) {
                    spExperienced.setSelection(2);
                }

                _varISSHG = srsdatacur.getString(srsdatacur.getColumnIndex("ISSHG"));
                if ("Yes".equalsIgnoreCase(srsdatacur.getString(srsdatacur.getColumnIndex("ISSHG")).toString())) {
                    spISSHG.setSelection(1);
                } else if ("No".equalsIgnoreCase(srsdatacur.getString(srsdatacur.getColumnIndex("ISSHG")).toString())) {
                    spISSHG.setSelection(2);
                }

                evAadhaarNumber.setText(srsdatacur.getString(srsdatacur.getColumnIndex("AADHAAR_NUMBER")));
            }
        }
        db.close();
        srsdatacur.close();
    }

    /**
     * Every dialog ID gets a date picker starting at the date captured in initialize, with its
     * latest selectable date set to exactly 18 years before now, so a birth date can only be
     * chosen for someone at least 18.
     */
    @Override
    @Deprecated
    protected Dialog onCreateDialog(int id) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.YEAR, -18);
        DatePickerDialog dpickerdialog = new DatePickerDialog(this, datePickerListener, year, month, day);
        dpickerdialog.getDatePicker().setMaxDate(cal.getTimeInMillis());
        return dpickerdialog;
    }

    /**
     * DatePicker months are zero-based, so one is added: selectedMonth 0 becomes 1 in the
     * "M/d/yyyy" string. The deprecated Date(String) constructor parses it, and
     * Utiilties.getFormatedDateString gives the text shown in evDoB and stored as DoB.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener
            = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            String targetDate = (selectedMonth + 1) + "/" + selectedDay + "/" + selectedYear;
            @SuppressWarnings("deprecation")
            Date dt = new Date(targetDate);
            _varDoB = Utiilties.getFormatedDateString(dt);
            evDoB.setText(_varDoB);
            Log.e("FormatedDate", _varDoB);
        }
    };


    /**
     * CLEAR_TOP reuses an existing home activity in the task and removes the activities above it.
     */
    public void onClick_Home(View v) {
        Intent intent = new Intent(getBaseContext(), UserHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Saves only when validation returns "yes". In edit mode the row from the "ID" extra is
     * updated; otherwise _varID is updated, the row made by getID or saveImgtoDB. updateData only
     * updates, so that row must already exist.
     */
    public void onClick_Save(View v) {
        String resp = validateRecordBeforeSaving("yes");
        if (resp.equalsIgnoreCase("yes")) {
            if (getIntent().hasExtra("EDIT") && getIntent().hasExtra("ID")) {
                updateData(getIntent().getStringExtra("ID"));
            } else {
                updateData(_varID);
            }
        }
    }

    /**
     * Checks fields in screen order. The first failure shows a toast, focuses the field and
     * returns "no"; "yes" is returned only after every check passes. Checks with side effects:
     * when "Experienced" is not "Yes" the years field is set to "0" before saving. The contact
     * number must be exactly 10 characters after trimming, and the Aadhaar number must pass
     * Validator.validateAadharNumber.
     */
    private String validateRecordBeforeSaving(String yes) {
        String resp = "no";

        if (spDIstrict != null && spDIstrict.getSelectedItem() != null) {
            if ((String) spDIstrict.getSelectedItem() == "-Please Select-") {
                Toast.makeText(this, "Please select District", Toast.LENGTH_SHORT).show();
                spDIstrict.requestFocus();
                return "no";
            } else {
                resp = "yes";
            }
        }

        if (spBlock != null && spBlock.getSelectedItem() != null) {
            if ((String) spBlock.getSelectedItem() == "-Please Select-") {
                Toast.makeText(this, "Please select Block", Toast.LENGTH_SHORT).show();
                spBlock.requestFocus();
                return "no";
            } else {
                resp = "yes";
            }
        }

        if (spVillage != null && spVillage.getSelectedItem() != null) {
            if ((String) spVillage.getSelectedItem() == "-Please Select-") {
                Toast.makeText(this, "Please select Village", Toast.LENGTH_SHORT).show();
                spVillage.requestFocus();
                return "no";
            } else {
                resp = "yes";
            }
        }

        if (evName.getText().toString().trim().length() <= 0) {
            Toast.makeText(this, "Please enter Name.", Toast.LENGTH_SHORT).show();
            evName.requestFocus();
            return "no";
        }

        if (evFname.getText().toString().trim().length() <= 0) {
            Toast.makeText(this, "Please enter Father Name.", Toast.LENGTH_SHORT).show();
            evFname.requestFocus();
            return "no";
        }

        if (evDoB.getText().toString().trim().length() <= 0) {
            Toast.makeText(this, "Please enter Date of Birth.", Toast.LENGTH_SHORT).show();
            evDoB.requestFocus();
            return "no";
        }

        // Only the length is checked here; the characters allowed depend on the field's input type
        // in the layout.
        if (evContactNum.getText().toString().trim().length() != 10) {
            Toast.makeText(this, "Please enter 10 digit contact number.", Toast.LENGTH_SHORT).show();
            evContactNum.requestFocus();
            return "no";
        }

        if (spEduQualification != null && spEduQualification.getSelectedItem() != null) {
            // The qualification list starts with "-Select-"
            if ("-Select-".equals(spEduQualification.getSelectedItem())) {
                Toast.makeText(this, "Please select Educational Qualification", Toast.LENGTH_SHORT).show();
                spEduQualification.requestFocus();
                return "no";
            } else {
                resp = "yes";
            }
        }

        if (spISSHG != null && spISSHG.getSelectedItem() != null) {
            if ((String) spISSHG.getSelectedItem() == "-Please Select-") {
                Toast.makeText(this, "Please select any member is SHG or not", Toast.LENGTH_SHORT).show();
                spISSHG.requestFocus();
                return "no";
            } else {
                resp = "yes";
            }
        }

        if (spInState != null && spInState.getSelectedItem() != null) {
            if ((String) spInState.getSelectedItem() == "-Please Select-") {
                Toast.makeText(this, "Please select Whether willing to work within state", Toast.LENGTH_SHORT).show();
                spInState.requestFocus();
                return "no";
            } else {
                resp = "yes";
            }
        }

        // A "Yes" for in-state work also requires a willing district; the placeholder leaves the
        // ID as "0", which fails this check.
        if(_varInState.equalsIgnoreCase("yes") && (_varDistrcitIDW.trim().length() < 1 || _varDistrcitIDW.trim().equals("0"))) {
            Toast.makeText(this, "Please select District where you are willing to work within state", Toast.LENGTH_SHORT).show();
            spInState.requestFocus();
            return "no";
        }

        if (spOutState != null && spOutState.getSelectedItem() != null) {
            if ((String) spOutState.getSelectedItem() == "-Please Select-") {
                Toast.makeText(this, "Please select Whether willing to work out of state", Toast.LENGTH_SHORT).show();
                spOutState.requestFocus();
                return "no";
            } else {
                resp = "yes";
            }
        }

        // A "Yes" for out-of-state work requires a non-blank location name.
        if(_varOutState.equalsIgnoreCase("yes") && evDistrcitOutSide.getText().toString().trim().length() <= 0 ) {
            Toast.makeText(this, "Please enter the location name where you are willing to work out of state", Toast.LENGTH_SHORT).show();
            evDistrcitOutSide.requestFocus();
            return "no";
        }

        if (spCategory != null && spCategory.getSelectedItem() != null) {
            if ((String) spCategory.getSelectedItem() == "-Please Select-") {
                Toast.makeText(this, "Please select Category", Toast.LENGTH_SHORT).show();
                spCategory.requestFocus();
                return "no";
            } else {
                resp = "yes";
            }
        }

        if (spExperienced != null && spExperienced.getSelectedItem() != null) {
            if ((String) spExperienced.getSelectedItem() == "-Please Select-") {
                Toast.makeText(this, "Please select Whether Experinced or Not", Toast.LENGTH_SHORT).show();
                spExperienced.requestFocus();
                return "no";
            } else {
                resp = "yes";
            }

            // Only "Yes" requires years of experience; any other answer overwrites the field with
            // "0" so the saved column is never left blank in that case.
            if (_varExperienced.equalsIgnoreCase("yes")){
                if (evYearOfExperience.getText().toString().trim().length() <= 0) {
                    Toast.makeText(this, "Please enter Year of Experience.", Toast.LENGTH_SHORT).show();
                    evYearOfExperience.requestFocus();
                    return "no";
                }
            } else {
                evYearOfExperience.setText("0");
            }
        }

        // The format check runs on every save, separately from the online duplicate check in
        // onClick_CheckAadaar.
        if (!Validator.validateAadharNumber(evAadhaarNumber.getText().toString().trim())) {
            Toast.makeText(this, "Please enter 12 digits valid Aadhaar Num.", Toast.LENGTH_SHORT).show();
            evAadhaarNumber.requestFocus();
            return "no";
        }

        if (evRemarksIfAny.getText().toString().trim().length() < 0) {
            Toast.makeText(this, "Please enter Remarks If Any", Toast.LENGTH_SHORT).show();
            evRemarksIfAny.requestFocus();
            return "no";
        }
        return resp;
    }

    /**
     * Copies the form fields and _var values into the row with this ID. CREATED_ON is refreshed on
     * every save. LATITUDE and LONGITUDE are written only for non-edit saves, so editing keeps the
     * coordinates captured when the record was first made. On success an alert's OK opens the home
     * screen and finishes this Activity; an exception shows "Record not updated".
     */
    public void updateData(String strRecordNo) {
        DataBaseHelper localDBHelper = new DataBaseHelper(this);
        SQLiteDatabase db = localDBHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("DISTRICT_ID", _varDistrcitID);
        values.put("BLOCK_ID", _varBlockID);
        values.put("VILLAGE_ID", _varVillageID);
        values.put("NAME", evName.getText().toString());
        values.put("FATHER_NAME", evFname.getText().toString());
        values.put("DoB", _varDoB);
        values.put("CONTACT_NUMBER",evContactNum.getText().toString());
        values.put("EDUCATION_QUALIFICATION", _varEduQualification);
        values.put("YEAR_OF_EXPERIENCE", evYearOfExperience.getText().toString());
        values.put("REMARKS_IF_ANY", evRemarksIfAny.getText().toString());

        values.put("WORK_IN_STATE",_varInState);
        values.put("IN_DISTRICT_ID",_varDistrcitIDW);
        values.put("WORK_OUT_STATE",_varOutState);
        values.put("OUT_DISTRCT_NAME",evDistrcitOutSide.getText().toString());
        values.put("IS_EXPERIENCED",_varExperienced);
        values.put("CREATED_BY", _varCreatedBy);
        values.put("CREATED_ON", Utiilties.getDateString());
        values.put("CATEGORY_ID", _varCategoryID);
        values.put("AADHAAR_NUMBER", evAadhaarNumber.getText().toString().trim());

        if (!getIntent().hasExtra("EDIT")) {
            values.put("LATITUDE", _varLat);
            values.put("LONGITUDE", _varLang);
        }

        values.put("ISSHG", _varISSHG);
        String[] whereArgs = new String[]{strRecordNo};

        try {
            // The where clause names column "id"; SQLite column names are case-insensitive, so
            // this matches the ID column used elsewhere.
            db.update("CANDIDATES_PROFILE", values, "id=?", whereArgs);
            db.close();
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle("Profile");
            alertDialog.setMessage("Record saved successfully. Click \"OK\" to go to Home Sceen.");
            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(CandidatesProfileActivity.this, UserHomeActivity.class));
                    CandidatesProfileActivity.this.finish();
                }
            });
            AlertDialog alert = alertDialog.create();
            alert.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Record not updated", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks the Aadhaar format locally first. Offline, a Hindi dialog offers a button that opens
     * wireless settings and sets GlobalVariables.isOffline to false. Online, ChekckAadhaarNumber
     * asks the server whether the number is already registered.
     */
    public void onClick_CheckAadaar(View v) {

        if (!Validator.validateAadharNumber(evAadhaarNumber.getText().toString().trim())) {
            Toast.makeText(this, "Please enter 12 digits valid Aadhaar Num.", Toast.LENGTH_SHORT).show();
            evAadhaarNumber.requestFocus();
            return;
        }

        boolean isOnline = Utiilties.isOnline(this);
        if (!isOnline) {
            AlertDialog.Builder al = new AlertDialog.Builder(this);
            al.setMessage("डेटा को सिंक करने के लिए इंटरनेट कनेक्शन की आवश्यकता  है");

            al.setPositiveButton("नेटवर्क कनेक्शन चालू करें", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    GlobalVariables.isOffline = false;
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(intent);
                }
            });
            al.setNegativeButton("बंद करे", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog alert = al.create();
            alert.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            al.show();
        } else {
            new ChekckAadhaarNumber(evAadhaarNumber.getText().toString().trim()).execute();
        }
    }

    /**
     * Calls WebServiceHelper.ValidateAadhaar off the main thread behind a non-cancelable progress
     * dialog. The reply is parsed as a number: 1 shows the duplicate warning and 0 says the
     * profile can be saved; other numbers show nothing. A non-numeric reply is treated as error
     * text, with a specific toast when it mentions UnknownHostException. A null reply shows
     * nothing.
     */
    private class ChekckAadhaarNumber extends AsyncTask<Void, Void, String> {
        private final ProgressDialog dialog = new ProgressDialog(CandidatesProfileActivity.this);
        String AADHAAR_NUMBER = "";

        ChekckAadhaarNumber(String AADHAAR_NUMBER) {
            this.AADHAAR_NUMBER = AADHAAR_NUMBER;
        }

        @Override
        protected void onPreExecute() {
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setMessage("Validating...");
            this.dialog.show();
        }

        @Override
        protected String doInBackground(final Void... args) {
            return WebServiceHelper.ValidateAadhaar(AADHAAR_NUMBER);
        }

        @Override
        protected void onPostExecute(final String result) {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }

            if(result != null) {
                try {
                    long res = Long.parseLong(result.toString());
                    if(res == 1) {
                        AlertDialog.Builder al = new AlertDialog.Builder(CandidatesProfileActivity.this);
                        al.setTitle("DUPLICATE AADHAAR NUM");
                        al.setMessage("This aadhaar number already exit in our database. Please use valid aadhaar number");
                        al.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        al.show();
                    } else if(res == 0) {
                        AlertDialog.Builder al = new AlertDialog.Builder(CandidatesProfileActivity.this);
                        al.setTitle("AADHAAR NUM");
                        al.setMessage("This aadhaar number do not exit in our database. You can save candidates profile");
                        al.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        al.show();
                    }
                } catch (NumberFormatException e) {
                    if(result.contains("java.net.UnknownHostException")) {
                        Toast.makeText(getApplicationContext(), "Unable to resolve host.!", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(getApplicationContext(), "Failed !", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Removes mlistener from the location service. The listener was registered through
     * mlocManager, and removeUpdates unregisters it from every provider it was registered with.
     * mLocationManager is assigned in initForLatLang during onCreate.
     */
    @Override
    protected void onDestroy() {
        mLocationManager.removeUpdates(mlistener);
        super.onDestroy();
    }

    /**
     * Toggles the labels between Hindi and English. The button's current text decides the
     * direction, so it serves as the language state. If the text matches neither string, nothing
     * changes. Only the labels switch; spinner entries and toasts stay as they are.
     */
    public void onClick_ChangeLang(View v) {

        Button btn = (Button) findViewById(R.id.btnLang);
        TextView textDes = (TextView) findViewById(R.id.txtheader);
        TextView lblDistrict = (TextView) findViewById(R.id.lblDistrict);
        TextView lblBlock = (TextView) findViewById(R.id.lblBlock);
        TextView lblVillage = (TextView) findViewById(R.id.lblVillage);
        TextView lblName = (TextView) findViewById(R.id.lblName);
        TextView lblFname = (TextView) findViewById(R.id.lblFname);
        TextView lblDoB = (TextView) findViewById(R.id.lblProc_DATE);
        TextView lblContactNumber = (TextView) findViewById(R.id.lblContactNumber);
        TextView lblCategory = (TextView) findViewById(R.id.lblCategory);

        if (btn.getText().toString().equalsIgnoreCase("हिंदी फॉन्ट के लिए यहां क्लिक करें")) {
            btn.setText("Click here for english font");
            textDes.setText("उम्मीदवार का प्रोफाइल");
            lblDistrict.setText("जिला");
            lblBlock.setText("प्रखण्ड");
            lblVillage.setText("गाँव");
            lblName.setText("नाम");
            lblFname.setText("पिता का नाम");
            lblDoB.setText("जन्म तिथि");
            lblContactNumber.setText("मोबाइल नंबर");
            lblCategory.setText("वर्ग");

            lblEduQual.setText("शैक्षिक योग्यता");

            lblWillingInState.setText("राज्य के भीतर काम करने की इच्छा");
            lblinsate.setText("राज्य में काम करने के लिए जिला का चयन करें");
            lblWillOutstate.setText("राज्य से बाहर काम करने की इच्छा");
            lblOutLocName.setText("राज्य से बाहर काम करने के लिए स्थान की प्रविष्टि दर्ज करें");

            lblIsexper.setText("अनुभव ?");
            lblexper.setText("कितने साल का अनुभव");

            lblAadnum.setText("आधार संख्या");
            lblPhoto.setText("फोटो लो");
            lblremark.setText("यदि कोई टिप्पणी हो");

            lblSHG.setText("क्या आप ValsaNix SHG से संबंधित हैं");
        } else if (btn.getText().toString().equalsIgnoreCase("Click here for english font")) {
            btn.setText("हिंदी फॉन्ट के लिए यहां क्लिक करें");
            textDes.setText("CANDIDATE PROFILE");
            lblDistrict.setText("District");
            lblBlock.setText("Block");
            lblVillage.setText("Village");
            lblName.setText("Name");
            lblFname.setText("Father Name");
            lblDoB.setText("DoB");
            lblContactNumber.setText("Mobile Num");
            lblCategory.setText("Category");

            lblEduQual.setText("Educational Qualification");
            lblWillingInState.setText("Willing to work within State");
            lblinsate.setText("Select District Willing To Work In State");
            lblWillOutstate.setText("Willing to work out of State");
            lblOutLocName.setText("Enter Location Willing To Work Out of State");

            lblIsexper.setText("Experienced ? ");
            lblexper.setText("How Many Year experience");

            lblAadnum.setText("Aadhaar Number");
            lblPhoto.setText("Take Photo");
            lblremark.setText("Any Remarks");

            lblSHG.setText("Are You Related to ValsaNix SHG");
        }
    }

    /**
     * Downloads the category list, stores it with insertCATEGORYData, then re-reads the categories
     * from the local DB and refills the spinner. The reload happens only if the progress dialog is
     * still showing. An empty list gives a toast; a null result is treated as the server being
     * unreachable.
     */
    public class SyncCategoryRecords extends AsyncTask<Void, String, ArrayList<CATEGORY>> {
        private final AlertDialog progressDialog = new AlertDialog.Builder(CandidatesProfileActivity.this).create();

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            progressDialog.setMessage("Downloading category dataq.");
        }

        @Override
        protected ArrayList<CATEGORY> doInBackground(Void... params) {
            ArrayList<CATEGORY> ResultData = WebServiceHelper.loadCategoryList();
            return ResultData;
        }

        @Override
        protected void onProgressUpdate(String... values) {
        }

        @Override
        protected void onPostExecute(ArrayList<CATEGORY> result) {
            if (result != null) {
                if (result.size() > 0) {
                    DataBaseHelper localDBHelper = new DataBaseHelper(CandidatesProfileActivity.this);
                    localDBHelper.insertCATEGORYData(result);
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Category list Downloaded.", Toast.LENGTH_SHORT).show();

                        CategoryList = localDBHelper.getCategoryList();
                        loadCategorySpinnerData();
                    }
                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "No record found to download", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(CandidatesProfileActivity.this);
                alertDialog.setTitle("SERVER UNREACHABLE");
                alertDialog.setMessage("Server is busy or down. Please try later.");
                alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialog.show();
            }
        }
    }

    /**
     * Online, asks for confirmation before SyncBlockRecords downloads blocks for the current
     * district; offline, shows the same network-settings prompt as the Aadhaar check.
     */
    public void onClick_SyncBlock(View v) {
        boolean isOnline = Utiilties.isOnline(this);
        if (!isOnline) {
            AlertDialog.Builder al = new AlertDialog.Builder(this);
            al.setMessage("डेटा को सिंक करने के लिए इंटरनेट कनेक्शन की आवश्यकता  है");

            al.setPositiveButton("नेटवर्क कनेक्शन चालू करें", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    GlobalVariables.isOffline = false;
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(intent);
                }
            });
            al.setNegativeButton("बंद करे", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog alert = al.create();
            alert.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            al.show();
        } else {
            AlertDialog.Builder al = new AlertDialog.Builder(this);
            al.setMessage("यदि सूची में कोई ब्लॉक (प्रखण्ड)का नाम नहीं नहीं दिख रहा है, तो रिकॉर्ड्स को अपडेट करने के लिए ओके बटन पर क्लिक करें");
            al.setPositiveButton("ओके", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    new SyncBlockRecords().execute();
                }
            });
            al.setNegativeButton("बंद करे", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog alert = al.create();
            alert.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            al.show();
        }
    }


    /**
     * Online, confirms and then downloads villages for _varBlockID, but only when a real block is
     * selected; otherwise it asks for a block first.
     */
    public void onClick_SyncVillage(View v) {
        boolean isOnline = Utiilties.isOnline(this);
        if (!isOnline) {
            AlertDialog.Builder al = new AlertDialog.Builder(this);
            al.setMessage("डेटा को सिंक करने के लिए इंटरनेट कनेक्शन की आवश्यकता  है");

            al.setPositiveButton("नेटवर्क कनेक्शन चालू करें", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    GlobalVariables.isOffline = false;
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(intent);
                }
            });
            al.setNegativeButton("बंद करे", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog alert = al.create();
            alert.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            al.show();
        } else {
            AlertDialog.Builder al = new AlertDialog.Builder(this);
            al.setMessage("यदि सूची में कोई गाँव का नाम नहीं नहीं दिख रहा है, तो रिकॉर्ड्स को अपडेट करने के लिए ओके बटन पर क्लिक करें");
            al.setPositiveButton("ओके", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The block ID is read when OK is pressed, not when the dialog was opened.
                    if (spBlock != null && spBlock.getSelectedItem() != null) {
                        if ((String) spBlock.getSelectedItem() != "-Please Select-") {
                            new SyncVillageRecords(_varBlockID).execute();
                        } else {
                            Toast.makeText(CandidatesProfileActivity.this, "Please select Block", Toast.LENGTH_SHORT).show();
                            spBlock.requestFocus();
                        }
                    }
                }
            });
            al.setNegativeButton("बंद करे", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog alert = al.create();
            alert.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            al.show();
        }
    }

    /**
     * The block ID is captured in the constructor, so a block selection changed during the
     * download does not redirect where villages are stored. They are saved under the current
     * _varDistrcitID and that block, then re-read from the local DB to refill the spinner.
     */
    public class SyncVillageRecords extends AsyncTask<Void, String, ArrayList<VILLAGE>> {
        private final AlertDialog progressDialog = new AlertDialog.Builder(CandidatesProfileActivity.this).create();
        String _block_id = "";

        public SyncVillageRecords(String strBlockID) {
            this._block_id = strBlockID;
        }

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            progressDialog.setMessage("Downloading data Village List.");
        }

        @Override
        protected ArrayList<VILLAGE> doInBackground(Void... params) {
            ArrayList<VILLAGE> ResultData = WebServiceHelper.loadVillageList(_block_id);
            return ResultData;
        }

        @Override
        protected void onProgressUpdate(String... values) {
        }

        @Override
        protected void onPostExecute(ArrayList<VILLAGE> result) {
            if (result != null) {
                if (result.size() > 0) {
                    DataBaseHelper localDBHelper = new DataBaseHelper(CandidatesProfileActivity.this);
                    // Stored before the dialog check, so the download is kept even if the progress
                    // dialog was already gone and the spinner is not refreshed.
                    localDBHelper.insertVILLAGEData(result, _varDistrcitID, _block_id);
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Village list Downloaded.", Toast.LENGTH_SHORT).show();
                        VILLAGEList = localDBHelper.getVillageList(_block_id);
                        loadVillageSpinnerData();
                    }
                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "No record found to download for GramPanchayat ID:" + _block_id, Toast.LENGTH_SHORT).show();

                    }
                }
            } else {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(CandidatesProfileActivity.this);
                alertDialog.setTitle("SERVER UNREACHABLE");
                alertDialog.setMessage("Server is busy or down. Please try later.");
                alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialog.show();
            }
        }
    }

    /**
     * Uses _varDistrcitID as it is when the task runs, both for the web call and for storing and
     * re-reading the blocks. Refilling preselects any block matching _varBlockID.
     */
    public class SyncBlockRecords extends AsyncTask<Void, String, ArrayList<Block>> {
        private final AlertDialog progressDialog = new AlertDialog.Builder(CandidatesProfileActivity.this).create();
        String _gp_id;

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            progressDialog.setMessage("Downloading data Village List.");
        }

        @Override
        protected ArrayList<Block> doInBackground(Void... params) {
            ArrayList<Block> ResultData = WebServiceHelper.loadBlockList(_varDistrcitID);
            return ResultData;
        }

        @Override
        protected void onProgressUpdate(String... values) {
        }

        @Override
        protected void onPostExecute(ArrayList<Block> result) {
            if (result != null) {
                if (result.size() > 0) {
                    DataBaseHelper localDBHelper = new DataBaseHelper(CandidatesProfileActivity.this);
                    localDBHelper.insertBLOCKData(result, _varDistrcitID);
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Block list Downloaded.", Toast.LENGTH_SHORT).show();
                        // Reload the blocks stored for the district just downloaded
                        BLOCKList = localDBHelper.getBlockList(_varDistrcitID);
                        loadBLOCKpinnerData();
                    }
                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "No record found to download for district ID:" + _varDistrcitID, Toast.LENGTH_SHORT).show();

                    }
                }
            } else {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(CandidatesProfileActivity.this);
                alertDialog.setTitle("SERVER UNREACHABLE");
                alertDialog.setMessage("Server is busy or down. Please try later.");
                alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialog.show();
            }
        }
    }


    /**
     * Requests whichever location permissions are not yet granted; on API 23 and higher the answer
     * arrives in onRequestPermissionsResult, which retries tracking. TakeLatLangValue is called at
     * once and only registers listeners if fine location is already granted. The best enabled
     * provider name is kept, and mLocationManager is the manager onDestroy uses to unregister.
     */
    public void initForLatLang() {
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissionsToRequest = findUnAskedPermissions(permissions);
        if (Build.VERSION.SDK_INT >= 23) {
            if (permissionsToRequest.size() > 0)
                requestPermissions(permissionsToRequest.toArray(new String[permissionsToRequest.size()]), ALL_PERMISSIONS_RESULT);
        }

        TakeLatLangValue("btnlatlang");

        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        mProviderName = mLocationManager.getBestProvider(criteria, true);

     }

    /**
     * With GPS on and fine location granted, mlistener is registered on both the GPS and network
     * providers with no minimum interval and a 0.01 m minimum distance. The photo controls are
     * disabled and show a wait message until mlistener accepts an accurate fix. When no fix has
     * been recorded yet, locationManager is also called, which may register again. With GPS off
     * only a toast is shown.
     */
    public void TakeLatLangValue(String strsrc) {
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);

        boolean bs = Utiilties.isGPSEnabled(this);
        if (bs) {
            mlocManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                mlocManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, (float) 0.01, mlistener);
                mlocManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, (float) 0.01, mlistener);
            }
            lblPhoto.setEnabled(false);
            imgphotograpg.setEnabled(false);
            lblPhoto.setText("Wait for GPS");
            if (GlobalVariables.glocation == null) {
            	locationManager(strsrc);
            }else{
            	Log.e("TakeLatLangValue", "set");
            }

        } else {
            Toast.makeText(this, "Please turn on GPS", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns the subset of wanted permissions not yet granted, in the same order.
     */
    private ArrayList<String> findUnAskedPermissions(ArrayList<String> wanted) {
        ArrayList<String> result = new ArrayList<String>();
        for (String perm : wanted) {
            if (!hasPermission(perm)) {
                result.add(perm);
            }
        }
        return result;
    }
    /**
     * Before Android M, runtime permissions do not exist, so every permission counts as granted.
     */
    private boolean hasPermission(String permission) {
        if (canMakeSmores()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return(checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
            }
        }
        return true;
    }
    /**
     * True from API 23 upward, the same boundary as the Build.VERSION_CODES.M check in
     * hasPermission.
     */
    private boolean canMakeSmores() {
        return(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1);
    }

    /**
     * Every callback while GPS is on records the location globally and posts it to mHandler. The
     * coordinates are accepted into _varLat/_varLang, and the photo control enabled, only when
     * latitude is positive and accuracy is between 0 and 30 m. Example: accuracy 12.5 is accepted;
     * 45 disables the photo and shows the wait text. A latitude of 0 or below leaves the labels
     * untouched.
     */
    private final LocationListener mlistener = new LocationListener() {

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onLocationChanged(Location location) {
            if (Utiilties.isGPSEnabled(CandidatesProfileActivity.this)) {

                LastLocation = location;
                GlobalVariables.glocation = location;
                updateUILocation(GlobalVariables.glocation);

                if (location.getLatitude() > 0) {
                    if (location.getAccuracy() > 0 && location.getAccuracy() < 30) {
                        lblloc.setText("(" + location.getLatitude() + ", " + location.getLongitude() + ")");
                        lblloc.setGravity(Gravity.LEFT);
                        _varLat = "" + location.getLatitude();
                        _varLang = "" + location.getLongitude();
                        imgphotograpg.setEnabled(true);
                        lblPhoto.setText("Take Photo");  // here set text after getting lat lang
                        Log.e("LocationListener", "set");
                    } else {

                        lblPhoto.setText("Wait for GPS for location");
                        Toast.makeText(CandidatesProfileActivity.this, "Wait for GPS", Toast.LENGTH_LONG).show();
                        lblloc.setText("Capturing Location");
                        imgphotograpg.setEnabled(false);
                        lblPhoto.setText("Wait for location");
                    }
                }

            } else  {
                lblPhoto.setText("Wait for GPS");
                Toast.makeText(CandidatesProfileActivity.this, "Turn On GPS", Toast.LENGTH_LONG).show();
            }

        }
    };


    /**
     * The message text has the form "lat-lng-accuracy-time", with both coordinates formatted to
     * seven decimal places; mHandler splits it on "-" and reads the first two parts.
     */
    private void updateUILocation(Location location) {
        // Sends the formatted location to the handler
        Message.obtain(mHandler, UPDATE_LATLNG, new DecimalFormat("#.0000000").format(location.getLatitude()) + "-" + new DecimalFormat("#.0000000").format(location.getLongitude()) + "-" + location.getAccuracy() + "-" + location.getTime()).sendToTarget();
    }

    /**
     * Both message codes are handled alike: the coordinates are logged, and the first message
     * calls startTimer. The Handler is bound to the looper of the thread that creates the
     * Activity, the main thread.
     */
    final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_ADDRESS:
                case UPDATE_LATLNG:
                    String ss = (String) msg.obj;
                    String[] arr = ss.split("-");

                    Log.e("", "Lat-Long" + arr[0] + "   " + arr[1]);

                    if (!isTimerStarted) {
                        startTimer();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Only sets the flag, so later location messages skip this call.
     */
    public void startTimer() {
        isTimerStarted = true;
    }

    /**
     * With GPS off, prompts the user through turnGPSOn and enables the photo control. With GPS on
     * but no network, it only logs. With both on, it registers mlistener on the GPS and network
     * providers, but only when fine and coarse location are both granted; otherwise it returns
     * silently.
     */
    private void locationManager(String strsrc) {
        boolean bs = Utiilties.isGPSEnabled(this);
        boolean isOnline = Utiilties.isOnline(this);
        if (!bs || !isOnline) {
        	if (!bs) {
            Toast.makeText(this, "Please turn on GPS", Toast.LENGTH_LONG).show();
            turnGPSOn();
     	   imgphotograpg.setEnabled(true);
        	} else {
        	Log.e("locationManager", "set");
        	}
        } else {
            // Permission is not granted
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            } else {

                imgphotograpg.setEnabled(false);
                mlocManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
                mlocManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, (float) 0.01, mlistener);
                mlocManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, (float) 0.01, mlistener);
            } // Permission has already been granted
        }

    }

    /**
     * The "Turn On" button opens the system location settings. The dialog shown is the one created
     * by show(), not the one whose animation is set.
     */
    public void turnGPSOn() {
        AlertDialog.Builder instructionDialog = new AlertDialog.Builder(CandidatesProfileActivity.this);
        instructionDialog.setTitle("GPS REQUIRED");
        instructionDialog.setMessage("Please turn on your GPS to get latitude & longitude value");
        instructionDialog.setPositiveButton("Turn On", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });

        instructionDialog.setNegativeButton("बंद करे", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alert = instructionDialog.create();
        alert.getWindow().getAttributes().windowAnimations = R.style.AppTheme;
        instructionDialog.show();
    }

    /**
     * Restarts the chronometer counting from now; the chronometer field must be bound to a view
     * before this is called.
     */
    public void getTime(){

        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
    }

    /**
     * After the permission dialog, each still-denied permission is added to permissionsRejected.
     * If the system says a rationale should be shown for the first one, an explanation is shown
     * whose OK re-requests all rejected permissions, and the method returns. Otherwise tracking
     * starts when fine location is now granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case ALL_PERMISSIONS_RESULT:
                for (String perms : permissionsToRequest) {
                    if (!hasPermission(perms)) {
                        permissionsRejected.add(perms);
                    }
                }
                if (permissionsRejected.size() > 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (shouldShowRequestPermissionRationale(permissionsRejected.get(0))) {
                            showMessageOKCancel("These permissions are mandatory for the application. Please allow access.",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                requestPermissions(permissionsRejected.toArray(
                                                        new String[permissionsRejected.size()]), ALL_PERMISSIONS_RESULT);
                                            }
                                        }
                                    }
                            );
                            return;
                        }
                    }
                }
                if (hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    TakeLatLangValue("btnlatlang");
                }
                break;
        }
    }

    /**
     * Cancel has no listener and only closes the dialog; OK runs the supplied listener.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(CandidatesProfileActivity.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

}
