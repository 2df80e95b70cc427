/*
 * Login screen that authenticates a user either from a typed user ID and password or from a
 * scanned QR code, then opens the home screen. onCreate prepares the bundled database, asks for
 * storage and location permissions, prefills the saved user ID and wires a show/hide password
 * checkbox; onResume refreshes the version label and warns when GPS or the network is off. Login
 * and LoginByQRCode both check connectivity, and the offline choice kept in
 * GlobalVariables.isOffline decides whether LoginTask asks the web service or checks the local
 * SQLite user table. An online success saves the user to GlobalVariables, shared preferences and
 * the database; an offline success loads it back from that database. Two further AsyncTasks
 * download panchayat and village lists into the local database.
 */
package in.valsanix.bih.jeevikaskill.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import in.valsanix.bih.jeevikaskill.R;
import in.valsanix.bih.jeevikaskill.db.DataBaseHelper;
import in.valsanix.bih.jeevikaskill.db.SQLiteHelper;
import in.valsanix.bih.jeevikaskill.db.WebServiceHelper;
import in.valsanix.bih.jeevikaskill.entity.GRAMPANCHAYAT;
import in.valsanix.bih.jeevikaskill.entity.UserInfo;
import in.valsanix.bih.jeevikaskill.entity.VILLAGE;
import in.valsanix.bih.jeevikaskill.util.CommonPref;
import in.valsanix.bih.jeevikaskill.util.Cryptography_Android;
import in.valsanix.bih.jeevikaskill.util.GlobalVariables;
import in.valsanix.bih.jeevikaskill.util.LocationTrack;
import in.valsanix.bih.jeevikaskill.util.MarshmallowPermission;
import in.valsanix.bih.jeevikaskill.util.Utiilties;

import java.io.IOException;
import java.util.ArrayList;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

/**
 * Activity whose public methods taking a View (OnClick_ScannQRCode, Login) have the signature of
 * click handlers; the AsyncTask inner classes are non-static so they can build dialogs and read
 * views from this activity.
 */
public class LoginActivity extends Activity {
    //Location Getting Coding
    private static final float MINIMUM_DISTANCE = 50;
    private static final long MINIMUM_TIME = 10000;
    /**
     * Request code sent with the location permission request; onRequestPermissionsResult has no
     * case for it, so those results go to the default branch and on to super.
     */
    private static final int ALL_PERMISSIONS_RESULT = 101;
    static Location LastLocation;
    public String zonecode;
    public String maxid;
    Activity thisActivity;
    Chronometer chronometer;
    LocationTrack locationTrack;
    private LocationListener mLocationListener;
    private LocationManager mLocationManager;
    private String mProviderName;
    LocationManager mlocManager = null;
    private boolean isTimerStarted = false;
    private static final int MY_PERMISSION_ACCESS_COARSE_LOCATION = 11;
    private static final int MY_PERMISSION_ACCESS_FINE_LOCATION = 12;
    String version;
    /**
     * Subset of permissions not yet granted, computed in initForLatLang and used as the array
     * passed to requestPermissions.
     */
    private ArrayList<String> permissionsToRequest;
    private ArrayList<String> permissionsRejected = new ArrayList<>();
    /**
     * Starts empty and gets the fine and coarse location permissions appended by initForLatLang,
     * so each call of that method adds both entries again.
     */
    private ArrayList<String> permissions = new ArrayList<>();
    /**
     * Created in readPhoneState, whose branch choice depends on its result field.
     */
    MarshmallowPermission MARSHMALLOW_PERMISSION;


    //Hide & Show Password
    private static CheckBox show_hide_password;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, which is why this precedes
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        thisActivity=this;
        // The database is prepared before the layout is shown and before any login can read it; an
        // IOException is only printed, so the screen still opens if preparation fails.
        try { new DataBaseHelper(this).createDataBase(); } catch (IOException e) { e.printStackTrace(); }
        setContentView(R.layout.activity_login);
        // The storage permission request is asynchronous; its outcome arrives later in
        // onRequestPermissionsResult under request code 1.
        writeExternalstoragePermission();
        ((EditText)findViewById(R.id.UserText)).setText(CommonPref.getUserDetails(this.getApplicationContext()).get_UserID());

