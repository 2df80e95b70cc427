/*
 * Runs the signed-in user's home screen. It shows role-dependent panels for entering, editing and
 * uploading locally stored records, along with server summary counts, report pages and a QR scan
 * that links a session to the user. onCreate and onResume choose the visible panels from the saved
 * role, rebuild the creator key 'userid:password' with getCreatedByID, and fill each panel's
 * pending count through ShowPending. An upload tap stores the record type in
 * GlobalVariables.Details_For, UploadDetails confirms and dispatches on it, and a sendPending
 * method starts one AsyncTask per local row. Those tasks share the counter fields, delete each row
 * the server accepts and show one summary when the last of them finishes.
 */
package in.valsanix.bih.jeevikaskill.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.android.material.appbar.AppBarLayout;

import in.valsanix.bih.jeevikaskill.R;
import in.valsanix.bih.jeevikaskill.db.DataBaseHelper;
import in.valsanix.bih.jeevikaskill.db.SQLiteHelper;
import in.valsanix.bih.jeevikaskill.db.WebServiceHelper;
import in.valsanix.bih.jeevikaskill.entity.SHG;
import in.valsanix.bih.jeevikaskill.entity.VILLAGE;
import in.valsanix.bih.jeevikaskill.util.CommonPref;
import in.valsanix.bih.jeevikaskill.util.GlobalVariables;
import in.valsanix.bih.jeevikaskill.util.Utiilties;

import java.io.IOException;
import java.text.SimpleDateFormat;

/**
 * Implements the app bar offset listener so that scrolling the collapsing header fades the title
 * container out and the toolbar title in; onOffsetChanged turns each scroll offset into a fraction
 * that both fade handlers compare with their own threshold.
 */
