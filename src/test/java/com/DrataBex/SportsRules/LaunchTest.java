/*
 * Drives the app under Robolectric the way a device would: the launcher intent is resolved to the
 * splash activity, the splash's timer thread is found, and once that thread ends the splash must
 * have requested an activity that resolves to MainActivity. Both tests share launch, open and
 * assertShows. Each activity is built from the class the package manager resolves, so the
 * manifest's entries are checked as well. timer is called only after launch, once the splash has
 * had its chance to start the thread.
 */
package com.DrataBex.SportsRules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as the launcher does, then follows the splash to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOpensSplashThenMainScreenThreeSecondsLater() throws Exception {
        Activity splash = launch();
        Thread timer = timer();
        // While the timer still runs, the splash must not have started anything yet.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The 5 s bound turns a timer that never ends into a failed assertion instead of a hung
        // test.
        timer.join(5000);
        assertFalse(timer.isAlive());
        assertMainScreenOpens(splash);
    }

    @Test
    public void interruptedWaitOpensMainScreenAtOnce() throws Exception {
        Activity splash = launch();
        Thread timer = timer();

        // Interrupting the timer must end its wait early; the 1 s join bound makes a slow path
        // fail.
        timer.interrupt();
        timer.join(1000);
        assertFalse(timer.isAlive());
        assertMainScreenOpens(splash);
    }

    private static Activity launch() throws Exception {
        // ACTION_MAIN with CATEGORY_LAUNCHER, limited to this package, matches only the manifest's
        // launcher entry.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = open(launcher, 0);
        assertEquals(SplashActivity.class, splash.getClass());
        assertShows(splash, R.layout.splashactivity);
        return splash;
    }

    private static void assertMainScreenOpens(Activity splash) throws Exception {
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertNotNull(started);
        // MATCH_DEFAULT_ONLY resolves the intent the way startActivity would.
        Activity main = open(started, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(MainActivity.class, main.getClass());
        assertShows(main, R.layout.activity_main);
    }

    /** Resolves the intent through the package manager, as Android does, and opens that activity. */
    private static Activity open(Intent intent, int flags) throws Exception {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, flags);
        assertNotNull("no activity answers " + intent, info);
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup runs the creation lifecycle, so setContentView has already run.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void assertShows(Activity activity, int layout) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Comparing root view classes with a fresh inflation identifies the layout without needing
        // view ids.
        assertEquals(1, content.getChildCount());
        assertEquals(LayoutInflater.from(activity).inflate(layout, null).getClass(),
                content.getChildAt(0).getClass());
    }

    /** The splash's timer thread: the only thread whose class SplashActivity declares. */
    private static Thread timer() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Matches only a Thread subclass declared inside SplashActivity, such as an anonymous
            // one.
            if (thread.getClass().getEnclosingClass() == SplashActivity.class) {
                return thread;
            }
        }
        throw new AssertionError("SplashActivity started no timer thread");
    }
}
