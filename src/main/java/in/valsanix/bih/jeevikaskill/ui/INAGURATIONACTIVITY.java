/*
 * Lets a logged-in user attach two photos to a row of the INAGURATION_PHOTO table and then stamp
 * that row with district, block and creator. onCreate works out the creator string and the user's
 * district and block from UserDetail. It then either reserves a placeholder row (NEW extra, via
 * getID) or loads an existing one (EDIT extra with ID). Tapping a photo view records the slot in
 * photonum and opens the camera; onActivityResult shrinks and date-stamps the image in
 * getBase64Image and writes it with saveImgtoDB under _varID. onClick_Save then updates that row's
 * location and creator columns, so _varID must be set before any photo or save arrives.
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
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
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

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class INAGURATIONACTIVITY  extends AppCompatActivity implements View.OnClickListener 
{
 Spinner spDIstrict,spBlock;
 /**
  * An ImageView used as the save button; its background switches to the edit drawable when an EDIT
  * extra is present.
  */
 ImageView btnSave;
 /**
  * Row count of the last UserDetail or INAGURATION_PHOTO lookup that found rows; each such lookup
  * overwrites it.
  */
 int _totalRec = 0;
/**
 * UserID and password of the last UserDetail row, joined by a colon, e.g. "u1:pw". It goes into
 * CREATED_BY on save, which also stops the row counting as a placeholder.
 */
