/*
 * Exercises the chat screen against the cloud rows that say saves. It covers which rows a domain
 * lists, how a send is taken or refused, the real-time feed, and leaving with two back presses.
 */
package yyc.ay;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends Screens {
    /**
     * A body starting with this text is listed as 【加密信息】 instead of its content. The test appends
     * a suffix after it.
     */
    static final String AES = "(这是一条AES加密信息，如果您看到该提示，请升级至v2.9.0及其以上版本)ˇ";

    @Test
    public void listsTheDomainOldestFirstWithoutOthersAndBlockedSenders() {
        say("读", "a", "甲：一");
        say("别处", "a", "甲：别处的");
        say("读", "bad", "坏：被屏蔽");
        say("读", "b", "乙：" + AES + "0A1B");
        say("读", "a", "甲：三");
        // Blocked device ids come from MainActivity.ifpb, so the row saved by "bad" must be
        // hidden.
        MainActivity.ifpb = new String[] {"bad"};
        MainActivity main = main("读").get();
        assertEquals("当前域:读", main.getActionBar().getTitle());
        // Rows come oldest first. The other domain's row is left out, and the encrypted one is
        // masked.
        assertEquals(asList("甲：一", "乙：【加密信息】", "甲：三"), rows(main, R.id.mainListView1));
        // An empty domain shows a single placeholder row.
        assertEquals(asList("这里空空如也╮(╯▽╰)╭"), rows(main("空域").get(), R.id.mainListView1));
    }

    @Test
    public void theLoadingRowCanBeTappedAndLongPressedBeforeTheCloudAnswers() {
        MainActivity.ay = "加载";
        // Built without idling the looper, so the cloud's answer is still queued and only the
        // loading row shows.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        assertEquals(asList("加载中(๑‾ ꇴ ‾๑)………"), rows(main, R.id.mainListView1));
        ListView list = main.findViewById(R.id.mainListView1);
        // Tapping and long-pressing the loading row must not throw.
        list.performItemClick(null, 0, 0);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        // Running the queued callbacks delivers the empty answer, which replaces the loading row.
        idle();
        assertEquals(asList("这里空空如也╮(╯▽╰)╭"), rows(main, R.id.mainListView1));
    }

    @Test
    public void sentMessageClearsTheInputAndJoinsTheList() {
        say("发", "b", "乙：早");
        MainActivity main = main("发").get();
        send(main, "你好");
        assertEquals(asList("乙：早", "我：你好"), rows(main, R.id.mainListView1));
        assertEquals("", ((EditText) main.findViewById(R.id.mainEditText2)).getText().toString());
    }

    @Test
    public void sendIsRefusedOverTheLimitTooSoonOrWithAFilteredWord() {
        PB word = new PB();
        word.s = "坏词";
        word.save(SAVED);
        MainActivity main = main("核心").get();
        // 101 characters exceeds the 100 allowed in 核心. The input is kept so it can be edited.
        send(main, "长".repeat(101));
        assertEquals("核心域字数限制100", ShadowToast.getTextOfLatestToast());
        assertEquals(101, ((EditText) main.findViewById(R.id.mainEditText2)).length());
        // A word saved in the PB table refuses any message that contains it.
        send(main("核心").get(), "有坏词");
        assertEquals("和谐上网，平安生活！", ShadowToast.getTextOfLatestToast());
        main = main("太快").get();
        // Two sends within three seconds: only the first is listed.
        send(main, "一");
        send(main, "二");
        assertEquals("3秒才能发送一条信息", ShadowToast.getTextOfLatestToast());
        assertEquals(asList("我：一"), rows(main, R.id.mainListView1));
    }

    @Test
    public void emptySendRefreshesTheList() {
        MainActivity main = main("刷新").get();
        // Stops the live feed for AYI, so a new row can reach the list only through a reload.
        main.realTimeData.unsubTableUpdate("AYI");
        say("刷新", "b", "乙：没推送的");
        assertEquals(asList("这里空空如也╮(╯▽╰)╭"), rows(main, R.id.mainListView1));
        // Sending empty text reloads the list instead of posting.
        send(main, "");
        assertEquals(asList("乙：没推送的"), rows(main, R.id.mainListView1));
    }

    @Test
    public void anotherDevicesMessageArrivesInRealTimeOnlyInItsDomain() {
        say("实时", "b", "乙：一");
        MainActivity main = main("实时").get();
        // Rows saved after the screen opened arrive through the real-time feed, and the one for 别处
        // is ignored.
        say("实时", "c", "丙：二");
        say("别处", "c", "丙：别处");
        assertEquals(asList("乙：一", "丙：二"), rows(main, R.id.mainListView1));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainActivity main = main("离开").get();
        // The first press only warns; a second one within two seconds finishes the screen.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // After leaving, new rows no longer reach the list.
        say("离开", "b", "乙：走后才到");
        assertEquals(asList("这里空空如也╮(╯▽╰)╭"), rows(main, R.id.mainListView1));
    }
}
