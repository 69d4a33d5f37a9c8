/*
 * Shared base for the screen tests. Before each test it readies the device and the cloud, and
 * gives MainActivity's static fields known values, since they outlive each activity. Its helpers
 * post another device's message, send from a chat, read a list's rows and build the screen an
 * activity started.
 */
package yyc.ay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.BmobObject;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Runs the app's screens as a user would, on a device "me" whose nickname is set and whose tips are seen. */
@RunWith(RobolectricTestRunner.class)
abstract class Screens {
    /**
     * The Robolectric application, set in device before any helper uses it.
     */
    Context app;

    /** A row of the cloud's word filter, as an administrator saves it. */
    static class PB extends BmobObject {
        /**
         * save writes each instance field as a column of the same name; y defaults to "屏蔽".
         */
        String s, y = "屏蔽";
    }

    /**
     * Ignores both the new id and any error.
     */
    static final SaveListener<String> SAVED = new SaveListener<String>() {
        @Override
        public void done(String objectId, BmobException exception) {
        }
    };

    @Before
    public void device() {
        app = RuntimeEnvironment.getApplication();
        // The device id "me" marks this device's own messages, which the chat lists under the
        // saved name "我".
        Host.prepare(app, "me");
        Bmob.initialize(app, "YOUR_BMOB_APP_ID");
        // A saved name and a present "ts" skip the name and tips screens. commit writes
        // synchronously, so MainActivity reads both on create.
        prefs("yyc").edit().putString("name", "我").putString("ts", "1").commit();
        // Resets state left over from earlier tests: no blocked senders, and fixed values for the
        // other MainActivity statics.
        MainActivity.ifpb = new String[0];
        MainActivity.glj = 0;
        MainActivity.an = MainActivity.ac = 1;
    }

    SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, 0);
    }

    ActivityController<MainActivity> main(String domain) {
        MainActivity.ay = domain;
        // setup runs create, start and resume; idle then delivers the queued cloud answer so the
        // rows are ready.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return main;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Another device's message, saved to the cloud as that device's app does. */
    static void say(String domain, String deviceId, String text) {
        // An AYI row carries the text in s, the domain in y and the sender's device id in aaid.
        // Saving feeds live subscribers, and idle delivers their callbacks.
        AYI item = new AYI();
        item.sets(text);
        item.sety(domain);
        item.setaaid(deviceId);
        item.save(SAVED);
        idle();
    }

    static void send(MainActivity main, String text) {
        ((EditText) main.findViewById(R.id.mainEditText2)).setText(text);
        // idle after the click lets the save and the resulting list updates land before the caller
        // reads rows.
        main.findViewById(R.id.mainButton1).performClick();
        idle();
    }

    static List<String> rows(Activity activity, int listId) {
        ListView list = activity.findViewById(listId);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Each row's toString is the text the list displays.
            rows.add(list.getItemAtPosition(i).toString());
        }
        return rows;
    }

    /** The screen that the activity started, built as Android would build it. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> screen) {
        // Fails with NullPointerException if nothing was started, or with an assertion if another
        // class was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Built from the same intent, so any extras reach the new screen.
        ActivityController<T> next = Robolectric.buildActivity(screen, intent).setup();
        idle();
        return next;
    }
}
