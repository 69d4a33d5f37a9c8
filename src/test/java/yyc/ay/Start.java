/*
 * Launches the app from its launcher intent on a device with id "device-1" and runs queued work.
 * It then prints the first screen's class, title, list rows and any screen it started on top. It
 * asserts nothing. Without Screens' setup no name is saved, so the printout shows what a first run
 * opens.
 */
package yyc.ay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android's launcher would, and prints what its first screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Host.prepare(context, "device-1");
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class is resolved from the launch intent, so the test follows whichever activity is
        // declared as launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the cloud answer posted during setup before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("screen: " + launcher.getSimpleName() + ", title: " + screen.getActionBar().getTitle());
        // Assumes the launcher screen has mainListView1; otherwise list is null and the loop
        // throws.
        ListView list = screen.findViewById(R.id.mainListView1);
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println("  " + list.getItemAtPosition(i));
        }
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Prints "nothing" when the screen started no other activity.
        System.out.println("opens on top: " + (next == null ? "nothing" : next.getComponent().getShortClassName()));
    }
}
