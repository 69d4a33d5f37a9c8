/*
 * Shows a three-row menu whose taps each open another screen. The tapped position indexes screens,
 * so the labels in onCreate must keep the same order: position 2, 说明, opens ayxtsActivity.
 */
package yyc.ay;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class jzabActivity
  extends Activity
{
  /**
   * Kept index-aligned with the items array in onCreate. Adding a row needs an entry in both, or a
   * tap past the end throws ArrayIndexOutOfBoundsException.
   */
  static final Class<?>[] screens = {jzActivity.class, gyActivity.class, ayxtsActivity.class};

  class ItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      Intent intent = new Intent();
      intent.setClass(jzabActivity.this, screens[position]);
      startActivity(intent);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    ADRTLogCatReader.onContext(this, "com.aide.ui");
    // The theme has to be set before super.onCreate and setContentView so the inflated views use
    // it. MainActivity.ztqh equal to 1 picks the light theme.
    if (MainActivity.ztqh == 1) setTheme(R.style.AppTheme2_Light);
    super.onCreate(savedInstanceState);
    findViewById(android.R.id.title).setVisibility(View.GONE);
    setContentView(R.layout.jzab);
    ListView listView = findViewById(R.id.jzabListView1);
    String[] items = {"捐赠", "关于", "说明"};
    listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items));
    listView.setOnItemClickListener(new ItemClickListener());
  }
}
