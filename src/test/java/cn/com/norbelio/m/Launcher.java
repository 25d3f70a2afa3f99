package cn.com.norbelio.m;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The start: Robolectric creates JmwApplication from the manifest and starts the launcher
 * activity; the backend stand-in answers through the proxy setting. Prints what the first screen
 * shows once it has loaded. Run: mvn -B test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a common phone screen
public class Launcher {

    @Test
    public void start() throws InterruptedException {
        AppHost.server();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> shown = AppHost.visibleTexts(activity.getWindow().getDecorView());
        // loaded when the number of texts shown has stayed the same for a second (counters tick on)
        for (int still = 0; still < 10; ) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            List<String> now = AppHost.visibleTexts(activity.getWindow().getDecorView());
            still = now.size() == shown.size() ? still + 1 : 0;
            shown = now;
        }
        System.out.println("=== " + activity.getClass().getSimpleName() + " ===");
        for (String text : shown) {
            System.out.println(text);
        }
    }
}
