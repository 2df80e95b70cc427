/*
 * Static helpers for Android screens: showing alert dialogs, checking GPS and network state,
 * scaling photos and stamping text onto them, deserializing objects, and formatting, splitting and
 * comparing date strings. showAlert is the only helper with a lasting effect, writing
 * GlobalVariables.isOffline from the user's dialog choice. The others return results and keep no
 * state.
 */
package in.valsanix.bih.jeevikaskill.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;

import in.valsanix.bih.jeevikaskill.R;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Utiilties {

    /**
     * The dialog has no buttons; back or a touch outside closes it, since a dialog is cancelable
     * by default.
     */
    public static void ShowMessage(Context context, String Title, String Message) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(Title);
        alertDialog.setMessage(Message);
        alertDialog.show();
    }

    // Function to check if GPS is enabled or not
    public static boolean isGPSEnabled(Context mContext) {
        // Reports only whether the GPS provider is switched on, not whether a location fix exists.
        LocationManager lm = (LocationManager) mContext
                .getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = lm
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        return gps_enabled;
    }

    public static void showAlert(final Context context) {
        // When a connection exists the flag is cleared at once; otherwise it keeps its old value
        // until the user taps a button.
        if (!isOnline(context)) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setCancelable(false);
            builder.setMessage(Html
                    .fromHtml("<font color=#000000>Internet Connection is not avaliable..Please Turn ON Network Connection OR Continue With Off-line Mode..\nTo Turn ON Network Connection Press Yes Button else To Continue With Off-Line Mode Press No Button..</font>"));

            builder.setPositiveButton("Turn On Network Connection",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            GlobalVariables.isOffline = false;
                            Intent intent = new Intent(
                                    Settings.ACTION_WIRELESS_SETTINGS);
                            // Connectivity is not checked again when the user returns from
                            // settings.
                            context.startActivity(intent);
                        }
                    });
            builder.setNegativeButton("Continue Offline",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            GlobalVariables.isOffline = true;
                        }
                    });
            final AlertDialog alert = builder.create();
            alert.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            alert.show();
        } else {
            GlobalVariables.isOffline = false;
        }
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    // Generate thumbnail of the image
    public static Bitmap GenerateThumbnail(Bitmap image, int thumbSize,
                                           int margin) {
        {
            Float width = new Float(image.getWidth());
            Float height = new Float(image.getHeight());
            // The height is fixed to thumbSize and the width follows the aspect ratio: a 400x300
            // image with thumbSize 90 gives ratio 1.33 and a 120x90 thumbnail. The int cast
            // truncates any fractional width.
            Float ratio = width / height;
            int xb = (int) (thumbSize * ratio);
            Bitmap result = Bitmap.createScaledBitmap(image, xb, thumbSize, false);
            return result;
        }
    }

    // Draw text on an image
    public static Bitmap DrawText(Bitmap image, String text, String text1,
                                  String text2, String text3) {
        Bitmap icon = image;

        // ARGB_4444 keeps 4 bits per channel, so the result has less colour depth than a typical
        // ARGB_8888 photo.
        Bitmap photo = Bitmap.createBitmap(image.getWidth(), image.getHeight(),
                Bitmap.Config.ARGB_4444);

        Canvas c = new Canvas(photo);

        Paint pt = new Paint();
        int color = Color.WHITE;
        pt.setColor(color);
        pt.setTextSize(16);
        int flags = Paint.ANTI_ALIAS_FLAG;
        pt.setFlags(flags);
        pt.setStyle(Paint.Style.STROKE);
        pt.setStrokeWidth(1);
        pt.setFakeBoldText(false);
        pt.setShadowLayer(1f, 0f, 0f, Color.BLACK);

        // The source image is copied at the top-left corner first, so the text is painted over it.
        c.drawBitmap(icon, 0, 0, pt);

        // Baselines rise 20 px per line from the bottom: text3 at height-70, text2 at -50, text at
        // -30 and text1 at -10. text and text1 are drawn only when text is non-empty, which leaves
        // the bottom two lines blank.
        if (text.length() > 0) {
            c.drawText(text, 10, image.getHeight() - 30, pt);
            c.drawText(text1, 10, image.getHeight() - 10, pt);
        }
        c.drawText(text2, 10, image.getHeight() - 50, pt);
        c.drawText(text3, 10, image.getHeight() - 70, pt);

        return photo;
    }

    /**
     * Any failure, including a null array, corrupt data or an unknown class, yields null, so a
     * caller cannot tell a failure from a stored null.
     */
    public static Object deserialize(final byte[] serializedBytes) {
        try {
            final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(serializedBytes);
            final ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            return objectInputStream.readObject();
        } catch (Exception ex) {

            return null;
        }
    }

    public static String getDateString() {
        String DATE_FORMAT_NOW = "";
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
        String stringDate = sdf.format(cal.getTime());
        return stringDate;
    }

    public static String getFormatedDateString(Date date) {
        String DATE_FORMAT_NOW = "dd-MM-yyyy";
        // Gives a two-digit day and month and a four-digit year, joined by hyphens.
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW, Locale.getDefault());
        String stringDate = sdf.format(date);
        stringDate.replace("", "");
        stringDate.replace("", "");
        stringDate.replace("", "");
        stringDate = stringDate.replace("", "");
        return stringDate;
    }

    public static String getFormatedDateStringAdv(String date) {
        Log.e("", date);
        String date1;
        if (!date.contains("")) {
            // Swaps the first two slash-separated fields, so "a/b/c" becomes "b/a/c"; input with
            // fewer than three fields throws ArrayIndexOutOfBoundsException.
            String[] dates = date.split("/");
            date1 = dates[1] + "/" + dates[0] + "/" + dates[2];
            Log.e("", date1);
        } else {
            date1 = date;
        }
        if (date1 != null && date1.length() >= 8) {
            // The deprecated Date(String) constructor throws IllegalArgumentException on text it
            // cannot parse, and nothing here catches it.
            Date date2 = new Date(date1);
            SimpleDateFormat sdf = new SimpleDateFormat("", Locale.getDefault());
            String stringDate = sdf.format(date2);
            stringDate = stringDate.replace("", "");
            date1 = stringDate;
        }
        Log.e("", date1);
        return date1;
    }


    /**
     * Formats the current time with the caller's pattern in the default locale; an invalid pattern
     * throws IllegalArgumentException.
     */
    public static String getDateString(String DATE_FORMAT_NOW) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
        String stringDate = sdf.format(cal.getTime());
        return stringDate;
    }

    public static String splitDateSTR(String date, String delimeter) {
        String dateSTR = date;
        if (date != null && date.length() > 0 && date.contains("")) {
            // The delimiter is a regular expression, and only the text before its first match is
            // kept: "a b" with " " gives "a".
            dateSTR = date.split(delimeter)[0];
        }
        return dateSTR;
    }

    /**
     * Returns "yes" only when batchdate is strictly after selectedDate, an empty string when it is
     * not, a prompt when selectedDate is null, and the exception text when either string fails to
     * parse.
     */
    public String isvalidDate(String batchdate, String selectedDate) {
        String res = "";
        try {
            if (selectedDate != null) {
                SimpleDateFormat dfDate = new SimpleDateFormat("");
                if (dfDate.parse(batchdate).getTime() > dfDate.parse(selectedDate).getTime()) {
                    res = "yes";

                    Log.d("TAG", "In the future!");
                }
            } else {
                res = "Please select batch number";
            }
        } catch (Exception e) {
            e.printStackTrace();
            res = e.toString();
        }
        return res;
    }


}
