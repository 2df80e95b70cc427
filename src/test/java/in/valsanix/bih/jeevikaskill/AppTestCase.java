package in.valsanix.bih.jeevikaskill;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.util.ArrayList;

import example.service.WebServiceStandIn;
import in.valsanix.bih.jeevikaskill.db.DataBaseHelper;
import in.valsanix.bih.jeevikaskill.ui.GOAT_DISTRIBUTION_LIST;
import in.valsanix.bih.jeevikaskill.ui.LoginActivity;
import in.valsanix.bih.jeevikaskill.ui.UserHomeActivity;
import in.valsanix.bih.jeevikaskill.util.GlobalVariables;

/**
 * Runs the app as it is joined: the web-service stand-in on 127.0.0.1 with the server-address
 * setting pointed at it (a fresh copy of its data for each test), AsyncTasks run in line, and
 * helpers that work the screens as a user does (type, tap by label, answer dialogs).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static WebServiceStandIn server;

    /** The message of the dialog a form shows when it has saved its record. */
    protected static final String SAVED = "Record saved successfully. Click \"OK\" to go to Home Sceen.";

    /** The FROM and WHERE of the inauguration-photo records a user has saved (the seeded row is left out). */
    protected static final String PHOTOS = " FROM INAGURATION_PHOTO WHERE CREATED_BY NOT LIKE 'na'";

    @Before
    public void startApp() throws IOException {
        if (server == null) {
            server = WebServiceStandIn.start(0);
            System.setProperty("jeevikaskill.server", "http://127.0.0.1:" + server.port());
        } else {
            int port = server.port();
            server.stop();
            server = WebServiceStandIn.start(port);
        }
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        GlobalVariables.isOffline = false;
        GlobalVariables.LoggedUser = null;
        GlobalVariables.Details_For = "";
        GlobalVariables.Block_ID = "";
        GlobalVariables.Block_Name = "";
        GlobalVariables.District_ID = "";
        GlobalVariables.District_Name = "";
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Opens the activity that {@code from} started last, with the intent it was given. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(expected, intent);
    }

    protected static LoginActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(LoginActivity.class, launcher);
    }

    /** Signs in on the launcher screen with the given ID and password, as a user types them. */
    protected static LoginActivity signIn(String user, String password) {
        LoginActivity login = launch();
        type(login, R.id.UserText, user);
        type(login, R.id.PassText, password);
        tap(login, "Login");
        return login;
    }

    protected static UserHomeActivity signInHome(String user, String password) throws ClassNotFoundException {
        return next(signIn(user, password), UserHomeActivity.class);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the visible view whose text or description is {@code label}. */
    protected static void tap(Activity activity, String label) {
        View view = find(activity.getWindow().getDecorView(), label);
        assertNotNull("no view labelled " + label, view);
        view.performClick();
        idle();
    }

    private static View find(View view, String label) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if ((view instanceof TextView && label.contentEquals(((TextView) view).getText()))
                || label.contentEquals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Selects the item of the spinner that bears {@code label}. */
    protected static void pick(Activity activity, int spinnerId, String label) {
        Spinner spinner = activity.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (label.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        throw new AssertionError("no item " + label);
    }

    /** Selects the item of the spinner at {@code position}. */
    protected static void select(Activity activity, int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        idle();
    }

    /**
     * Taps the button that opens the date picker, sets the date (month from 0) and presses OK;
     * the screen gets the date at the next idle().
     */
    protected static void pickDate(Activity activity, String button, int year, int month, int day) {
        tap(activity, button);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Taps the upload button and answers Yes to its question. */
    protected static void upload(Activity screen, String button) {
        tap(screen, button);
        answer("Yes");
    }

    /** Taps the button of the home's photo section (the profile section above it bears the same labels). */
    protected static void tapPhoto(UserHomeActivity home, String label) {
        ArrayList<View> found = new ArrayList<>();
        home.findViewById(R.id.llphoto).findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle();
    }

    /** The height of the picture the image view shows. */
    protected static int shown(Activity screen, int image) {
        return ((BitmapDrawable) ((ImageView) screen.findViewById(image)).getDrawable()).getBitmap().getHeight();
    }

    /** The app's local database, for reading and writing. */
    protected static SQLiteDatabase db() {
        return new DataBaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    /** Taps the first row of the records list and opens the screen that the row starts. */
    protected static <T extends Activity> T openFirstRecord(GOAT_DISTRIBUTION_LIST list, Class<T> screen) throws ClassNotFoundException {
        ((ListView) list.findViewById(R.id.listBatchCreation)).getChildAt(0).performClick();
        return next(list, screen);
    }

    protected static AlertDialog dialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no dialog shown", dialog);
        return dialog;
    }

    protected static String dialogMessage() {
        return String.valueOf(shadowOf(dialog()).getMessage());
    }

    /** Presses the button of the latest dialog that bears {@code label}. */
    protected static void answer(String label) {
        AlertDialog dialog = dialog();
        for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
            if (dialog.getButton(which) != null && label.contentEquals(dialog.getButton(which).getText())) {
                dialog.getButton(which).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no button " + label + " on dialog " + shadowOf(dialog).getTitle());
    }
}
