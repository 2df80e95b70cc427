/*
 * Saves the signed-in user's profile, a next-update-check time and a selected district name and
 * code in three private SharedPreferences files, and reads each back with empty-string or zero
 * defaults when nothing was saved. Every accessor is static and takes the caller's Context, so the
 * values survive process restarts. The material ID, by contrast, lives only in a static field for
 * the life of the process.
 */
package in.valsanix.bih.jeevikaskill.util;

import android.content.Context;
import android.content.SharedPreferences;

import in.valsanix.bih.jeevikaskill.entity.UserInfo;

public class CommonPref {

    /**
     * Assigned only by the Context constructor and shared by every instance; the static preference
     * methods use their own Context argument instead.
     */
    static Context context;
    /**
     * Held only in memory, so it is lost when the process ends and is seen by every caller in the
     * process.
     */
    public static String MateridID;

    public static String getMateridID() {
        return MateridID;
    }

    public static void setMateridID(String materidID) {
        MateridID = materidID;
    }

    CommonPref(){

    }
    CommonPref(Context c){
        context = c;
    }

    // Add user details
    public static void setUserDetails(Context context, UserInfo user) {
        SharedPreferences sp = context.getSharedPreferences("_USER_DETAILS", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor ed = sp.edit();
        ed.putString("UserId", user.get_UserID());
        ed.putString("UserName", user.get_UserName());
        ed.putString("Role", user.get_Role());
        ed.putString("DistID", user.get_DistCode());
        ed.putString("DistrictName", user.get_DistName());
        ed.putString("BlockID", user.get_BlockCode());
        ed.putString("BlockName", user.get_BlockName());
        ed.putString("PGCode", user.get_PGCode());
        ed.putString("PGName", user.get_PGName());
        ed.putString("", user.get_SHGCode());
        ed.putString("", user.get_SHGName());
        ed.putString("MemberCode", user.get_MemberCode());
        ed.putString("MemberName", user.get_MemberName());

        // commit writes synchronously, so a getUserDetails call right after this sees the new
        // values; its boolean success result is ignored.
        ed.commit();
    }

    // Get user details
    public static UserInfo getUserDetails(Context context) {
        // Any key never saved comes back as an empty string rather than null, so callers can use
        // string methods on every field.
        UserInfo user = new UserInfo();
        SharedPreferences sp = context.getSharedPreferences("_USER_DETAILS", Context.MODE_PRIVATE);
        user.set_UserID(sp.getString("UserId", ""));
        user.set_UserName(sp.getString("UserName", ""));
        user.set_Role(sp.getString("Role", ""));
        user.set_DistCode(sp.getString("DistID", ""));
        user.set_DistName(sp.getString("DistrictName", ""));
        user.set_BlockCode(sp.getString("BlockID", ""));
        user.set_BlockName(sp.getString("BlockName", ""));
        user.set_PGCode(sp.getString("PGCode", ""));
        user.set_PGName(sp.getString("PGName", ""));
        user.set_SHGCode(sp.getString("", ""));
        user.set_SHGName(sp.getString("", ""));
        user.set_MemberCode(sp.getString("MemberCode", ""));
        user.set_MemberName(sp.getString("MemberName", ""));
        user.set_Role(sp.getString("Role", ""));
        return user;
    }

    // Store the time of the next update check, one hour after the given time
    public static void setCheckUpdate(Context context, long status) {
        SharedPreferences sp = context.getSharedPreferences("_CheckUpdate", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor ed = sp.edit();
        // Stores the given time plus one hour (3,600,000 ms), so a time of 1,000,000 ms stores
        // 4,600,000.
        ed.putLong("LastVisitedDate", (1*60*60*1000)+status);
        ed.commit();
    }

    // Returns 1 when the next update check is due, otherwise 0
    public static int getCheckUpdate(Context context) {
        long status = 0;
        SharedPreferences sp = context.getSharedPreferences("_CheckUpdate", Context.MODE_PRIVATE);
        // With nothing saved, the default 0 is always in the past, so the first run reports a
        // check as due.
        status = sp.getLong("LastVisitedDate", 0);
        if (System.currentTimeMillis() > status) {
            return 1;
        } else {
            return 0;
        }
    }

    // Store selected district name and code
    public static void setFragmentData(Context context, String[] FragmentData) {
        SharedPreferences sp = context.getSharedPreferences("_FragmentData", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor ed = sp.edit();
        // Needs an array of at least two elements, name at index 0 and code at index 1; a shorter
        // array throws ArrayIndexOutOfBoundsException before anything is written.
        ed.putString("DistName", FragmentData[0]);
        ed.putString("DistCode", FragmentData[1]);
        ed.commit();
    }

    // Get selected district name and code
    public static String[] getFragmentData(Context context) {
        // Returns a new two-element array in the same name-then-code order that setFragmentData
        // expects.
        String[] mASelectedItems = new String[2];
        SharedPreferences sp = context.getSharedPreferences("_FragmentData", Context.MODE_PRIVATE);
        mASelectedItems[0] = sp.getString("DistName", "");
        mASelectedItems[1] = sp.getString("DistCode", "");
        return mASelectedItems;
    }
}
