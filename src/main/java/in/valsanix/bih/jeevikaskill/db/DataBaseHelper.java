/*
 * Manages a prebuilt SQLite database for the app. On first run, createDataBase copies a file with
 * the same name from the assets into the app's databases folder; on later runs it opens the
 * existing file instead. The remaining methods read and write that file through the inherited
 * SQLiteOpenHelper connection: login details, location masters, categories, employees, events,
 * candidates, employee and candidate mappings to events, and counts of uploaded or pending rows.
 * Each data method opens a connection, uses it and closes it before returning. Order matters: if a
 * query runs before createDataBase, the helper creates an empty file, checkDataBase then finds it,
 * and the asset is never copied.
 */
package in.valsanix.bih.jeevikaskill.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import in.valsanix.bih.jeevikaskill.entity.Block;
import in.valsanix.bih.jeevikaskill.entity.CANDIDATE;
import in.valsanix.bih.jeevikaskill.entity.CATEGORY;
import in.valsanix.bih.jeevikaskill.entity.District;
import in.valsanix.bih.jeevikaskill.entity.EMPLOYEE;
import in.valsanix.bih.jeevikaskill.entity.EVENTS;
import in.valsanix.bih.jeevikaskill.entity.GRAMPANCHAYAT;
import in.valsanix.bih.jeevikaskill.entity.UserInfo;
import in.valsanix.bih.jeevikaskill.entity.VILLAGE;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Provides access to an database. You only need worry about creating an
 * instance of this class in your activity, and Calling the createDataBase
 * method.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    // The Android's default system path of your application database.
    private static String DB_PATH = "/data/data/in.valsanix.bih.jeevikaskill/databases/";
    /**
     * Serves both as the asset file name read by copyDataBase and as the database name given to
     * SQLiteOpenHelper, so the asset and the on-device file must share this name.
     */
    private static String DB_NAME = "jeevikaskill.db";

    /**
     * Set only by createDataBase, when the file already exists, and by openDataBase; close()
     * releases it if set. The data methods below open their own connections and never use this
     * field.
     */
    private SQLiteDatabase myDataBase;

    /**
     * Used for asset access in copyDataBase and for the database path lookup in checkDataBase.
     */
    private final Context myContext;

    /**
     * Constructor Takes and keeps a reference of the passed context in order to
     * access to the application assets and resources.
     */
    public DataBaseHelper(Context context) {

        // SQLiteOpenHelper compares version 1 with the version stored in the file to choose
        // between onCreate and onUpgrade; no cursor factory is passed.
        super(context, DB_NAME, null, 1);

        // DB_PATH is static, so each new helper overwrites the folder seen by every instance.
        // SDK_INT is an int compared with 4.2, so any API level of 5 or higher takes the dataDir
        // branch, and lower levels build the path from the package name.
        if (Build.VERSION.SDK_INT >= 4.2) {
            DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
        } else {
            DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
        }

        this.myContext = context;
    }

    /**
     * Creates a empty database on the system and rewrites it with your own
     * database.
     */
    public void createDataBase() throws IOException {

        // Existence is checked through Context.getDatabasePath, not through DB_PATH; databaseExist
        // gives the DB_PATH-based check instead.
        boolean dbExist = checkDataBase();

        if (dbExist) {
            Log.d("DataBase", "exist");
            // An existing file is opened writable and kept in myDataBase, so a later close()
            // releases it; AlterTable then runs on it, but its body is empty.
            myDataBase = this.getWritableDatabase();
            AlterTable(myDataBase);
        } else {
            Log.d("DataBase", "exist");
            // By calling this method and empty database will be created into
            // the default system path
            // of your application so we are gonna be able to overwrite that
            // database with our database.
            this.getReadableDatabase();
            // Any copy failure is turned into an Error rather than an IOException, so callers that
            // catch IOException from this method will not catch it.
            try {
                copyDataBase();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }

        }
    }

    /**
     * Check if the database already exist to avoid re-copying the file each
     * time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {

        // Only reports whether the file exists and never opens it, so a file that is present but
        // empty or damaged still counts as existing and blocks the asset copy.
        try {
            File database = myContext.getDatabasePath(DB_NAME);
            return database.exists();
        } catch (SQLiteException e) {
            // database doesn't exist yet.
        }
        return false;
    }

    /**
     * Answers the same question as checkDataBase, but for the DB_PATH folder chosen in the
     * constructor plus DB_NAME.
     */
    public boolean databaseExist() {

        String myPath = DB_PATH + DB_NAME;
        File dbFile = new File(myPath);
        return dbFile.exists();
    }

    /**
     * Copies your database from your local assets-folder to the just created
     * empty database in the system folder, from where it can be accessed and
     * handled. This is done by transferring bytestream.
     */
    private void copyDataBase() throws IOException {

        // Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(DB_NAME);

        // Path to the just created empty db
        String outFileName = DB_PATH + DB_NAME;

        // Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        // transfer bytes from the inputfile to the outputfile
        SQLiteDatabase db = DataBaseHelper.this.getReadableDatabase();
        // The output stream was opened above, which truncates any existing file. The helper
        // connection opened here is then closed at once, so no open connection is left on the file
        // while the asset bytes are written into it.
        db.close();
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at the end of the stream, which ends the loop, and each pass writes
        // exactly the bytes read. For example, a 2,500-byte asset is copied in chunks of 1024,
        // 1024 and 452 bytes.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        // Close the streams
        myOutput.flush();
        // The output is flushed and closed before the input, so the copied file is complete before
        // the method returns.
        myOutput.close();
        myInput.close();

    }

    /**
     * Opens the file at DB_PATH plus DB_NAME read-only and stores it in myDataBase, so writes
     * through this handle fail. It stays open until close() is called and is separate from the
     * connections used by the data methods.
     */
    public void openDataBase() throws SQLException {
        // Open the database
        String myPath = DB_PATH + DB_NAME;
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,
                SQLiteDatabase.OPEN_READONLY);
    }

    /**
     * First closes the handle kept from createDataBase or openDataBase, then lets SQLiteOpenHelper
     * close its own cached connection.
     */
    @Override
    public synchronized void close() {

        if (myDataBase != null)
            myDataBase.close();

        super.close();

    }

    /**
     * Runs when the helper finds a database with no stored version. AlterTable has an empty body,
     * so no tables are created here, and every table must come from the copied asset.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        AlterTable(db);
        Log.d("DBHelper:onCreate", "Data can be upgraded");
    }

    /**
     * newVersion is the 1 passed to the constructor, and AlterTable runs only when oldVersion is
     * lower; every other line here only logs.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Alter Table
        if (oldVersion >= newVersion) {
            Log.d("New Version", "DBHelper-Data NOT upgraded--" + newVersion);
        } else {
            Log.d("New Version", "DBHelper-Data YES upgraded--" + newVersion);
            AlterTable(db);
        }

        if (oldVersion == 1) {
            Log.d("New Version", "Data can be upgraded");
        }

        Log.d("Sample Data", "onUpgrade\toldVersion: " + oldVersion);
        Log.d("Sample Data", "onUpgrade\tnewVersion: " + newVersion);
        Log.d("Sample Data", "onUpgrade\t: " + newVersion);
    }


    /**
     * Has an empty body, so the calls from createDataBase, onCreate and onUpgrade change nothing
     * in the schema.
     */
    public void AlterTable(SQLiteDatabase db) {


    }

    /**
     * IF EXISTS keeps each DROP from failing when its table is absent. The caller supplies the
     * connection and keeps ownership of it, since it is not closed here. Nothing in this class
     * recreates these tables, so reads such as getUserDetails fail afterwards.
     */
    public void ClearAllTable(SQLiteDatabase db) {

        db.execSQL("DROP TABLE IF EXISTS UserDetail");

        db.execSQL("DROP TABLE IF EXISTS CIRCLES");

        db.execSQL("DROP TABLE IF EXISTS DIVISIONS");

        db.execSQL("DROP TABLE IF EXISTS SUBDIVISIONS");

        db.execSQL("DROP TABLE IF EXISTS SECTION");

    }

    /**
     * Matches UserId after trimming the given name, but compares the password exactly as passed.
     * Returns null when no row matches; when several rows match, the last one read wins. Any
     * failure, including a null username, is rethrown wrapped in a RuntimeException.
     */
    public UserInfo getUserDetails(String username, String password) {
        UserInfo oUserInfo = null;
        try {

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor;
            cursor = db.rawQuery("Select * from UserDetail WHERE UserId=? and Password=?",
                    new String[]{username.trim(), password});

            while (cursor.moveToNext()) {
                oUserInfo = new UserInfo();
                oUserInfo.set_UserID(cursor.getString(cursor
                        .getColumnIndex("UserID")));
                oUserInfo.set_UserName(cursor.getString(cursor
                        .getColumnIndex("UserName")));
                oUserInfo.set_Password(cursor.getString(cursor
                        .getColumnIndex("Password")));
                oUserInfo.set_Role(cursor.getString(cursor
                        .getColumnIndex("Userrole")));
                oUserInfo.set_BlockCode(cursor.getString(cursor
                        .getColumnIndex("BlockCode")));
                oUserInfo.set_BlockName(cursor.getString(cursor
                        .getColumnIndex("BlockName")));

                // Only rows returned by the query reach this flag, so any non-null result is
                // marked authenticated.
                oUserInfo.set_isAuthenticated(true);
            }
            cursor.close();
            // Closing, reopening and closing again leaves the helper's connection closed on
            // return, so the next call reopens it. The same pattern ends every data method below.
            db.close();
            db = this.getReadableDatabase();
            db.close();

        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }

        return oUserInfo;
    }

    /**
     * Counts all UserDetail rows. Any error, such as a missing table, is swallowed and 0 is
     * returned. After insertUserDetails succeeds, the count is at most 1.
     */
    public long getUserCount() {
        long i = 0;
        try {

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor;
            cursor = db
                    .rawQuery("Select * from UserDetail",
                            null);
            i = cursor.getCount();

            cursor.close();
            db.close();

            db = this.getReadableDatabase();
            db.close();

        } catch (Exception ex) {
        }

        return i;
    }

    /**
     * Replaces the whole UserDetail table with one row inside a transaction. If the insert throws,
     * the transaction ends without success, so the delete is rolled back and the old row survives.
     * The error is then swallowed and 0 is returned; on success the new row id is returned.
     */
    public long insertUserDetails(UserInfo objUserInfo) {
        long insertedId = 0;
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            db.beginTransaction();
            try {
                String DELETE_USER = "Delete from UserDetail";
                db.execSQL(DELETE_USER);

                ContentValues contentValues = new ContentValues();

                contentValues.put("UserId",
                        objUserInfo.get_UserID());
                contentValues.put("UserName",
                        objUserInfo.get_UserName());
                contentValues.put("Password",
                        objUserInfo.get_Password());

                contentValues.put("BlockCode",
                        objUserInfo.get_BlockCode());
                contentValues.put("BlockName",
                        objUserInfo.get_BlockName());
                contentValues.put("Userrole",
                        objUserInfo.get_Role());
                // insertOrThrow raises an exception instead of returning -1, which is what routes
                // a failed insert into the rollback path.
                insertedId = db.insertOrThrow("UserDetail", null,
                        contentValues);
                // Must come after the insert; endTransaction in the finally block commits only
                // when this flag has been set.
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            db.close();

            db = this.getWritableDatabase();
            db.close();
        } catch (Exception ex) {
        }
        return insertedId;

    }


    /**
     * Formats the current time in the device's default locale and time zone. hh is the 12-hour
     * clock and a adds the AM/PM marker, so 14:05 appears as 02:05 PM. This method does not touch
     * the database.
     */
    public String getCurrentDate() {

        String date = null;
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
        date = sdf.format(System.currentTimeMillis());
        return date;
    }

    /**
     * Counts PendingUploads rows whose LATITUDE is blank or null. Unlike most readers here it has
     * no try/catch, so a query error reaches the caller.
     */
    public long GetNullInsertedRows() {
        long i;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db
                .rawQuery(
                        "Select * from PendingUploads WHERE LATITUDE =''  OR LATITUDE IS NULL", null);
        i = cursor.getCount();

        cursor.close();
        db.close();

        db = this.getReadableDatabase();
        db.close();
        return i;
    }

    /**
     * Upserts each block under the single district code passed in: it updates by BLOCK_ID first
     * and inserts only when no row changed. No transaction wraps the loop, so a failure partway
     * keeps the rows already written and skips the rest; the exception is only printed.
     */
    public void insertBLOCKData(ArrayList<Block> Blocklist,
                                String DIstCode) {
        try {

            SQLiteDatabase db = this.getWritableDatabase();

            for (Block objItem : Blocklist) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("BLOCK_ID",
                        objItem.getBlockCode());

                contentValues.put("BLOCK_NAME",
                        objItem.getBlockName());

                contentValues.put("DISTRICT_ID", DIstCode);

                // update returns the number of rows changed, and insert returns the new row id or
                // -1. So insertedId > 0 covers both a successful update and a successful insert.
                // For a BLOCK_ID already stored, update returns 1 and the insert is skipped.
                long insertedId = db.update("M_BLOCK",
                        contentValues, "BLOCK_ID=? ", new String[]{objItem.getBlockCode()});
                if (insertedId <= 0) {
                    insertedId = db.insert("M_BLOCK", null,
                            contentValues);
                }
                if (insertedId > 0) {
                    Log.e("Inserted", objItem.getBlockName().toString());
                }

            }
            db.close();
            db = this.getWritableDatabase();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses the same update-then-insert rule as insertBLOCKData on M_VILLAGE, with BLOCK_ID taken
     * from the BlockCode argument for every village in the list.
     */
    public void insertVILLAGEData(ArrayList<VILLAGE> Villagelist,
                                  String DistCode, String BlockCode) {
        try {

            SQLiteDatabase db = this.getWritableDatabase();

            for (VILLAGE objItem : Villagelist) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("VILLAGE_ID",
                        objItem.getVillage_Code());

                contentValues.put("VILLAGE_NAME",
                        objItem.getVillage_Name());

                contentValues.put("BLOCK_ID", BlockCode);

                long insertedId = db.update("M_VILLAGE",
                        contentValues, "VILLAGE_ID=? ", new String[]{objItem.getVillage_Code()});
                if (insertedId <= 0) {
                    insertedId = db.insert("M_VILLAGE", null,
                            contentValues);
                }
                if (insertedId > 0) {
                    Log.e("Inserted", objItem.getVillage_Name().toString());
                }

            }
            db.close();
            db = this.getWritableDatabase();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Upserts categories by CATEGORY_ID with the same update-then-insert rule; no parent code is
     * stored with them.
     */
    public void insertCATEGORYData(ArrayList<CATEGORY> CATEGORYlist) {
        try {

            SQLiteDatabase db = this.getWritableDatabase();

            for (CATEGORY objItem : CATEGORYlist) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("CATEGORY_ID",
                        objItem.getCategoryID());

                contentValues.put("CATEGORY_NAME",
                        objItem.getCategoryNAME());

                long insertedId = db.update("CATEGORY",
                        contentValues, "CATEGORY_ID=? ", new String[]{objItem.getCategoryID()});
                if (insertedId <= 0) {
                    insertedId = db.insert("CATEGORY", null,
                            contentValues);
                }
                if (insertedId > 0) {
                    Log.e("CategoryNAME",
                            objItem.getCategoryNAME().toString());
                }

            }
            db.close();
            db = this.getWritableDatabase();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the villages of one block sorted by name. On any error, the rows read so far are
     * returned and the error is only printed, so an empty list can mean either no data or a
     * failure.
     */
    public ArrayList<VILLAGE> getVillageList(String BlockCode) {


        ArrayList<VILLAGE> vLList = new ArrayList<VILLAGE>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT VILLAGE_ID,VILLAGE_NAME from M_VILLAGE WHERE BLOCK_ID=?  ORDER BY VILLAGE_NAME",
                    new String[]{BlockCode});

            while (cursor.moveToNext()) {
                VILLAGE objVillage = new VILLAGE();
                objVillage.setVillage_Code(cursor.getString(cursor
                        .getColumnIndex("VILLAGE_ID")));
                objVillage.setVillage_Name(cursor.getString(cursor
                        .getColumnIndex("VILLAGE_NAME")));

                vLList.add(objVillage);

            }
            cursor.close();
            db.close();
            db = this.getReadableDatabase();
            db.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return vLList;
    }


    /**
     * Returns every category sorted by name, with the same behaviour on errors: print the error
     * and return what was read.
     */
    public ArrayList<CATEGORY> getCategoryList() {


        ArrayList<CATEGORY> _CATEGORYList = new ArrayList<CATEGORY>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT CATEGORY_ID,CATEGORY_NAME from CATEGORY ORDER BY CATEGORY_NAME", null);

            while (cursor.moveToNext()) {
                CATEGORY objCATEGORY = new CATEGORY();
                objCATEGORY.setCategoryID(cursor.getString(cursor
                        .getColumnIndex("CATEGORY_ID")));
                objCATEGORY.setCategoryNAME(cursor.getString(cursor
                        .getColumnIndex("CATEGORY_NAME")));

                _CATEGORYList.add(objCATEGORY);

            }
            cursor.close();
            db.close();
            db = this.getReadableDatabase();
            db.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return _CATEGORYList;
    }


    /**
     * Deletes rows whose ID column equals id from the named table. Returns the number deleted, 0
     * when nothing matches, or -1 when opening or deleting throws; the error itself is swallowed.
     */
    public long deleteRecords(String id, String TableName) {

        long i = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            i = db.delete(TableName, "ID=?", new String[]{id});

            db.close();
            db = this.getWritableDatabase();
            db.close();
        } catch (Exception ex) {
        }
        return i;
    }


    /**
     * Removes every employee mapping of one event from MP_EMP_EVENTS and returns the count, or -1
     * on error.
     */
    public long deleteEvents(String id) {

        long i = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            i = db.delete("MP_EMP_EVENTS", "EVENT_ID=?", new String[]{id});

            db.close();
            db = this.getWritableDatabase();
            db.close();
        } catch (Exception ex) {
        }
        return i;
    }

    /**
     * Removes every event mapping of one candidate from MP_CAND_EVENTS, matching on REG_ID.
     */
    public long deleteMapedCadidates(String id) {

        long i = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            i = db.delete("MP_CAND_EVENTS", "REG_ID=?", new String[]{id});

            db.close();
            db = this.getWritableDatabase();
            db.close();
        } catch (Exception ex) {
        }
        return i;
    }


    /**
     * Reads employees filtered by both district and block and sorted by name. Only EMP_ID, name
     * and company profile are read back; the district and block codes are not copied into the
     * results.
     */
    public ArrayList<EMPLOYEE> getEmployeeList(String distCode, String blockCode) {


        ArrayList<EMPLOYEE> vLList = new ArrayList<EMPLOYEE>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT * from EMPLOYEE WHERE DIstCode=? AND BlockCode=? ORDER BY EmployeName  ",
                    new String[]{distCode, blockCode});

            while (cursor.moveToNext()) {
                EMPLOYEE objEMPLOYEE = new EMPLOYEE();
                objEMPLOYEE.setEMP_ID(cursor.getString(cursor
                        .getColumnIndex("EMP_ID")));
                objEMPLOYEE.setEmployeName(cursor.getString(cursor
                        .getColumnIndex("EmployeName")));
                objEMPLOYEE.setCOMPANY_PROFILE(cursor.getString(cursor
                        .getColumnIndex("COMPANY_PROFILE")));

                vLList.add(objEMPLOYEE);

            }
            cursor.close();
            db.close();
            db = this.getReadableDatabase();
            db.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return vLList;
    }


    /**
     * Returns the events of one block and one activity, ordered by location; only code, date and
     * location are read back.
     */
    public ArrayList<EVENTS> getEventList(String blockCode, String activityCode) {


        ArrayList<EVENTS> vLList = new ArrayList<EVENTS>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT * from EVENTS WHERE BlockCode=? AND ACTIVITY =? ORDER BY EVENT_LOCATION",
                    new String[]{blockCode, activityCode});

            while (cursor.moveToNext()) {
                EVENTS objEVENTS = new EVENTS();
                objEVENTS.setEVENT_CODE(cursor.getString(cursor
                        .getColumnIndex("EVENT_CODE")));
                objEVENTS.setEVENT_DATE(cursor.getString(cursor
                        .getColumnIndex("EVENT_DATE")));
                objEVENTS.setEVENT_LOCATION(cursor.getString(cursor
                        .getColumnIndex("EVENT_LOCATION")));

                vLList.add(objEVENTS);

            }
            cursor.close();
            db.close();
            db = this.getReadableDatabase();
            db.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return vLList;
    }


    /**
     * Works like getEventList but filters by district instead of block, so it spans every block of
     * that district.
     */
    public ArrayList<EVENTS> getAllEventList(String distCode, String activityCode) {


        ArrayList<EVENTS> vLList = new ArrayList<EVENTS>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT * from EVENTS WHERE DIstCode=? AND ACTIVITY =? ORDER BY EVENT_LOCATION",
                    new String[]{distCode, activityCode});

            while (cursor.moveToNext()) {
                EVENTS objEVENTS = new EVENTS();
                objEVENTS.setEVENT_CODE(cursor.getString(cursor
                        .getColumnIndex("EVENT_CODE")));
                objEVENTS.setEVENT_DATE(cursor.getString(cursor
                        .getColumnIndex("EVENT_DATE")));
                objEVENTS.setEVENT_LOCATION(cursor.getString(cursor
                        .getColumnIndex("EVENT_LOCATION")));

                vLList.add(objEVENTS);

            }
            cursor.close();
            db.close();
            db = this.getReadableDatabase();
            db.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return vLList;
    }


    /**
     * Returns the candidates of one block in name order. The name read back carries the
     * registration number suffix that insertCandidatesdata appends.
     */
    public ArrayList<CANDIDATE> getCandidatesList(String blockCode) {


        ArrayList<CANDIDATE> vLList = new ArrayList<CANDIDATE>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT * from CANDIDATES WHERE BlockCode=? ORDER BY CANDIDATE_NAME",
                    new String[]{blockCode});

            while (cursor.moveToNext()) {
                CANDIDATE objCANDIDATE = new CANDIDATE();
                objCANDIDATE.setREG_NUM(cursor.getString(cursor
                        .getColumnIndex("REG_NUM")));

                objCANDIDATE.setCANDIDATE_NAME(cursor.getString(cursor
                        .getColumnIndex("CANDIDATE_NAME")));

                objCANDIDATE.setCANDIDATE_FNAME(cursor.getString(cursor
                        .getColumnIndex("CANDIDATE_FNAME")));
                vLList.add(objCANDIDATE);

            }
            cursor.close();
            db.close();
            db = this.getReadableDatabase();
            db.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return vLList;
    }

    /**
     * Returns every row of MV_DISTRICT sorted by name.
     */
    public ArrayList<District> getDistrictList(String stateCode) {
        ArrayList<District> vLList = new ArrayList<District>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT DISTRICT_ID,DISTRICT_NAME from MV_DISTRICT ORDER BY DISTRICT_NAME", null);

            while (cursor.moveToNext()) {
                District objdistrict = new District();
                objdistrict.set_DistCode(cursor.getString(cursor
                        .getColumnIndex("DISTRICT_ID")));
                objdistrict.set_DistName(cursor.getString(cursor
                        .getColumnIndex("DISTRICT_NAME")));

                vLList.add(objdistrict);

            }
            cursor.close();
            db.close();
            db = this.getReadableDatabase();
            db.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return vLList;
    }


    /**
     * Returns the blocks of one district in name order, read from the M_BLOCK rows that
     * insertBLOCKData writes.
     */
    public ArrayList<Block> getBlockList(String districtId) {


        ArrayList<Block> vLList = new ArrayList<Block>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT BLOCK_ID,BLOCK_NAME from M_BLOCK WHERE DISTRICT_ID=?  ORDER BY BLOCK_NAME",
                    new String[]{districtId});

            while (cursor.moveToNext()) {
                Block objBlock = new Block();
                objBlock.setBlockCode(cursor.getString(cursor
                        .getColumnIndex("BLOCK_ID")));
                objBlock.setBlockName(cursor.getString(cursor
                        .getColumnIndex("BLOCK_NAME")));

                vLList.add(objBlock);

            }
            cursor.close();
            db.close();
            db = this.getReadableDatabase();
            db.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return vLList;
    }

    /**
     * Counts rows for one of two named tables and returns the count as text, so 3 rows gives "3".
     * For InsuranceDetails it counts rows not yet uploaded; for JOB_FAIR_CMD_YMD_DETAILS it counts
     * rows matching the given activity and creator. There is no try/catch, so query errors reach
     * the caller.
     */
    public String getRecords(String tableName, String ActivityCode, String CreatedBY) {

        long i;
        SQLiteDatabase db = this.getReadableDatabase();
        String DB_TABLE_NAME = "";
        String[] args = null;
        // The names are compared ignoring case, and the table name is then used in the SQL exactly
        // as the caller passed it.
        if (tableName.equalsIgnoreCase("InsuranceDetails")) {
            DB_TABLE_NAME = " SELECT * FROM " + tableName
                    + " WHERE IsUploaded='n'";
        } else if (tableName
                .equalsIgnoreCase("JOB_FAIR_CMD_YMD_DETAILS")) {
            DB_TABLE_NAME = " SELECT * FROM " + tableName
                    + " WHERE  DETAILS_FOR=? AND CREATED_BY=?";
            // String.valueOf keeps a null argument matching the text 'null'
            args = new String[]{String.valueOf(ActivityCode), String.valueOf(CreatedBY)};
        }

        // args stays null for the InsuranceDetails query, which has no placeholders, and holds two
        // values for the other query.
        Cursor cursor = db.rawQuery(DB_TABLE_NAME, args);
        i = cursor.getCount();
        cursor.close();
        db.close();
        db = this.getReadableDatabase();
        db.close();

        return String.valueOf(i);
    }


    /**
     * Counts one creator's rows, leaving out rows that match a per-table exclusion. A LIKE pattern
     * without wildcards acts as an equality test that SQLite applies ignoring ASCII case, so NOT
     * LIKE 'na' also drops 'NA'. PLAN skips LOCATION_ADDRESS '0', INAGURATION_PHOTO skips
     * CREATED_BY 'na', and any other table skips NAME 'EmptyRec'.
     */
    public String getRecordsOthers(String tableName, String CreatedBY) {

        long i;
        SQLiteDatabase db = this.getReadableDatabase();

        String DB_TABLE_NAME = "";


        if (tableName
                .equalsIgnoreCase("PLAN")) {
            DB_TABLE_NAME = " SELECT * FROM "
                    + tableName
                    + " WHERE LOCATION_ADDRESS NOT LIKE '0' AND CREATED_BY=?";
        } else if (tableName
                .equalsIgnoreCase("INAGURATION_PHOTO")) {
            DB_TABLE_NAME = " SELECT * FROM INAGURATION_PHOTO WHERE CREATED_BY NOT LIKE 'na' AND CREATED_BY=?";
        } else {
            DB_TABLE_NAME = " SELECT * FROM " + tableName
                    + " WHERE NAME NOT LIKE 'EmptyRec' AND CREATED_BY=?";
        }

        Cursor cursor = db.rawQuery(DB_TABLE_NAME, new String[]{String.valueOf(CreatedBY)});
        i = cursor.getCount();
        cursor.close();
        db.close();
        db = this.getReadableDatabase();
        db.close();

        return String.valueOf(i);
    }

    /**
     * Counts rows marked IsUploaded='y'. The table must have an IsUploaded column, or rawQuery
     * throws to the caller.
     */
    public String getUploadedRecords(String tableName) {

        long i;

        SQLiteDatabase db = this.getReadableDatabase();

        String DB_TABLE_NAME = "";


        DB_TABLE_NAME = " SELECT * FROM " + tableName + " WHERE IsUploaded='y'";
        Cursor cursor = db.rawQuery(DB_TABLE_NAME, null);
        i = cursor.getCount();
        cursor.close();
        db.close();
        db = this.getReadableDatabase();
        db.close();

        return String.valueOf(i);
    }

    /**
     * Counts rows still marked IsUploaded='n'; for Poultry_House_Hold_Production, rows with a null
     * NameofSHG are also left out.
     */
    public String getPendingRecords(String tableName) {

        long i;

        SQLiteDatabase db = this.getReadableDatabase();

        String DB_TABLE_NAME = "";

        Cursor cursor = null;
        if (tableName
                .equalsIgnoreCase("Poultry_House_Hold_Production")) {
            DB_TABLE_NAME = " SELECT * FROM "
                    + tableName
                    + " WHERE NameofSHG IS NOT NULL AND IsUploaded='n'";
            cursor = db.rawQuery(DB_TABLE_NAME, null);
        } else {
            DB_TABLE_NAME = " SELECT * FROM " + tableName + " WHERE IsUploaded='n'";
            cursor = db.rawQuery(DB_TABLE_NAME, null);

        }
        i = cursor.getCount();
        cursor.close();
        db.close();
        db = this.getReadableDatabase();
        db.close();

        return String.valueOf(i);
    }

    /**
     * Upserts villages like insertVILLAGEData, but takes BLOCK_ID and PANCHAYAT_ID from each item,
     * so one call can load villages from many blocks and panchayats.
     */
    public void insertAllVILLAGEData(ArrayList<VILLAGE> Villagelist) {
        try {

            SQLiteDatabase db = this.getWritableDatabase();

            for (VILLAGE objItem : Villagelist) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("VILLAGE_ID",
                        objItem.getVillage_Code());

                contentValues.put("VILLAGE_NAME",
                        objItem.getVillage_Name());

                contentValues.put("BLOCK_ID", objItem.getBlock_Code());
                contentValues.put("PANCHAYAT_ID", objItem.getPanchayat_Code());

                long insertedId = db.update("M_VILLAGE",
                        contentValues, "VILLAGE_ID=? ", new String[]{objItem.getVillage_Code()});
                if (insertedId <= 0) {
                    insertedId = db.insert("M_VILLAGE", null,
                            contentValues);
                }
                if (insertedId > 0) {
                    Log.e("Inserted", objItem.getVillage_Name().toString());
                }

            }
            db.close();
            db = this.getWritableDatabase();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces EMPLOYEE in one transaction: all rows are deleted, then each employee goes through
     * update-then-insert. Because the table starts empty, the update only matches when the list
     * repeats an EMP_ID, and the later entry then overwrites the earlier one. Any exception skips
     * setTransactionSuccessful, so the delete is rolled back and the old rows stay.
     */
    public void insertEmployeeData(ArrayList<EMPLOYEE> EmployeList) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.beginTransaction();
            try {
                // Runs inside the transaction, so a later failure undoes it along with any
                // inserts.
                db.execSQL("Delete from EMPLOYEE");
                for (EMPLOYEE objItem : EmployeList) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("EMP_ID",
                            objItem.getEMP_ID());

                    contentValues.put("DIstCode",
                            objItem.getDIstCode());

                    contentValues.put("BlockCode",
                            objItem.getBlockCode());

                    contentValues.put("COMPANY_PROFILE",
                            objItem.getCOMPANY_PROFILE());

                    contentValues.put("EmployeName",
                            objItem.getEmployeName());

                    long insertedId = db.update("EMPLOYEE",
                            contentValues, "EMP_ID=? ", new String[]{objItem.getEMP_ID()});
                    if (insertedId <= 0) {
                        insertedId = db.insert("EMPLOYEE", null,
                                contentValues);
                    }
                    if (insertedId > 0) {
                        Log.e("Inserted", objItem.getEmployeName().toString());
                    }

                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            db.close();
            db = this.getWritableDatabase();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses the same replace-all transaction as insertEmployeeData for EVENTS, keyed by EVENT_CODE.
     * It stores the district, block and activity that getEventList and getAllEventList filter on.
     */
    public void insertEventData(ArrayList<EVENTS> EventList) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.beginTransaction();
            try {
                db.execSQL("Delete from EVENTS");
                for (EVENTS objItem : EventList) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("EVENT_CODE",
                            objItem.getEVENT_CODE());

                    contentValues.put("DIstCode",
                            objItem.getDIstCode());

                    contentValues.put("BlockCode",
                            objItem.getBlockCode());

                    contentValues.put("EVENT_DATE",
                            objItem.getEVENT_DATE());

                    contentValues.put("EVENT_LOCATION",
                            objItem.getEVENT_LOCATION());

                    contentValues.put("ACTIVITY",
                            objItem.getACTIVITY());

                    long insertedId = db.update("EVENTS",
                            contentValues, "EVENT_CODE=? ", new String[]{objItem.getEVENT_CODE()});
                    if (insertedId <= 0) {
                        insertedId = db.insert("EVENTS", null,
                                contentValues);
                    }
                    if (insertedId > 0) {
                        Log.e("Inserted", objItem.getEVENT_LOCATION().toString());
                    }

                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            db.close();
            db = this.getWritableDatabase();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same replace-all transaction for CANDIDATES, keyed by REG_NUM, with a failure
     * rolling back the delete as well.
     */
    public void insertCandidatesdata(ArrayList<CANDIDATE> CandidateList) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.beginTransaction();
            try {
                db.execSQL("Delete from CANDIDATES");
                for (CANDIDATE objItem : CandidateList) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("REG_NUM",
                            objItem.getREG_NUM());

                    contentValues.put("DIstCode",
                            objItem.getDIstCode());

                    contentValues.put("BlockCode",
                            objItem.getBlockCode());

                    // Stores the name followed by the registration number in brackets, so name
                    // NAME with number R12 becomes NAME(R12). getCandidatesList returns this
                    // combined text, while the log below prints the plain name.
                    contentValues.put("CANDIDATE_NAME",
                            objItem.getCANDIDATE_NAME() + "(" + objItem.getREG_NUM() + ")");

                    contentValues.put("CANDIDATE_FNAME",
                            objItem.getCANDIDATE_FNAME());

                    long insertedId = db.update("CANDIDATES",
                            contentValues, "REG_NUM=? ", new String[]{objItem.getREG_NUM()});
                    if (insertedId <= 0) {
                        insertedId = db.insert("CANDIDATES", null,
                                contentValues);
                    }
                    if (insertedId > 0) {
                        Log.e("Inserted", objItem.getCANDIDATE_NAME().toString());
                    }

                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            db.close();
            db = this.getWritableDatabase();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Links one employee to one event, keyed by the pair EVENT_ID and EMP_ID. Saving the same pair
     * again updates its row, for example its CREATED_ON and CREATED_BY, instead of adding a second
     * row.
     */
    public void insertMAPPEmpEventData(String DistrictId, String DistrictName, String BlockId, String BlockName, String empId, String eventId, String CratedBy, String createdOn) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("EMP_ID",
                    empId);

            contentValues.put("EVENT_ID",
                    eventId);

            contentValues.put("CREATED_ON",
                    createdOn);

            contentValues.put("CREATED_BY",
                    CratedBy);

            contentValues.put("DISTRICT_ID",
                    DistrictId);

            contentValues.put("DISTRICT_NAME",
                    DistrictName);

            contentValues.put("BLOCK_ID",
                    BlockId);

            contentValues.put("BLOCK_NAME",
                    BlockName);

            long insertedId = db.update("MP_EMP_EVENTS",
                    contentValues, "EVENT_ID=? AND EMP_ID=?", new String[]{eventId, empId});


            if (insertedId <= 0) {
                insertedId = db.insert("MP_EMP_EVENTS", null,
                        contentValues);
            }
            if (insertedId > 0) {
                Log.e("Inserted", empId);
            }
            db.close();
            db = this.getWritableDatabase();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Applies the same single-row upsert to a candidate, keyed by the pair EVENT_ID and REG_ID;
     * deleteMapedCadidates removes every pair for one REG_ID.
     */
    public void insertMAPPCANDEventData(String DistrictId, String DistrictName, String BlockId, String BlockName, String eventId, String regId, String CratedBy, String createdOn) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("REG_ID",
                    regId);

            contentValues.put("EVENT_ID",
                    eventId);

            contentValues.put("CREATED_ON",
                    createdOn);

            contentValues.put("CREATED_BY",
                    CratedBy);

            contentValues.put("DISTRICT_ID",
                    DistrictId);

            contentValues.put("DISTRICT_NAME",
                    DistrictName);

            contentValues.put("BLOCK_ID",
                    BlockId);

            contentValues.put("BLOCK_NAME",
                    BlockName);

            long insertedId = db.update("MP_CAND_EVENTS",
                    contentValues, "EVENT_ID=? AND REG_ID=?", new String[]{eventId, regId});


            if (insertedId <= 0) {
                insertedId = db.insert("MP_CAND_EVENTS", null,
                        contentValues);
            }
            if (insertedId > 0) {
                Log.e("Inserted", regId);
            }
            db.close();
            db = this.getWritableDatabase();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Upserts panchayats by PANCHAYAT_ID, each with its own BLOCK_ID. Like the other master
     * loaders it has no transaction, so an error partway through the list keeps the rows already
     * written.
     */
    public void insertAllGRAMPANCHAYATData(ArrayList<GRAMPANCHAYAT> Panchayatlist) {
        try {

            SQLiteDatabase db = this.getWritableDatabase();

            for (GRAMPANCHAYAT objItem : Panchayatlist) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("PANCHAYAT_ID",
                        objItem.getGramPanchayat_ID());

                contentValues.put("PANCHAYAT_NAME",
                        objItem.getGramPanchayat_NAME());

                contentValues.put("BLOCK_ID", objItem.getBlock_ID());

                long insertedId = db.update("M_PANCHAYAT",
                        contentValues, "PANCHAYAT_ID=? ", new String[]{objItem.getGramPanchayat_ID()});
                if (insertedId <= 0) {
                    insertedId = db.insert("M_PANCHAYAT", null,
                            contentValues);
                }
                if (insertedId > 0) {
                    Log.e("Inserted", objItem.getGramPanchayat_NAME().toString());
                }

                // Logs every row with its result: an update count, a new row id, or -1 when the
                // insert failed.
                Log.e("PAN INS", objItem.getGramPanchayat_NAME() + " c " + insertedId);
            }
            db.close();
            db = this.getWritableDatabase();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
