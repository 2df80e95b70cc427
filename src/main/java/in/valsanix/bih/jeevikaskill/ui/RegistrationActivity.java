/*
 * Collects one candidate's registration form, plus a photo of a proof document and a photo of the
 * candidate, and stores them in the CANDIDATES_REGISTRAION table of a local SQLite database. A new
 * form first gets a row ID by reusing or inserting a placeholder row whose NAME is 'EmptyRec'. An
 * edit form takes the ID from the launching intent and fills the views from that row. Spinner
 * listeners and the date picker keep the chosen values in string fields, each photo is written to
 * the row as soon as it is captured, and Save validates the fields before updating the same row by
 * ID. The shared _varID and _varPhotoOf fields tie each camera or gallery result back to its row
 * and column.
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Surface;
import android.view.View;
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
import in.valsanix.bih.jeevikaskill.util.CommonPref;
import in.valsanix.bih.jeevikaskill.util.GlobalVariables;
import in.valsanix.bih.jeevikaskill.util.Utiilties;
import in.valsanix.bih.jeevikaskill.util.Validator;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Acts as its own click listener for the two photo views and the calendar icon, so onClick has to
 * tell them apart by identity.
 */
public class RegistrationActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Text inputs that updateData reads directly; evDoB only displays the date, while the value
     * actually saved comes from _varDoB.
     */
    EditText evName,evFname, evDoB,evQualification,evAddress,evAadhaarNum,evTradeOfInt,evContactNum,evWhatsAppNum;
    Spinner spCategory, spGender, spProofPoor, spTrainedUn;
    ImageView imgproofpoor,imgphotograpg,btnSave,ib;
    TextView tvMsg;
    /**
     * Employment details are filled from the row in edit mode, but updateData writes none of them
     * back.
     */
    TextView evEmployerName,evEmploymentLoc,evSalryOffered,evTrade, evDesignation,evFeedback;
    DataBaseHelper localDBHelper;
    /**
     * Set by showDataForUpdating to the number of rows matching the edited ID; otherwise it stays
     * 0.
     */
    int _totalRec = 0;
    /**
     * Spinner choices in the form they are stored; each stays empty until a listener or
     * showDataForUpdating sets it, and holds the '-Select-' text when position 0 is chosen.
     */
    String _varTrainedUntrained = "";
    String _varCategory = "";
    String _varGender = "";
    String _varProofDoc = "";
    /**
     * Rebuilt by getCreatedByID on every onCreate and onResume, and written to CREATED_BY on save.
     */
    String _varCreatedBy = "";
    /**
     * Row ID of the record being filled: set by getID or isEmptyRowExist for a new form, or from
     * the intent in edit mode, and replaced by saveImgtoDB if that method has to insert a row.
     */
    String _varID = "";
    /**
     * Which photo the next camera or gallery result belongs to; onClick sets it before showing the
     * chooser, and saveImgtoDB reads it to pick both the column and the view.
     */
    String _varPhotoOf = "";
    /**
     * Date of birth as formatted by Utiilties.getFormatedDateString, or as read from the row;
     * updateData saves this value, not evDoB's text.
     */
    String _varDoB = "";
    /**
     * Edge length of displayed thumbnails: 350 by default and 510 once showImage has run in edit
     * mode, so later photos taken in that form also display at 510.
     */
    int ThumbnailSize = 350;
    /**
     * Start date shown by the date picker, captured from the current calendar in initialize; month
     * is zero-based, as Calendar gives it.
     */
    private int year;
    private int month;
    private int day;
    private Calendar cal;
    /**
     * Order matters: initialize must run first because every later step uses the views it looks
     * up. A 'NEW' extra makes sure a row ID exists before any photo is saved, since saveImgtoDB
     * and updateData both key on _varID. An 'EDIT' extra swaps the save button image and header,
     * then loads the row's fields and photos using the ID extra.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        initialize();
        btnSave = (ImageView)findViewById(R.id.imgsave);
        btnSave.setBackground(getResources().getDrawable(R.drawable.savebtn));
        tvMsg = (TextView)findViewById(R.id.txtheader);
        getCreatedByID();
        if(getIntent().hasExtra("NEW")){
            getID();
        }
        if(getIntent().hasExtra("EDIT")){
            btnSave.setBackground(getResources().getDrawable(R.drawable.editbtn));
            tvMsg.setText(GlobalVariables.Details_For);
            _varID = getIntent().getStringExtra("ID");
            showDataForUpdating(_varID);
            showImage(_varID);
        }
        // Maps the spinner position to the stored string in the order loadCategory lists them;
        // position 2, for example, becomes '2' and then 'ST'. Position 0 leaves the raw '-Select-'
        // text in _varCategory, which validation rejects by checking the spinner itself.
        spCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> arg0, View v, int index, long arg3) {
                _varCategory = arg0.getItemAtPosition(index).toString();
                if (index != 0) {
                    _varCategory = String.valueOf(index);
                    if (_varCategory.equalsIgnoreCase("1")) {
                        _varCategory = "SC";
                    } else if (_varCategory.equalsIgnoreCase("2")) {
                        _varCategory = "ST";
                    } else if (_varCategory.equalsIgnoreCase("3")) {
                        _varCategory = "Min";
                    } else if (_varCategory.equalsIgnoreCase("4")) {
                        _varCategory = "Other";
                    }
                    Toast.makeText(RegistrationActivity.this, "_varCategory: " + _varCategory, Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Uses the same position-to-string mapping as the category listener, in loadGender's
        // order: 1 is Male, 2 is Female, 3 is Unisex.
        spGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> arg0, View v, int index, long arg3) {
                _varGender = arg0.getItemAtPosition(index).toString();
                if (index != 0) {
                    _varGender = String.valueOf(index);
                    if (_varGender.equalsIgnoreCase("1")) {
                        _varGender = "Male";
                    } else if (_varGender.equalsIgnoreCase("2")) {
                        _varGender = "Female";
                    } else if (_varGender.equalsIgnoreCase("3")) {
                        _varGender = "Unisex";
                    }
                    Toast.makeText(RegistrationActivity.this, "_varGender: " + _varGender, Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Positions 1 to 3 map to the proof document names listed by loadProofDoc; position 2
        // stores 'Job Card' with its space, which is the exact text showDataForUpdating compares
        // when reselecting.
        spProofPoor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> arg0, View v, int index, long arg3) {
                _varProofDoc = arg0.getItemAtPosition(index).toString();
                if (index != 0) {
                    _varProofDoc = String.valueOf(index);
                    if (_varProofDoc.equalsIgnoreCase("1")) {
                        _varProofDoc = "BPL";
                    } else if (_varProofDoc.equalsIgnoreCase("2")) {
                        _varProofDoc = "Job Card";
                    } else if (_varProofDoc.equalsIgnoreCase("3")) {
                        _varProofDoc = "SHG";
                    }
                    Toast.makeText(RegistrationActivity.this, "_varProofDoc: " + _varProofDoc, Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Only positions 1 and 2 follow the prompt, and they map to 'Trained' and 'Untrained'.
        spTrainedUn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> arg0, View v, int index, long arg3) {
                _varTrainedUntrained = arg0.getItemAtPosition(index).toString();
                if (index != 0) {
                    _varTrainedUntrained = String.valueOf(index);
                    if (_varTrainedUntrained.equalsIgnoreCase("1")) {
                        _varTrainedUntrained = "Trained";
                    } else if (_varTrainedUntrained.equalsIgnoreCase("2")) {
                        _varTrainedUntrained = "Untrained";
                    }
                    Toast.makeText(RegistrationActivity.this, "_varTrainedUntrained: " + _varTrainedUntrained, Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Looks up every view, wires the two photo views and the calendar icon to onClick, seeds the
     * date picker's start date with today, and fills the four spinners. The spinners must be
     * filled here, before showDataForUpdating calls setSelection on them, or the positions it
     * selects would not exist.
     */
    public void initialize() {
        evName = (EditText) findViewById(R.id.txtName);
        evFname = (EditText) findViewById(R.id.txtFName);
        evDoB = (EditText) findViewById(R.id.txtDoB);
        spCategory = (Spinner) findViewById(R.id.spinnerCategory);
        evQualification = (EditText) findViewById(R.id.txtQualification);
        spGender = (Spinner) findViewById(R.id.spinnerGender);
        evAddress = (EditText) findViewById(R.id.txtAddress);
        evAadhaarNum = (EditText) findViewById(R.id.txtAadhaarNumber);
        spProofPoor = (Spinner) findViewById(R.id.spinnerProofPoorDoc);
        imgproofpoor = (ImageView)findViewById(R.id.imgphoto1);
        spTrainedUn = (Spinner) findViewById(R.id.spinnerTrained);
        evTradeOfInt = (EditText) findViewById(R.id.txtTradeOfInterest);
        evContactNum = (EditText) findViewById(R.id.txtContactNumber);
        evWhatsAppNum = (EditText) findViewById(R.id.txtWhatsAppNumber);
        imgphotograpg = (ImageView) findViewById(R.id.imgphoto2);
        imgproofpoor.setOnClickListener(this);
        imgphotograpg.setOnClickListener(this);
        ib = (ImageView)findViewById(R.id.imageView1);
        cal = Calendar.getInstance();
        this.day = cal.get(Calendar.DAY_OF_MONTH);
        this.month = cal.get(Calendar.MONTH);
        this.year = cal.get(Calendar.YEAR);
        ib.setOnClickListener(this);
        loadCategory();
        loadGender();
        loadProofDoc();
        loadTrainedUnTrained();

        evEmployerName = (TextView) findViewById(R.id.txtEmployerName);
        evEmploymentLoc = (TextView) findViewById(R.id.txtEmploymentLocation);
        evSalryOffered = (TextView) findViewById(R.id.txtSalaryOffered);
        evTrade = (TextView) findViewById(R.id.txtTrade);
        evDesignation = (TextView) findViewById(R.id.txtDesignation);
        evFeedback = (TextView) findViewById(R.id.txtFeedBackIfAny);
    }

    /**
     * The position order here is shared with the category listener and showDataForUpdating: index
     * 0 is the '-Select-' prompt and indexes 1 to 4 are the stored values.
     */
    public void loadCategory() {
        ArrayList<String> categories = new ArrayList<String>();
        categories.add("-Select-");
        categories.add("SC");
        categories.add("ST");
        categories.add("Min");
        categories.add("Other");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                R.layout.dropdownlist, categories);
        spCategory.setAdapter(dataAdapter);
    }

    /**
     * Indexes 1 to 3 must stay in step with the gender listener and with the strings
     * showDataForUpdating compares.
     */
    public void loadGender() {
        ArrayList<String> categories = new ArrayList<String>();
        categories.add("-Select-");
        categories.add("Male");
        categories.add("Female");
        categories.add("Unisex");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                R.layout.dropdownlist, categories);
        spGender.setAdapter(dataAdapter);
    }

    /**
     * Indexes 1 to 3 here must match the strings the proof listener stores and showDataForUpdating
     * compares.
     */
    public void loadProofDoc() {
        ArrayList<String> categories = new ArrayList<String>();
        categories.add("-Select-");
        categories.add("BPL");
        categories.add("Job Card");
        categories.add("SHG");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                R.layout.dropdownlist, categories);
        spProofPoor.setAdapter(dataAdapter);
    }

    /**
     * Two real choices follow the prompt, and their order fixes the mapping in the trained
     * listener.
     */
    public void loadTrainedUnTrained() {
        ArrayList<String> categories = new ArrayList<String>();
        categories.add("-Select-");
        categories.add("Trained");
        categories.add("Untrained");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                R.layout.dropdownlist, categories);
        spTrainedUn.setAdapter(dataAdapter);
    }

    /**
     * Rebuilds _varCreatedBy each time the screen returns, so a save uses the user details current
     * at that moment.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getCreatedByID();
    }

    /**
     * Joins the user ID from CommonPref's stored details and the value of
     * GlobalVariables.LoggedUser.get_Password() with a colon.
     */
    public void getCreatedByID(){
        String userName = CommonPref.getUserDetails(getApplicationContext()).get_UserID();
        _varCreatedBy = userName + ":" + GlobalVariables.LoggedUser.get_Password();
    }

    /**
     * Gives a new form a row to write into. If a placeholder row already exists, isEmptyRowExist
     * has already copied its ID into _varID and no row is added. Otherwise a row with NAME
     * 'EmptyRec' is inserted and the row ID returned by insert becomes _varID, so this method
     * inserts only when no placeholder is found.
     */
    public void getID(){
        if(isEmptyRowExist().equalsIgnoreCase("no")){
            SQLiteHelper sqLiteHelper = new SQLiteHelper(RegistrationActivity.this);
            SQLiteDatabase db = sqLiteHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("NAME", "EmptyRec");
            long recID = db.insert("CANDIDATES_REGISTRAION", null, values);
            db.close();
            _varID = String.valueOf(recID);
            Log.e("CREATED_ID", String.valueOf(recID));
        }
    }

    /**
     * Returns 'yes' or 'no' rather than a boolean, and as a side effect copies the first
     * placeholder's ID into _varID. The loop body returns on its first row, so when several
     * 'EmptyRec' rows exist, only the first one the query yields is used.
     */
    public String isEmptyRowExist(){
        String isRecExist = "no";
        SQLiteHelper sqLiteHelper = new SQLiteHelper(RegistrationActivity.this);
        SQLiteDatabase db = sqLiteHelper.getReadableDatabase();
        String query = "SELECT ID FROM CANDIDATES_REGISTRAION where NAME='EmptyRec'";
        Cursor cursor = db.rawQuery(query, null);
        while (cursor.moveToNext()){
            isRecExist = "yes";
            _varID = cursor.getString(cursor.getColumnIndex("ID"));
            Log.e("EXIST _ID", String.valueOf(cursor));
            cursor.close();
            db.close();
            return isRecExist;
        }
        cursor.close();
        db.close();
        return isRecExist;
    }

    /**
     * Dispatches on which view was tapped. Both photo views offer the same chooser, with request
     * code 0 for the camera and 1 for the gallery, so onActivityResult cannot tell the photos
     * apart by code; _varPhotoOf, set before the dialog opens, carries that choice instead. The
     * only other view registered here is the calendar icon ib, which opens dialog 0, built by
     * onCreateDialog as the date picker.
     */
    @Override
    public void onClick(View view) {
        if (view.equals(imgproofpoor)) {
            _varPhotoOf = "ProofOfPoorDoc";
            AlertDialog.Builder build_photo = new AlertDialog.Builder(
                    RegistrationActivity.this);
            build_photo.setIcon(R.drawable.cameraico);
            build_photo.setTitle("PROOF OF POOR DOCUMENT");
            build_photo.setMessage("Take photo from");
            build_photo.setPositiveButton("Camera",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent camera_intent = new Intent(
                                    MediaStore.ACTION_IMAGE_CAPTURE);
                            // Without an output URI, the camera returns only a small bitmap under
                            // the result's 'data' extra, which case 0 of onActivityResult reads.
                            startActivityForResult(camera_intent, 0);
                        }
                    });
            build_photo.setNeutralButton("Gallery",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent gallery_intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(gallery_intent, 1);
                        }
                    });
            build_photo.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            dialog.cancel();
                        }
                    });
            build_photo.create().getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            build_photo.show();
        } else if (view.equals(imgphotograpg)) {
            _varPhotoOf = "Photograph";
            AlertDialog.Builder build_photo2 = new AlertDialog.Builder(RegistrationActivity.this);
            build_photo2.setIcon(R.drawable.cameraico);
            build_photo2.setTitle("PHOTOGRAPH");
            build_photo2.setMessage("Take photo from");
            build_photo2.setPositiveButton("Camera", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(camera_intent, 0);}
            });
            build_photo2.setNeutralButton("Gallery", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent gallery_intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(gallery_intent, 1);}
            });
            build_photo2.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                    dialog.cancel();}
            });
            build_photo2.create().getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            build_photo2.show();
        } else {
            showDialog(0);
        }
    }

    /**
     * Returns JPEG bytes at quality 80 rather than Base64 text, and these bytes go straight into a
     * BLOB column. When the display is rotated 270 degrees, the bitmap is first cropped from its
     * top-left corner to at most 400 wide by 350 high with an identity matrix, so a 640x480 image
     * becomes 400x350; no other rotation is handled here. The result then passes through
     * Utiilties.GenerateThumbnail with 350 and 400, and Utiilties.DrawText stamps it with the
     * current time text.
     */
    public byte[] getBase64Image(Bitmap resultBitmap) {
        Bitmap thumbnail = resultBitmap;
        String ts = Utiilties.getDateString("MMM dd, yyyy hh:mm a");
        switch (getWindowManager().getDefaultDisplay().getRotation())
        {

            case Surface.ROTATION_270:
                Matrix matrix = new Matrix();
                thumbnail = Bitmap.createBitmap(thumbnail, 0, 0,
                        Math.min(400, thumbnail.getWidth()), Math.min(350, thumbnail.getHeight()), matrix, true);
                break;
        }
        thumbnail = Utiilties.GenerateThumbnail(thumbnail, 350, 400);
        thumbnail = Utiilties.DrawText(thumbnail, "", "",
                ts, "");
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 80,
                byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();

        // Recycling frees the final bitmap's pixels after compression; the returned array stays
        // valid because toByteArray copied the bytes out of the stream first.
        thumbnail.recycle();
        return byteArray;
    }

    /**
     * Writes the photo bytes into the column chosen by _varPhotoOf for row idTosearch, then shows
     * them in the matching view. If the update touches no row, the same values are inserted as a
     * new row and its row ID replaces _varID. The return value is therefore either an updated-row
     * count, such as 1, or a new row ID, such as 7.
     */
    public long saveImgtoDB(String idTosearch, byte[] imgByteArray){
        long affectedRow =0;
        SQLiteHelper sqLiteHelper = new SQLiteHelper(RegistrationActivity.this);
        SQLiteDatabase db = sqLiteHelper.getWritableDatabase();
        ContentValues image_values = new ContentValues();
        if(_varPhotoOf.equalsIgnoreCase("ProofOfPoorDoc")) {
            image_values.put("PROOP_DOC_PHOTO", imgByteArray);
        }else if(_varPhotoOf.equalsIgnoreCase("Photograph")){
            image_values.put("PHOTOGRAPH_PHOTO", imgByteArray);
        }
        affectedRow = db.update("CANDIDATES_REGISTRAION", image_values, "ID=?", new String[]{String.valueOf(idTosearch)});
        if(affectedRow<=0){
            affectedRow = db.insert("CANDIDATES_REGISTRAION" ,null, image_values);
            _varID = String.valueOf(affectedRow);
        }
        db.close();
        // Decodes the stored JPEG back, so the preview shows exactly the bytes that were saved,
        // scaled to ThumbnailSize.
        Bitmap bitmap = BitmapFactory.decodeByteArray(imgByteArray, 0, imgByteArray.length);
        if(_varPhotoOf.equalsIgnoreCase("ProofOfPoorDoc")) {
            imgproofpoor.setScaleType(ImageView.ScaleType.FIT_XY);
            imgproofpoor.setImageBitmap(Utiilties.GenerateThumbnail(bitmap, ThumbnailSize, ThumbnailSize));
        }else if(_varPhotoOf.equalsIgnoreCase("Photograph")){
            imgphotograpg.setScaleType(ImageView.ScaleType.FIT_XY);
            imgphotograpg.setImageBitmap(Utiilties.GenerateThumbnail(bitmap, ThumbnailSize, ThumbnailSize));
        }
        return affectedRow;
    }

    /**
     * Request codes match those onClick used: 0 for the camera and 1 for the gallery. Each branch
     * ends by encoding through getBase64Image and storing through saveImgtoDB with the current
     * _varID and _varPhotoOf, so both must still hold what they had when the chooser opened.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imagereturnintent) {
        byte[] byteArray = null;
        super.onActivityResult(requestCode, resultCode, imagereturnintent);
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case 0:
                    if (resultCode == RESULT_OK && imagereturnintent != null) {
                        Bitmap bp = (Bitmap) imagereturnintent.getExtras().get("data");
                        byteArray = getBase64Image(bp);
                        saveImgtoDB(_varID, byteArray);
                    }
                    break;
                case 1:
                    if (resultCode == RESULT_OK && imagereturnintent != null) {
                        Uri selectedImage = imagereturnintent.getData();
                        // Reads the file path from the MediaStore DATA column, so the image can be
                        // decoded from disk and its EXIF orientation read.
                        String[] filePathColumn = { MediaStore.Images.Media.DATA };
                        if (selectedImage != null) {
                            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                            if (cursor != null) {
                                cursor.moveToFirst();
                                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                                String picturePath = cursor.getString(columnIndex);
                                Bitmap bitmap = BitmapFactory.decodeFile(picturePath);

                                try{
                                    // When the provider gives no path, the bitmap is decoded from
                                    // the content stream instead.
                                    if (picturePath == null) {
                                        bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(selectedImage));
                                    }
                                    ExifInterface exif = new ExifInterface(picturePath);
                                    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
                                    Log.d("EXIF", "Exif: " + orientation);

                                    // Maps the EXIF orientation to a rotation: ROTATE_90,
                                    // ROTATE_180 and ROTATE_270 rotate by that many degrees. Any
                                    // other value, such as NORMAL, leaves the identity matrix, so
                                    // the copy made below is unrotated.
                                    Matrix matrix = new Matrix();
                                    if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
                                    {
                                        matrix.postRotate(90);
                                    }
                                    else if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
                                    {
                                        matrix.postRotate(180);
                                    }
                                    else if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
                                    {
                                        matrix.postRotate(270);
                                    }

                                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                                            bitmap.getHeight(), matrix, true); // rotating bitmap
                                }
                                catch (Exception e) {
                                    e.printStackTrace();
                                }
                                byteArray = getBase64Image(bitmap);
                                saveImgtoDB(_varID, byteArray);
                                cursor.close();
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Loads every column of the row with this ID into the form. Text fields are set directly. The
     * four choice values are copied into their _var fields, and each spinner is moved to the
     * matching index, using the strings the load methods list, compared case-insensitively. A
     * stored value that matches none of them, such as an empty string, leaves that spinner at the
     * prompt while its _var field still holds the stored value.
     */
    public void showDataForUpdating(String varID){
        DataBaseHelper dbHelper = new DataBaseHelper(RegistrationActivity.this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String query = "SELECT * FROM CANDIDATES_REGISTRAION where ID=?";
        Cursor cursor = db.rawQuery(query, new String[]{varID});
        int totalRecord = cursor.getCount();
        if(cursor.getCount()>0){
            _totalRec = totalRecord;
            while (cursor.moveToNext()) {
                evName.setText(cursor.getString(cursor.getColumnIndex("NAME")));
                evFname.setText(cursor.getString(cursor.getColumnIndex("FATHER_NAME")));

                //DoB
                evDoB.setText(cursor.getString(cursor.getColumnIndex("DoB")));
                // _varDoB is set alongside the text so that an edit which leaves the date
                // untouched still saves the stored value.
                _varDoB = cursor.getString(cursor.getColumnIndex("DoB"));

                evQualification.setText(cursor.getString(cursor.getColumnIndex("QUALIFICATION")));
                evAddress.setText(cursor.getString(cursor.getColumnIndex("ADDRESS")));
                evAadhaarNum.setText(cursor.getString(cursor.getColumnIndex("AADHAAR_NUMBER")));
                evTradeOfInt.setText(cursor.getString(cursor.getColumnIndex("TRADE_OF_INTEREST")));
                evContactNum.setText(cursor.getString(cursor.getColumnIndex("CONTACT_NUMBER")));
                evWhatsAppNum.setText(cursor.getString(cursor.getColumnIndex("WHATSAPP_NUMBER")));
                evEmployerName.setText(cursor.getString(cursor.getColumnIndex("EMPLOYER_NAME")));
                evEmploymentLoc.setText(cursor.getString(cursor.getColumnIndex("EMPLOYMENT_LOCATION")));
                evSalryOffered.setText(cursor.getString(cursor.getColumnIndex("SALARY_OFFERED")));
                evTrade.setText(cursor.getString(cursor.getColumnIndex("TRADE")));
                evDesignation.setText(cursor.getString(cursor.getColumnIndex("DESIGNATION")));
                evFeedback.setText(cursor.getString(cursor.getColumnIndex("FEEDBACK")));

              //  _varCategory
                _varCategory  = cursor.getString(cursor.getColumnIndex("CATEGORY_NAME"));
                if("SC".equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("CATEGORY_NAME")).toString())){
                    spCategory.setSelection(1);
                }else if("ST".equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("CATEGORY_NAME")).toString())){
                    spCategory.setSelection(2);
                }else if("Min".equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("CATEGORY_NAME")).toString())){
                    spCategory.setSelection(3);
                }else if("Other".equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("CATEGORY_NAME")).toString())){
                    spCategory.setSelection(4);
                }

                // _varGender
                _varGender = cursor.getString(cursor.getColumnIndex("GENDER_NAME"));
                if("Male".equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("GENDER_NAME")).toString())){
                    spGender.setSelection(1);
                }else if("Female".equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("GENDER_NAME")).toString())){
                    spGender.setSelection(2);
                }else if("Unisex".equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("GENDER_NAME")).toString())){
                    spGender.setSelection(3);
                }

                //_varProofDoc
                _varProofDoc = cursor.getString(cursor.getColumnIndex("PROOF_DOC_NAME"));
                if("BPL".equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("PROOF_DOC_NAME")).toString())){
                    spProofPoor.setSelection(1);
                }else if("Job Card".equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("PROOF_DOC_NAME")).toString())){
                    spProofPoor.setSelection(2);
                }else if("SHG".equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("PROOF_DOC_NAME")).toString())){
                    spProofPoor.setSelection(3);
                }

                // _varTrainedUntrained;
                _varTrainedUntrained = cursor.getString(cursor.getColumnIndex("TRAINEDUN_NAME"));
                if("Trained".equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("TRAINEDUN_NAME")).toString())){
                    spTrainedUn.setSelection(1);
                }else if("Untrained".equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("TRAINEDUN_NAME")).toString())){
                    spTrainedUn.setSelection(2);
                }

            }
        }
        db.close();
        cursor.close();
    }

    /**
     * Shows both stored photos for the row, or the take-photo drawable wherever a column is NULL;
     * if no row has this ID, the views are left unchanged. Setting ThumbnailSize to 510 first
     * enlarges these previews, and because the field persists, it also enlarges any photo saved
     * later in this form.
     */
    public void showImage(String idTosearch){
        ThumbnailSize = 510;
        SQLiteHelper sqLiteHelper = new SQLiteHelper(RegistrationActivity.this);
        SQLiteDatabase db = sqLiteHelper.getReadableDatabase();
        String query = "SELECT PROOP_DOC_PHOTO,PHOTOGRAPH_PHOTO FROM CANDIDATES_REGISTRAION where ID=?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(idTosearch)});
        if (cursor.moveToNext()){
            if(!cursor.isNull(0)){
                byte[] thumbnail_PP = cursor.getBlob(0);
                Bitmap thumbnail = BitmapFactory.decodeByteArray(thumbnail_PP, 0, thumbnail_PP.length);
                imgproofpoor.setScaleType(ImageView.ScaleType.FIT_XY);
                imgproofpoor.setImageBitmap(Utiilties.GenerateThumbnail(thumbnail, ThumbnailSize, ThumbnailSize));
                imgproofpoor.setOnClickListener(this);
            }else {
                imgproofpoor.setScaleType(ImageView.ScaleType.FIT_XY);
                imgproofpoor.setImageResource(R.drawable.takephoto);
                imgproofpoor.setOnClickListener(this);
            }
            if(!cursor.isNull(1)){
                byte[] thumbnail_PG = cursor.getBlob(1);
                Bitmap thumbnail = BitmapFactory.decodeByteArray(thumbnail_PG, 0, thumbnail_PG.length);
                imgphotograpg.setScaleType(ImageView.ScaleType.FIT_XY);
                imgphotograpg.setImageBitmap(Utiilties.GenerateThumbnail(thumbnail, ThumbnailSize, ThumbnailSize));
                imgphotograpg.setOnClickListener(this);
            }else {
                imgphotograpg.setScaleType(ImageView.ScaleType.FIT_XY);
                imgphotograpg.setImageResource(R.drawable.takephoto);
                imgphotograpg.setOnClickListener(this);
            }
        }
        cursor.close();
        db.close();
    }

    /**
     * Resets both photo views to the take-photo drawable, as both image and background, and keeps
     * them clickable; it writes nothing to the database.
     */
    public void setImageToNullValue(String idTosearch){
        SQLiteHelper sqLiteHelper = new SQLiteHelper(RegistrationActivity.this);
        SQLiteDatabase db = sqLiteHelper.getReadableDatabase();
        imgproofpoor.setScaleType(ImageView.ScaleType.FIT_XY);
        imgproofpoor.setImageResource(R.drawable.takephoto);
        imgproofpoor.setOnClickListener(this);
        Drawable img = this.getResources().getDrawable( R.drawable.takephoto);
        imgproofpoor.setBackground(img);

        imgphotograpg.setScaleType(ImageView.ScaleType.FIT_XY);
        imgphotograpg.setImageResource(R.drawable.takephoto);
        imgphotograpg.setOnClickListener(this);
        Drawable imgg = this.getResources().getDrawable( R.drawable.takephoto);
        imgphotograpg.setBackground(imgg);
        db.close();
    }

    /**
     * Handles dialog id 0 from onClick, and every id gets the same date picker. The activity calls
     * this only the first time; later showDialog(0) calls reuse that dialog. The maximum date is
     * one day before now: 1000*60*60*24 = 86,400,000 ms, which fits in an int, so today and future
     * dates cannot be picked.
     */
    @Override
    @Deprecated
    protected Dialog onCreateDialog(int id) {
        DatePickerDialog dpFromDate = new DatePickerDialog(this,datePickerListener,year,month,day);
        dpFromDate.getDatePicker().setMaxDate(System.currentTimeMillis()-1000*60*60*24);
        return dpFromDate;
    }

    /**
     * DatePicker months are zero-based, hence the +1. The parts are joined as month/day/year text
     * and parsed with the Date(String) constructor, which reads that order; a selectedMonth of 0
     * and selectedDay of 9 give '1/9/' followed by the year. Utiilties.getFormatedDateString then
     * formats the Date into _varDoB, which is both displayed and later saved.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
            String target = (selectedMonth + 1) + "/" + selectedDay + "/" + selectedYear;
            Date value = new Date(target);
            _varDoB = Utiilties.getFormatedDateString(value);
            evDoB.setText(_varDoB);
            Log.e("FormatedDate", _varDoB);
        }
    };

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, an existing UserHomeActivity in the task is brought forward
     * and the activities above it, this one included, are closed.
     */
    public void onClick_Home(View v) {
        Intent intentHome = new Intent(getBaseContext(), UserHomeActivity.class);
        intentHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intentHome);
    }
    /**
     * Saves only after validation returns 'yes'. In edit mode the intent's ID is used; otherwise
     * _varID, which getID or saveImgtoDB set. updateData only updates, so for a new form it
     * updates the placeholder row created in onCreate.
     */
    public void onClick_Save(View v) {
        String isDataValid = validateRecordBeforeSaving("yes");
        if(isDataValid.equalsIgnoreCase("yes")){
        if(getIntent().hasExtra("EDIT") && getIntent().hasExtra("ID")) {
            String id = getIntent().getStringExtra("ID");
            updateData(id);
        }else {
            updateData(_varID);
        }
       }
    }

    /**
     * Checks fields in form order and stops at the first failure, showing a toast, focusing that
     * field and returning 'no'. Text checks that pass leave the result unchanged; it becomes 'yes'
     * only when a spinner check passes, so a full pass returns 'yes' set by the last spinner
     * check. Spinner checks compare the selected item with the '-Select-' prompt rather than
     * reading the _var fields.
     */
    private String validateRecordBeforeSaving(String cond) {
        String succAlert = "no";
        if(evName.getText().toString().trim().length() <= 0){
            Toast toast = Toast.makeText(this, "Please enter Name.", Toast.LENGTH_SHORT);
            toast.show();
            evName.requestFocus();
            succAlert = "no";
            return succAlert;
        }
        if(evFname.getText().toString().trim().length() <= 0){
            Toast toast = Toast.makeText(this, "Please enter Father Name.", Toast.LENGTH_SHORT);
            toast.show();
            evFname.requestFocus();
            succAlert = "no";
            return succAlert;
        }
        if(evDoB.getText().toString().trim().length() <= 0){
            Toast toast = Toast.makeText(this, "Please enter Date of Birth.", Toast.LENGTH_SHORT);
            toast.show();
            evDoB.requestFocus();
            succAlert = "no";
            return succAlert;
        }
        // The null guards skip a spinner check entirely when the spinner or its selection is
        // missing, and that field then passes without being checked.
        if (spCategory != null && spCategory.getSelectedItem() != null) {
            if ("-Select-".equals(spCategory.getSelectedItem())) {
                Toast.makeText(this,"Please select Category", Toast.LENGTH_SHORT).show();
                spCategory.requestFocus();
                succAlert = "no";
                return succAlert;
            } else {
                succAlert = "yes";
            }
        }
        if(evQualification.getText().toString().trim().length() <= 0){
            Toast toast = Toast.makeText(this, "Please enter Qualification.", Toast.LENGTH_SHORT);
            toast.show();
            evQualification.requestFocus();
            succAlert = "no";
            return succAlert;
        }
        if (spGender != null && spGender.getSelectedItem() != null) {
            if ("-Select-".equals(spGender.getSelectedItem())) {
                Toast.makeText(this,"Please select Gender", Toast.LENGTH_SHORT).show();
                spGender.requestFocus();
                succAlert = "no";
                return succAlert;
            } else {
                succAlert = "yes";
            }
        }
        if(evAddress.getText().toString().trim().length() <= 0){
            Toast toast = Toast.makeText(this, "Please enter Address.", Toast.LENGTH_SHORT);
            toast.show();
            evAddress.requestFocus();
            succAlert = "no";
            return succAlert;
        }
        // A length below 12 fails here first; a length of 12 or more goes on to
        // Validator.validateAadharNumber, whose result decides.
        if(evAadhaarNum.getText().toString().trim().length() < 12){
            Toast toast = Toast.makeText(this, "Please enter 12 digits valid Aadhaar Num.", Toast.LENGTH_SHORT);
            toast.show();
            evAadhaarNum.requestFocus();
            succAlert = "no";
            return succAlert;
        }
        if (!Validator.validateAadharNumber(evAadhaarNum.getText().toString().trim())) {
            Toast toast = Toast.makeText(this, "Please enter 12 digits valid Aadhaar Num.", Toast.LENGTH_SHORT);
            toast.show();
            evAadhaarNum.requestFocus();
            succAlert = "no";
            return succAlert;
        }
        if (spProofPoor != null && spProofPoor.getSelectedItem() != null) {
            if ("-Select-".equals(spProofPoor.getSelectedItem())) {
                Toast.makeText(this,"Please select Document for Proof of Poor", Toast.LENGTH_SHORT).show();
                spProofPoor.requestFocus();
                succAlert = "no";
                return succAlert;
            } else {
                succAlert = "yes";
            }
        }
        if (spTrainedUn != null && spTrainedUn.getSelectedItem() != null) {
            if ("-Select-".equals(spTrainedUn.getSelectedItem())) {
                Toast.makeText(this,"Please select Trained or Untrained", Toast.LENGTH_SHORT).show();
                spTrainedUn.requestFocus();
                succAlert = "no";
                return succAlert;
            } else {
                succAlert = "yes";
            }
        }
        if(evTradeOfInt.getText().toString().trim().length() <= 0){
            Toast toast = Toast.makeText(this, "Please enter Trade of Interest of Job.", Toast.LENGTH_SHORT);
            toast.show();
            evTradeOfInt.requestFocus();
            succAlert = "no";
            return succAlert;
        }
        // Accepts any trimmed length of 10 or more: 9 characters fail, while 10 or 11 pass; the
        // characters themselves are not checked here.
        if(!(evContactNum.getText().toString().trim().length() >= 10)){
            Toast toast = Toast.makeText(this, "Please enter 10 digits Contact Num", Toast.LENGTH_SHORT);
            toast.show();
            evContactNum.requestFocus();
            succAlert = "no";
            return succAlert;
        }
        if (!(evWhatsAppNum.getText().toString().trim().length() >= 10)) {
            Toast toast = Toast.makeText(this, "Please enter 10 digits WhatsApp Num.", Toast.LENGTH_SHORT);
            toast.show();
            evWhatsAppNum.requestFocus();
            succAlert = "no";
            return succAlert;
        }
        return succAlert;
    }

    /**
     * Overwrites the text, choice and audit columns of row id with the form's current values.
     * Photo columns are not among these values, so photos already saved by saveImgtoDB are kept.
     * The where clause uses lowercase 'id', which still matches the ID column because SQLite
     * column names are case-insensitive. CREATED_ON is reset to Utiilties.getDateString() on every
     * save, edits included.
     */
    public void updateData(String id){
        DataBaseHelper dbHelper = new DataBaseHelper(RegistrationActivity.this);
        SQLiteDatabase db1 = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("NAME", evName.getText().toString());
        values.put("FATHER_NAME", evFname.getText().toString());
        //DoB
        values.put("DoB", _varDoB);
        values.put("CATEGORY_NAME", _varCategory);
        values.put("QUALIFICATION", evQualification.getText().toString());
        values.put("GENDER_NAME", _varGender);
        values.put("ADDRESS", evAddress.getText().toString());
        values.put("AADHAAR_NUMBER", evAadhaarNum.getText().toString());
        values.put("PROOF_DOC_NAME", _varProofDoc);
        values.put("TRAINEDUN_NAME", _varTrainedUntrained);
        values.put("TRADE_OF_INTEREST", evTradeOfInt.getText().toString());
        values.put("CONTACT_NUMBER", evContactNum.getText().toString());
        values.put("WHATSAPP_NUMBER", evWhatsAppNum.getText().toString());
        values.put("CREATED_BY", _varCreatedBy);
        values.put("CREATED_ON", Utiilties.getDateString());
        String[] whereArgs = new String[]{id};
        try {
            db1.update("CANDIDATES_REGISTRAION", values, "id=?", whereArgs);
            db1.close();
            AlertDialog.Builder alertBuilder11 = new AlertDialog.Builder(this);
            alertBuilder11.setTitle("Goat Distribution Details");
            alertBuilder11.setMessage("Record saved successfully. Click \"OK\" to go to Home Sceen.");
            // OK resets the photo views, opens UserHomeActivity and finishes this screen, so
            // pressing back does not return to the saved form.
            alertBuilder11.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    setImageToNullValue(_varID);
                    Intent intent = new Intent(RegistrationActivity.this, UserHomeActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
            AlertDialog alertDialog11 = alertBuilder11.create();
            alertDialog11.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            alertDialog11.show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast toast = Toast.makeText(this, "Record not updated", Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * The default back handling finishes the activity, and the explicit finish() call runs after
     * it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
