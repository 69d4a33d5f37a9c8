/*
 * Collects a non-empty text from jmEditText1, stores it in MainActivity.jmmy with MainActivity.nba
 * set to 3, and closes; empty input only shows a toast.
 */
package yyc.ay;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class jmActivity
  extends Activity
{
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    ADRTLogCatReader.onContext(this, "com.aide.ui");
    if (MainActivity.ztqh == 1) setTheme(R.style.AppTheme2_Light);
    super.onCreate(savedInstanceState);
    findViewById(android.R.id.title).setVisibility(View.GONE);
    setContentView(R.layout.jm);
    //================以上为界面创建部分，以下为自定义===============	
      }
    	 public void jm1(View view) {
        	EditText edit = findViewById(R.id.jmEditText1);
		        if (edit.getText().toString().length() > 0 ){	
		        // Both statics are assigned before finish(), so they are already set when this
		        // activity hands back control.
		        MainActivity.nba = 3;
		        MainActivity.jmmy = edit.getText().toString();
		        finish();
			}
			else Toast.makeText(jmActivity.this, "请输入点什么", Toast.LENGTH_SHORT).show();
    	}
	}
