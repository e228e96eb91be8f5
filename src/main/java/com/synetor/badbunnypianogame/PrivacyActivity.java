/*
 * Displays the PrivacyPol asset in a TextView, reading it as raw bytes in a single call and
 * decoding them with the platform's default charset.
 */
package com.synetor.badbunnypianogame;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class PrivacyActivity extends AppCompatActivity {
    String privacyText;
    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        
        textView = findViewById(R.id.teks);
        loadPolicy();
        
    }
    
    private void loadPolicy() {
    	try {
    		InputStream inputStream = getAssets().open("PrivacyPol");
		    // The buffer is sized from available() and filled by one read. An IOException leaves
		    // the TextView empty and only prints the trace.
		    int size = inputStream.available();
		    byte[] buffer = new byte[size];
		    inputStream.read(buffer);
		    inputStream.close();
		    privacyText = new String(buffer);
		    textView.setText(privacyText);
	    } catch (IOException e) {
		    e.printStackTrace();
	    }
    }
}
