/*
 * Drives domain switching through qhActivity, and the extra menu through jzabActivity, as a user
 * would. Each chat screen must list only its own domain's messages, and the old chat must finish
 * when a new one starts.
 */
package yyc.ay;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DomainTest extends Screens {

    /**
     * Opens the switcher from a chat's options menu and returns the built qhActivity. next fails
     * if the menu item started any other screen.
     */
    qhActivity switcher(MainActivity main) {
        shadowOf(main).clickMenuItem(R.id.yyc1);
        return next(main, qhActivity.class).get();
    }

    @Test
    public void typedDomainOpensTheChatThere() {
        say("新域", "b", "乙：欢迎");
        MainActivity core = main("核心").get();
        qhActivity qh = switcher(core);
        ((EditText) qh.findViewById(R.id.qhEditText1)).setText("新域");
        // qh1 ignores its View argument, so null is enough here.
        qh.qh1(null);
        // The old chat is finishing at once, before the new screen is even built from the recorded
        // intent.
        assertTrue(core.isFinishing());
        MainActivity main = next(qh, MainActivity.class).get();
        assertTrue(qh.isFinishing());
        assertEquals("当前域:新域", main.getActionBar().getTitle());
        send(main, "只在新域");
        assertEquals(asList("乙：欢迎", "我：只在新域"), rows(main, R.id.mainListView1));
        // A fresh chat on 核心 must not show the message sent in 新域, which proves rows are filtered
        // by domain.
        assertFalse(rows(main("核心").get(), R.id.mainListView1).contains("我：只在新域"));
    }

    @Test
    public void favouriteDomainIsListedAndATapSwitchesToIt() {
        // Saves 收藏 as a favourite from its own chat's menu, so the switcher opened from another
        // chat lists it as its only row.
        shadowOf(main("收藏").get()).clickMenuItem(R.id.menuyyc1);
        qhActivity qh = switcher(main("核心").get());
        assertEquals(asList("收藏"), rows(qh, R.id.qhListView1));
        shadowOf((ListView) qh.findViewById(R.id.qhListView1)).performItemClick(0);
        assertEquals("当前域:收藏", next(qh, MainActivity.class).get().getActionBar().getTitle());
    }

    @Test
    public void emptyDomainIsRefused() {
        MainActivity main = main("核心").get();
        // Pressing the button with empty input shows the toast and leaves the chat running.
        switcher(main).qh1(null);
        assertEquals("请输入点什么", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void moreListOpensDonationAboutAndHelp() {
        MainActivity main = main("核心").get();
        shadowOf(main).clickMenuItem(R.id.yyc2);
        jzabActivity more = next(main, jzabActivity.class).get();
        ListView list = more.findViewById(R.id.jzabListView1);
        shadowOf(list).performItemClick(0);
        next(more, jzActivity.class);
        shadowOf(list).performItemClick(1);
        next(more, gyActivity.class);
        shadowOf(list).performItemClick(2);
        next(more, ayxtsActivity.class);
    }
}
