/*
 * Checks the first run. With no saved name, MainActivity sends the user to nameActivity, and tips
 * appear only while "ts" is missing.
 */
package yyc.ay;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FirstStartTest extends Screens {

    @Test
    public void firstStartAsksForANameThenChatsUnderIt() {
        // Clears the name and the tips flag that Screens.device set, as on a fresh install.
        prefs("yyc").edit().clear().commit();
        MainActivity first = main("初").get();
        nameActivity name = next(first, nameActivity.class).get();
        EditText input = name.findViewById(R.id.nameEditText1);
        name.name1(null);
        // Empty input is refused, with a toast, and no name is saved.
        assertEquals("请输入点什么", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs("yyc").contains("name"));
        input.setText("小明");
        name.name1(null);
        assertTrue(first.isFinishing());
        MainActivity chat = next(name, MainActivity.class).get();
        assertTrue(name.isFinishing());
        // Since "ts" was cleared as well, the new chat opens tsActivity before any message is
        // sent.
        next(chat, tsActivity.class);
        send(chat, "大家好");
        assertEquals(asList("小明：大家好"), rows(chat, R.id.mainListView1));
    }

    @Test
    public void tipsAreShownOnce() {
        prefs("yyc").edit().remove("ts").commit();
        next(main("核心").get(), tsActivity.class);
        // The second chat starts nothing on top, because the first tsActivity already wrote "ts".
        assertNull(shadowOf(main("核心").get()).getNextStartedActivity());
    }
}
