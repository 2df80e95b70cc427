/*
 * Checks one runtime permission on construction, asks the given Activity for it if it is missing,
 * and keeps the outcome in result. A grant is recorded later only if the host Activity forwards
 * its onRequestPermissionsResult to this object.
 */
package in.valsanix.bih.jeevikaskill.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

public class MarshmallowPermission {
    /**
     * -1 while unknown or before Android M, 0 when already granted at construction, 1 when granted
     * through the request dialog.
     */
    public int result;
    /**
     * Serves as the request code and as the switch label, which needs a compile-time constant.
     */
    final int state = 0;

    public MarshmallowPermission(Context context, String Permission) {
        result = -1;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (ActivityCompat.checkSelfPermission(context, Permission) == PackageManager.PERMISSION_GRANTED) {
                    result = 0;
                } else {
                    // Needs an Activity; any other Context throws ClassCastException, which the
                    // catch prints, leaving result at -1.
                    ActivityCompat.requestPermissions((Activity) context, new String[]{Permission}, state);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case state:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A denial or a cancelled request leaves result unchanged.
                    result = 1;
                }
            return;
        }
    }


}
