/*
 * Shows the text decrypted by jm2Activity as a single list row and copies it to the clipboard on a
 * long press of that row.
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

public class jmscActivity
  extends Activity
{
	String jmt;
	class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

        @Override
        public boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, final long id) {
            final ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // Copies jm2Activity.jmmm as read at press time rather than the row's own text.
            clipboard.setText(jm2Activity.jmmm);
            Toast.makeText(jmscActivity.this, "己复制到粘贴板", Toast.LENGTH_SHORT).show();
            // Returning true consumes the long press so no regular item click follows.
            return true;

        }
    }
	@Override
  protected void onCreate(Bundle savedInstanceState)
  {    
  	    	    
  	    ADRTLogCatReader.onContext(this, "com.aide.ui");
  	    // Closes jm2Activity through its static reference, so going back skips the key entry
  	    // screen; this needs jm2Activity to have been created first.
  	    jm2Activity.actjm2.finish();
  	    	    
  	if (MainActivity.ztqh == 1) setTheme(R.style.AppTheme2_Light);
		super.onCreate(savedInstanceState);
		findViewById(android.R.id.title).setVisibility(View.GONE);
		setContentView(R.layout.jmsc);
		ListView listView = findViewById(R.id.jmscListView1);
		String[] items = {jm2Activity.jmmm};
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items));
		listView.setOnItemLongClickListener(new ItemLongClickListener());
  }
}
