/*
 * Offers three actions on the message text held in MainActivity.fzc: copy it, prefill an @mention,
 * or block its sender. Each action leaves its result in shared static fields (at,
 * MainActivity.nba, MainActivity.ifpb) and then finishes. MessageTest shows the chat applying them
 * once it resumes.
 */
package yyc.ay;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

public class pbActivity
  extends Activity
{
  /**
   * The sender part of the chosen message, for example "阿甲" from "阿甲：你好".
   */
  public static String at;

  class ItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      if (position == 0) {//复制
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setText(MainActivity.fzc);
        Toast.makeText(pbActivity.this, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
      } else if (position == 1) {//@
        // The split on the full-width colon happens at most once, so "阿甲：你好：吗" still gives "阿甲". A
        // message without that colon yields its whole text.
        at = MainActivity.fzc.split("：", 2)[0];
        MainActivity.nba = 2;
      } else {//屏蔽
        // Arrays have a fixed length, so blocking copies the list into one a slot longer and
        // appends MainActivity.pbaid. Blocking the same sender twice stores it twice.
        String[] blocked = new String[MainActivity.ifpb.length + 1];
        System.arraycopy(MainActivity.ifpb, 0, blocked, 0, MainActivity.ifpb.length);
        blocked[MainActivity.ifpb.length] = MainActivity.pbaid;
        MainActivity.ifpb = blocked;
        // nba records which action ran: 1 after blocking, 2 after @.
        MainActivity.nba = 1;
        Toast.makeText(pbActivity.this, "已屏蔽", Toast.LENGTH_SHORT).show();
      }
      finish();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    ADRTLogCatReader.onContext(this, "com.aide.ui");
    if (MainActivity.ztqh == 1) setTheme(R.style.AppTheme2_Light);
    super.onCreate(savedInstanceState);
    findViewById(android.R.id.title).setVisibility(View.GONE);
    setContentView(R.layout.pb);
    ListView listView = findViewById(R.id.pbListView1);
    String[] items = {"复制", "@TA", "屏蔽TA"};
    listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items));
    listView.setOnItemClickListener(new ItemClickListener());
  }
}
