/*
 * Displays the ayxts screen without the system title, using the light theme when MainActivity.ztqh
 * is 1.
 */
package yyc.ay;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class ayxtsActivity
  extends Activity
{
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    ADRTLogCatReader.onContext(this, "com.aide.ui");
    // The theme has to be set before super.onCreate and setContentView to take effect.
    if (MainActivity.ztqh == 1) setTheme(R.style.AppTheme2_Light);
    super.onCreate(savedInstanceState);
    findViewById(android.R.id.title).setVisibility(View.GONE);
    setContentView(R.layout.ayxts);
  }
}