String _varCreatedBy = "";

	 
	 /**
	  * Key of the INAGURATION_PHOTO row being worked on, as text. Set by getID or isEmptyRowExist
	  * for new records, from the ID extra for edits, or by saveImgtoDB when it falls back to an
	  * insert; empty until one of these runs.
	  */
	 String _varID="";
	 
	 
	 protected void onCreate(Bundle savedInstanceState) 
	 {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.activity_innaguration);
		 // Must run before showImage, because showImage and onClick use the image views it looks
		 // up.
		 initialize();
		 btnSave=(ImageView) findViewById(R.id.imgsave);
		 btnSave.setBackground(getResources().getDrawable(R.drawable.savebtn));
		 localDBHelper = new DataBaseHelper(INAGURATIONACTIVITY.this);
		 // Sets _varCreatedBy before any save can happen; onResume repeats this.
		 getCreatedByID();
		 // Puts the user's district and block into GlobalVariables; the next two lines copy them,
		 // so this call must come first.
		 get_DistrictBlock();
		  
		  _varDistrcitID=GlobalVariables.District_ID;
		 
		  _varBlockID=GlobalVariables.Block_ID;
		
		//------------------------
		  
		  if(getIntent().hasExtra("NEW"))
			{
				 // Reuses an existing placeholder row or inserts one, so photos have a row ID to
				 // update.
				 getID();
			}
		 
			//------------------------
			  if(getIntent().hasExtra("EDIT"))
				{
				 	btnSave.setBackground(getResources().getDrawable(R.drawable.editbtn));
				    // The passed ID replaces _varID, and showDataForUpdating then overwrites the
				    // district and block copied above with the values stored in the row.
				    _varID=getIntent().getStringExtra("ID");
					showDataForUpdating(_varID);
					showImage(_varID);
				}
	}
	 /**
	  * Edge length in pixels of the square thumbnails shown in both photo views: 350 until
	  * showImage raises it to 510, and saveImgtoDB uses whatever value is current.
	  */
	 int ThumbnailSize=350;
	 		/**
	 		 * Loads PHOTO1 and PHOTO2 of the given row and shows each one as a thumbnail, or the
	 		 * take-photo drawable when the column is NULL; if no row matches, both views keep
	 		 * their current image.
	 		 */
	 		public  void showImage(String _varID)
	 		{
	 			ThumbnailSize=510;
	 		
	 			SQLiteHelper dbvoc= new SQLiteHelper(this);
	 			SQLiteDatabase dbs= dbvoc.getReadableDatabase();
	 			Cursor cur=dbs.rawQuery("SELECT PHOTO1,PHOTO2  FROM INAGURATION_PHOTO where ID=?", new String[]{String.valueOf(_varID)});
	 			//................
	 				if(cur.moveToNext())
	 				{
	 					//---------------PHOTO IMAGE--------
	 					
	 					if(!cur.isNull(0))
	 					{
	 						// The blob holds the JPEG bytes written by saveImgtoDB; it is decoded
	 						// back to a Bitmap before the thumbnail is made.
	 						byte[] byte_arr=cur.getBlob(0);
	 						Bitmap image=BitmapFactory.decodeByteArray(byte_arr, 0,byte_arr.length);
	 						imgphotograpg.setScaleType(ImageView.ScaleType.FIT_XY);
	 						imgphotograpg.setImageBitmap(Utiilties.GenerateThumbnail(image, ThumbnailSize, ThumbnailSize));
	 						imgphotograpg.setOnClickListener(this);
	 					}
	 					else
	 					{
	 						imgphotograpg.setScaleType(ImageView.ScaleType.FIT_XY);
	 						imgphotograpg.setImageResource(R.drawable.takephoto);
	 						imgphotograpg.setOnClickListener(this);
	 					}
	 					
	 					//----------------PHOTO2--------
	 					if(!cur.isNull(1))
	 					{
	 						byte[] byte_arr2=cur.getBlob(1);
	 						Bitmap image2=BitmapFactory.decodeByteArray(byte_arr2, 0,byte_arr2.length);
	 						imgphotograpg2.setScaleType(ImageView.ScaleType.FIT_XY);
	 						imgphotograpg2.setImageBitmap(Utiilties.GenerateThumbnail(image2, ThumbnailSize, ThumbnailSize));
	 						imgphotograpg2.setOnClickListener(this);
	 					}
	 					else
	 					{
	 						imgphotograpg2.setScaleType(ImageView.ScaleType.FIT_XY);
	 						imgphotograpg2.setImageResource(R.drawable.takephoto);
	 						imgphotograpg2.setOnClickListener(this);
	 					}
	 					
	 				}
	 
	 			// Each method opens its own helper and closes what it opened, so no handle stays
	 			// open between calls.
	 			cur.close();
	 			dbs.close();
	 			
	 			
	 			
	 		}
	 		/**
	 		 * Resets only the first photo view, both its image and its background, to the
	 		 * take-photo drawable; propertyName is not read.
	 		 */
	 		public  void setImageToNullValue(String propertyName)
	 		{
	 			imgphotograpg.setScaleType(ImageView.ScaleType.FIT_XY);
				imgphotograpg.setImageResource(R.drawable.takephoto);
				imgphotograpg.setOnClickListener(this);
				imgphotograpg.setBackground(getResources().getDrawable(R.drawable.takephoto));
			}
	 		
	 		
	 	
	 /**
	  * Finds the spinners and image views and sets day, month and year from today for the date
	  * dialog; month stays zero-based, as Calendar returns it.
	  */
	 public void initialize()
	 {
		 spDIstrict = (Spinner)findViewById(R.id.spinnerDistrict);
		 spBlock = (Spinner)findViewById(R.id.spinnerBlock);
        imgphotograpg=(ImageView)findViewById(R.id.imgphoto1);
        imgphotograpg2=(ImageView)findViewById(R.id.imgphoto2);
        imgphotograpg.setOnClickListener(this);
        imgphotograpg2.setOnClickListener(this);
        ib = (ImageView) findViewById(R.id.imageView1);
        cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);
	
	 }
	 ArrayList<District> DistrictList = new ArrayList<District>();
	
	 String _varDistrcitName = "";
	 /**
	  * The district and block IDs default to "0" and are written to DISTRICT_ID and BLOCK_ID on
	  * save.
	  */
	 String _varDistrcitID = "0";


	

	 ArrayList<Block> BLOCKList = new ArrayList<Block>();
	 String _varBlockName = "";
	 String _varBlockID = "0";

	 ArrayAdapter<String> Districtadapter;
	 ArrayAdapter<String> Blockadapter;
	 DataBaseHelper localDBHelper;
	 /**
	  * Finds the UserDetail row that matches the stored user ID and the logged-in user's password,
	  * and puts its district and block codes and names into GlobalVariables. With several matches
	  * the last row wins; with none, GlobalVariables keep their old values.
	  */
	 public void get_DistrictBlock() {
	  String user = "";
	  String password="";
	  user = CommonPref.getUserDetails(getApplicationContext()).get_UserID();
	  password=GlobalVariables.LoggedUser.get_Password();

	  String v = "select * from UserDetail Where UserID=? AND UserPassword=? ";
	  SQLiteDatabase db = null;
	  DataBaseHelper localDBHelper = new DataBaseHelper(this);

	  db = localDBHelper.getReadableDatabase();

	  Cursor cur = db.rawQuery(v, new String[] {
			  user,password
	  });
	  int i = cur.getCount();
	  if (cur.getCount() > 0) 
	  {
	   _totalRec = i;
	   while (cur.moveToNext()) {
		GlobalVariables.District_ID=cur.getString(cur
		  .getColumnIndex("DistrictCode"));
		GlobalVariables.District_Name=cur.getString(cur
		  .getColumnIndex("DistrictName"));
		GlobalVariables.Block_ID=cur.getString(cur
				  .getColumnIndex("BlockCode"));
		// The literal text anyType{} in BlockCode is treated as no block and mapped to "0";
		// BlockName is mapped to an empty string in the same way below.
		if(GlobalVariables.Block_ID.equalsIgnoreCase("anyType{}"))
		{
			GlobalVariables.Block_ID="0";
		}
		GlobalVariables.Block_Name=cur.getString(cur
				  .getColumnIndex("BlockName"));
		if(GlobalVariables.Block_Name.equalsIgnoreCase("anyType{}"))
		{
			GlobalVariables.Block_Name="";
		}
	   }
	  }

	  db.close();
	  cur.close();

	 }
	
	 /**
	  * Rebuilds the creator string each time the screen comes back to the foreground, so a changed
	  * UserDetail row is used by the next save.
	  */
	 @Override
     protected void onResume()
     {
        super.onResume();
        getCreatedByID();
       
     }
	 //....Getting user ID from LOcal DATABASE
	 public  void getCreatedByID()
	 {
		 DataBaseHelper localDBHelper = new DataBaseHelper(INAGURATIONACTIVITY.this);
		   SQLiteDatabase db = localDBHelper.getReadableDatabase();
		   
		   // No filter: the loop keeps the last row's values, and with an empty table both parts
		   // stay empty, so the result is ":".
		   Cursor cur = db.rawQuery("SELECT * FROM UserDetail", null);
		   int i = cur.getCount();
		   //....
		   String userID="";
		   String pwd="";
		   
		   if (cur.getCount() > 0) {
		    _totalRec = i;
		    while (cur.moveToNext()) 
		    {
		    	userID=cur.getString(cur
			    .getColumnIndex("UserID"));
		    	pwd=cur.getString(cur
				    .getColumnIndex("UserPassword"));
		    }
		   }
		   cur.close();
		   db.close();
		               //..CREATED BY...........
		       _varCreatedBy=userID+":"+pwd;
		       GlobalVariables.Created_By=_varCreatedBy;
	  
	 }
	 
	 // CALLING TO GET NEW ID
		public void  getID()
		{
			
			//CHECK is there any existing new record
			//IF EXIST THEN DO nOT INSERT ONE MORE
			//OTHERWISE INSERT RECORD
			String isExist="no";
			// When isEmptyRowExist finds a placeholder, it also sets _varID, so that row becomes
			// the target without an insert.
			isExist=isEmptyRowExist();
			
			if(isExist.equalsIgnoreCase("no"))
			{
				//..........
				SQLiteHelper dbvoc= new SQLiteHelper(this);
				 SQLiteDatabase dbs= dbvoc.getWritableDatabase();
				long localrowId=0;
				ContentValues values = new ContentValues();
				// CREATED_BY "na" marks a placeholder row; updateData replaces it with the real
				// creator, after which isEmptyRowExist no longer returns that row.
				values.put("CREATED_BY", "na");
				// insert returns the new row ID, or -1 on failure, and that value is copied into
				// _varID either way.
				localrowId= dbs.insert("INAGURATION_PHOTO", null,values);
				dbs.close();
				_varID=String.valueOf(localrowId);
				Log.e("CREATED_BY", String.valueOf(localrowId));
			}
		}

		/**
		 * Returns "yes" and sets _varID to the first placeholder row found; otherwise returns "no"
		 * and leaves _varID unchanged. Because getID inserts only on "no", repeated NEW visits
		 * reuse one placeholder.
		 */
		public String isEmptyRowExist()
		{
			String _varExist="no";
			//..........
			   SQLiteHelper dbvoc= new SQLiteHelper(this);
			   SQLiteDatabase dbs= dbvoc.getReadableDatabase();
			 //........
			   Cursor cur = dbs.rawQuery("SELECT * FROM INAGURATION_PHOTO where CREATED_BY='na'", null);
			   if (cur.moveToNext()) {
				   _varExist="yes";
				   _varID=cur.getString(cur.getColumnIndex("ID"));
			   	Log.e("EXIST _ID", String.valueOf(cur));
			   }
			   cur.close();
			   dbs.close();
		
			return _varExist;
		}

	private Calendar cal;

	private int day;

	private int month;

	private int year;
	//VARIABLE FOR IMAGE
	ImageView imgphotograpg,imgphotograpg2,ib;
	/**
	 * Only the two photo views register this listener; any view other than the first is handled as
	 * slot 2.
	 */
	@Override
	public void onClick(View v) {
	if(v.equals(imgphotograpg))
	{
		// photonum keeps its value until onActivityResult, where it chooses the PHOTO1 or PHOTO2
		// column.
		photonum="1";
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.cameraico);
		builder.setTitle("PHOTOGRAPH");
		builder.setMessage("Take photo");
		//--------------
		builder.setPositiveButton("Camera", new DialogInterface.OnClickListener()
		{
	
		@Override
		public void onClick(DialogInterface dialog, int which) {
		
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera result comes back to onActivityResult under REQUEST_CAMERA.
		startActivityForResult(cameraIntent, REQUEST_CAMERA);
		}
		});
	//-----------------------------------------------
		//-----------------------
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	
		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			dialog.dismiss();
	        dialog.cancel();
		}
		});
		//--------------------------------------------------
		AlertDialog al= builder.create();
		al.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
		builder.show();
	 }
	//..........................
		else
		{
			photonum="2";
			AlertDialog.Builder builder=new AlertDialog.Builder(this);
			builder.setIcon(R.drawable.cameraico);
			builder.setTitle("PHOTOGRAPH");
			builder.setMessage("Take photo");
			//--------------
			builder.setPositiveButton("Camera", new DialogInterface.OnClickListener()
			{
		
			@Override
			public void onClick(DialogInterface dialog, int which) {
			
			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(cameraIntent, REQUEST_CAMERA);
			}
			});
		//-----------------------------------------------
			//-----------------------
			builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
			    dialog.dismiss();
		        dialog.cancel();
			}
			});
			//--------------------------------------------------
			AlertDialog al= builder.create();
			al.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
			builder.show();
		}

	
	
	
	
	
	
	
	
	
	 }
		/**
		 * Turns a photo into JPEG bytes. When the display is at ROTATION_270 it first crops from
		 * the top-left corner to at most 400 by 350; a 640 by 480 photo keeps its 400 by 350
		 * corner. It then makes a 350 by 400 thumbnail and draws the current date and time on it.
		 */
		public  byte[] getBase64Image(Bitmap bitmap)
		{
			byte[] buff=null;
			// Timestamp text in month, day, year and 12-hour time form, drawn onto the image.
			String DATE=Utiilties.getDateString("MMM dd, yyyy hh:mm a");
			 switch (this.getWindowManager().getDefaultDisplay().getRotation()) 
			 {
				case Surface.ROTATION_270:
							//1:left margin 2:top margin 3: width 4:height 
			bitmap=Bitmap.createBitmap(bitmap,0,0,Math.min(400,bitmap.getWidth()),Math.min(350,bitmap.getHeight()), new Matrix(),true);
				 break;
				}
			 //.......DRAW TEXT ON THE BITMAP
			bitmap= Utiilties.DrawText(Utiilties.GenerateThumbnail(bitmap,350,400),"", "", DATE, "");
			 ByteArrayOutputStream stream = new ByteArrayOutputStream();
		      // Quality 80 gives up some detail to store fewer bytes in the PHOTO blob.
		      bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
		        buff = stream.toByteArray();
		        //---------
		        bitmap.recycle();
	        		return buff;
	 }
		 /**
		  * Writes buff into PHOTO1 or PHOTO2 of row UPDATE_ID, as _photoNum says. If no row is
		  * updated, it inserts a new row with only that photo and takes its ID as _varID, so later
		  * photos and the save go to that row. It then decodes the bytes into a thumbnail for the
		  * matching view and returns the updated row count or the new row ID.
		  */
		 public  long saveImgtoDB(String UPDATE_ID,byte[] buff,String _photoNum)
			{
	  			//..........
				   SQLiteHelper dbvoc= new SQLiteHelper(this);
				   SQLiteDatabase dbs= dbvoc.getWritableDatabase();
				  
				   long localrowId=0;
				   //..........
		           ContentValues values = new ContentValues();
		       		//..UPDATING PHOTO INFO
		          
		           if(_photoNum.equals("1"))
		           {
		        		 values.put("PHOTO1",buff);
		           }
		           if(_photoNum.equals("2"))
		           {
		        		 values.put("PHOTO2",buff);
		           }
		           localrowId= dbs.update("INAGURATION_PHOTO",values, "ID=?", new String[]{String.valueOf(UPDATE_ID)});
		           // update returns the number of rows changed, so zero means no row has that ID,
		           // for example while _varID is still empty.
		           if(localrowId<=0)
		           {
		        	  localrowId= dbs.insert("INAGURATION_PHOTO", null,values);
		        	  _varID=String.valueOf(localrowId);
		           }
		           dbs.close();
		         	//------DISPLAY IMAGE
		           if(_photoNum.equals("1"))
		           {
		        	   Bitmap bt=BitmapFactory.decodeByteArray(buff, 0,buff.length);
			           imgphotograpg.setScaleType(ImageView.ScaleType.FIT_XY);
					   imgphotograpg.setImageBitmap(Utiilties.GenerateThumbnail(bt,ThumbnailSize,ThumbnailSize));
					 
		           }
		           if(_photoNum.equals("2"))
		           {
		        	   Bitmap bt=BitmapFactory.decodeByteArray(buff, 0,buff.length);
			           imgphotograpg2.setScaleType(ImageView.ScaleType.FIT_XY);
					   imgphotograpg2.setImageBitmap(Utiilties.GenerateThumbnail(bt,ThumbnailSize,ThumbnailSize));
		           }
					return localrowId;
			}
		 
		 //VARIBALES FOR IMAGE
		    String photonum="0";
			/**
			 * Request codes that tell onActivityResult whether the result is a camera capture or a
			 * gallery pick.
			 */
			static final int REQUEST_CAMERA = 0;
			static final int SELECT_FILE_IMAGE = 1;
			
			
	 /**
	  * Both branches convert the image with getBase64Image and store it in the slot named by
	  * photonum, under _varID.
	  */
	 @Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//VARIABLES
		byte[] buff=null;
		if(resultCode!=RESULT_CANCELED)
		{
			switch (requestCode) 
			{
			case REQUEST_CAMERA:
				if (resultCode == RESULT_OK&&data!=null) 
				{
					// The camera returns its image as a Bitmap in the data extra.
					Bitmap photo = (Bitmap) data.getExtras().get("data");
		            //-------CONVERT BITMAP BYTE BY COMPRESSING
		            buff=getBase64Image(photo);
		            //---------Store Compressed Image into SQLITE Database
		            saveImgtoDB(_varID,buff,photonum);
				}
			  break;
			//...................
			case SELECT_FILE_IMAGE:
			    if (resultCode == RESULT_OK && null != data)  
			    {
			        // Turns the picked content URI into a file path through the MediaStore DATA
			        // column, then decodes that file.
			        Uri selectedImage = data.getData();
			        String[] filePathColumn = { MediaStore.Images.Media.DATA };
			        if(selectedImage!=null)
			        {
			            Cursor cursor = getContentResolver().query(selectedImage,
			            filePathColumn, null, null, null);
			            if(cursor!=null)
			            {
			                cursor.moveToFirst();
			                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			                String picturePath = cursor.getString(columnIndex);
			                Bitmap photo=BitmapFactory.decodeFile(picturePath);
			                //-------
			                try 
			                {
			                    ExifInterface exif = new ExifInterface(picturePath);
			                    // The EXIF orientation is applied as a rotation so the stored
			                    // image is upright: ORIENTATION_ROTATE_90 rotates by 90 degrees,
			                    // and any value not listed leaves the matrix as identity.
			                    int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
			                    Log.d("EXIF", "Exif: " + exifOrientation);
			                    Matrix matrix = new Matrix();
			                    if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
			                        matrix.postRotate(90);
			                    } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
			                        matrix.postRotate(180);
			                    } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
			                        matrix.postRotate(270);
			                    }
			                    photo = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, true);
			                } 
			                catch (Exception e) 
			                {
			                    // If EXIF cannot be read, the unrotated photo is kept and still
			                    // saved below.
			                    e.printStackTrace();
			                }
			                //---------
			                
			                buff=getBase64Image(photo);
			                saveImgtoDB(_varID,buff,photonum);
			                cursor.close();
			            }   
			            //----------END CURSOR
			        }
			            
			    }
			    //-------------END OF SELCTING IMAGE FROM GALLERY
			  break;
			//.........
			}
		
		}
		
	
		
	 
	 }
	//---------------------------------------------------------------------------
		public void showDataForUpdating(String UniqueID)
		 {
		 
		  // Loads DISTRICT_ID and BLOCK_ID of the row into the fields updateData writes, so saving
		  // an edited record keeps its stored location; with no match, the values from
		  // GlobalVariables stay.
		  DataBaseHelper localDBHelper = new DataBaseHelper(INAGURATIONACTIVITY.this);
		  SQLiteDatabase db = localDBHelper.getReadableDatabase();
		   
		  Cursor cur = db.rawQuery("SELECT * FROM INAGURATION_PHOTO where ID=?", new String[] {
				  UniqueID
		  });
		  int i = cur.getCount();
		  //....
		 
		  if (cur.getCount() > 0) {
		  _totalRec = i;
		   while (cur.moveToNext()) 
		   {
			_varDistrcitID=cur.getString(cur
		  .getColumnIndex("DISTRICT_ID"));
			
			_varBlockID=cur.getString(cur
		    .getColumnIndex("BLOCK_ID"));
			
		   }
		  }

		  db.close();
		  cur.close();
		 }
		  
		@Override
		@Deprecated
		protected Dialog onCreateDialog(int id) {
		// Builds a date picker opened at the date set in initialize, whatever id is passed.
		DatePickerDialog dialog = new DatePickerDialog(this, datePickerListener, year, month,
		day);
		// only dates up to yesterday can be picked
		dialog.getDatePicker().setMaxDate(System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS);
		return dialog;
		}

	

	/**
	 * Formats the picked date as month/day/year, with the zero-based month shifted up by one
	 * (selectedMonth 2 and day 9 give "3/9/" followed by the year), and parses it into a local
	 * Date.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.
	OnDateSetListener() {
	public void onDateSet(DatePicker view, int selectedYear,
	int selectedMonth, int selectedDay) {
	String _varDate = (selectedMonth + 1) + "/" + selectedDay
	+ "/" + selectedYear;
	@SuppressWarnings("deprecation")
	Date d = new Date(_varDate);
	}
	};
	//-------------
	public void onClick_Home(View v)
	 {
	 Intent intend= new Intent(getBaseContext(),UserHomeActivity.class);
	 // CLEAR_TOP brings back an existing home screen from the back stack and removes the screens
	 // above it.
	 intend.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	 startActivity(intend);
	 }
	//OPERATION ON SAVE BUTTON
		public void onClick_Save(View v)
		 {
			
			//............
			String isValid="no";
			 	// validateRecordBeforeSaving returns "yes" for any input, so the save always goes
			 	// ahead.
			 	isValid=validateRecordBeforeSaving("yes");
			 	
			 	//..........IF NO ERROR THEN ONLY SAVE RECORD
			 	if(isValid.equalsIgnoreCase("yes"))
			 	{
			 		// In edit mode the ID extra is the target; otherwise it is the placeholder or
			 		// inserted row held in _varID.
			 		if(getIntent().hasExtra("EDIT") && getIntent().hasExtra("ID"))
					{
			 				String id=getIntent().getStringExtra("ID");
			 				
			 				updateData(id);
					}
			 		else
			 		{
			 			updateData(_varID);
			 		}
			 	}
		}
		/**
		 * Writes location and creator into the row, replacing the "na" placeholder in CREATED_BY.
		 * The success dialog appears whenever update returns without throwing, whatever row count
		 * it returns; only an exception shows the toast.
		 */
		public void updateData(String _ID)
		{
			DataBaseHelper localDBHelper = new DataBaseHelper(INAGURATIONACTIVITY.this);
			 SQLiteDatabase db = localDBHelper.getWritableDatabase();
			   try
			   {
				    ContentValues values = new ContentValues();
				    values.put("DISTRICT_ID", _varDistrcitID);
		            values.put("BLOCK_ID", _varBlockID);
		            
		            values.put("CREATED_BY", _varCreatedBy);
		           
		            String[] whereArgs = {_ID};
		           
		 		// The column is written id here and ID elsewhere; SQLite column names are not
		 		// case-sensitive, so both match the same column.
		 		db.update("INAGURATION_PHOTO", values, "id=?", whereArgs);
		 		 db.close();
		 		 AlertDialog.Builder builder=new AlertDialog.Builder(this);
		 			builder.setTitle("Profile");
		 			builder.setMessage("Record saved successfully. Click \"OK\" to go to Home Sceen.");
		 			builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		 			
		 			@Override
		 			public void onClick(DialogInterface dialog, int which) 
		 			{
		 				Intent intent= new Intent(INAGURATIONACTIVITY.this,UserHomeActivity.class);
		 				 startActivity(intent);
		 				 // finish closes this screen after home starts, so Back from home does not
		 				 // return here.
		 				 finish();
		 			}
		 			});
		 			AlertDialog al= builder.create();
		 			al.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
		 			al.show();
			   
			   }
			   catch (Exception ex) 
			   {
				ex.printStackTrace();
				Toast.makeText(INAGURATIONACTIVITY.this,"Record not updated",Toast.LENGTH_SHORT).show();
			}
		}
		//..................ON BACK PRESS
	 @Override
		public void onBackPressed() {
		super.onBackPressed();
		finish();
		}
	 //---------------ONCLICK EVENT
	 public void onClick_ChangeLang(View v)
	 {
		 // Switches the button, the header and both photo labels between two fixed caption sets,
		 // using the button's current caption as the state; if the caption matches neither set,
		 // nothing changes.
		 Button btn=(Button)findViewById(R.id.btnLang);
		  TextView txtHeader=(TextView)findViewById(R.id.txtheader);
		  TextView lblPhoto=(TextView)findViewById(R.id.lblPhoto);
	      TextView lblphoto2=(TextView)findViewById(R.id.lblphoto2);
		 
		 if(btn.getText().toString().equalsIgnoreCase("\u0939\u093f\u0902\u0926\u0940 \u092b\u0949\u0928\u094d\u091f \u0915\u0947 \u0932\u093f\u090f \u092f\u0939\u093e\u0902 \u0915\u094d\u0932\u093f\u0915 \u0915\u0930\u0947\u0902"))
		 {
			 btn.setText("Click here for english font");
			  //-----------
			  txtHeader.setText("\u0938\u094d\u0925\u093e\u092a\u0928\u093e \u0915\u0940 \u0924\u0938\u094d\u0935\u0940\u0930\u0947\u0902");
			  lblPhoto.setText("\u0938\u094d\u0925\u093e\u092a\u0928\u093e \u0915\u0940 \u0924\u0938\u094d\u0935\u0940\u0930\u0947\u0902");
			  lblphoto2.setText("\u0918\u091f\u0928\u093e \u0915\u0940 \u0924\u0938\u094d\u0935\u0940\u0930");
		 }
		 //-----------------------
		 else if(btn.getText().toString().equalsIgnoreCase("Click here for english font"))
		 {
			 btn.setText("\u0939\u093f\u0902\u0926\u0940 \u092b\u0949\u0928\u094d\u091f \u0915\u0947 \u0932\u093f\u090f \u092f\u0939\u093e\u0902 \u0915\u094d\u0932\u093f\u0915 \u0915\u0930\u0947\u0902");
			 txtHeader.setText("INAGURATION PHOTOS");
			  lblPhoto.setText("Innaguration photo");
			  lblphoto2.setText("Event Photo");
		 }
	 }
	  // FOR VALIDATION
		  private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
		      // OK runs okListener; Cancel has no listener and only closes the dialog.
		      new AlertDialog.Builder(INAGURATIONACTIVITY.this)
		              .setMessage(message)
		              .setPositiveButton("OK", okListener)
		              .setNegativeButton("Cancel", null)
		              .create()
		              .show();
		  }
	//----------------------
		  private String validateRecordBeforeSaving(String isForSubmit)
			{
				// Returns "yes" whatever isForSubmit holds; the caller compares the result with
				// equalsIgnoreCase.
				String isValid="yes";
			
				return isValid;
			
			}
	 
}
