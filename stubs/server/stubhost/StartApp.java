// The start of the app in the host that stands in for a device: starts the server replacement, points the app's
// config host, its web host (agreement and privacy pages) and the search sites (HTTP proxy setting) at it, starts
// the launcher activity that the manifest names (Robolectric creates MyApplication from the manifest first) and
// prints the screen it reached.
// Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
package stubhost;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garlevan.comp_base.config.EnvironmentConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        EnvironmentConfig.INSTANCE.setHOST_CONFIG(server.baseUrl() + "/ikj654813/master");
        EnvironmentConfig.INSTANCE.setHOST_WEB_URL(server.baseUrl());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("Server replacement at " + server.baseUrl());
        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Screen: " + activity.getClass().getName());
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                System.out.println("Dialog: " + fragment.getClass().getName());
                printTexts(((DialogFragment) fragment).getDialog().getWindow().getDecorView());
            }
        }
        server.stop();
    }

    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
