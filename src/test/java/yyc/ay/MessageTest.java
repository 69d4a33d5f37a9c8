/*
 * Covers the long-press actions on a message and the encrypted path. jmActivity takes the key when
 * sending, jm2Activity asks for it when opening, and jmscActivity shows the decrypted text.
 */
package yyc.ay;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.widget.EditText;
import android.widget.ListView;

import java.security.Security;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MessageTest extends Screens {

    /**
     * Reads the text last copied to the clipboard; throws NullPointerException if nothing was
     * copied.
     */
    String clipboard() {
        return ((ClipboardManager) app.getSystemService("clipboard")).getText().toString();
    }

    /** Long-presses a message and picks one of pbActivity's actions; MainActivity then comes back. */
    void act(ActivityController<MainActivity> main, int message, int action) {
        ListView list = main.get().findViewById(R.id.mainListView1);
        list.getOnItemLongClickListener().onItemLongClick(list, null, message, 0);
        // Pauses the chat before pbActivity is built and resumes it after the action finishes, as
        // the lifecycle would, so the chat's resume work runs after the action.
        main.pause();
        pbActivity pb = next(main.get(), pbActivity.class).get();
        shadowOf((ListView) pb.findViewById(R.id.pbListView1)).performItemClick(action);
        assertTrue(pb.isFinishing());
        main.resume();
        // Runs the callbacks posted on resume, such as a reload.
        idle();
    }

    @Test
    public void copyAtAndBlockASender() {
        say("动作", "a", "阿甲：你好");
        say("动作", "b", "阿乙：在吗");
        ActivityController<MainActivity> main = main("动作");
        // Action 0 on message 1 copies that row's full text, sender included.
        act(main, 1, 0);
        assertEquals("阿乙：在吗", clipboard());
        // Action 1 fills the input with "@", the sender's name and a space.
        act(main, 0, 1);
        assertEquals("@阿甲 ", ((EditText) main.get().findViewById(R.id.mainEditText2)).getText().toString());
        // Action 2 blocks the sender's device: its row disappears, and later rows from it stay
        // hidden.
        act(main, 0, 2);
        assertEquals(asList("阿乙：在吗"), rows(main.get(), R.id.mainListView1));
        say("动作", "a", "阿甲：还在");
        assertEquals(asList("阿乙：在吗"), rows(main.get(), R.id.mainListView1));
    }

    @Test
    public void encryptedMessageIsSentAndDecryptedWithItsKey() {
        encryptedRoundTrip("加密");
    }

    /** As on later Android, where the default "AES" cipher is ECB and refuses an IV. */
    @Test
    public void encryptedMessageWorksWhereAesRefusesAnIv() {
        // Only the BC provider is removed; the provider Host.prepare added stays.
        Security.removeProvider("BC");
        encryptedRoundTrip("无IV");
    }

    void encryptedRoundTrip(String domain) {
        ActivityController<MainActivity> main = main(domain);
        MainActivity chat = main.get();
        // A long press on the send button starts an encrypted send, and empty input is refused
        // first.
        chat.findViewById(R.id.mainButton1).performLongClick();
        assertEquals("请输入点什么", ShadowToast.getTextOfLatestToast());
        ((EditText) chat.findViewById(R.id.mainEditText2)).setText("秘密");
        chat.findViewById(R.id.mainButton1).performLongClick();
        main.pause();
        jmActivity jm = next(chat, jmActivity.class).get();
        ((EditText) jm.findViewById(R.id.jmEditText1)).setText("钥匙");
        // jm1 encrypts with the typed key and sends, so after resume the chat lists the row
        // masked.
        jm.jm1(null);
        main.resume();
        idle();
        assertEquals(asList("我：【加密信息】"), rows(chat, R.id.mainListView1));

        ListView list = chat.findViewById(R.id.mainListView1);
        shadowOf(list).performItemClick(0);
        jm2Activity jm2 = next(chat, jm2Activity.class).get();
        EditText key = jm2.findViewById(R.id.jm2EditText1);
        // Opening needs the key. Empty input is refused and a wrong key gives 密钥错误. The right key
        // opens jmscActivity and closes the key screen.
        jm2.jm2(null);
        assertEquals("请输入点什么", ShadowToast.getTextOfLatestToast());
        key.setText("错的");
        jm2.jm2(null);
        assertEquals("密钥错误", ShadowToast.getTextOfLatestToast());
        key.setText("钥匙");
        jm2.jm2(null);
        jmscActivity plain = next(jm2, jmscActivity.class).get();
        assertTrue(jm2.isFinishing());
        assertEquals(asList("秘密"), rows(plain, R.id.jmscListView1));
        list = plain.findViewById(R.id.jmscListView1);
        // Long-pressing a decrypted row copies its text.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        assertEquals("秘密", clipboard());
    }
}
