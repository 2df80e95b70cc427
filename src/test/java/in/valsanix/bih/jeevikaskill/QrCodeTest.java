/*
 * Tests sign-in by QR card, binding a web session by scan, and the scanner screen itself. A card's
 * text is built here as two Base64 DES/CBC ciphertexts, user then password, joined by @ inside
 * square brackets. scan() taps a button, checks that the scanner activity was requested and hands
 * its SESSIONID result back as the scanner would. The scanner is driven directly by passing a
 * detection to the processor held by its detector, which is reached by reflection.
 */
package in.valsanix.bih.jeevikaskill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import in.valsanix.bih.jeevikaskill.ui.LoginActivity;
import in.valsanix.bih.jeevikaskill.ui.UserHomeActivity;
import in.valsanix.bih.jeevikaskill.ui.activity_scanned_barcode;
import in.valsanix.bih.jeevikaskill.util.CommonPref;
import in.valsanix.bih.jeevikaskill.util.GlobalVariables;

public class QrCodeTest extends AppTestCase {

    /** What a QR card holds for one value: DES/CBC under the key LoginActivity passes, in Base64. */
    private static String encrypt(String text) throws Exception {
        // The same bytes serve as the key and, through their first eight bytes, as the IV;
        // DESKeySpec also reads only the first eight bytes.
        byte[] key = "QR_DECRYPTION_KEY".getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)),
                new IvParameterSpec(key, 0, 8));
        // Base64 keeps the ciphertext printable so it can sit in the QR text next to the @ and
        // bracket delimiters.
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** Taps the scan button and hands the caller what the scanner returns for {@code scanned}. */
    private static void scan(Activity activity, String button, String scanned) {
        tap(activity, button);
        Intent request = shadowOf(activity).getNextStartedActivity();
        // The started intent must name the scanner activity; its result is then returned to the
        // same activity by receiveResult.
        assertEquals(activity_scanned_barcode.class.getName(), request.getComponent().getClassName());
        // The scanned text travels under the SESSIONID extra, the same extra the scanner test
        // below reads from the scanner's result.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("SESSIONID", scanned));
        // Runs the result handling queued on the main looper before the assertions.
        idle();
    }

    @Test
    public void qrCardSignsInTheUserItHolds() throws Exception {
        LoginActivity login = launch();
        // The name typed first is ignored: the home header shows the card's user, not manager1.
        type(login, R.id.UserText, "manager1");
        scan(login, "Login by QR Code", "[" + encrypt("jrp1") + "@" + encrypt("jrp@123") + "]");

        UserHomeActivity home = next(login, UserHomeActivity.class);
        assertEquals("USER ID: JRP1", text(home, R.id.textName));
        assertEquals("ROLE: JRP", text(home, R.id.textDesig));
        // The card's user is kept both through CommonPref and in GlobalVariables.LoggedUser, with
        // the decrypted password.
        assertEquals("jrp1", CommonPref.getUserDetails(home).get_UserID());
        assertEquals("jrp@123", GlobalVariables.LoggedUser.get_Password());
    }

    @Test
    public void qrTextWithoutTwoPartsSignsNoOneIn() {
        LoginActivity login = launch();
        // Text with no @ cannot be split into a user and a password, so no home screen starts and
        // no user id is stored.
        scan(login, "Login by QR Code", "[" + "not-a-card" + "]");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", CommonPref.getUserDetails(login).get_UserID());
    }

    @Test
    public void qrTextThatDoesNotDecryptSignsNoOneIn() {
        LoginActivity login = launch();
        type(login, R.id.UserText, "jrp1");
        // This text does split at @, but neither part decrypts; the typed name stays, and no
        // dialog and no activity appear.
        scan(login, "Login by QR Code", "[not@a-card]");
        assertEquals("jrp1", text(login, R.id.UserText));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void scannedWebSessionIsBoundToTheSignedInUser() throws Exception {
        UserHomeActivity home = signInHome("jrp1", "jrp@123");
        // Scanned from the home screen, the text is sent as a session id paired with the signed-in
        // user.
        scan(home, "Scan QR Code", "WEB-SESSION-42");
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
        List<Map<String, String>> sessions = server.rows("SESSION");
        // Exactly one SESSION row is written, holding the user id and the scanned id unchanged.
        assertEquals(1, sessions.size());
        assertEquals("jrp1", sessions.get(0).get("UserID"));
        assertEquals("WEB-SESSION-42", sessions.get(0).get("SessionID"));
    }

    @Test
    public void scannerReturnsTheFirstDetectedCodeAsSessionId() throws Exception {
        activity_scanned_barcode scanner = start(activity_scanned_barcode.class, null);
        Barcode barcode = new Barcode();
        // Only displayValue is set, and that value becomes the SESSIONID result.
        barcode.displayValue = "WEB-SESSION-7";
        SparseArray<Barcode> items = new SparseArray<>();
        items.put(0, barcode);
        // The detections are built by hand: one barcode at key 0, empty frame metadata and the
        // detector-operational flag set to true.
        processor(scanner).receiveDetections(new Detector.Detections<>(items, new Frame.Metadata(), true));
        idle();

        // The first detection makes the scanner finish itself with RESULT_OK.
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("WEB-SESSION-7", shadowOf(scanner).getResultIntent().getStringExtra("SESSIONID"));
    }

    @Test
    public void backFromTheScannerReturnsNoCode() {
        activity_scanned_barcode scanner = start(activity_scanned_barcode.class, null);
        // Back finishes the scanner with RESULT_CANCELED and no SESSIONID, so callers get no code.
        scanner.onBackPressed();
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
    }

    /** The processor the scanner set on its detector (found by type: the library's field names are obfuscated). */
    @SuppressWarnings("unchecked")
    private static Detector.Processor<Barcode> processor(activity_scanned_barcode scanner) throws Exception {
        // The detector is read from the scanner's private barcodeDetector field.
        Field detectorField = activity_scanned_barcode.class.getDeclaredField("barcodeDetector");
        detectorField.setAccessible(true);
        Object detector = detectorField.get(scanner);
        // Returns the first declared field of Detector whose type is exactly Detector.Processor; a
        // field declared with a subtype would not match.
        for (Field f : Detector.class.getDeclaredFields()) {
            if (f.getType() == Detector.Processor.class) {
                f.setAccessible(true);
                return (Detector.Processor<Barcode>) f.get(detector);
            }
        }
        // Fails the test when no field of that type exists.
        throw new AssertionError("no processor on the detector");
    }
}