public class UserHomeActivity extends Activity implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Request code 100 is used for the camera permission asked for in onCreate, and
     * onRequestPermissionsResult reacts only to this code.
     */
    private static final int MY_CAMERA_REQUEST_CODE = 100;
    public static String UserPhoto;
    ConnectivityManager cm;
    SQLiteHelper helper;
    DataBaseHelper localDBHelper;
    TextView txtreg;
    TextView txtprofile;
    TextView txtjobfair;
    TextView txtwindow;
    TextView txtcmdymd;
    TextView txtphoto;
    TextView userName;
    TextView userDesig;
    TextView txtplan;
    TextView txtissueofferltr;
    /**
     * Row containers for each record type. onCreate hides every one of them, and the role branches
     * in onCreate and onResume then reveal the ones that role may use.
     */
    LinearLayout llImapempevent, llImapcandevent, lncmd, lnreg, lnprofile, llphoto, lnjobfair, lnempwin, lnplan, lnissueofferltr;
    final AnimationDrawable drawable = new AnimationDrawable();
    final Handler handler = new Handler();
    public static ProgressDialog progressDialog;
    TextView textOverAllJobFair, textTotalJobFairThisYear, textOverAllCandidatesAppeared, textTotalCandidatesAppearedThisYear, textTotalCandidatesPlaced;
    /**
     * Holds the '@'-separated parts of the last summary reply from getReportCount, so
     * onClick_ChangeLang can rebuild the count labels in the other language without a new request;
     * it starts as five empty slots.
     */
    String[] val = new String[5];

    SHG sh = new SHG();
    VILLAGE vl = new VILLAGE();
    String firstTime = "0";
    long i;
    String version;

    /**
     * Non-cancelable dialog shown while getReportCount runs; it is dismissed in that task's
     * onPostExecute whatever the reply.
     */
    ProgressDialog pmdialog;

    /**
     * Shared upload tallies. Each sendPending method zeroes them and sets _totalRec and
     * _trackUploadAttempetCount to the row count. Every upload task's onPostExecute then
     * decrements the tracker and raises either the success or the failure count, so the summary
     * appears when the tracker reaches zero. getCreatedByID and get_DistrictBlock also write their
     * own row counts into _totalRec, which is why the senders reset it before use.
     */
    int _varOnPostCounter = 0, _varOnPostCounterSHG = 0, _recUploadedSuccessfully = 0, _recFailed = 0, _totalRec = 0, _trackUploadAttempetCount = 0;
    /**
     * Filled from the launching intent's UserRole, DistID, BlockID and UserID extras when they are
     * present; otherwise they keep these empty defaults.
     */
    String UserLevel = "", DistID = "", BlockID = "", UserID = "", DistName, BlockName;
    /**
     * Creator key in the form 'userid:password', built by getCreatedByID. ShowPending and every
     * upload query match rows on it, so it must be refreshed before either runs.
     */
    String _varCreatedBy = "0";
    Animation animBlink;
    TextView lblremark;
    // UI Setup

    // The Toolbar
    private Toolbar mToolbar;

    // Title will be hidden when the AppBarLayout is expanded
    private TextView mTitle;

    private AppBarLayout mAppBarLayout;

    // Will hold the TextView title and subtitle
    private LinearLayout mTitleContainer;

    // The point where the title should be hidden, in percentage
    private static final float PERCENTAGE_TO_HIDE_TITLE_DETAILS = 0.3f;

    // The point where the title should start showing at the toolbar, in percentage
    private static final float PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.9f;

    // Alpha animations
    private static final int ALPHA_ANIMATIONS_DURATION = 200;
    /**
     * These flags remember the current faded state, so each offset callback starts an animation
     * only when a threshold is crossed rather than on every scroll step.
     */
    private boolean mIsTheTitleVisible = false;
    private boolean mIsTheTitleContainerVisible = true;

    private LinearLayout llCountReport;

    /**
     * Scanner state filled by initialiseDetectorsAndSources: the latest decoded text, and whether
     * that text was an email address.
     */
    String intentData = "";
    boolean isEmail = false;
    SurfaceView surfaceView;
    private BarcodeDetector barcodeDetector;
    private CameraSource cameraSource;
    /**
     * Request code 201, used only by the permission request inside the scanner's surface callback.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 201;
    TextView txtBarcodeValue;
    Button btnAction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_home);
        // This helper instance serves ShowPending and deleteData; the other database methods open
        // their own SQLiteHelper or DataBaseHelper instances.
        localDBHelper = new DataBaseHelper(UserHomeActivity.this);

        txtBarcodeValue = findViewById(R.id.txtBarcodeValue);
        surfaceView = findViewById(R.id.surfaceView);

        // Must run before the listener registration below, because it is what assigns
        // mAppBarLayout and mTitle.
        bindActivity();

        pmdialog = new ProgressDialog(this);
        // A non-cancelable dialog cannot be dismissed by the user while the report request is
        // pending.
        pmdialog.setCancelable(false);

        mAppBarLayout.addOnOffsetChangedListener(this);
        // A zero duration hides the toolbar title at once, which matches mIsTheTitleVisible
        // starting as false.
        startAlphaAnimation(mTitle, 0, View.INVISIBLE);

        txtreg = (TextView) findViewById(R.id.Tv_regis);
        txtprofile = (TextView) findViewById(R.id.Tv_Profile);
        txtjobfair = (TextView) findViewById(R.id.Tv_JOBFAIR);
        txtcmdymd = (TextView) findViewById(R.id.Tv_cmdymd);
        txtwindow = (TextView) findViewById(R.id.Tv_empwin);
        txtplan = (TextView) findViewById(R.id.Tv_PLAN);
        txtphoto = (TextView) findViewById(R.id.Tv_Photo);
        txtissueofferltr = (TextView) findViewById(R.id.Tv_ISSUEOFFERLETTER);


        textOverAllJobFair = (TextView) findViewById(R.id.textOverAllJobFair);
        textTotalJobFairThisYear = (TextView) findViewById(R.id.textTotalJobFairThisYear);

        textOverAllCandidatesAppeared = (TextView) findViewById(R.id.textOverAllCandidatesAppeared);
        textTotalCandidatesAppearedThisYear = (TextView) findViewById(R.id.textTotalCandidatesAppearedThisYear);
        textTotalCandidatesPlaced = (TextView) findViewById(R.id.textTotalCandidatesPlaced);
        lblremark = (TextView) findViewById(R.id.lblremark);

        lnjobfair = (LinearLayout) findViewById(R.id.lljobfair);
        lnprofile = (LinearLayout) findViewById(R.id.llprofile);
        lncmd = (LinearLayout) findViewById(R.id.llcmd);
        lnreg = (LinearLayout) findViewById(R.id.llregist);
        lnempwin = (LinearLayout) findViewById(R.id.llempwind);

        lnplan = (LinearLayout) findViewById(R.id.llplan);

        lnissueofferltr = (LinearLayout) findViewById(R.id.llIssueOfferLetter);

        llImapempevent = (LinearLayout) findViewById(R.id.llImapempevent);
        llImapcandevent = (LinearLayout) findViewById(R.id.llImapcandevent);

        llCountReport = (LinearLayout) findViewById(R.id.llCountReport);

        llphoto = (LinearLayout) findViewById(R.id.llphoto);
        // Every entry panel starts hidden and only the count report is shown; the role check
        // further down decides which panels come back.
        lnjobfair.setVisibility(View.GONE);
        lnprofile.setVisibility(View.GONE);
        lncmd.setVisibility(View.GONE);
        lnreg.setVisibility(View.GONE);
        lnempwin.setVisibility(View.GONE);
        lnplan.setVisibility(View.GONE);
        lnissueofferltr.setVisibility(View.GONE);
        llImapempevent.setVisibility(View.GONE);
        llImapcandevent.setVisibility(View.GONE);
        llphoto.setVisibility(View.GONE);
        llCountReport.setVisibility(View.VISIBLE);
        progressDialog = new ProgressDialog(UserHomeActivity.this);
        progressDialog.setCancelable(false);

        // Builds _varCreatedBy now, because ShowPending later filters every pending count by it.
        getCreatedByID();


        // The FirstTime extra replaces the default '0' only when the launcher supplied it.
        if (getIntent().getStringExtra("FirstTime") != null) {
            firstTime = getIntent().getStringExtra("FirstTime");
        }

        helper = new SQLiteHelper(UserHomeActivity.this);

        TextView lastVisited = (TextView) findViewById(R.id.textLastVisit);
        // Last_Visited comes from GlobalVariables, so the label shows whatever value an earlier
        // step stored there.
        lastVisited.setText("Last Visited : " + GlobalVariables.Last_Visited);

        userName = findViewById(R.id.textName);
        // Upper-cased for display only; the queries and uploads read the user id again from
        // CommonPref in its stored form.
        userName.setText("USER ID: " + CommonPref.getUserDetails(getApplicationContext()).get_UserID().toUpperCase());
        String
                role;
        role = CommonPref.getUserDetails(getApplicationContext()).get_Role();

        userDesig = (TextView) findViewById(R.id.textDesig);
        userDesig.setText("ROLE: " + role);

        // Role names are matched ignoring case. ADMIN sees only the employer window panel, Manager
        // only the plan panel, and JRP the profile and photo panels. Any other role keeps every
        // entry panel hidden and sees only the count report.
        if (role.equalsIgnoreCase("ADMIN")) {

            lnplan.setVisibility(View.GONE);
            lnempwin.setVisibility(View.VISIBLE);
            llImapempevent.setVisibility(View.GONE);
            llImapcandevent.setVisibility(View.GONE);
            lnjobfair.setVisibility(View.GONE);
            lnprofile.setVisibility(View.GONE);
            lncmd.setVisibility(View.GONE);
            lnreg.setVisibility(View.GONE);
            lnissueofferltr.setVisibility(View.GONE);
            llphoto.setVisibility(View.GONE);
        } else if (role.equalsIgnoreCase("Manager")) {
            lnplan.setVisibility(View.VISIBLE);
            lnempwin.setVisibility(View.GONE);
            llImapempevent.setVisibility(View.GONE);
            llImapcandevent.setVisibility(View.GONE);
            lnjobfair.setVisibility(View.GONE);
            lnprofile.setVisibility(View.GONE);
            lncmd.setVisibility(View.GONE);
            lnreg.setVisibility(View.GONE);
            lnissueofferltr.setVisibility(View.GONE);
            llphoto.setVisibility(View.GONE);
        } else if (role.equalsIgnoreCase("JRP")) {
            lnjobfair.setVisibility(View.GONE);
            lncmd.setVisibility(View.GONE);
            llImapempevent.setVisibility(View.GONE);
            llImapcandevent.setVisibility(View.GONE);
            lnprofile.setVisibility(View.VISIBLE);
            llphoto.setVisibility(View.VISIBLE);
            lnempwin.setVisibility(View.GONE);
            lnplan.setVisibility(View.GONE);
            lnissueofferltr.setVisibility(View.GONE);
        }
        animBlink = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.blink);

        // Each extra is copied only if present, so a missing key leaves the empty-string default
        // in place.
        if (this.getIntent() != null && this.getIntent().getExtras() != null) {

            if (getIntent().hasExtra("UserRole")) {
                UserLevel = this.getIntent().getStringExtra("UserRole");
            }
            if (getIntent().hasExtra("DistID")) {
                DistID = this.getIntent().getStringExtra("DistID");
            }
            if (getIntent().hasExtra("BlockID")) {
                BlockID = this.getIntent().getStringExtra("BlockID");
            }
            if (getIntent().hasExtra("UserID")) {
                UserID = this.getIntent().getStringExtra("UserID");
            }
        }

        // Local pending counts are drawn before the network report request starts, so they appear
        // even while the server is slow.
        ShowPending();

        // Runtime permissions exist only from API 23; on older versions the install-time grant
        // applies and the check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) !=
                    PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA},
                        MY_CAMERA_REQUEST_CODE);
            }
        }


        // The dialog stays up until getReportCount's onPostExecute dismisses it. The task picks
        // its service call from the saved role and reads district and block ids from
        // GlobalVariables.
        pmdialog.setMessage("Please wait collecting information...");
        pmdialog.show();
        new UserHomeActivity.getReportCount().execute();
    }

    /**
     * Only reports the outcome of the camera request made in onCreate with a toast; nothing is
     * started or retried here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_CAMERA_REQUEST_CODE) {
            // An empty grantResults array, as when the request is interrupted, falls to the denied
            // branch.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "camera permission granted", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "camera permission denied", Toast.LENGTH_LONG).show();
            }
        }
    }



    /**
     * Repeats the role-based panel choice and rebuilds the creator key and pending counts, so
     * returning from an entry, edit or upload screen shows fresh numbers.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String role;
        role = CommonPref.getUserDetails(getApplicationContext()).get_Role();
        if (role.equalsIgnoreCase("ADMIN")) {

            lnplan.setVisibility(View.GONE);
            lnempwin.setVisibility(View.VISIBLE);
            llImapempevent.setVisibility(View.GONE);
            llImapcandevent.setVisibility(View.GONE);
            lnjobfair.setVisibility(View.GONE);
            lnprofile.setVisibility(View.GONE);
            lncmd.setVisibility(View.GONE);
            lnreg.setVisibility(View.GONE);
            lnissueofferltr.setVisibility(View.GONE);
            llphoto.setVisibility(View.GONE);

        } else if (role.equalsIgnoreCase("Manager")) {
            lnplan.setVisibility(View.VISIBLE);
            lnempwin.setVisibility(View.GONE);
            llImapempevent.setVisibility(View.GONE);
            llImapcandevent.setVisibility(View.GONE);
            lnjobfair.setVisibility(View.GONE);
            lnprofile.setVisibility(View.GONE);
            lncmd.setVisibility(View.GONE);
            lnreg.setVisibility(View.GONE);
            lnissueofferltr.setVisibility(View.GONE);
            llphoto.setVisibility(View.GONE);

        } else if (role.equalsIgnoreCase("JRP")) {
            lnjobfair.setVisibility(View.GONE);
            lncmd.setVisibility(View.GONE);
            llImapempevent.setVisibility(View.GONE);
            llImapcandevent.setVisibility(View.GONE);
            lnprofile.setVisibility(View.VISIBLE);
            llphoto.setVisibility(View.VISIBLE);
            lnempwin.setVisibility(View.GONE);
            lnplan.setVisibility(View.GONE);
            lnissueofferltr.setVisibility(View.GONE);
        }
        getCreatedByID();
        ShowPending();
    }

    // Bind the views
    private void bindActivity() {
        // Looks up the collapsing-header views that the scroll handlers animate.
        mToolbar = findViewById(R.id.main_toolbar);
        mTitle = findViewById(R.id.main_textview_title);
        mTitleContainer = findViewById(R.id.main_linearlayout_title);
        mAppBarLayout = findViewById(R.id.main_appbar);
    }

    // AppBarLayout.OnOffsetChangedListener

    @Override
    public void onOffsetChanged(final AppBarLayout appBarLayout, final int verticalOffset) {
        // Fraction of the header scrolled away. The offset is zero or negative while collapsing,
        // so its absolute value over the total range gives 0 when fully open and 1 when fully
        // collapsed. For example, a range of 400 with an offset of -150 gives 0.375: the title
        // container hides (0.375 is at least 0.3), but the toolbar title stays hidden (0.375 is
        // below 0.9).
        int maxScroll = appBarLayout.getTotalScrollRange();
        float percentage = (float) Math.abs(verticalOffset) / (float) maxScroll;

        handleAlphaOnTitle(percentage);
        handleToolbarTitleVisibility(percentage);
    }

    /**
     * Fades the toolbar title in once the header is at least 90% collapsed and out again below
     * that; mIsTheTitleVisible keeps it from restarting the animation. At 0.95 the title fades in,
     * and scrolling back to 0.5 fades it out.
     */
    private void handleToolbarTitleVisibility(final float percentage) {
        if (percentage >= PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR) {

            if (!mIsTheTitleVisible) {
                startAlphaAnimation(mTitle, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                mIsTheTitleVisible = true;
            }

        } else {

            if (mIsTheTitleVisible) {
                startAlphaAnimation(mTitle, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);
                mIsTheTitleVisible = false;
            }
        }
    }

    /**
     * Same pattern for the title container with the 30% threshold: at 0.3 or more it fades out,
     * and below 0.3 it fades back in.
     */
    private void handleAlphaOnTitle(float percentage) {
        if (percentage >= PERCENTAGE_TO_HIDE_TITLE_DETAILS) {
            if (mIsTheTitleContainerVisible) {
                startAlphaAnimation(mTitleContainer, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);
                mIsTheTitleContainerVisible = false;
            }

        } else {
            if (!mIsTheTitleContainerVisible) {
                startAlphaAnimation(mTitleContainer, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);

                mIsTheTitleContainerVisible = true;
            }
        }
    }


    /**
     * Fades a view to fully opaque when VISIBLE is asked for, and to transparent for any other
     * value. fillAfter keeps the final alpha after the animation ends. The view's visibility flag
     * itself is never changed, so a faded-out view still takes up its layout space.
     */
    public static void startAlphaAnimation(View v, long duration, int visibility) {
        AlphaAnimation alphaAnimation = (visibility == View.VISIBLE)
                ? new AlphaAnimation(0f, 1f)
                : new AlphaAnimation(1f, 0f);

        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        v.startAnimation(alphaAnimation);
    }


    /**
     * Loads the signed-in user's district and block into GlobalVariables by matching UserDetail on
     * the preference user id and the logged-in password. The registration upload and the report
     * pages read these globals, so UploadDetails calls this just before dispatching.
     */
    public void get_DistrictBlock(String CreatedByID) {
        String _varUserid = CommonPref.getUserDetails(getApplicationContext()).get_UserID();
        String _varPassword = GlobalVariables.LoggedUser.get_Password();

        DataBaseHelper localDBHelper = new DataBaseHelper(UserHomeActivity.this);
        SQLiteDatabase objCandDB = localDBHelper.getReadableDatabase();
        String[] params = new String[]{_varUserid, _varPassword};

        // Both id and password must match; with no match the globals keep whatever values they
        // held before.
        Cursor pCur = objCandDB.rawQuery("SELECT * FROM UserDetail where UserID=? AND UserPassword=?", params);
        int iCount = pCur.getCount();
        if (pCur.getCount() > 0) {
            _totalRec = iCount;
            while (pCur.moveToNext()) {
                GlobalVariables.District_ID = pCur.getString(pCur.getColumnIndex("DistrictCode"));
                GlobalVariables.District_Name = pCur.getString(pCur.getColumnIndex("DistrictName"));
                // The literal 'anyType{}' marks an empty value in the stored user details: a
                // missing block code becomes '0' and a missing block name becomes an empty string.
                // If several rows match, the last one read wins.
                GlobalVariables.Block_ID = (pCur.getString(pCur.getColumnIndex("BlockCode")).equalsIgnoreCase("anyType{}") ? "0" : pCur.getString(pCur.getColumnIndex("BlockCode")));
                GlobalVariables.Block_Name = (pCur.getString(pCur.getColumnIndex("BlockName")).equalsIgnoreCase("anyType{}") ? "" : pCur.getString(pCur.getColumnIndex("BlockName")));

            }

        }
        objCandDB.close();
        pCur.close();

    }

    /**
     * Builds the creator key from the UserDetail table as 'userid:password' and stores it in both
     * _varCreatedBy and GlobalVariables.Created_By. The loop keeps the last row's values, so with
     * several stored users the last one read wins; with an empty table the key is just ':'.
     */
    public void getCreatedByID() {
        String _varUserid = "", _varPassword = "";

        DataBaseHelper localDBHelper = new DataBaseHelper(UserHomeActivity.this);
        SQLiteDatabase objCandDB = localDBHelper.getReadableDatabase();
        Cursor pCur = objCandDB.rawQuery("SELECT * FROM UserDetail", null);
        int iCount = pCur.getCount();
        if (pCur.getCount() > 0) {
            _totalRec = iCount;
            while (pCur.moveToNext()) {
                _varUserid = pCur.getString(pCur.getColumnIndex("UserID"));
                _varPassword = pCur.getString(pCur.getColumnIndex("UserPassword"));
            }

        }
        pCur.close();
        objCandDB.close();
        _varCreatedBy = _varUserid + ":" + _varPassword;
        GlobalVariables.Created_By = _varCreatedBy;
    }

    /**
     * Back never leaves silently: a non-cancelable dialog asks first, Yes finishes this activity,
     * and No only closes the dialog.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(UserHomeActivity.this);
        dialogBuilder.setTitle("Exit");
        dialogBuilder.setMessage("Back Press is not allowed. Do you want to exit?").setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        UserHomeActivity.this.finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertdialog = dialogBuilder.create();
        alertdialog.show();
    }

    /**
     * Refreshes the pending-count labels from DataBaseHelper for the current creator key; the
     * upload handlers later treat a label text of '0' as nothing to upload. Job fair and CMD/YMD
     * counts come from one shared table and differ only in the details type passed. The
     * issue-offer-letter label is filled from the same PLAN lookup as the plan label, so both show
     * one number.
     */
    public void ShowPending() {
        txtjobfair.setText(localDBHelper.getRecords("JOB_FAIR_CMD_YMD_DETAILS", "JOB FAIR DETAILS","" + _varCreatedBy));
        txtprofile.setText(localDBHelper.getRecordsOthers("CANDIDATES_PROFILE","" + _varCreatedBy));
        txtcmdymd.setText(localDBHelper.getRecords("JOB_FAIR_CMD_YMD_DETAILS", "CMD/YMD DETAILS","" + _varCreatedBy));
        txtreg.setText(localDBHelper.getRecordsOthers("CANDIDATES_REGISTRAION","" + _varCreatedBy));
        txtwindow.setText(localDBHelper.getRecordsOthers("EMPLOYER_WINDOW","" + _varCreatedBy));
        txtplan.setText(localDBHelper.getRecordsOthers("PLAN","" + _varCreatedBy));
        txtissueofferltr.setText(localDBHelper.getRecordsOthers("PLAN","" + _varCreatedBy));
        txtphoto.setText(localDBHelper.getRecordsOthers("INAGURATION_PHOTO","" + _varCreatedBy));

    }

    /**
     * Opens the employer event mapping screen. As with the other launchers, the mode travels both
     * as intent extras and as GlobalVariables.Details_For.
     */
    public void OnClick_MapEmpEvents(View view) {
        Intent objR = new Intent(UserHomeActivity.this, EmpEventMapActivity.class);
        objR.putExtra("NEW", "ENTER NEW");
        objR.putExtra("EMPLOYEE_EVENT_MAPPING", "EMPLOYEE EVENT MAPPING");
       GlobalVariables.Details_For = "EMPLOYEE_EVENT_MAPPING";
        startActivity(objR);
    }

    public void OnClick_MapCandEvents(View view) {
        Intent objR = new Intent(UserHomeActivity.this, CandEventMapActivity.class);
        objR.putExtra("NEW", "ENTER NEW");
        objR.putExtra("EVENT_CANDIDATES_MAPPING", "EVENTS CANDIDATES MAPPING");
        GlobalVariables.Details_For = "EVENT_CANDIDATES_MAPPING";
        startActivity(objR);
    }

    /**
     * The de-mapping screen reuses the key EVENT_CANDIDATES_MAPPING for Details_For; only the
     * extra's text says DE-MAPPING.
     */
    public void OnClick_DeMapCandEvents(View view) {
        Intent objR = new Intent(UserHomeActivity.this, CandEventDeMapActivity.class);
        objR.putExtra("NEW", "ENTER NEW");
        objR.putExtra("EVENT_CANDIDATES_MAPPING", "EVENTS CANDIDATES DE-MAPPING");
        GlobalVariables.Details_For = "EVENT_CANDIDATES_MAPPING";
        startActivity(objR);
    }

    /**
     * Job fair and CMD/YMD entries open the same JobFairCMDYMDDetails screen and differ only in
     * DETAILS_FOR, matching how both types share one local table.
     */
    public void OnClick_AddNewJOBFAIR(View view) {
        Intent objR = new Intent(UserHomeActivity.this, JobFairCMDYMDDetails.class);
        objR.putExtra("NEW", "ENTER NEW");
        objR.putExtra("DETAILS_FOR", "JOB FAIR DETAILS");
       GlobalVariables.Details_For = "JOB FAIR DETAILS";
        startActivity(objR);
    }

    public void OnClick_AddNewCMDYMD(View view) {
        Intent objR = new Intent(UserHomeActivity.this, JobFairCMDYMDDetails.class);
        objR.putExtra("NEW", "ENTER NEW");
        objR.putExtra("DETAILS_FOR", "CMD/YMD DETAILS");
        GlobalVariables.Details_For = "CMD/YMD DETAILS";
        startActivity(objR);
    }

    /**
     * The string 'CANDIDATES REGISTRATION' must stay spelled exactly as UploadDetails tests it,
     * because the same global later routes uploads.
     */
    public void OnClick_AddNewRegistartion(View view) {
        Intent objR = new Intent(UserHomeActivity.this, RegistrationActivity.class);
        objR.putExtra("NEW", "ENTER NEW");
        objR.putExtra("DETAILS_FOR", "CANDIDATES REGISTRATION");
        GlobalVariables.Details_For = "CANDIDATES REGISTRATION";
        startActivity(objR);
    }

    public void OnClick_AddNewProfile(View view) {
        Intent objR = new Intent(UserHomeActivity.this, CandidatesProfileActivity.class);
        objR.putExtra("NEW", "ENTER NEW");
        objR.putExtra("DETAILS_FOR", "CANDIDATES PROFILE");
        GlobalVariables.Details_For = "CANDIDATES PROFILE";
        startActivity(objR);
    }

    /**
     * 'INAGURATION PHOTO' is the same string UploadDetails checks before calling
     * sendPendingPhotos, so both spellings must stay identical.
     */
    public void OnClick_AddNewPhoto(View view) {
        Intent objR = new Intent(UserHomeActivity.this, INAGURATIONACTIVITY.class);
        objR.putExtra("NEW", "ENTER NEW");
        objR.putExtra("DETAILS_FOR", "INAGURATION PHOTO");
        GlobalVariables.Details_For = "INAGURATION PHOTO";
        startActivity(objR);
    }

    /**
     * Employer window entries are the panel that only the ADMIN role sees in onCreate and
     * onResume.
     */
    public void OnClick_AddNewEmpWin(View view) {
        Intent objR = new Intent(UserHomeActivity.this, EmployerWindowActivity.class);
        objR.putExtra("NEW", "ENTER NEW");
        objR.putExtra("DETAILS_FOR", "EMPLOYER WINDOW");
        GlobalVariables.Details_For = "EMPLOYER WINDOW";
        startActivity(objR);
    }


    /**
     * Removes every row of the named table with no filter. The name is inserted straight into the
     * SQL text, so it must be an existing table name.
     */
    public void deleteData(String TableName) {
        SQLiteDatabase dbHandle = localDBHelper.getWritableDatabase();
        dbHandle.execSQL("Delete from " + TableName);
    }

    /**
     * Shows an alert whose single OK button only dismisses it; the edit handlers use it when there
     * is nothing to edit.
     */
    public void POPUpMsg(String Msg) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(UserHomeActivity.this);
        dialogBuilder.setIcon(R.drawable.edit1);
        dialogBuilder.setTitle("Alert");
        dialogBuilder.setMessage(Msg);
        dialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alert = dialogBuilder.create();
        alert.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
        dialogBuilder.show();
    }

    /**
     * Returns 'yes' when the table holds at least one row whose DETAILS_FOR equals the given type,
     * and 'no' otherwise; callers compare the result ignoring case. This form is needed for
     * JOB_FAIR_CMD_YMD_DETAILS, where job fair and CMD/YMD rows share one table.
     */
    public String isDataExistInLocalDB(String TBLName, String Details_FOR) {
        String isData;
        SQLiteHelper localDB_Helper = new SQLiteHelper(UserHomeActivity.this);
        SQLiteDatabase objsqQueryDB = localDB_Helper.getReadableDatabase();

        Cursor cursor = objsqQueryDB.rawQuery(" SELECT * FROM " + TBLName + " WHERE DETAILS_FOR=?", new String[]{Details_FOR});
        cursor.moveToFirst();
        int count = cursor.getCount();
        cursor.close();
        objsqQueryDB.close();

        if (count > 0)
            isData = "yes";
        else
            isData = "no";
        return isData;

    }


    /**
     * Table-wide variant: any row at all yields 'yes', regardless of its type or creator.
     */
    public String isDataExistInLocalDB(String TBLName) {
        String isData;
        SQLiteHelper localDB_Helper = new SQLiteHelper(UserHomeActivity.this);
        SQLiteDatabase objsqQueryDB = localDB_Helper.getReadableDatabase();

        Cursor cursor = objsqQueryDB.rawQuery(" SELECT * FROM " + TBLName, null);
        cursor.moveToFirst();
        int count = cursor.getCount();
        cursor.close();
        objsqQueryDB.close();

        if (count > 0)
            isData = "yes";
        else
            isData = "no";
        return isData;

    }


    /**
     * Formats a millisecond timestamp in the default locale as day, short month name, year and
     * 12-hour time with an AM/PM marker. DateFormat.format accepts a Number and reads it as
     * milliseconds since the epoch.
     */
    public String getCurrentDate(long diff) {
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
        return df.format(diff);
    }

    /**
     * When offline, offers the wireless settings screen or a close button, and clears
     * GlobalVariables.isOffline only if the user opens settings; when online it clears the flag
     * directly.
     */
    protected void checkOnline() {
        super.onResume();

        if (!Utiilties.isOnline(UserHomeActivity.this)) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(UserHomeActivity.this);
            builder.setMessage("Internet Connection is requird to download data");

            builder.setPositiveButton("Turn On Network Connection", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    GlobalVariables.isOffline = false;
                    Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
                    startActivity(intent);
                }
            });
            builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog alert = builder.create();
            alert.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            builder.show();

        } else {
            GlobalVariables.isOffline = false;
        }


    }

    /**
     * Editing goes through GOAT_DISTRIBUTION_LIST, which gets its record type only through
     * GlobalVariables.Details_For because no extra is attached. With nothing stored, the user sees
     * both a toast and an alert.
     */
    public void OnClick_EditJOBFAIR(View view) {
        String isData = isDataExistInLocalDB("JOB_FAIR_CMD_YMD_DETAILS", "JOB FAIR DETAILS");
        if (isData.equalsIgnoreCase("yes")) {
            Intent intent = new Intent(UserHomeActivity.this, GOAT_DISTRIBUTION_LIST.class);
            GlobalVariables.Details_For= "JOB FAIR DETAILS";
            startActivity(intent);
        } else {
            Toast.makeText(UserHomeActivity.this, "Sorry! no record for editing", Toast.LENGTH_SHORT).show();
            POPUpMsg("Sorry! no record for editing");
        }

    }

    /**
     * Same existence check, this time for CMD/YMD rows in the shared job fair table.
     */
    public void OnClick_EditEMDYMD(View view) {
        String isData = isDataExistInLocalDB("JOB_FAIR_CMD_YMD_DETAILS", "CMD/YMD DETAILS");
        if (isData.equalsIgnoreCase("yes")) {
            Intent intent = new Intent(UserHomeActivity.this, GOAT_DISTRIBUTION_LIST.class);
            GlobalVariables.Details_For= "CMD/YMD DETAILS";
            startActivity(intent);
        } else {
            Toast.makeText(UserHomeActivity.this, "Sorry! no record for editing", Toast.LENGTH_SHORT).show();
            POPUpMsg("Sorry! no record for editing");
        }

    }


    /**
     * The registration, profile, photo and employer window checks look at the whole table,
     * regardless of type or creator.
     */
    public void OnClick_EditRegistration(View view) {
        String isData = isDataExistInLocalDB("CANDIDATES_REGISTRAION");
        if (isData.equalsIgnoreCase("yes")) {
            Intent intent = new Intent(UserHomeActivity.this, GOAT_DISTRIBUTION_LIST.class);
            GlobalVariables.Details_For= "CANDIDATES REGISTRATION";
            startActivity(intent);
        } else {
            Toast.makeText(UserHomeActivity.this, "Sorry! no record for editing", Toast.LENGTH_SHORT).show();
            POPUpMsg("Sorry! no record for editing");
        }

    }

    /**
     * Profile edits open the same list screen; only the Details_For value differs.
     */
    public void OnClick_EditProfile(View view) {
        String isData = isDataExistInLocalDB("CANDIDATES_PROFILE");
        if (isData.equalsIgnoreCase("yes")) {
            Intent intent = new Intent(UserHomeActivity.this, GOAT_DISTRIBUTION_LIST.class);
            GlobalVariables.Details_For= "CANDIDATES PROFILE";
            startActivity(intent);
        } else {
            Toast.makeText(UserHomeActivity.this, "Sorry! no record for editing", Toast.LENGTH_SHORT).show();
            POPUpMsg("Sorry! no record for editing");
        }

    }

    /**
     * Photo edits check INAGURATION_PHOTO for any row before opening the list.
     */
    public void OnClick_EditPhoto(View view) {
        String isData = isDataExistInLocalDB("INAGURATION_PHOTO");
        if (isData.equalsIgnoreCase("yes")) {
            Intent intent = new Intent(UserHomeActivity.this, GOAT_DISTRIBUTION_LIST.class);
            GlobalVariables.Details_For= "INAGURATION PHOTO";
            startActivity(intent);
        } else {
            Toast.makeText(UserHomeActivity.this, "Sorry! no record for editing", Toast.LENGTH_SHORT).show();
            POPUpMsg("Sorry! no record for editing");
        }

    }

    /**
     * Employer window edits follow the same check-then-open pattern.
     */
    public void OnClick_EditEmpWin(View view) {
        String isData = isDataExistInLocalDB("EMPLOYER_WINDOW");
        if (isData.equalsIgnoreCase("yes")) {
            Intent intent = new Intent(UserHomeActivity.this, GOAT_DISTRIBUTION_LIST.class);
            GlobalVariables.Details_For= "EMPLOYER WINDOW";
            startActivity(intent);
        } else {
            Toast.makeText(UserHomeActivity.this, "Sorry! no record for editing", Toast.LENGTH_SHORT).show();
            POPUpMsg("Sorry! no record for editing");
        }

    }


    /**
     * Sets the upload type first, because UploadDetails dispatches on Details_For. A pending label
     * reading exactly '0' stops here with an alert; any other text goes on to UploadDetails.
     */
    public void OnClick_UploadJOBFAIR(View view) {
        GlobalVariables.Details_For= "JOB FAIR DETAILS";
        if (txtjobfair.getText().equals("0")) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(UserHomeActivity.this);
            dialogBuilder.setIcon(R.drawable.uploadbtn);
            dialogBuilder.setTitle("Upload");
            dialogBuilder.setMessage("Sorry! No record found for uploading to server.");
            dialogBuilder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                    dialog.cancel();
                }
            });

            AlertDialog alert = dialogBuilder.create();
            alert.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            dialogBuilder.show();
        } else {
            UploadDetails();
        }

    }

    /**
     * CMD/YMD uploads use the shared job fair sender with their own type string, taken from the
     * global inside UploadDetails.
     */
    public void OnClick_UploadCMDYMD(View view) {
        GlobalVariables.Details_For= "CMD/YMD DETAILS";
        if (txtcmdymd.getText().equals("0")) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(UserHomeActivity.this);
            dialogBuilder.setIcon(R.drawable.uploadbtn);
            dialogBuilder.setTitle("Upload");
            dialogBuilder.setMessage("Sorry! No record found for uploading to server.");
            dialogBuilder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                    dialog.cancel();
                }
            });

            AlertDialog alert = dialogBuilder.create();
            alert.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            dialogBuilder.show();
        } else {
            UploadDetails();
        }

    }

    /**
     * Registration uploads are gated on the registration pending label.
     */
    public void OnClick_UploadRegistartion(View view) {
        GlobalVariables.Details_For= "CANDIDATES REGISTRATION";
        if (txtreg.getText().equals("0")) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(UserHomeActivity.this);
            dialogBuilder.setIcon(R.drawable.uploadbtn);
            dialogBuilder.setTitle("Upload");
            dialogBuilder.setMessage("Sorry! No record found for uploading to server.");
            dialogBuilder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                    dialog.cancel();
                }
            });

            AlertDialog alert = dialogBuilder.create();
            alert.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            dialogBuilder.show();
        } else {
            UploadDetails();
        }

    }

    /**
     * Profile uploads are gated on the profile pending label.
     */
    public void OnClick_UploadProfile(View view) {
        GlobalVariables.Details_For= "CANDIDATES PROFILE";
        if (txtprofile.getText().equals("0")) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(UserHomeActivity.this);
            dialogBuilder.setIcon(R.drawable.uploadbtn);
            dialogBuilder.setTitle("Upload");
            dialogBuilder.setMessage("Sorry! No record found for uploading to server.");
            dialogBuilder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                    dialog.cancel();
                }
            });

            AlertDialog alert = dialogBuilder.create();
            alert.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            dialogBuilder.show();
        } else {
            UploadDetails();
        }

    }

    /**
     * Photo uploads are gated on the photo pending label.
     */
    public void OnClick_UploadPhoto(View view) {
        GlobalVariables.Details_For= "INAGURATION PHOTO";
        if (txtphoto.getText().equals("0")) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(UserHomeActivity.this);
            dialogBuilder.setIcon(R.drawable.uploadbtn);
            dialogBuilder.setTitle("Upload");
            dialogBuilder.setMessage("Sorry! No record found for uploading to server.");
            dialogBuilder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                    dialog.cancel();
                }
            });

            AlertDialog alert = dialogBuilder.create();
            alert.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            dialogBuilder.show();
        } else {
            UploadDetails();
        }

    }

    /**
     * Employer window uploads are gated on the employer window pending label.
     */
    public void OnClick_UploadEmpWin(View view) {
        GlobalVariables.Details_For= "EMPLOYER WINDOW";
        if (txtwindow.getText().equals("0")) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(UserHomeActivity.this);
            dialogBuilder.setIcon(R.drawable.uploadbtn);
            dialogBuilder.setTitle("Upload");
            dialogBuilder.setMessage("Sorry! No record found for uploading to server.");
            dialogBuilder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                    dialog.cancel();
                }
            });

            AlertDialog alert = dialogBuilder.create();
            alert.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            dialogBuilder.show();
        } else {
            UploadDetails();
        }

    }

    /**
     * Refreshes the creator key and the district and block globals before anything else: the row
     * queries filter on the key, and the registration sender copies district and block from the
     * globals. When online, a confirmation dialog dispatches on Details_For; when offline,
     * checkOnlineForUpload explains that a connection is needed.
     */
    public void UploadDetails() {

        getCreatedByID();
        get_DistrictBlock(_varCreatedBy);

        if (Utiilties.isOnline(UserHomeActivity.this)) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(UserHomeActivity.this);
            dialogBuilder.setIcon(R.drawable.uploadbtn);
            dialogBuilder.setTitle("Upload");
            dialogBuilder.setMessage("Are you sure, want to upload to server ?");
            dialogBuilder.setPositiveButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();

                }
            });
            // The Yes label sits on the negative button and No on the positive one, so the
            // dispatch lives in this listener.
            dialogBuilder.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();

                    // Details_For was set by the upload handler that was tapped; a value matching
                    // none of these branches closes the dialog without sending anything.
                    if (GlobalVariables.Details_For.equalsIgnoreCase("JOB FAIR DETAILS")) {
                        sendPendingJoFairCMDYMDDetails("JOB FAIR DETAILS");
                    } else if (GlobalVariables.Details_For.equalsIgnoreCase("CMD/YMD DETAILS")) {
                        sendPendingJoFairCMDYMDDetails("CMD/YMD DETAILS");
                    } else if (GlobalVariables.Details_For.equalsIgnoreCase("CANDIDATES REGISTRATION")) {
                        sendPendingRegistraionDetails();
                    } else if (GlobalVariables.Details_For.equalsIgnoreCase("CANDIDATES PROFILE")) {
                        sendPendingProfileDetails();
                    } else if (GlobalVariables.Details_For.equalsIgnoreCase("EMPLOYER WINDOW")) {
                        sendPendingEmpWindDetails();
                    } else if (GlobalVariables.Details_For.equalsIgnoreCase("PLAN") || GlobalVariables.Details_For.equalsIgnoreCase("ISSUE_OFFER_LETTER")) {
                        sendPendingOfferLetter();
                    } else if (GlobalVariables.Details_For.equalsIgnoreCase("INAGURATION PHOTO")) {
                        sendPendingPhotos();
                    }


                }
            });

            AlertDialog alert = dialogBuilder.create();
            alert.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            dialogBuilder.show();
        } else {
            checkOnlineForUpload();
        }


    }

    /**
     * Shown only when offline. One button opens the wireless settings screen and the other
     * dismisses; the upload does not resume afterwards, so the user must tap upload again.
     */
    protected void checkOnlineForUpload() {
        if (!Utiilties.isOnline(UserHomeActivity.this)) {
		/* We are offline! */
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                    UserHomeActivity.this);
            builder.setIcon(R.drawable.wifi);
            builder.setTitle("NO INTERNET");
            builder.setMessage("Internet connection required to upload data to remote server.");

            builder.setPositiveButton("Turn On Network Connection",
                    new DialogInterface.OnClickListener() {
                        public void onClick(
                                DialogInterface dialog,
                                int which) {
                            Intent intent = new Intent(
                                    "android.settings.WIRELESS_SETTINGS");
                            startActivity(intent);
                        }
                    }
            );
            builder.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {
                        public void onClick(
                                DialogInterface dialog,
                                int which) {

                            dialog.dismiss();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            builder.show();
        }
    }

    /**
     * Uploads each stored job fair or CMD/YMD row of the given type created under the current key.
     * Counters are reset, then the tracker and _totalRec get the row count. Each onPostExecute
     * runs on the main thread after this method returns, so the count is complete before any
     * decrement. One task is started per row, with column values in the fixed order that
     * UploadJobFairCMDYMD reads by position.
     */
    public void sendPendingJoFairCMDYMDDetails(String DetailFor) {

        _recUploadedSuccessfully = 0;
        _recFailed = 0;
        _totalRec = 0;
        _trackUploadAttempetCount = 0;

        SQLiteHelper objHelperCandRegis = new SQLiteHelper(UserHomeActivity.this);
        SQLiteDatabase checkDb = objHelperCandRegis.getReadableDatabase();

        // Rows whose DETAILS_FOR is 'EmptyRec' are skipped, and both the type and the creator key
        // are bound as query parameters.
        Cursor c = checkDb.rawQuery("SELECT ID,DISTRICT_ID,DISTRICT_NAME, BLOCK_ID ,BLOCK_NAME," +
                "DATE_FOR,NO_OF_PART_EMP,NO_OF_PART_PIA,NO_OF_PART_TRAN_EMP,TOTAL_REGISTRATION, " +
                "TOTAL_SELCTION,SELCTION_FOR,AVG_SALARY,TRADE,DETAILS_FOR,CREATED_BY,CREATED_ON FROM JOB_FAIR_CMD_YMD_DETAILS" +
                " WHERE DETAILS_FOR NOT LIKE 'EmptyRec' AND DETAILS_FOR=? AND  CREATED_BY=?", new String[]{DetailFor, _varCreatedBy});
        if (c.getCount() > 0) {
            _trackUploadAttempetCount = c.getCount();
            _totalRec = c.getCount();
            while (c.moveToNext()) {
                String strID = c.getString(c.getColumnIndex("ID"));
                String strDC = c.getString(c.getColumnIndex("DISTRICT_ID"));
                String strDN = c.getString(c.getColumnIndex("DISTRICT_NAME"));

                String strBN = c.getString(c.getColumnIndex("BLOCK_NAME"));

                String strBID = c.getString(c.getColumnIndex("BLOCK_ID"));

                // A null date becomes an empty string, and a locale-style 'a.m.' or 'p.m.' marker
                // is rewritten to 'AM' or 'PM'; for example, '10:30 a.m.' becomes '10:30 AM'. Only
                // the first marker found is handled.
                String strDATE_FOR = c.getString(c.getColumnIndex("DATE_FOR")) == null ? "" : c.getString(c.getColumnIndex("DATE_FOR"));
                if (strDATE_FOR.contains("a.m.")) {
                    strDATE_FOR = strDATE_FOR.replace("a.m.", "AM");
                } else if (strDATE_FOR.contains("p.m.")) {
                    strDATE_FOR = strDATE_FOR.replace("p.m.", "PM");
                }

                String strNPE = c.getString(c.getColumnIndex("NO_OF_PART_EMP"));
                String strNPPIA = c.getString(c.getColumnIndex("NO_OF_PART_PIA"));
                String strNPTE = c.getString(c.getColumnIndex("NO_OF_PART_TRAN_EMP"));

                String strTR = c.getString(c.getColumnIndex("TOTAL_REGISTRATION"));
                String strTS = c.getString(c.getColumnIndex("TOTAL_SELCTION"));

                String strSF = c.getString(c.getColumnIndex("SELCTION_FOR"));
                String strAS = c.getString(c.getColumnIndex("AVG_SALARY"));
                String strTrade = c.getString(c.getColumnIndex("TRADE"));

                String strDetailsFor = c.getString(c.getColumnIndex("DETAILS_FOR"));
                String strCREATEDBY = c.getString(c.getColumnIndex("CREATED_BY"));
                String strCreateON = c.getString(c.getColumnIndex("CREATED_ON"));

                // Since Android 3.0, AsyncTask.execute runs tasks one after another on a shared
                // background thread, so rows reach the server in cursor order. The cursor can be
                // closed after the loop because each task already holds its own string values.
                new UploadJobFairCMDYMDTask().execute(strID, strDC, strDN, strBN, strBID, strDATE_FOR, strNPE, strNPPIA,
                        strNPTE, strTR, strTS, strSF, strAS, strTrade, strDetailsFor, strCREATEDBY, strCreateON);


            }
        } else {
            // Nothing matched, so the counters stay at zero and no summary dialog appears.
            Toast.makeText(UserHomeActivity.this, "You have no upload pending !", Toast.LENGTH_SHORT).show();

        }
        c.close();
        checkDb.close();
    }

    /**
     * Sends one job fair or CMD/YMD row and handles the server reply. The local row id from
     * args[0] is kept so that row can be deleted once the server accepts it.
     */
    private class UploadJobFairCMDYMDTask extends AsyncTask<String, Void, String> {


        /**
         * Each task owns its progress dialog, shown before the request and dismissed when the
         * reply arrives.
         */
        private final ProgressDialog dialog = new ProgressDialog(UserHomeActivity.this);
        String bcid = "-1";

        protected void onPreExecute() {
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setMessage("Uploading...");
            this.dialog.show();
        }

        protected String doInBackground(final String... args) {

            // Written on the background thread and read in onPostExecute; AsyncTask makes writes
            // in doInBackground visible to onPostExecute.
            bcid = args[0];

            return WebServiceHelper.UploadJobFairCMDYMD(args);

        }

        /**
         * Runs on the main thread after the request and closes this task's dialog first, so the
         * result toast or dialog is not hidden behind it.
         */
        protected void onPostExecute(final String result) {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }

            // Decremented before the reply is judged, so every outcome (success, failure or null)
            // counts toward finishing the batch.
            _trackUploadAttempetCount--;
            if (result != null) {


                try {
                    // The reply must be a plain integer. A positive value means the server stored
                    // the row, which is then deleted locally so it is not sent again. Zero or a
                    // negative value counts as failure and keeps the row for a later try.
                    long resultUpload = Long.parseLong(result.toString());
                    if (resultUpload > 0) {
                        SQLiteHelper objSqlLiteHelper = new SQLiteHelper(UserHomeActivity.this);
                        Toast.makeText(getApplicationContext(), "Uploaded successfully", Toast.LENGTH_SHORT).show();
                        _recUploadedSuccessfully++;
                        objSqlLiteHelper.deletePendingUpload(bcid, "JOB_FAIR_CMD_YMD_DETAILS");


                    } else {
                        _recFailed++;
                        Toast.makeText(getApplicationContext(), "Uploading failed !", Toast.LENGTH_SHORT).show();

                    }
                } catch (NumberFormatException nfe) {
                    // A non-numeric reply is a failure. If it contains the text of an
                    // UnknownHostException, the toast says the host could not be resolved;
                    // otherwise a generic failure toast is shown.
                    _recFailed++;
                    if (result.contains("java.net.UnknownHostException")) {
                        Toast.makeText(getApplicationContext(), "Unable to resolve host mobapp.....!", Toast.LENGTH_SHORT).show();
                    } else {

                        Toast.makeText(getApplicationContext(), "Uploading failed !", Toast.LENGTH_SHORT).show();
                    }

                }

            } else {
                // A null reply counts as failed and opens a blocking dialog, one per failed row.
                _recFailed++;
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(UserHomeActivity.this);
                dialogBuilder.setTitle("SERVER UNREACHABLE");
                dialogBuilder.setMessage("Server is busy or down. Please try later.");
                dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialogBuilder.show();
            }

            // Only the task that brings the tracker to zero shows the summary. With 3 rows where 2
            // succeed and 1 returns '0', the dialog reads Total 3, Uploaded 2, Failed 1. Its OK
            // button calls ShowPending, so the pending label drops by the rows that were deleted.
            if (_trackUploadAttempetCount == 0) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(UserHomeActivity.this);
                dialogBuilder.setIcon(R.drawable.uploadingdone);
                dialogBuilder.setTitle("UPLOAD STATUS");
                dialogBuilder.setMessage("Total Record :" + _totalRec + "\n" + "Uploaded       :" + _recUploadedSuccessfully + "\n" + "Failed            :" + _recFailed);
                dialogBuilder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        dialog.cancel();
                        ShowPending();
                    }
                });
                AlertDialog alert2 = dialogBuilder.create();
                alert2.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
                dialogBuilder.show();


            }
        }
    }


    /**
     * Opens the scanner screen with request code 0, which onActivityResult treats as a QR scan.
     */
    public void OnClick_ScannQRCode(View view) {


        Intent objR = new Intent(UserHomeActivity.this, activity_scanned_barcode.class);
        startActivityForResult(objR, 0);

    }

    /**
     * Asks before scanning and then opens the scanner screen with the same request code 0; if
     * starting it throws, a store page for a scanner app is opened instead.
     */
    public void getReadQRCode() {

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(UserHomeActivity.this);
        builder.setTitle("SCANNER");
        builder.setMessage("QR SCANNER");
        builder.setPositiveButton("SCANN",
                new android.app.AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        try {
                            Intent intent = new Intent(
                                    UserHomeActivity.this,
                                    activity_scanned_barcode.class);
                            startActivityForResult(intent, 0);
                        } catch (Exception e) {
                            Uri marketUri = Uri
                                    .parse("market://details?id=com.google.zxing.client.android");
                            Intent marketIntent = new Intent(
                                    Intent.ACTION_VIEW, marketUri);
                            startActivity(marketIntent);
                        }
                    }
                });
        builder.setNeutralButton("Cancel",
                new android.app.AlertDialog.OnClickListener() {

                    @Override
                    public void onClick(
                            DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        dialogInterface.cancel();

                    }
                });
        android.app.AlertDialog alert = builder.create();
        alert.getWindow().getAttributes().windowAnimations = R.style.AppTheme;

        builder.show();


    }

    /**
     * Handles request code 0. A SESSIONID extra is sent as is; otherwise a SCAN_RESULT extra has
     * its 'Text: ' prefix removed before sending, so 'Text: AB12' becomes 'AB12'. The value goes
     * out with the user id and logged-in password through UpdateSessionID. A null result intent
     * throws inside the outer try and is only logged.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 0) { // QR SCAN
            try {
                if (resultCode == RESULT_OK) {

                    // SESSIONID takes precedence over SCAN_RESULT when both are present.
                    if (intent.hasExtra("SESSIONID")) {
                    Toast.makeText(UserHomeActivity.this, "SESSION ID: "+intent.getStringExtra("SESSIONID"), Toast.LENGTH_SHORT).show();

                        String sUID = CommonPref.getUserDetails(getApplicationContext()).get_UserID();
                        String sPWD = GlobalVariables.LoggedUser.get_Password();
                        String sID = intent.getStringExtra("SESSIONID");

                        new UpdateSessionID(sUID,sPWD,sID).execute();
                    } else {
                        if (intent.hasExtra("SCAN_RESULT")) {
                            String contents = intent.getStringExtra("SCAN_RESULT");
                            // Any exception while building the request, such as a null scan text,
                            // shows the scanned text back in a dialog instead of sending it.
                            try {
                                String sUID = CommonPref.getUserDetails(getApplicationContext()).get_UserID();
                                String sPWD = GlobalVariables.LoggedUser.get_Password();
                                String sID = contents.replace("Text: ","");
                                new UpdateSessionID(sUID,sPWD,sID).execute();
                            }catch (Exception e)
                            {
                                Toast.makeText(getApplicationContext(), " Card Not Supported", Toast.LENGTH_LONG).show();
                                android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(UserHomeActivity.this);
                                alertDialogBuilder.setTitle(
                                        "Card Not Supported With full information.");
                                alertDialogBuilder
                                        .setMessage("Your Scan Detail:" + contents)
                                        .setPositiveButton("YES",new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int which) {

                                                dialog.cancel();

                                            }
                                        })
                                        .setNegativeButton("NO",new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int id) {
                                                // if this button is clicked, just close
                                                // the dialog box and do nothing
                                                dialog.cancel();
                                            }
                                        });


                                android.app.AlertDialog alertDialog = alertDialogBuilder.create();

                                alertDialog.show();
                            }
                        }
                    }
                }
                // A cancelled scan is only logged, and nothing is sent.
                if (resultCode == RESULT_CANCELED) {
                    Log.e("scan result", " cancle");
                }
            } catch (Exception e) {

                e.printStackTrace();

            }

        }
    }

    /**
     * Plan entries are the panel the Manager role sees.
     */
    public void OnClick_AddNewPlan(View view) {
        Intent objR = new Intent(UserHomeActivity.this, PlanActivity.class);
        objR.putExtra("NEW", "ENTER NEW");
        objR.putExtra("DETAILS_FOR", "PLAN");
        GlobalVariables.Details_For= "PLAN";
        startActivity(objR);
    }

    public void OnClick_EditPlan(View view) {
        String isData = isDataExistInLocalDB("PLAN");
        if (isData.equalsIgnoreCase("yes")) {
            Intent intent = new Intent(UserHomeActivity.this, GOAT_DISTRIBUTION_LIST.class);
            GlobalVariables.Details_For= "PLAN";
            startActivity(intent);
        } else {
            Toast.makeText(UserHomeActivity.this, "Sorry! no record for editing", Toast.LENGTH_SHORT).show();
            POPUpMsg("Sorry! no record for editing");
        }

    }

    /**
     * Issuing offer letters works off the same PLAN rows; only the Details_For value differs from
     * OnClick_EditPlan.
     */
    public void OnClick_EditPlanForISSUELETTER(View view) {
        String isData = isDataExistInLocalDB("PLAN");
        if (isData.equalsIgnoreCase("yes")) {
            Intent intent = new Intent(UserHomeActivity.this, GOAT_DISTRIBUTION_LIST.class);
            GlobalVariables.Details_For= "ISSUE_OFFER_LETTER";
            startActivity(intent);
        } else {
            Toast.makeText(UserHomeActivity.this, "Sorry! no record for issuing offer letters", Toast.LENGTH_SHORT).show();
            POPUpMsg("Sorry! no record for editing");
        }

    }

    /**
     * The gate reads the issue-offer-letter label, which ShowPending fills from the same PLAN
     * count as the plan label.
     */
    public void OnClick_UploadPLAN(View view) {
        GlobalVariables.Details_For= "PLAN";
        if (txtissueofferltr.getText().equals("0")) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(UserHomeActivity.this);
            dialogBuilder.setIcon(R.drawable.uploadbtn);
            dialogBuilder.setTitle("Upload");
            dialogBuilder.setMessage("Sorry! No record found for uploading to server.");
            dialogBuilder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                    dialog.cancel();
                }
            });

            AlertDialog alert = dialogBuilder.create();
            alert.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            dialogBuilder.show();
        } else {
            UploadDetails();
        }

    }


    /**
     * Sends the same PLAN rows as OnClick_UploadPLAN, because UploadDetails routes both type
     * values to sendPendingOfferLetter.
     */
    public void OnClick_UploadPLANCumIssuedOfferLtr(View view) {
        GlobalVariables.Details_For= "ISSUE_OFFER_LETTER";
        if (txtissueofferltr.getText().equals("0")) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(UserHomeActivity.this);
            dialogBuilder.setIcon(R.drawable.uploadbtn);
            dialogBuilder.setTitle("Upload");
            dialogBuilder.setMessage("Sorry! No record found for uploading to server.");
            dialogBuilder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                    dialog.cancel();
                }
            });

            AlertDialog alert = dialogBuilder.create();
            alert.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            dialogBuilder.show();
        } else {
            UploadDetails();
        }

    }



    /**
     * Builds the report page address from the web service address by swapping the service file
     * name for the report page and appending the block id and name from GlobalVariables as query
     * values. In this class only get_DistrictBlock fills those globals.
     */
    public void onClick_ViewReport(View view) {

        String _demoWebiste = WebServiceHelper.SERVER + "//jeevikaskills/WebServiceValsanixSkills.asmx";
        String _realWebiste = _demoWebiste.replace("WebServiceValsanixSkills.asmx", "mobCommDispWindow.aspx?cellidb=" + GlobalVariables.Block_ID + "&cellid2=" + GlobalVariables.Block_Name);

        loadWebPage(_realWebiste, "S");

    }

    /**
     * When online, opens the address in whichever app handles a VIEW intent and logs it. When
     * offline, it shows a dialog with fixed escaped-text labels, whose buttons open wireless
     * settings or close.
     */
    public void loadWebPage(String strAddr, String strEncodingOption) {



        if (Utiilties.isOnline(UserHomeActivity.this)) {

            Log.e("QUERY STR", strAddr);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(strAddr));
            startActivity(intent);

        } else {
            // We are offline!
            AlertDialog.Builder alertDialogBuilder1 = new AlertDialog.Builder(UserHomeActivity.this);
            alertDialogBuilder1.setMessage("\u0907\u0902\u091f\u0930\u0928\u0947\u091f \u0915\u0928\u0947\u0915\u094d\u0936\u0928 \u0915\u0940 \u0906\u0935\u0936\u094d\u092f\u0915\u0924\u093e \u0939\u0948");
            alertDialogBuilder1.setPositiveButton("\u0928\u0947\u091f\u0935\u0930\u094d\u0915 \u0915\u0928\u0947\u0915\u094d\u0936\u0928 \u091a\u093e\u0932\u0942 \u0915\u0930\u0947\u0902", new DialogInterface.OnClickListener() {
                        public void onClick(
                                DialogInterface dialog,
                                int which) {

                            GlobalVariables.isOffline = false;

                            Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");

                            startActivity(intent);

                        }
                    }
            );
            alertDialogBuilder1.setNegativeButton(
                    "\u092c\u0902\u0926 \u0915\u0930\u0947",
                    new DialogInterface.OnClickListener() {
                        public void onClick(
                                DialogInterface dialog,
                                int which) {

                            dialog.dismiss();

                        }
                    });

            android.app.AlertDialog alert = alertDialogBuilder1.create();

            alert.getWindow().getAttributes().windowAnimations = R.style.alert_animation;

            alertDialogBuilder1.show();
        }
    }

    /**
     * District-level variant that passes the district id and name instead of the block's.
     */
    public void onClick_ViewPlanReport(View view) {

        String _demoWebiste = WebServiceHelper.SERVER + "//jeevikaskills/WebServiceValsanixSkills.asmx";
        String _realWebiste = _demoWebiste.replace("WebServiceValsanixSkills.asmx", "mobPlanForDistrict.aspx?id1=" + GlobalVariables.District_ID + "&id2=" + GlobalVariables.District_Name);

        loadWebPage(_realWebiste, "S");

    }

    /**
     * The employer details page is opened without any query values.
     */
    public void onClick_ViewEmployerReports(View view) {

        String _demoWebiste = WebServiceHelper.SERVER + "//jeevikaskills/WebServiceValsanixSkills.asmx";
        String _realWebiste = _demoWebiste.replace("WebServiceValsanixSkills.asmx", "mobEmpDetails.aspx");

        loadWebPage(_realWebiste, "S");

    }

    /**
     * Uploads registration rows created under the current key, skipping rows named 'EmptyRec'.
     * Unlike the other senders it takes district and block from GlobalVariables rather than the
     * row, which is why UploadDetails refreshes them through get_DistrictBlock first. Twenty
     * values reach UploadRegistration in a fixed positional order, with the row id first.
     */
    public void sendPendingRegistraionDetails() {

        _recUploadedSuccessfully = 0;
        _recFailed = 0;
        _totalRec = 0;
        _trackUploadAttempetCount = 0;

        SQLiteHelper objHelperCandRegis = new SQLiteHelper(UserHomeActivity.this);
        SQLiteDatabase checkDb = objHelperCandRegis.getReadableDatabase();

        Cursor c = checkDb.rawQuery("SELECT ID,NAME,FATHER_NAME, DoB ," +
                "CATEGORY_NAME,QUALIFICATION,GENDER_NAME,ADDRESS,AADHAAR_NUMBER,PROOF_DOC_NAME,TRAINEDUN_NAME,CONTACT_NUMBER, WHATSAPP_NUMBER," +
                "CREATED_BY,CREATED_ON,TRADE_OF_INTEREST " +
                "FROM CANDIDATES_REGISTRAION WHERE NAME NOT LIKE 'EmptyRec'  AND  CREATED_BY=?", new String[]{_varCreatedBy});
        if (c.getCount() > 0) {
            _trackUploadAttempetCount = c.getCount();
            _totalRec = c.getCount();
            while (c.moveToNext()) {
                String strID = c.getString(c.getColumnIndex("ID"));
                String strDistrictID = GlobalVariables.District_ID;
                String strDistrictName = GlobalVariables.District_Name;
                String strBlockName = GlobalVariables.Block_Name;
                String strBlockID = GlobalVariables.Block_ID;
                String strName = c.getString(c.getColumnIndex("NAME"));
                String strFName = c.getString(c.getColumnIndex("FATHER_NAME"));
                // Same null and a.m./p.m. handling as the job fair date.
                String strDOBDate = c.getString(c.getColumnIndex("DoB")) == null ? "" : c.getString(c.getColumnIndex("DoB"));
                if (strDOBDate.contains("a.m.")) {
                    strDOBDate = strDOBDate.replace("a.m.", "AM");
                } else if (strDOBDate.contains("p.m.")) {
                    strDOBDate = strDOBDate.replace("p.m.", "PM");
                }
                String strCatPName = c.getString(c.getColumnIndex("CATEGORY_NAME"));
                String strGenderNamePName = c.getString(c.getColumnIndex("GENDER_NAME"));
                String strAddressName = c.getString(c.getColumnIndex("ADDRESS"));
                String strProofDocName = c.getString(c.getColumnIndex("PROOF_DOC_NAME"));
                String strTrainedUnderName = c.getString(c.getColumnIndex("TRAINEDUN_NAME"));
                String strContactNoName = c.getString(c.getColumnIndex("CONTACT_NUMBER"));
                String strWhatsappNoName = c.getString(c.getColumnIndex("WHATSAPP_NUMBER"));
                String strCreatedBy = c.getString(c.getColumnIndex("CREATED_BY"));
                String strCreatedOn = c.getString(c.getColumnIndex("CREATED_ON"));
                String strQualification = c.getString(c.getColumnIndex("QUALIFICATION"));
                String strTradeOfInterest = c.getString(c.getColumnIndex("TRADE_OF_INTEREST"));
                String strAadharCard = c.getString(c.getColumnIndex("AADHAAR_NUMBER"));

                new UploadResistarionTask().execute(strID, strDistrictID, strDistrictName, strBlockName, strBlockID, strName,
                        strFName, strDOBDate, strCatPName, strGenderNamePName, strAddressName, strProofDocName,
                        strTrainedUnderName, strContactNoName, strWhatsappNoName, strCreatedBy, strCreatedOn,
                        strQualification, strTradeOfInterest, strAadharCard);
            }
        } else {
            Toast.makeText(UserHomeActivity.this, "You have no upload pending !", Toast.LENGTH_SHORT).show();

        }
        c.close();
        checkDb.close();
    }


    /**
     * Uploads profile rows created under the current key, skipping 'EmptyRec' names. All 24
     * values, the photo included, are passed in the order UploadProfile reads them, and
     * UploadProfileTask relies on positions 4 and 5 being the name and father's name.
     */
    public void sendPendingProfileDetails() {

        _recUploadedSuccessfully = 0;
        _recFailed = 0;
        _totalRec = 0;
        _trackUploadAttempetCount = 0;

        SQLiteHelper objHelperCandRegis = new SQLiteHelper(UserHomeActivity.this);
        SQLiteDatabase checkDb = objHelperCandRegis.getReadableDatabase();

        Cursor c = checkDb.rawQuery("SELECT ID,DISTRICT_ID,BLOCK_ID,VILLAGE_ID,NAME," +
                "FATHER_NAME, DoB ,CONTACT_NUMBER,ALTERNATE_CONTACT_NUMBER,EDUCATION_QUALIFICATION," +
                "TECHNICAL_QUALIFICATION,TRADE_OF_INTEREST,YEAR_OF_EXPERIENCE,PREVIOUS_WORKING_SECTOR,AADHAAR_NUMBER,PHOTO" +
                ",CATEGORY_ID,IN_DISTRICT_ID,OUT_DISTRCT_NAME,PREVIOUS_DESIGNATION, PREVIOUS_SALARY,REMARKS_IF_ANY,WORK_IN_STATE," +
                "WORK_OUT_STATE,IS_EXPERIENCED,CREATED_BY,CREATED_ON,LATITUDE,LONGITUDE,ISSHG" +
                " FROM CANDIDATES_PROFILE WHERE NAME NOT LIKE 'EmptyRec'  AND  CREATED_BY=?", new String[]{_varCreatedBy});
        if (c.getCount() > 0) {
            _trackUploadAttempetCount = c.getCount();
            _totalRec = c.getCount();
            while (c.moveToNext()) {
                String strID = c.getString(c.getColumnIndex("ID"));
                String strDistrictID = c.getString(c.getColumnIndex("DISTRICT_ID"));
                String strBlockID = c.getString(c.getColumnIndex("BLOCK_ID"));
                String strVillageID = c.getString(c.getColumnIndex("VILLAGE_ID"));
                String strName = c.getString(c.getColumnIndex("NAME"));
                String strFName = c.getString(c.getColumnIndex("FATHER_NAME"));
                String strDOBDate = c.getString(c.getColumnIndex("DoB")) == null ? "" : c.getString(c.getColumnIndex("DoB"));
                if (strDOBDate.contains("a.m.")) {
                    strDOBDate = strDOBDate.replace("a.m.", "AM");
                } else if (strDOBDate.contains("p.m.")) {
                    strDOBDate = strDOBDate.replace("p.m.", "PM");
                }
                String strContactNo = c.getString(c.getColumnIndex("CONTACT_NUMBER"));
                String strEduQuali = c.getString(c.getColumnIndex("EDUCATION_QUALIFICATION"));
                String strYearOfExp = c.getString(c.getColumnIndex("YEAR_OF_EXPERIENCE"));
                String strRemarks = c.getString(c.getColumnIndex("REMARKS_IF_ANY"));
                String strWIS = c.getString(c.getColumnIndex("WORK_IN_STATE"));
                String strWOS = c.getString(c.getColumnIndex("WORK_OUT_STATE"));
                String strIsExp = c.getString(c.getColumnIndex("IS_EXPERIENCED"));
                String strCBY = c.getString(c.getColumnIndex("CREATED_BY"));
                String strCON = c.getString(c.getColumnIndex("CREATED_ON"));

                String strInDC = c.getString(c.getColumnIndex("IN_DISTRICT_ID"));
                String strOutDC = c.getString(c.getColumnIndex("OUT_DISTRCT_NAME"));
                String strAc = c.getString(c.getColumnIndex("AADHAAR_NUMBER"));
                String strPhoto = "";
                // A null PHOTO column is sent as an empty string; otherwise the blob is
                // Base64-encoded without line breaks so it travels as one string value.
                if (c.isNull(c.getColumnIndex("PHOTO"))) {
                } else {
                    strPhoto = Base64.encodeToString(c.getBlob(c.getColumnIndex("PHOTO")), Base64.NO_WRAP);
                }
                String strCateogryID = c.getString(c.getColumnIndex("CATEGORY_ID"));
                String strLAT = c.getString(c.getColumnIndex("LATITUDE"));
                String strLON = c.getString(c.getColumnIndex("LONGITUDE"));

                String strSHG = c.getString(c.getColumnIndex("ISSHG"));

                new UploadProfileTask().execute(strID, strDistrictID, strBlockID, strVillageID, strName,
                        strFName, strDOBDate, strContactNo, strEduQuali, strYearOfExp, strRemarks, strWIS,
                        strWOS, strIsExp, strCBY, strCON, strInDC, strOutDC, strAc, strPhoto, strCateogryID, strLAT, strLON, strSHG);
            }
        } else {
            Toast.makeText(UserHomeActivity.this, "You have no upload pending !", Toast.LENGTH_SHORT).show();

        }
        c.close();
        checkDb.close();
    }


    /**
     * Same flow as the other upload tasks but with its own reply codes: 99 means another candidate
     * already has the same Aadhaar number, 0 means failure, and any other number is taken as the
     * registration number.
     */
    private class UploadProfileTask extends AsyncTask<String, Void, String> {


        private final ProgressDialog dialog = new ProgressDialog(UserHomeActivity.this);
        String bcid = "-1";
        String name = "na";
        String fname = "na";

        protected void onPreExecute() {
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setMessage("Uploading...");
            this.dialog.show();
        }

        protected String doInBackground(final String... args) {

            bcid = args[0];
            // Name and father's name are kept only for the log line written on success.
            name = args[4];
            fname = args[5];

            return WebServiceHelper.UploadProfile(args);

        }

        protected void onPostExecute(final String result) {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }

            _trackUploadAttempetCount--;
            if (result != null) {


                try {
                    long resultUpload = Long.parseLong(result.toString());
                    // For a reply of '12345', the local row is deleted and 12345 is shown and
                    // logged as the registration number. Replies of '99' and '0' both keep the row
                    // and count as failed.
                    if (resultUpload != 99 && resultUpload != 0) {
                        SQLiteHelper objSqlLiteHelper = new SQLiteHelper(UserHomeActivity.this);
                        Toast.makeText(getApplicationContext(), "Uploaded successfully.\n Registration Number: " + resultUpload, Toast.LENGTH_SHORT).show();
                        Log.e("Registration Nu of "+name+" is ",""+resultUpload);
                        _recUploadedSuccessfully++;
                        objSqlLiteHelper.deletePendingUpload(bcid, "CANDIDATES_PROFILE");
                    } else if (resultUpload == 99) {
                        _recFailed++;
                        Toast.makeText(getApplicationContext(), "Two Candidates can not have same aadhaar number !", Toast.LENGTH_SHORT).show();

                    } else if (resultUpload == 0) {
                        _recFailed++;
                        Toast.makeText(getApplicationContext(), "Uploading failed !", Toast.LENGTH_SHORT).show();

                    }
                } catch (NumberFormatException nfe) {
                    _recFailed++;
                    if (result.contains("java.net.UnknownHostException")) {
                        Toast.makeText(getApplicationContext(), "Unable to resolve host mobapp.....!", Toast.LENGTH_SHORT).show();
                    } else {

                        Toast.makeText(getApplicationContext(), "Uploading failed !", Toast.LENGTH_SHORT).show();
                    }

                }

            } else {
                _recFailed++;
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(UserHomeActivity.this);
                dialogBuilder.setTitle("SERVER UNREACHABLE");
                dialogBuilder.setMessage("Server is busy or down. Please try later.");
                dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialogBuilder.show();
            }

            if (_trackUploadAttempetCount == 0) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(UserHomeActivity.this);
                dialogBuilder.setIcon(R.drawable.uploadingdone);
                dialogBuilder.setTitle("UPLOAD STATUS");
                dialogBuilder.setMessage("Total Record :" + _totalRec + "\n" + "Uploaded       :" + _recUploadedSuccessfully + "\n" + "Failed            :" + _recFailed);
                dialogBuilder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        dialog.cancel();
                        ShowPending();

                    }
                });
                AlertDialog alert2 = dialogBuilder.create();
                alert2.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
                dialogBuilder.show();


            }
        }
    }


    /**
     * Registration upload task: a positive reply deletes the row from CANDIDATES_REGISTRAION, and
     * anything else counts as failed.
     */
    private class UploadResistarionTask extends AsyncTask<String, Void, String> {


        private final ProgressDialog dialog = new ProgressDialog(UserHomeActivity.this);
        String bcid = "-1";

        protected void onPreExecute() {
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setMessage("Uploading...");
            this.dialog.show();
        }

        protected String doInBackground(final String... args) {

            bcid = args[0];

            return WebServiceHelper.UploadRegistration(args);

        }

        protected void onPostExecute(final String result) {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }

            _trackUploadAttempetCount--;
            if (result != null) {


                try {
                    long resultUpload = Long.parseLong(result.toString());
                    if (resultUpload > 0) {
                        SQLiteHelper objSqlLiteHelper = new SQLiteHelper(UserHomeActivity.this);
                        Toast.makeText(getApplicationContext(), "Uploaded successfully", Toast.LENGTH_SHORT).show();
                        _recUploadedSuccessfully++;
                        objSqlLiteHelper.deletePendingUpload(bcid, "CANDIDATES_REGISTRAION");
                    } else {
                        _recFailed++;
                        Toast.makeText(getApplicationContext(), "Uploading failed !", Toast.LENGTH_SHORT).show();

                    }
                } catch (NumberFormatException nfe) {
                    _recFailed++;
                    if (result.contains("java.net.UnknownHostException")) {
                        Toast.makeText(getApplicationContext(), "Unable to resolve host mobapp.....!", Toast.LENGTH_SHORT).show();
                    } else {

                        Toast.makeText(getApplicationContext(), "Uploading failed !", Toast.LENGTH_SHORT).show();
                    }

                }

            } else {
                _recFailed++;
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(UserHomeActivity.this);
                dialogBuilder.setTitle("SERVER UNREACHABLE");
                dialogBuilder.setMessage("Server is busy or down. Please try later.");
                dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialogBuilder.show();
            }

            if (_trackUploadAttempetCount == 0) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(UserHomeActivity.this);
                dialogBuilder.setIcon(R.drawable.uploadingdone);
                dialogBuilder.setTitle("UPLOAD STATUS");
                dialogBuilder.setMessage("Total Record :" + _totalRec + "\n" + "Uploaded       :" + _recUploadedSuccessfully + "\n" + "Failed            :" + _recFailed);
                dialogBuilder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        dialog.cancel();
                        ShowPending();

                    }
                });
                AlertDialog alert2 = dialogBuilder.create();
                alert2.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
                dialogBuilder.show();


            }
        }
    }

    /**
     * Uploads employer window rows created under the current key, skipping 'EmptyRec' names; 17
     * values are passed positionally to UploadEmployeeWindow, with the row id first.
     */
    public void sendPendingEmpWindDetails() {

        _recUploadedSuccessfully = 0;
        _recFailed = 0;
        _totalRec = 0;
        _trackUploadAttempetCount = 0;

        SQLiteHelper objHelperCandRegis = new SQLiteHelper(UserHomeActivity.this);
        SQLiteDatabase checkDb = objHelperCandRegis.getReadableDatabase();

        Cursor c = checkDb.rawQuery("SELECT ID,DISTRICT_ID,BLOCK_ID,DISTRICT_NAME,BLOCK_NAME, NAME," +
                "COPMANY_PROFILE, SECTOR ,NO_OF_POSITIONS,EDUCATION_QUALIFICATION,WORK_EXP,CATEGORY_REQUIRED," +
                "AGE_RANGE,SALARY_RANGE, PLACEMENT_LOCATION,OTHER_IMP_DETAILS,CONTACT_PERSON_NAME,DESIGNATION," +
                "CONTACT_NUMBER,CREATED_BY,CREATED_ON,TYPE_OF_INDUSTRY,WORK_PROFILE,DISTRICT_OF_PLACEMENT " +
                "FROM EMPLOYER_WINDOW WHERE NAME NOT LIKE 'EmptyRec'  AND  CREATED_BY=?", new String[]{_varCreatedBy});
        if (c.getCount() > 0) {
            _trackUploadAttempetCount = c.getCount();
            _totalRec = c.getCount();
            while (c.moveToNext()) {
                String strID = c.getString(c.getColumnIndex("ID"));
                String strDistrictID = c.getString(c.getColumnIndex("DISTRICT_ID"));
                String strBlockID = c.getString(c.getColumnIndex("BLOCK_ID"));
                String strDistrictName = c.getString(c.getColumnIndex("DISTRICT_NAME"));
                String strBlockName = c.getString(c.getColumnIndex("BLOCK_NAME"));

                String strName = c.getString(c.getColumnIndex("NAME"));
                String strCompanyProfile = c.getString(c.getColumnIndex("COPMANY_PROFILE"));
                String strNOPos = c.getString(c.getColumnIndex("NO_OF_POSITIONS"));
                String strAge = c.getString(c.getColumnIndex("AGE_RANGE"));

                String strSalary = c.getString(c.getColumnIndex("SALARY_RANGE"));
                String strCPN = c.getString(c.getColumnIndex("CONTACT_PERSON_NAME"));

                String strD = c.getString(c.getColumnIndex("DESIGNATION"));
                String strCN = c.getString(c.getColumnIndex("CONTACT_NUMBER"));
                String strCBY = c.getString(c.getColumnIndex("CREATED_BY"));
                String strCON = c.getString(c.getColumnIndex("CREATED_ON"));

                String strTOI =  c.getString(c.getColumnIndex("TYPE_OF_INDUSTRY"));
                String strWork =  c.getString(c.getColumnIndex("WORK_PROFILE"));
                    new UploadEmpWindTask().execute(strID, strDistrictID, strBlockID, strDistrictName, strBlockName, strName,
                        strCompanyProfile, strNOPos, strAge, strSalary, strCPN, strD, strCN, strCBY, strCON, strTOI,strWork);

            }
        } else {
            Toast.makeText(UserHomeActivity.this, "You have no upload pending !", Toast.LENGTH_SHORT).show();

        }
        c.close();
        checkDb.close();
    }


    /**
     * Uploads PLAN rows created under the current key whose LOCATION_ADDRESS is not '0'. The table
     * name is bracketed because PLAN is an SQLite keyword, and the delete after a successful
     * upload passes the same bracketed form.
     */
    public void sendPendingOfferLetter() {

        _recUploadedSuccessfully = 0;
        _recFailed = 0;
        _totalRec = 0;
        _trackUploadAttempetCount = 0;

        SQLiteHelper objHelperCandRegis = new SQLiteHelper(UserHomeActivity.this);
        SQLiteDatabase checkDb = objHelperCandRegis.getReadableDatabase();

        Cursor c = checkDb.rawQuery("SELECT ID,DISTRICT_ID,DISTRICT_NAME, BLOCK_ID ,BLOCK_NAME,LOCATION_ADDRESS,ACTIVITY,CREATED_BY,CREATED_ON,DATE_OF_EVENT" +
                " FROM [PLAN] WHERE LOCATION_ADDRESS NOT LIKE '0'  AND  CREATED_BY=?", new String[]{_varCreatedBy});
        if (c.getCount() > 0) {
            _trackUploadAttempetCount = c.getCount();
            _totalRec = c.getCount();
            while (c.moveToNext()) {
                String strID = c.getString(c.getColumnIndex("ID"));
                String strDistrictID = c.getString(c.getColumnIndex("DISTRICT_ID"));
                String strDistrictName = c.getString(c.getColumnIndex("DISTRICT_NAME"));
                String strBlockID = c.getString(c.getColumnIndex("BLOCK_ID"));
                String strBlockName = c.getString(c.getColumnIndex("BLOCK_NAME"));

                String strLA = c.getString(c.getColumnIndex("LOCATION_ADDRESS"));

                String strA = c.getString(c.getColumnIndex("ACTIVITY"));
                String strDOE = c.getString(c.getColumnIndex("DATE_OF_EVENT"));
                String strCB = c.getString(c.getColumnIndex("CREATED_BY"));
                String strCON = c.getString(c.getColumnIndex("CREATED_ON"));

                new UploadOfferLetterTask().execute(strID, strDistrictID, strDistrictName,
                        strBlockID, strBlockName, strLA, strA, strDOE, strCB, strCON);

            }
        } else {
            Toast.makeText(UserHomeActivity.this, "You have no upload pending !", Toast.LENGTH_SHORT).show();

        }
        c.close();
        checkDb.close();
    }

    /**
     * Uploads INAGURATION_PHOTO rows created under the current key, skipping rows whose creator is
     * 'na'. Each of the two photos is Base64-encoded, or sent as an empty string when null, giving
     * six values per row.
     */
    public void sendPendingPhotos() {

        _recUploadedSuccessfully = 0;
        _recFailed = 0;
        _totalRec = 0;
        _trackUploadAttempetCount = 0;

        SQLiteHelper objHelperCandRegis = new SQLiteHelper(UserHomeActivity.this);
        SQLiteDatabase checkDb = objHelperCandRegis.getReadableDatabase();

        Cursor c = checkDb.rawQuery("SELECT ID,DISTRICT_ID, BLOCK_ID ,CREATED_BY,PHOTO1,PHOTO2" +
                " FROM INAGURATION_PHOTO WHERE CREATED_BY NOT LIKE 'na'  AND  CREATED_BY=?", new String[]{_varCreatedBy});
        if (c.getCount() > 0) {
            _trackUploadAttempetCount = c.getCount();
            _totalRec = c.getCount();
            while (c.moveToNext()) {
                String strID = c.getString(c.getColumnIndex("ID"));
                String strDistrictID = c.getString(c.getColumnIndex("DISTRICT_ID"));
                String strBlockID = c.getString(c.getColumnIndex("BLOCK_ID"));
                String strCBY = c.getString(c.getColumnIndex("CREATED_BY"));

                String strPhoto1 = "";
                if (c.isNull(c.getColumnIndex("PHOTO1"))) {
                } else {
                    strPhoto1 = Base64.encodeToString(c.getBlob(c.getColumnIndex("PHOTO1")), Base64.NO_WRAP);
                }
                String strPhoto2 = "";
                if (c.isNull(c.getColumnIndex("PHOTO2"))) {
                } else {
                    strPhoto2 = Base64.encodeToString(c.getBlob(c.getColumnIndex("PHOTO2")), Base64.NO_WRAP);
                }

                new UploadPhotos().execute(strID, strDistrictID, strBlockID, strCBY, strPhoto1, strPhoto2);

            }
        } else {
            Toast.makeText(UserHomeActivity.this, "You have no upload pending !", Toast.LENGTH_SHORT).show();

        }
        c.close();
        checkDb.close();
    }

    /**
     * A positive reply deletes the row through deletePendingUpload using the bracketed '[PLAN]'
     * name, the same form the select query uses.
     */
    private class UploadOfferLetterTask extends AsyncTask<String, Void, String> {


        private final ProgressDialog dialog = new ProgressDialog(UserHomeActivity.this);
        String bcid = "-1";

        protected void onPreExecute() {
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setMessage("Uploading...");
            this.dialog.show();
        }

        protected String doInBackground(final String... args) {

            bcid = args[0];

            return WebServiceHelper.UploadOfferLetterDetails(args);

        }

        protected void onPostExecute(final String result) {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }

            _trackUploadAttempetCount--;
            if (result != null) {


                try {
                    long resultUpload = Long.parseLong(result.toString());
                    if (resultUpload > 0) {
                        SQLiteHelper objSqlLiteHelper = new SQLiteHelper(UserHomeActivity.this);
                        Toast.makeText(getApplicationContext(), "Uploaded successfully", Toast.LENGTH_SHORT).show();
                        _recUploadedSuccessfully++;
                        objSqlLiteHelper.deletePendingUpload(bcid, "[PLAN]");
                    } else {
                        _recFailed++;
                        Toast.makeText(getApplicationContext(), "Uploading failed !", Toast.LENGTH_SHORT).show();

                    }
                } catch (NumberFormatException nfe) {
                    _recFailed++;
                    if (result.contains("java.net.UnknownHostException")) {
                        Toast.makeText(getApplicationContext(), "Unable to resolve host mobapp.....!", Toast.LENGTH_SHORT).show();
                    } else {

                        Toast.makeText(getApplicationContext(), "Uploading failed !", Toast.LENGTH_SHORT).show();
                    }

                }

            } else {
                _recFailed++;
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(UserHomeActivity.this);
                dialogBuilder.setTitle("SERVER UNREACHABLE");
                dialogBuilder.setMessage("Server is busy or down. Please try later.");
                dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialogBuilder.show();
            }

            if (_trackUploadAttempetCount == 0) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(UserHomeActivity.this);
                dialogBuilder.setIcon(R.drawable.uploadingdone);
                dialogBuilder.setTitle("UPLOAD STATUS");
                dialogBuilder.setMessage("Total Record :" + _totalRec + "\n" + "Uploaded       :" + _recUploadedSuccessfully + "\n" + "Failed            :" + _recFailed);
                dialogBuilder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        dialog.cancel();
                        ShowPending();

                    }
                });
                AlertDialog alert2 = dialogBuilder.create();
                alert2.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
                dialogBuilder.show();


            }
        }
    }

    /**
     * Employer window upload task: a positive reply removes the row from EMPLOYER_WINDOW.
     */
    private class UploadEmpWindTask extends AsyncTask<String, Void, String> {


        private final ProgressDialog dialog = new ProgressDialog(UserHomeActivity.this);
        String bcid = "-1";

        protected void onPreExecute() {
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setMessage("Uploading...");
            this.dialog.show();
        }

        protected String doInBackground(final String... args) {

            bcid = args[0];

            return WebServiceHelper.UploadEmployeeWindow(args);

        }

        protected void onPostExecute(final String result) {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }

            _trackUploadAttempetCount--;
            if (result != null) {


                try {
                    long resultUpload = Long.parseLong(result.toString());
                    if (resultUpload > 0) {
                        SQLiteHelper objSqlLiteHelper = new SQLiteHelper(UserHomeActivity.this);
                        Toast.makeText(getApplicationContext(), "Uploaded successfully", Toast.LENGTH_SHORT).show();
                        _recUploadedSuccessfully++;
                        objSqlLiteHelper.deletePendingUpload(bcid, "EMPLOYER_WINDOW");
                    } else {
                        _recFailed++;
                        Toast.makeText(getApplicationContext(), "Uploading failed !", Toast.LENGTH_SHORT).show();

                    }
                } catch (NumberFormatException nfe) {
                    _recFailed++;
                    if (result.contains("java.net.UnknownHostException")) {
                        Toast.makeText(getApplicationContext(), "Unable to resolve host mobapp.....!", Toast.LENGTH_SHORT).show();
                    } else {

                        Toast.makeText(getApplicationContext(), "Uploading failed !", Toast.LENGTH_SHORT).show();
                    }

                }

            } else {
                _recFailed++;
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(UserHomeActivity.this);
                dialogBuilder.setTitle("SERVER UNREACHABLE");
                dialogBuilder.setMessage("Server is busy or down. Please try later.");
                dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialogBuilder.show();
            }

            if (_trackUploadAttempetCount == 0) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(UserHomeActivity.this);
                dialogBuilder.setIcon(R.drawable.uploadingdone);
                dialogBuilder.setTitle("UPLOAD STATUS");
                dialogBuilder.setMessage("Total Record :" + _totalRec + "\n" + "Uploaded       :" + _recUploadedSuccessfully + "\n" + "Failed            :" + _recFailed);
                dialogBuilder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        dialog.cancel();
                        ShowPending();

                    }
                });
                AlertDialog alert2 = dialogBuilder.create();
                alert2.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
                dialogBuilder.show();


            }
        }
    }

    /**
     * Photo upload task. Both photos travel in one request, so one positive reply removes the
     * whole INAGURATION_PHOTO row.
     */
    private class UploadPhotos extends AsyncTask<String, Void, String> {


        private final ProgressDialog dialog = new ProgressDialog(UserHomeActivity.this);
        String bcid = "-1";

        protected void onPreExecute() {
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setMessage("Uploading...");
            this.dialog.show();
        }

        protected String doInBackground(final String... args) {

            bcid = args[0];

            return WebServiceHelper.UploadPhoto(args);

        }

        protected void onPostExecute(final String result) {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }

            _trackUploadAttempetCount--;
            if (result != null) {


                try {
                    long resultUpload = Long.parseLong(result.toString());
                    if (resultUpload > 0) {
                        SQLiteHelper objSqlLiteHelper = new SQLiteHelper(UserHomeActivity.this);
                        Toast.makeText(getApplicationContext(), "Uploaded successfully", Toast.LENGTH_SHORT).show();
                        _recUploadedSuccessfully++;
                        objSqlLiteHelper.deletePendingUpload(bcid, "INAGURATION_PHOTO");
                    } else {
                        _recFailed++;
                        Toast.makeText(getApplicationContext(), "Uploading failed !", Toast.LENGTH_SHORT).show();

                    }
                } catch (NumberFormatException nfe) {
                    _recFailed++;
                    if (result.contains("java.net.UnknownHostException")) {
                        Toast.makeText(getApplicationContext(), "Unable to resolve host mobapp.....!", Toast.LENGTH_SHORT).show();
                    } else {

                        Toast.makeText(getApplicationContext(), "Uploading failed !", Toast.LENGTH_SHORT).show();
                    }

                }

            } else {
                _recFailed++;
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(UserHomeActivity.this);
                dialogBuilder.setTitle("SERVER UNREACHABLE");
                dialogBuilder.setMessage("Server is busy or down. Please try later.");
                dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialogBuilder.show();
            }

            if (_trackUploadAttempetCount == 0) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(UserHomeActivity.this);
                dialogBuilder.setIcon(R.drawable.uploadingdone);
                dialogBuilder.setTitle("UPLOAD STATUS");
                dialogBuilder.setMessage("Total Record :" + _totalRec + "\n" + "Uploaded       :" + _recUploadedSuccessfully + "\n" + "Failed            :" + _recFailed);
                dialogBuilder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        dialog.cancel();
                        ShowPending();

                    }
                });
                AlertDialog alert2 = dialogBuilder.create();
                alert2.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
                dialogBuilder.show();


            }
        }
    }

    /**
     * Starts the login screen and finishes this one, so Back from login does not return here. No
     * stored login details are cleared in this method.
     */
    public void OnClick_Logout(View view) {
                Intent i = new Intent(getBaseContext(), LoginActivity.class);
                startActivity(i);
                finish();

    }

    /**
     * Builds a barcode detector for every supported format and a camera source that feeds it, with
     * a requested 1920x1080 preview and autofocus. The camera starts only once the preview surface
     * exists and the permission is held; otherwise permission is requested with code 201.
     * Destroying the surface stops the camera.
     */
    private void initialiseDetectorsAndSources() {

        Toast.makeText(getApplicationContext(), "Barcode scanner started", Toast.LENGTH_SHORT).show();

        barcodeDetector = new BarcodeDetector.Builder(this)
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build();

        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setRequestedPreviewSize(1920, 1080)
                .setAutoFocusEnabled(true)
                .build();

        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    if (ActivityCompat.checkSelfPermission(UserHomeActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        cameraSource.start(surfaceView.getHolder());
                    } else {
                        ActivityCompat.requestPermissions(UserHomeActivity.this, new
                                String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                cameraSource.stop();
            }
        });


        // The processor is what receives decoded frames; its release callback only shows a toast.
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
                Toast.makeText(getApplicationContext(), "To prevent memory leaks barcode scanner has been stopped", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                // Detections arrive off the main thread, so the text update is posted to the
                // view's UI thread. Only the first detected barcode is used: an email barcode
                // yields its address and sets isEmail, and any other barcode yields its display
                // value.
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();


                if (barcodes.size() != 0) {

                    txtBarcodeValue.post(new Runnable() {

                        @Override
                        public void run() {

                            if (barcodes.valueAt(0).email != null) {
                                txtBarcodeValue.removeCallbacks(null);
                                intentData = barcodes.valueAt(0).email.address;
                                txtBarcodeValue.setText(intentData);
                                isEmail = true;
                                btnAction.setText("ADD CONTENT TO THE MAIL");
                            } else {
                                isEmail = false;
                                btnAction.setText("LAUNCH URL");
                                intentData = barcodes.valueAt(0).displayValue;
                                txtBarcodeValue.setText(intentData);
                            }
                        }
                    });

                }
            }


        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Switches the home screen between two label sets according to the language button's current
     * text. When the button shows the escaped prompt, the labels switch to the escaped strings and
     * the button offers English. When it shows 'Click here for english font', the English labels
     * return. Any other button text does nothing.
     */
    public void onClick_ChangeLang(View view)
    {
        Button mBtnLang = (Button)findViewById(R.id.btnLang);
        TextView lblCandPro = (TextView)findViewById(R.id.lblCandPro);
        TextView lblInagurPh = (TextView)findViewById(R.id.lblInagurPh);

        TextView lblnewph  = (TextView)findViewById(R.id.lblnewph);
        TextView lblupdate  = (TextView)findViewById(R.id.lblupdate);
        TextView txt_countphoto  = (TextView)findViewById(R.id.txt_countphoto);
        TextView lblupload  = (TextView)findViewById(R.id.lblupload);
        TextView lblupcap  = (TextView)findViewById(R.id.lblupcap);

        TextView lblnewpro  = (TextView)findViewById(R.id.lblnewpro);
        TextView lblupdepro  = (TextView)findViewById(R.id.lblupdepro);
        TextView txt_countprofile  = (TextView)findViewById(R.id.txt_countprofile);
        TextView lbluploadpro  = (TextView)findViewById(R.id.lbluploadpro);
        TextView lbluppro  = (TextView)findViewById(R.id.lbluppro);

        String role;
        role = CommonPref.getUserDetails(getApplicationContext()).get_Role();

                if (mBtnLang.getText().toString().equalsIgnoreCase("\u0939\u093f\u0902\u0926\u0940 \u092b\u0949\u0928\u094d\u091f \u0915\u0947 \u0932\u093f\u090f \u092f\u0939\u093e\u0902 \u0915\u094d\u0932\u093f\u0915 \u0915\u0930\u0947\u0902"))
                {
                    mBtnLang.setText("Click here for english font");

                    // val starts as five slots, so this guard passes before any reply; after a
                    // reply with fewer than five parts the labels stay as they are, though the
                    // button text has already flipped.
                    if(val.length>4) {
                        textOverAllJobFair.setText("\u0928\u094c\u0915\u0930\u0940 \u0915\u0947 \u0932\u093f\u090f \u0915\u0941\u0932 \u092e\u0947\u0932\u0947: " + val[0] + "");
                        textTotalJobFairThisYear.setText("\u0907\u0938 \u0938\u093e\u0932 \u0928\u094c\u0915\u0930\u0940 \u0915\u0947 \u0932\u093f\u090f \u0915\u0941\u0932 \u092e\u0947\u0932\u0947: " + val[1] + "");
                        textOverAllCandidatesAppeared.setText("\u0915\u0941\u0932 \u0905\u092d\u094d\u092f\u0930\u094d\u0925\u0940 \u0926\u093f\u0916\u093e\u0908 \u0926\u093f\u090f: " + val[2] + "");
                        textTotalCandidatesAppearedThisYear.setText("\u0907\u0938 \u0938\u093e\u0932 \u0915\u0941\u0932 \u0905\u092d\u094d\u092f\u0930\u094d\u0925\u0940 \u0926\u093f\u0916\u093e\u0908 \u0926\u093f\u090f: " + val[3] + "");
                        textTotalCandidatesPlaced.setText("\u0915\u0941\u0932 \u0909\u092e\u094d\u092e\u0940\u0926\u0935\u093e\u0930\u094b\u0902 \u0915\u094b \u0928\u094c\u0915\u0930\u0940 \u092e\u093f\u0932\u0940: " + val[4] + "");

                        userName.setText("\u092f\u0942\u091c\u093c\u0930 \u0906\u0908\u0921\u0940: "+CommonPref.getUserDetails(getApplicationContext()).get_UserID().toUpperCase()+ "");

                        userDesig.setText("\u092d\u0942\u092e\u093f\u0915\u093e: "+role+"");

                        lblCandPro.setText("\u0909\u092e\u094d\u092e\u0940\u0926\u0935\u093e\u0930 \u0915\u0940 \u092a\u094d\u0930\u094b\u092b\u093c\u093e\u0907\u0932");
                        lblInagurPh.setText("\u0909\u0926\u094d\u0918\u093e\u091f\u0928 \u0915\u0940 \u0924\u0938\u094d\u0935\u0940\u0930");
                        lblnewph.setText("\u0928\u092f\u093e \u0924\u0938\u094d\u0935\u0940\u0930");
                        lblupdate.setText("\u0905\u092a\u0921\u0947\u091f \u0915\u0930\u0947\u0902");
                        txt_countphoto.setText("\u0938\u0902\u0916\u094d\u092f\u093e");
                        lblupload.setText("\u0905\u092a\u0932\u094b\u0921");
                        lblupcap.setText("\u0915\u0948\u092a\u094d\u091a\u0930 \u0915\u093f\u090f \u0917\u090f \u0930\u093f\u0915\u0949\u0930\u094d\u0921 \u0905\u092a\u0932\u094b\u0921 \u0915\u0930\u0947\u0902");


                        lblnewpro.setText("\u0928\u092f\u093e \u0915\u0948\u092a\u094d\u091a\u0930");
                        lblupdepro.setText("\u0905\u092a\u0921\u0947\u091f \u0915\u0930\u0947\u0902");
                        txt_countprofile.setText("\u0938\u0902\u0916\u094d\u092f\u093e");
                        lbluploadpro.setText("\u0905\u092a\u0932\u094b\u0921");
                        lbluppro.setText("\u0915\u0948\u092a\u094d\u091a\u0930 \u0915\u093f\u090f \u0917\u090f \u0930\u093f\u0915\u0949\u0930\u094d\u0921 \u0905\u092a\u0932\u094b\u0921 \u0915\u0930\u0947\u0902");
                    }

                }
                else if (mBtnLang.getText().toString().equalsIgnoreCase("Click here for english font"))
                {
                    mBtnLang.setText("\u0939\u093f\u0902\u0926\u0940 \u092b\u0949\u0928\u094d\u091f \u0915\u0947 \u0932\u093f\u090f \u092f\u0939\u093e\u0902 \u0915\u094d\u0932\u093f\u0915 \u0915\u0930\u0947\u0902");

                    if(val.length>4) {
                        textOverAllJobFair.setText("Total Job Fairs: " + val[0] + "");
                        textTotalJobFairThisYear.setText("Total Job Fair This Year: " + val[1] + "");
                        textOverAllCandidatesAppeared.setText("Total Employer Registered: " + val[2] + "");
                        textTotalCandidatesAppearedThisYear.setText("Total Candidates Registered: " + val[3] + "");
                        textTotalCandidatesPlaced.setText("Total Candidates Placed: " + val[4] + "");


                        userName.setText("USER ID: " + CommonPref.getUserDetails(getApplicationContext()).get_UserID().toUpperCase() + "");
                        userDesig.setText("ROLE: " + role + "");

                        lblCandPro.setText( "CANDIDATES'S PROFILE");
                        lblInagurPh.setText( "INAGURATION PHOTO");
                        lblnewph.setText( "NEW PHOTO");
                        lblupdate.setText( "Update");
                        txt_countphoto.setText( "Count");
                        lblupload.setText( "Upload");
                        lblupcap.setText( "Count");


                        lblnewpro.setText( "NEW ENTRY");
                        lblupdepro.setText( "Update");
                        txt_countprofile.setText( "Count");
                        lbluploadpro.setText( "Upload");
                        lbluppro.setText( "Count");
                    }

                }

    }

    /**
     * Fetches summary counts by role: JRP by block id, Manager by district id, and ADMIN without a
     * filter. Any other role returns an empty string without calling the server. Both ids are read
     * from GlobalVariables.
     */
    private class getReportCount extends AsyncTask<Void, Void, String> {
        protected String doInBackground(Void... unused) {
            String result = "";

            if (CommonPref.getUserDetails(getApplicationContext()).get_Role().equalsIgnoreCase("JRP")) {
                result = WebServiceHelper.getReportCountForJRP(GlobalVariables.Block_ID);
            } else if (CommonPref.getUserDetails(getApplicationContext()).get_Role().equalsIgnoreCase("Manager")) {
                result = WebServiceHelper.getReportCountForManager(GlobalVariables.District_ID);
            } else if (CommonPref.getUserDetails(getApplicationContext()).get_Role().equalsIgnoreCase("ADMIN")) {
                result = WebServiceHelper.getReportCount();
            }


            return result;
        }

        @Override
        protected void onPreExecute() {
        }

        protected void onPostExecute(String result) {
            if (pmdialog.isShowing()) {
                pmdialog.dismiss();
            }
            if (result != null) {

                // The reply is '@'-separated and needs at least five parts. For example,
                // '12@3@40@500@60' shows 12 fairs overall, 3 this year, 40 employers, 500
                // candidates registered and 60 joined. An empty result splits into one part, so
                // the labels stay unchanged while val is still replaced.
                val = result.split("@");
                if(val.length>4) {
                    textOverAllJobFair.setText("Total Job Fair Conducted Till Now: " + val[0] + "");
                    textTotalJobFairThisYear.setText("Total Job Fair Conducted This Year: " + val[1] + "");
                    textOverAllCandidatesAppeared.setText("Total Employer Registered: " + val[2] + "");
                    textTotalCandidatesAppearedThisYear.setText("Total Candidates Registered: " + val[3] + "");
                    textTotalCandidatesPlaced.setText("Total Candidates Joined: " + val[4] + "");
                }
            } else {
                // Only a null reply reaches here; the empty result for an unmatched role is not
                // null.
                Utiilties.ShowMessage(UserHomeActivity.this, "ERROR", "NULL Returned, DB Server issue");
            }

        }
    }

    /**
     * Sends the user id, password and scanned session id to the server. A positive numeric reply
     * is reported as done, and zero or a negative value as failed. A null reply only closes the
     * progress dialog, with no message.
     */
    private class UpdateSessionID extends AsyncTask<Void, Void, String> {

        private final ProgressDialog dialog = new ProgressDialog(UserHomeActivity.this);
        String _uid, _pwd, _sid;

        UpdateSessionID(String UID, String PWD, String SID) {
            this._uid = UID;
            this._pwd = PWD;
            this._sid = SID;
        }

        protected void onPreExecute() {
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setMessage("Validating...");
            this.dialog.show();
        }

        protected String doInBackground(final Void... args) {


            return WebServiceHelper.UpdateSessionID(_uid,_pwd,_sid);

        }

        protected void onPostExecute(final String result) {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }

            if (result != null) {


                try {
                    long resultUpload = Long.parseLong(result.toString());
                    if (resultUpload > 0) {

                        Toast.makeText(getApplicationContext(), "Done", Toast.LENGTH_SHORT).show();


                    } else {

                        Toast.makeText(getApplicationContext(), "Failed !", Toast.LENGTH_SHORT).show();

                    }
                } catch (NumberFormatException nfe) {

                    // A non-numeric reply is a failure; the UnknownHostException text gets its own
                    // toast, the same way the upload tasks handle it.
                    if (result.contains("java.net.UnknownHostException")) {
                        Toast.makeText(getApplicationContext(), "Unable to resolve host.!", Toast.LENGTH_SHORT).show();
                    } else {

                        Toast.makeText(getApplicationContext(), "Failed !", Toast.LENGTH_SHORT).show();
                    }

                }

            }
        }
    }
}
