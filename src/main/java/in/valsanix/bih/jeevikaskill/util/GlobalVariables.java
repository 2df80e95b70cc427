/*
 * Holds process-wide mutable state in public static fields that any class reads and writes
 * directly, with no synchronization. The fields return to these initial values whenever the
 * process restarts.
 */
package in.valsanix.bih.jeevikaskill.util;

import android.location.Location;

import in.valsanix.bih.jeevikaskill.entity.UserInfo;

public class GlobalVariables {

    public static Location glocation;
    /**
     * Null until some caller assigns it.
     */
    public static UserInfo LoggedUser;
    /**
     * Set by Utiilties.showAlert: true when the user chooses to continue offline, false when a
     * connection exists or the user opens network settings.
     */
    public static boolean isOffline = false;
    public static boolean isOfflineGPS = false;
    public static String Details_For = "";
    public static String Created_By = "";
    public static String Pid = "0";
    public static String Block_ID = "";
    public static String District_ID = "";
    public static String Block_Name = "";
    public static String maxBenIdDownloaded = "";
    public static String isCompleted = "";
    public static String fySelectd = "";
    public static int fyearBack;
    public static String SelectedPanchayat = "";
    public static String Last_Visited = "";
    public static String District_Name = "";
    public static String area = "";
    public static String DivisionId = "";

}
