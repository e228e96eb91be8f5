/*
 * Launch screen. onCreate records the package name and the config address, starts
 * FetchAdConfigTask, then either asks for consent on first run or opens MainActivity after a
 * delay. The task fills the static activeNetwork, bannerId and interstitialId that later screens
 * read when they build ads, and nothing waits for it to finish. Agreeing saves the "NO" run state
 * and goes home. Disagreeing or closing the dialog leads to a warning whose Restart relaunches the
 * app and whose other exits end the process.
 */
package com.synetor.badbunnypianogame;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launch screen: starts the ad config fetch, asks for consent on first run, and otherwise opens
 * MainActivity, the home screen, after 5 s.
 */
public class SplashActivity extends AppCompatActivity {
	/**
	 * Set on the main thread before the task starts, because the task compares it with each config
	 * entry's "package" value.
	 */
	static String packageName;
    /**
     * Each of these stays "" unless the fetch finds an entry for this package.
     */
    public static String interstitialId = "";
    public static String bannerId = "";
    public static String activeNetwork = "";
    static String configUrl = "";
    AppPrefs firstRun;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
                
        packageName = getApplicationContext().getPackageName();
        // The config address comes from the large_text string resource.
        configUrl = getResources().getString(R.string.large_text);
        // Started before the consent check, so the fetch runs during the dialog or the 5 s delay.
        new FetchAdConfigTask().execute();
        
	firstRun = new AppPrefs(this);
	// A run state of "FIRST" shows the consent dialog; any other value goes straight home.
	if (firstRun.getFirstRunState().equals("FIRST")) {
	    showPrivacyDialog();
	} 
	else {
	    goToHome();
	}
	
    }
    
    public void showPrivacyDialog() {
    	String splashText;
    	try {
    		// The dialog text comes from the pesan_logine asset. If reading it fails, the method
    		// returns without a dialog and without calling goToHome.
    		InputStream inputStream = getAssets().open("pesan_logine");
		    int size = inputStream.available();
		    byte[] buffer = new byte[size];
		    inputStream.read(buffer);
		    inputStream.close();
		    splashText = new String(buffer);
	    } catch (IOException e) {
		    return;
	    }
	    
	AlertDialog loginPopup = new AlertDialog.Builder(this).create();
	loginPopup.setTitle("Privacy Policy");
	loginPopup.setMessage(splashText);
	loginPopup.setIcon(R.mipmap.ic_launcher);
	loginPopup.setButton(AlertDialog.BUTTON_POSITIVE, "Agree",
		    new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			    dialog.dismiss();
			    // Storing "NO" makes later launches skip the consent dialog.
			    firstRun.setFirstRunState("NO");
				goToHome();
			}
		    });
	loginPopup.setButton(AlertDialog.BUTTON_NEGATIVE,
		    "Disagree", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				((AlertDialog) dialog).setOnDismissListener(null);
				dialog.dismiss();
				showExitWarning();
				
			}
		    });
	// Runs on any dismissal but Disagree's, including after Agree. showExitWarning acts only
	// while the state is still "FIRST".
	loginPopup.setOnDismissListener(new DialogInterface.OnDismissListener() {

		@Override
		public void onDismiss(DialogInterface dialog) {
			dialog.dismiss();
			showExitWarning();
		}
	});
	loginPopup.show();
    }
    
    public void showExitWarning() {
    	if (firstRun.getFirstRunState().equals("FIRST")) {
    	    AlertDialog exitPopup = new AlertDialog.Builder(this).create();
    	    exitPopup.setTitle("Warning !");
    	    exitPopup.setIcon(R.mipmap.ic_launcher);
		exitPopup
			.setMessage("You must agree to the terms of use of this application before you can use it. thanks.");
		exitPopup.setButton(AlertDialog.BUTTON_POSITIVE,
			"Restart", new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog,
				    int which) {
				((AlertDialog) dialog).setOnDismissListener(null);
				dialog.dismiss();
				// Starts the app's own launch intent with CLEAR_TOP, then finishes this screen.
				// The run state is still "FIRST", so the consent dialog appears again.
				Intent i = getBaseContext()
					.getPackageManager()
					.getLaunchIntentForPackage(
						getBaseContext()
							.getPackageName());
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				finish();
			    }
			});
		exitPopup.setButton(AlertDialog.BUTTON_NEGATIVE, "Exit",
			new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog,
				    int which) {
				dialog.dismiss();
				// Exit ends the process, as does dismissing the warning any other way than Restart.
				System.exit(1);
				finish();
			    }
			});
		exitPopup.setOnDismissListener(new DialogInterface.OnDismissListener() {               
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    	dialog.dismiss();
                        System.exit(1);
                        finish();
                    }
                });
		exitPopup.show();
		
	    }
    }
    
    /**
     * A static nested class, so it holds no reference to the activity; it reads and writes only
     * the static fields.
     */
    private static class FetchAdConfigTask extends AsyncTask<Void, Void, Void> {
    	String response = "";
        
    	@Override
    	protected Void doInBackground(Void... params) {
	    URL url;
	    try {
		url = new URL(configUrl);
	    
			HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
			InputStream in = urlConnection.getInputStream();
			BufferedReader bReader = new BufferedReader(new InputStreamReader(in));
			
			String line = "";
            while ((line = bReader.readLine()) != null) {
            	// Lines are joined without separators, which is harmless for JSON.
            	response = response + line;
            }
            
            try {
                // The body must be an object with an "ads" array. Each entry whose "package"
                // equals this app's package sets the fields, and a later match overwrites an
                // earlier one. An "active" value of "fb" reads fb_inter and fb_banner; any other
                // value reads ad_inter and ad_banner.
                JSONObject jObj = new JSONObject(response);
                JSONArray jArray = jObj.getJSONArray("ads");
                
                for (int i=0; i < jArray.length(); i++) {
                    JSONObject adSetting = jArray.getJSONObject(i);
                    if (packageName.equals(adSetting.getString("package"))) {
                    	activeNetwork = adSetting.getString("active");
                		if (activeNetwork.equals("fb")) {
	                        interstitialId = adSetting.getString("fb_inter");
	                        bannerId = adSetting.getString("fb_banner");
                		}
                		else {
                			interstitialId = adSetting.getString("ad_inter");
                		    bannerId = adSetting.getString("ad_banner");
                		}
                    }
                }
            } catch (JSONException e) {
            	// A parse error here can leave activeNetwork set while the ids keep their previous
            	// values.
            	e.printStackTrace();
            }
            
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	    return null;
	}
    }
    
    private void goToHome() {
    	// The Handler binds to the main looper because onCreate runs there. MainActivity opens
    	// after 5000 ms and the splash finishes.
    	new Handler().postDelayed(new Runnable() {
    	    @Override
    	    public void run() {
    	        // Opens MainActivity through the application context, then finishes so the splash
    	        // is not left in the back stack.
    	        startActivity(new Intent(getApplicationContext(),
    			MainActivity.class));
    	        finish();
    	    }
    	}, 5000);
    }
}
