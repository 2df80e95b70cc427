package in.valsanix.bih.jeevikaskill;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import example.service.WebServiceStandIn;
import in.valsanix.bih.jeevikaskill.ui.LoginActivity;

/**
 * Starts the program on this project's Android host: the web-service stand-in on 127.0.0.1 (port
 * from the first argument, default 8080), the server-address setting pointed at it, and the
 * launcher activity under Robolectric; then prints what the login screen shows.
 * Run with: mvn -q test-compile exec:exec@start
 */
public class Start {

    public static void main(String[] args) throws Exception {
        WebServiceStandIn server = WebServiceStandIn.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.setProperty("jeevikaskill.server", "http://127.0.0.1:" + server.port());
        System.out.println("Web-service stand-in: http://127.0.0.1:" + server.port() + "/service/WebService.asmx");
        Result result = new JUnitCore().run(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launcher {
        @Test
        public void launch() {
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
            System.out.println("Launched " + login.getComponentName().getClassName());
            System.out.println("User ID   : [" + ((EditText) login.findViewById(R.id.UserText)).getText() + "]");
            System.out.println("Password  : [" + ((EditText) login.findViewById(R.id.PassText)).getText() + "]");
            System.out.println("Checkbox  : " + ((CheckBox) login.findViewById(R.id.show_hide_password)).getText());
            System.out.println("Version   : " + ((TextView) login.findViewById(R.id.txtVersion)).getText());
        }
    }
}
