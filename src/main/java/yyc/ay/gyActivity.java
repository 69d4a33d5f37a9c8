/*
 * Displays the gy screen and, each time it is created, stores a fixed message under key ts in the
 * private yyc preferences.
 */
package yyc.ay;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

public class gyActivity
  extends Activity
{
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    ADRTLogCatReader.onContext(this, "com.aide.ui");
    if (MainActivity.ztqh == 1) setTheme(R.style.AppTheme2_Light);
    super.onCreate(savedInstanceState);
    findViewById(android.R.id.title).setVisibility(View.GONE);
    setContentView(R.layout.gy);
    //================以上为界面创建部分，以下为自定义===============
    
    SharedPreferences.Editor editor = getSharedPreferences("yyc", Activity.MODE_PRIVATE).edit();
	    editor.putString("ts", "有root啦？来看我啊？");
	    // apply updates the in-memory preferences at once and writes to disk in the background, so
	    // onCreate does not block.
	    editor.apply();
  }
}