        //Hide & Show Password
        final EditText userPass = (EditText)findViewById((R.id.PassText));
        show_hide_password=(CheckBox)findViewById(R.id.show_hide_password);

        // Toggles the password field between masked and readable text; both the input type and the
        // transformation method are switched so the field's behaviour and its displayed characters
        // stay in step.
        show_hide_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked)
            {
                // Checked means the password is shown and the label offers to hide it again.
                if(isChecked){

                    show_hide_password.setText(R.string.hide_pwd);// change checkbox text

                    // Plain text class without the password variation, paired with
                    // HideReturnsTransformationMethod so characters are displayed as typed.
                    userPass.setInputType(InputType.TYPE_CLASS_TEXT);
                    userPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());// show password
                }
                else{
                    show_hide_password.setText(R.string.show_pwd);// change checkbox text

                    // OR-ing the text class with the password variation restores the masked input
                    // type.
                    userPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    userPass.setTransformationMethod(PasswordTransformationMethod.getInstance());// hide password

                }

            }
        });
        // Location permissions and the GPS prompt are handled last, after the layout and listeners
        // are ready.
        initForLatLang();
    }
    /**
     * Requests only the location permissions that are still missing, then checks GPS. For example,
     * if fine location is granted but coarse is not, only coarse is requested; if both are
     * granted, no request is made at all.
     */
    public void initForLatLang(){
        permissions.add(ACCESS_FINE_LOCATION);
        permissions.add(ACCESS_COARSE_LOCATION);

        permissionsToRequest = findUnAskedPermissions(permissions);

        // Activity.requestPermissions exists only from API 23, hence the version guard; an empty
        // list skips the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (permissionsToRequest.size() > 0)
                requestPermissions(permissionsToRequest.toArray(new String[permissionsToRequest.size()]), ALL_PERMISSIONS_RESULT);
        }
        // The GPS check runs at once without waiting for the permission answer; onResume repeats
        // it each time the screen returns.
        Is_GPSON();


    }
    /**
     * Shows a "GPS REQUIRED" dialog when Utiilties.isGPSEnabled reports false; its only button
     * dismisses the dialog and does not open any settings screen.
     */
    public void Is_GPSON(){
        boolean Is_GPSON=false;

        // The false initial value is always overwritten here.
        Is_GPSON= Utiilties.isGPSEnabled(this);
        //GPS is not available. Turn on GPS 1st
        if (!Is_GPSON) {
            new AlertDialog.Builder(thisActivity)
                    .setTitle("GPS REQUIRED")
                    .setMessage("Please turn on GPS")
                    .setPositiveButton("OK",new DialogInterface.OnClickListener(){
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .show();
        }
    }
    /**
     * Filters the wanted list down to permissions hasPermission reports as missing, keeping their
     * order; an empty input gives an empty list, which initForLatLang treats as nothing to
     * request.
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
     * Below API 23 permissions are granted at install time, so this answers true without asking
     * the system.
     */
    private boolean hasPermission(String permission) {
        if (canMakeSmores()) {
            return (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
        }
        return true;
    }
    /**
     * True for API 23 (Marshmallow) and later, the same threshold as the Build.VERSION_CODES.M
     * check in initForLatLang.
     */
    private boolean canMakeSmores() {
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1);
    }

    /**
     * Opens the barcode scanner screen for a result; request code 0 is the value onActivityResult
     * looks for.
     */
    public void OnClick_ScannQRCode(View v)
    {
        Intent iScan = new Intent(this,activity_scanned_barcode.class);
        startActivityForResult(iScan,0);
    }
    /**
     * Handles the scanner result. A "SESSIONID" extra carries encrypted credentials that lead to
     * LoginByQRCode; a "SCAN_RESULT" extra is only parsed and logged, with a "Card Not Supported"
     * dialog when that throws. Other request codes are passed to super and otherwise ignored.
     */
    protected void onActivityResult(int requestCode,int resultCode,Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        // 0 is the request code used by OnClick_ScannQRCode.
        if(requestCode==0)
        {
            try {
                if(resultCode==RESULT_OK){
                    if(intent.hasExtra("SESSIONID"))
                    {

                        Toast.makeText(this, "SESSION ID: " + intent.getStringExtra("SESSIONID"), Toast.LENGTH_SHORT).show();
                        String PassDetail=intent.getStringExtra("SESSIONID");

                        // The regex "[@]" is a character class matching a single '@'. For example
                        // "[U1@P1]" splits into "[U1" and "P1]".
                        String[] str = PassDetail.split("[@]");

                        // With no '@' there is a single part and nothing happens; parts after the
                        // second are ignored.
                        if(str.length>1)
                        {
                            String Encryptedsession=str[0];
                            // replace drops every '[' from the first part and every ']' from the
                            // second, so "[U1" becomes "U1" and "P1]" becomes "P1" before
                            // decryption.
                            Encryptedsession=Encryptedsession.replace("[","");
                            String EncryptedBR = str[1];
                            EncryptedBR=EncryptedBR.replace("]","");
                            Log.e("UIDE",Encryptedsession);
                            try{

                                Cryptography_Android cr = new Cryptography_Android();
                                String key="QR_DECRYPTION_KEY";
                                // Both parts are decrypted with the same key; the first becomes
                                // the user ID and the second the password.
                                Encryptedsession=cr.decrypt(Encryptedsession,key);
                                EncryptedBR=cr.decrypt(EncryptedBR,key);

                                Log.e("UIDD",Encryptedsession);

                            }catch(Exception e){e.printStackTrace(); return;}
                            // Passes the decrypted ID and password into the same connectivity
                            // check and LoginTask used by the manual login.
                            LoginByQRCode(Encryptedsession,EncryptedBR);
                        }
                    }
                    else if(intent.hasExtra("SCAN_RESULT"))
                    {
                        // Strips a "Text: " prefix from the scanned text and logs it; any
                        // exception here, such as GlobalVariables.LoggedUser not yet being set,
                        // leads to the catch block.
                        String SessionId = intent.getStringExtra("SCAN_RESULT");
                        Log.e("scan result", " " + SessionId);

                        try {
                            String StdID =CommonPref.getUserDetails(getApplicationContext()).get_UserID();
                            String Password = GlobalVariables.LoggedUser.get_Password();
                            String Data = SessionId.replace("Text: ","");
                            Log.e("SID",Data);
                        }
                        catch(Exception Ex)
                        {
                            Toast.makeText(getApplicationContext(), " Card Not Supported", Toast.LENGTH_LONG).show();
                            // Both buttons of this dialog only cancel it.
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(LoginActivity.this);
                            alertDialog.setTitle("Card Not Supported With full information.");
                            alertDialog.setMessage("Your Scan Detail:"+ intent.getStringExtra("SCAN_RESULT"));
                            alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                            alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                            alertDialog.show();

                        }
                    }

                }

                // A cancelled scan is only logged.
                if(resultCode==RESULT_CANCELED)
                {
                    Log.e("scan result", " cancle");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1;
    /**
     * Asks for write access to external storage when it is not granted. The rationale branch shows
     * a toast and then makes the same request as the other branch.
     */
    public void writeExternalstoragePermission(){
        if(ContextCompat.checkSelfPermission(thisActivity,Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED)
        {
            if(ActivityCompat.shouldShowRequestPermissionRationale(thisActivity,Manifest.permission.WRITE_EXTERNAL_STORAGE))
            {
                Toast.makeText(getApplicationContext(),"shouldShowRequestPermissionRationale",Toast.LENGTH_LONG).show();
                ActivityCompat.requestPermissions(thisActivity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
            }
            else
            {
                ActivityCompat.requestPermissions(thisActivity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);

            }
        }
    }
    /**
     * Only the storage request code 1 is handled here with a toast; every other code, including
     * the location request code 101, goes to super.
     */
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode)
        {
            case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE:
            {
                // The results array can be empty when the request is interrupted, so its length is
                // checked before reading the first entry.
                if(grantResults.length >0 && grantResults[0]== PackageManager.PERMISSION_GRANTED)
                {
                    Toast.makeText(getApplicationContext(),"permission was granted, thx:)",Toast.LENGTH_LONG).show();
                }
                else
                {
                    Toast.makeText(getApplicationContext(),"permission denied! Oh:(",Toast.LENGTH_LONG).show();
                }
            }
            // Returning here keeps the storage case from falling through to the default branch.
            return;
            default:
            {
                super.onRequestPermissionsResult(requestCode,permissions,grantResults);
            }
        }
    }

    /**
     * Device identifier shown in the version label by readPhoneState; it stays empty until that
     * method fills it.
     */
    private static String imei = "";
    TelephonyManager tm;
    /**
     * Reads the device ID through TelephonyManager, tries the subscriber ID when that call throws,
     * then prefills the user ID and shows the app version together with the identifier.
     */
    public void readPhoneState()
    {
        MARSHMALLOW_PERMISSION = new MarshmallowPermission(this, Manifest.permission.READ_PHONE_STATE);
        tm = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
        if ((MARSHMALLOW_PERMISSION.result != PackageManager.PERMISSION_DENIED) &&
                (MARSHMALLOW_PERMISSION.result != PackageManager.PERMISSION_GRANTED))
        {
            try {
                if(tm!=null)
                {
                    imei=tm.getDeviceId();
                }

            }catch (Exception ex)
            {
                // This fallback sits outside any try, so an exception thrown here leaves the
                // method before the labels are set.
                imei=tm.getSubscriberId();
                ex.printStackTrace();
            }

        }
        else
        {
            try {
                if(tm!=null)
                {
                    int grant = getPackageManager().checkPermission(Manifest.permission.READ_PHONE_STATE, getPackageName());

                    if(grant != PackageManager.PERMISSION_GRANTED)
                    {
                        imei=tm.getDeviceId();
                    }
                    else
                    {
                        imei=tm.getDeviceId();
                    }

                }

            }catch (Exception ex)
            {
                imei=tm.getSubscriberId();
                ex.printStackTrace();
            }
        }

        ((EditText)findViewById(R.id.UserText)).setText(CommonPref.getUserDetails(this.getApplicationContext()).get_UserID());
        try {
            // Stores the version name in the field; a NameNotFoundException only produces a toast.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView)findViewById(R.id.txtVersion)).setText("App Version : "+ version +" ( "+imei+" )");
        }catch(PackageManager.NameNotFoundException e)
        {
            Toast.makeText(thisActivity,"Unable to read App Version", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows only the version name, from a local variable, leaving the version field untouched; run
     * from onResume, it replaces any label that readPhoneState wrote.
     */
    public void setAppVersion(){
        try {
            PackageInfo pInfo = thisActivity.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            String version = pInfo.versionName;
            ((TextView)findViewById(R.id.txtVersion)).setText("App Version : "+ version);
        }catch(PackageManager.NameNotFoundException e){
            e.printStackTrace();
            Toast.makeText(thisActivity,"Unable to read App Version",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs on first display and on every return to this screen, such as after the wireless
     * settings screen opened by a dialog, so connectivity and GPS are checked again each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setAppVersion();
        checkOnline();
        Is_GPSON();

    }
    private final int UPDATE_ADDRESS = 1;
    private final int UPDATE_LATLNG = 2;

    /**
     * Sets GlobalVariables.isOffline for the later login. With a network it becomes false at once;
     * without one the dialog sets false and opens wireless settings, or sets true when the user
     * continues offline. Dismissing the dialog another way leaves the flag unchanged.
     */
    protected void checkOnline() {

        if (!Utiilties.isOnline(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.drawable.wifi);
            builder.setTitle("NO INTERNET");
            builder.setMessage("Internet Connection is not avaliable.Please Turn ON Network Connection OR Continue With Off-line Mode.");
            builder.setPositiveButton("Turn On Network Connection",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    GlobalVariables.isOffline = false;

                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(intent);


                }
            });

            builder.setNegativeButton("Continue Offline", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    GlobalVariables.isOffline = true;

                }
            });
            AlertDialog alert = builder.create();
            // The window exists once the dialog is created, so the animation style is applied
            // between create and show.
            alert.getWindow().getAttributes().windowAnimations=R.style.alert_animation;
            alert.show();
        }
        else
        {
            GlobalVariables.isOffline=false;

        }
    }

    /**
     * Prompts about the network only when the user has not chosen offline mode and there is no
     * connection; otherwise validates the fields and starts LoginTask. Empty text and the literal
     * text "null" both count as blank: with user "abc" and an empty password only the password
     * error is set, and with both blank both errors are set.
     */
    public void Login(View view) {
        if(!GlobalVariables.isOffline && !Utiilties.isOnline(this)){
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.drawable.wifi);
            builder.setTitle("NO INTERNET");
            builder.setMessage("Internet Connection is not avaliable.Please Turn ON Network Connection OR Continue With Off-line Mode.");
            builder.setPositiveButton("Turn On Network Connection",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(intent);
                }
            });

            builder.setNegativeButton("Continue Offline", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    GlobalVariables.isOffline = true;

                }
            });
            AlertDialog alert = builder.create();
            alert.getWindow().getAttributes().windowAnimations=R.style.alert_animation;
            alert.show();
        }
        else
        {
            EditText txtPass=(EditText)findViewById(R.id.PassText);
            EditText txtUser=(EditText)findViewById(R.id.UserText);
            // Passed to LoginTask as varargs: index 0 is the user ID, index 1 the password.
            String[] params={"",""};
            if(!txtUser.getText().toString().equals("") && !txtUser.getText().toString().equals("null")){
                if(!txtPass.getText().toString().equals("") && !txtPass.getText().toString().equals("null")) {
                    params[0]= txtUser.getText().toString();
                    params[1]= txtPass.getText().toString();
                    new LoginTask().execute(params);
                }else{
                    txtPass.setError("password cannot be blank");
                }
            }else{
                if(!txtPass.getText().toString().equals("") && !txtPass.getText().toString().equals("null")) {
                    txtUser.setError("User Id cannot be blank");
                }else{
                    txtUser.setError("User Id cannot be blank");
                    txtPass.setError("password cannot be blank");
                }
            }
        }

    }

    /**
     * Same connectivity gate as Login but without blank checks. The decrypted values are also
     * written into the text fields, because LoginTask.onPostExecute reads the fields, not these
     * parameters, when saving the user.
     */
    public void LoginByQRCode(String id, String pass){
        if(!GlobalVariables.isOffline && !Utiilties.isOnline(this)){
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.drawable.wifi);
            builder.setTitle("NO INTERNET");
            builder.setMessage("Internet Connection is not avaliable.Please Turn ON Network Connection OR Continue With Off-line Mode.");
            builder.setPositiveButton("Turn On Network Connection",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(intent);
                }
            });

            builder.setNegativeButton("Continue Offline", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    GlobalVariables.isOffline = true;

                }
            });
            AlertDialog alert = builder.create();
            alert.getWindow().getAttributes().windowAnimations=R.style.alert_animation;
            alert.show();
        }
        else
        {
            String[] params={"",""};
            params[0]=id;
            params[1]=pass;
            ((EditText)findViewById(R.id.UserText)).setText(id);
            ((EditText)findViewById(R.id.PassText)).setText(pass);
            // A new LoginTask is built for each attempt because an AsyncTask instance can be
            // executed only once.
            new LoginTask().execute(params);
        }

    }

    /**
     * Downloads the full Gram Panchayat list on a background thread and inserts it into the local
     * database on the UI thread. A null result is treated as an unreachable server and an empty
     * list as no records.
     */
    public class SyncGPRecords extends AsyncTask<Void, String, ArrayList<GRAMPANCHAYAT>> {
        /**
         * A plain AlertDialog stands in as the progress indicator; it is shown in onPreExecute and
         * dismissed in onPostExecute.
         */
        private final AlertDialog progressDialog = new AlertDialog.Builder(LoginActivity.this).create();
        String _blk_id;

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            progressDialog.setMessage("Downloading Gram Panchayat List..");
        }

        @Override
        protected ArrayList<GRAMPANCHAYAT> doInBackground(Void... params) {
            return WebServiceHelper.loadAllGRAMPANCHAYATList();
        }

        @Override
        protected void onProgressUpdate(String... values) {

        }
        @Override
        protected void onPostExecute(ArrayList<GRAMPANCHAYAT> agrpan) {
            Log.e("PANSIZE","xxxx");
            // Null and empty mean different things: null gets the "SERVER UNREACHABLE" dialog,
            // empty only a toast.
            if (agrpan != null) {
                if (agrpan.size() > 0) {
                    Log.e("PANSIZE","" + agrpan.size());
                    // Insertion happens on the UI thread, after the network call has finished in
                    // doInBackground.
                    DataBaseHelper db = new DataBaseHelper(LoginActivity.this);
                    db.insertAllGRAMPANCHAYATData(agrpan);
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Gram Panchayat list Downloaded.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(),"No record found of Panchayat", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();


                }
                AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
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
    }


    /**
     * Same flow as SyncGPRecords, for the village list: fetch in the background, insert when
     * non-empty, and show the server dialog on null.
     */
    public class SyncVillageRecords extends AsyncTask<Void, String, ArrayList<VILLAGE>>{
        private final AlertDialog progressDialog = new AlertDialog.Builder(LoginActivity.this).create();
        String _gp_id;

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            progressDialog.setMessage("Downloading data Village List.");
        }

        @Override
        protected ArrayList<VILLAGE> doInBackground(Void... params) {
            return WebServiceHelper.loadAllVillageList();
        }

        @Override
        protected void onProgressUpdate(String...values){

        }

        @Override
        protected void onPostExecute(ArrayList<VILLAGE> avil){
            // Null from the web service means failure, while an empty list only means there is
            // nothing to store.
            if(avil != null){
                if(avil.size() > 0){
                    DataBaseHelper db = new DataBaseHelper(LoginActivity.this);
                    db.insertAllVILLAGEData(avil);
                    if(progressDialog.isShowing()){
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(),"Village list Downloaded.",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    if(progressDialog.isShowing()){
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(),"No record found to download",Toast.LENGTH_SHORT).show();
                    }
                }
            }else{
                if(progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                builder.setTitle("SERVER UNREACHABLE");
                builder.setMessage("Server is busy or down. Please try later.");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        }
    }


    /**
     * Authenticates on a background thread and, on the UI thread, either continues to
     * UserHomeActivity or shows a failure dialog. In offline mode the background step always
     * succeeds, and the real credential check moves to the local user table in onPostExecute.
     */
    private class LoginTask extends AsyncTask<String, Void, UserInfo> {
        /**
         * Modal "Authenticating..." dialog; all result handling in onPostExecute runs only while
         * it is still showing.
         */
        private final ProgressDialog dialog = new ProgressDialog(LoginActivity.this);
        private final AlertDialog alertDialog = new AlertDialog.Builder(LoginActivity.this).create();

        protected void onPreExecute() {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("Authenticating...");
            dialog.show();
        }

        @Override
        protected UserInfo doInBackground(String... params) {
            // Placeholder with only the authenticated flag set, so onPostExecute takes its success
            // branch and then matches the typed credentials against the database.
            if (GlobalVariables.isOffline) {
                UserInfo res = new UserInfo();
                res.set_isAuthenticated(true);
                return res;
            }else {
                // A null return, such as when the call fails, reaches onPostExecute and is treated
                // as an authentication failure.
                return WebServiceHelper.Login(params[0], params[1]);
            }
        }

        @Override
        protected void onPostExecute(UserInfo result)  {
            if (dialog.isShowing()) {
                dialog.dismiss();
                EditText txtPass=(EditText)findViewById(R.id.PassText);
                final EditText txtUser=(EditText)findViewById(R.id.UserText);
                // A null or unauthenticated result goes to the "Authentication Failed" dialog
                // below.
                if(result != null && result.get_isAuthenticated()){
                    SQLiteHelper db = new SQLiteHelper(LoginActivity.this);
                    Intent intent = new Intent(LoginActivity.this, UserHomeActivity.class);
                    if (!GlobalVariables.isOffline) {
                        if(result!=null){
                            try {
                                // The returned UserInfo becomes the session user, and its block
                                // and district values are copied into GlobalVariables for later
                                // screens.
                                GlobalVariables.LoggedUser = result;
                                GlobalVariables.Block_ID = result.get_BlockCode();
                                GlobalVariables.District_ID = result.get_DistCode();
                                GlobalVariables.Block_Name = result.get_BlockName();
                                GlobalVariables.District_Name = result.get_DistName();
                                // The typed ID and password, trimmed, replace the server copy's
                                // values before saving, so the preferences and the local table
                                // hold exactly what the offline path later compares against.
                                GlobalVariables.LoggedUser.set_UserID(txtUser.getText().toString().trim());
                                GlobalVariables.LoggedUser.set_Password(txtPass.getText().toString().trim());
                                CommonPref.setUserDetails(getApplicationContext(), GlobalVariables.LoggedUser);
                                CommonPref.setMateridID("17");
                                // Saving the user here is what makes a later offline login
                                // possible, since the offline branch needs at least one stored
                                // user.
                                db.insertUserDetails(GlobalVariables.LoggedUser);
                                maxid=null;
                                // finish removes the login screen from the back stack once the
                                // home screen starts.
                                startActivity(intent);
                                finish();
                            }catch (Exception ex){
                                Toast.makeText(LoginActivity.this, "Login failed", Toast.LENGTH_SHORT).show();
                            }
                        } else {//srv not reachable
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            alertDialog.setTitle("SERVER UNREACHABLE");
                            alertDialog.setMessage("Server is busy or down. Please try later.");
                            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,int which) {
                                    dialog.dismiss();
                                }
                            });

                            alertDialog.show();

                        }

                    } else {
                        // Offline login needs at least one user saved by an earlier online login;
                        // with none, the user is told to go online for the first login.
                        long counts = db.getUserCount();
                        if (counts > 0) {

                            // The user ID is trimmed but the password is passed as typed, so "pass
                            // " typed offline does not equal the trimmed "pass" saved by the
                            // online path.
                            GlobalVariables.LoggedUser = db.getUserDetails(txtUser.getText().toString().trim(), txtPass.getText().toString());
                            if (GlobalVariables.LoggedUser != null) {
                                CommonPref.setUserDetails(getApplicationContext(), GlobalVariables.LoggedUser);
                                CommonPref.setMateridID("6");
                                startActivity(intent);
                                finish();
                            } else
                                Toast.makeText(LoginActivity.this, "User name and password not matched !", Toast.LENGTH_LONG).show();
                        } else
                            Toast.makeText(LoginActivity.this, "Please enable internet connection for first time login.", Toast.LENGTH_LONG).show();
                    }
                }else{
                    // Shown for a null result or a result the server did not authenticate; offline
                    // mode never reaches it because its placeholder is always authenticated.
                    alertDialog.setTitle("Failed");
                    alertDialog.setMessage("Authentication Failed. Please try again.");
                    alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int which){
                            txtUser.setFocusable(true);
                            dialog.cancel();
                            dialog.dismiss();
                        }
                    });
                    alertDialog.show();
                }
            }

        }

    }

}
