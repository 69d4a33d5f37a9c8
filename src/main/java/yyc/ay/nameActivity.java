/*
 * Asks for a nickname and stores it under "name" in the "yyc" preferences. It then replaces the
 * running MainActivity with a fresh one, which chats under that name. Empty input only shows a
 * toast and saves nothing.
 */
package yyc.ay;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class nameActivity
  extends Activity
{
  /**
   * Holds the most recently created instance, set at the start of onCreate.
   */
  public static Activity act;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    ADRTLogCatReader.onContext(this, "com.aide.ui");
    act = this;
    if (MainActivity.ztqh == 1) setTheme(R.style.AppTheme2_Light);
    super.onCreate(savedInstanceState);
    findViewById(android.R.id.title).setVisibility(View.GONE);
    setContentView(R.layout.name);
  }

  public void name1(View view) {
    EditText edit = findViewById(R.id.nameEditText1);
    if (edit.getText().toString().length() > 0) {
      SharedPreferences.Editor editor = getSharedPreferences("yyc", Activity.MODE_PRIVATE).edit();
      editor.putString("name", edit.getText().toString());
      editor.apply();
      // Finishes the MainActivity held in MainActivity.act before starting a new one, so only one
      // chat stays open. FirstStartTest checks that the new one posts as 小明.
      MainActivity.an = 0;
      MainActivity.act.finish();
      Intent intent = new Intent();
      intent.setClass(this, MainActivity.class);
      startActivity(intent);
    }
    else Toast.makeText(nameActivity.this, "请输入点什么", Toast.LENGTH_SHORT).show();
  }
}
