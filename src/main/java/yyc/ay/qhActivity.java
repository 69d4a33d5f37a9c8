/*
 * Switches the chat to another domain. The domain is either typed into the text field or picked
 * from favourites saved in the "yyc2" preferences. Both paths end in qh, which sets
 * MainActivity.ay, finishes the current MainActivity and starts a new one on that domain.
 */
package yyc.ay;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

public class qhActivity
  extends Activity
{
  /**
   * Holds the most recently created instance, set before the theme and layout.
   */
  public static Activity act;
  /**
   * Filled once in onCreate; its positions line up with the list rows the click listener reads.
   */
  String[] favourites;

  class ItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      qh(favourites[position]);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    ADRTLogCatReader.onContext(this, "com.aide.ui");
    act = this;
    if (MainActivity.ztqh == 1) setTheme(R.style.AppTheme2_Light);
    super.onCreate(savedInstanceState);
    findViewById(android.R.id.title).setVisibility(View.GONE);
    setContentView(R.layout.qh);
    SharedPreferences sharedPreferences = getSharedPreferences("yyc2", Activity.MODE_PRIVATE);
    // Favourites are stored as a count under "ls" plus one string per index key "0", "1", and so
    // on. With no count the list is empty, and a missing index reads as "".
    favourites = new String[sharedPreferences.getInt("ls", 0)];
    for (int i = 0; i < favourites.length; i++) {
      favourites[i] = sharedPreferences.getString(Integer.toString(i), "");
    }
    ListView listView = findViewById(R.id.qhListView1);
    listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, favourites));
    listView.setOnItemClickListener(new ItemClickListener());
  }

  public void qh1(View view) {
    EditText edit = findViewById(R.id.qhEditText1);
    if (edit.getText().toString().length() > 0) qh(edit.getText().toString());
    else Toast.makeText(qhActivity.this, "请输入点什么", Toast.LENGTH_SHORT).show();
  }

  //切换至域，新的MainActivity会关闭本界面
  void qh(String domain) {
    MainActivity.ay = domain;
    MainActivity.ac = 0;
    // The old chat is finished before the new one starts. DomainTest checks that it is finishing
    // and that the new screen lists only the new domain's rows.
    MainActivity.act.finish();
    Intent intent = new Intent();
    intent.setClass(this, MainActivity.class);
    startActivity(intent);
  }
}
