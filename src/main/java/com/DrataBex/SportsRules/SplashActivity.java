/*
 * Shows the splash layout, then a background thread waits three seconds, starts the activity
 * matched by the MAINACTIVITY intent action and closes the splash screen.
 */
package com.DrataBex.SportsRules;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SplashActivity extends Activity {
	TextView tv;
	ActionBar.LayoutParams params;
	Button but;
	PopupWindow popUp;
LinearLayout layout,mainLayout;
boolean click=true;

@SuppressLint({ "InlinedApi", "NewApi" })
@Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
        setContentView(R.layout.splashactivity);
		        
        
        // The wait runs off the UI thread so the splash layout can draw during the pause.
        Thread timer = new Thread(){
        	public void run()
        	{
                try {
                	sleep(3000);
                } catch (InterruptedException e) {
                        e.printStackTrace();
                } finally
                {
                	                	
                	// Inside finally, so the main screen still opens if the sleep is interrupted.
                	Intent intent = new Intent(
                       				"com.DrataBex.SportsRules.MAINACTIVITY");
                        startActivity(intent);                      
                        // Finishing removes the splash from the back stack, so Back from the main
                        // screen does not return here.
                        finish();
                       
                }
        	}
        };
        timer.start();
        
  
        }


}
