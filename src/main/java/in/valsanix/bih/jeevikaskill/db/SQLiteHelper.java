/*
 * Owns the app's local SQLite file jeevikaskill.db. On first open it creates the PendingUpload
 * table, and its helpers read, replace or delete rows in UserDetail, MP_EMP_EVENTS, MP_CAND_EVENTS
 * or a table named by the caller. Each helper opens its own handle from SQLiteOpenHelper, runs one
 * statement and closes the handle before returning. Errors never propagate and surface only as
 * null, 0 or -1 return values.
 */
package in.valsanix.bih.jeevikaskill.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import in.valsanix.bih.jeevikaskill.entity.UserInfo;

public class SQLiteHelper extends SQLiteOpenHelper {
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "jeevikaskill.db";
    Context context;

    /**
     * Opens nothing yet: the framework creates or opens the file on the first getReadableDatabase
     * or getWritableDatabase call, and runs onCreate then if the file has no schema.
     */
    public SQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;

    }

    @Override
    public void onCreate(SQLiteDatabase db) {


        // deletePendingUpload's "ID=?" matches the key column id, because SQLite column names are
        // case-insensitive; each Photo BLOB pairs with the PhotoDate text column of the same
        // number.
        String CREATE_PENDINGUPLOAD_TABLE = "CREATE TABLE [PendingUpload] (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                " DistID TEXT, " +
                "BlockID TEXT, " +
                "SubBlockID TEXT, " +
                "Latitude TEXT NULL," +
                "Longitude TEXT NULL," +
                "Photo1 BLOB," +
                "PhotoDate1 TEXT, " +
                "Photo2 BLOB," +
                "PhotoDate2 TEXT," +
                "Photo3 BLOB," +
                "PhotoDate3 TEXT," +
                "Photo4 BLOB," +
                "PhotoDate4 TEXT," +
                " Entry_Date TEXT," +
                "BlkType TEXT," +
                "BlkTypeName TEXT," +
                "BlkTypeID TEXT)";

        // onCreate runs only for a file without a schema version, so columns added here later
        // never reach installed databases unless onUpgrade alters them.
        db.execSQL(CREATE_PENDINGUPLOAD_TABLE);

        Log.d("SQLiteHelper:onCreate", "Data can be upgraded");
    }

    /**
     * Checks only that the file exists on disk, without opening it or inspecting tables; the
     * argument is unused, and an exception from the path lookup yields false.
     */
    public boolean checkDataBase(String arg0) {
        boolean exists = false;
        try {
            exists = context.getDatabasePath(DATABASE_NAME).exists();
        } catch (Exception Ex) {
            // no database nor table
        }
        return exists;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both branches only log and nothing is altered or dropped, so existing tables and rows
        // survive a version change unchanged.
        if (oldVersion >= newVersion) {
            Log.d("New Version", "DBHelper-Data NOT upgraded--" + newVersion);
        } else {
            Log.d("New Version", "DBHelper-Data YES upgraded--" + newVersion);
        }
        if (oldVersion == 1) {
            Log.d("New Version", "Data can be upgraded");
        }
        Log.d("Sample Data", "onUpgrade\toldVersion: " + oldVersion);
        Log.d("Sample Data", "onUpgrade\tnewVersion: " + newVersion);
        Log.d("Sample Data", "onUpgrade\t: " + newVersion);
    }

    /**
     * Matches the trimmed user ID and the untrimmed password as bound parameters. If several rows
     * match, each pass replaces the object, so the last row wins. No match returns null, and a
     * null user ID throws from trim(), is caught and also gives null.
     */
    public UserInfo getUserDetails(String strUserID, String strPassword) {
        UserInfo objUserInfo = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cur = db.rawQuery("Select * from UserDetail WHERE UserID=? and UserPassword=?",
                    new String[]{strUserID.trim(), strPassword});

            while (cur.moveToNext()) {
                objUserInfo = new UserInfo();

                objUserInfo.set_UserID(cur.getString(cur.getColumnIndex("UserID")));
                objUserInfo.set_UserName(cur.getString(cur.getColumnIndex("UserName")));
                objUserInfo.set_Password(cur.getString(cur.getColumnIndex("UserPassword")));
                objUserInfo.set_DistCode(cur.getString(cur.getColumnIndex("DistrictCode")));
                objUserInfo.set_DistName(cur.getString(cur.getColumnIndex("DistrictName")));
                objUserInfo.set_BlockCode(cur.getString(cur.getColumnIndex("BlockCode")));
                objUserInfo.set_BlockName(cur.getString(cur.getColumnIndex("BlockName")));
                objUserInfo.set_Role(cur.getString(cur.getColumnIndex("UserRole")));
                objUserInfo.set_isAuthenticated(true);
            }
            cur.close();
            db.close();
            getReadableDatabase().close();
        } catch (Exception ex) {
            objUserInfo = null;
        }
        return objUserInfo;
    }

    /**
     * Counts by loading every UserDetail row into a cursor; an empty table and a failed query both
     * return 0, so callers cannot tell them apart.
     */
    public long getUserCount() {
        long nCount = 0;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cur = db.rawQuery("Select * from UserDetail", null);
            nCount = cur.getCount();
            cur.close();
            db.close();
            getReadableDatabase().close();
        } catch (Exception ex) {
            nCount = 0;
        }
        return nCount;
    }

    /**
     * Keeps at most one user by deleting all UserDetail rows before the insert, in one
     * transaction, so a failed insert keeps the previous user. Returns the new rowid, or 0 when
     * the insert fails.
     */
    public long insertUserDetails(UserInfo objUserInfo) {
        long lngRowID = 0;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.beginTransaction();
            try {
                db.execSQL("Delete from UserDetail");

                ContentValues values = new ContentValues();
                values.put("UserID", objUserInfo.get_UserID());
                values.put("UserName", objUserInfo.get_UserName());
                values.put("UserPassword", objUserInfo.get_Password());
                values.put("DistrictCode", objUserInfo.get_DistCode());
                values.put("DistrictName", objUserInfo.get_DistName());
                values.put("BlockCode", objUserInfo.get_BlockCode());
                values.put("BlockName", objUserInfo.get_BlockName());
                values.put("UserRole", objUserInfo.get_Role());
                lngRowID = db.insertOrThrow("UserDetail", null, values);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            db.close();
            getWritableDatabase().close();
        } catch (Exception ex) {
        }
        return lngRowID;
    }

    /**
     * strTableName goes into the statement as given and must name a table with an ID column.
     * Returns the number of rows removed (0 when strID matches none) or -1 on any exception, such
     * as an unknown table.
     */
    public long deletePendingUpload(String strID, String strTableName) {
        long ndDELETE = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ndDELETE = db.delete(strTableName, "ID=?", new String[]{strID});
            db.close();
            Log.e("DELETED", "" + ndDELETE);
        } catch (Exception ex) {
            ndDELETE = -1;
        }
        return ndDELETE;
    }


    /**
     * Both conditions must hold, so only rows for that exact event and employee pair are removed;
     * returns the count, 0 if none, or -1 on exception.
     */
    public long deleteUploadeData(String strEVENTID, String strEMPID) {
        long ndDELETE = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ndDELETE = db.delete("MP_EMP_EVENTS", "EVENT_ID=? AND EMP_ID=?", new String[]{strEVENTID, strEMPID});
            db.close();
        } catch (Exception ex) {
            ndDELETE = -1;
        }
        return ndDELETE;
    }

    /**
     * Same contract as deleteUploadeData but on MP_CAND_EVENTS, with strREGID matched against the
     * REG_ID column.
     */
    public long deleteUploadeCANDEVENTData(String strEVENTID, String strREGID) {
        long ndDELETE = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ndDELETE = db.delete("MP_CAND_EVENTS", "EVENT_ID=? AND REG_ID=?", new String[]{strEVENTID, strREGID});
            db.close();
        } catch (Exception ex) {
            ndDELETE = -1;
        }
        return ndDELETE;
    }


}
