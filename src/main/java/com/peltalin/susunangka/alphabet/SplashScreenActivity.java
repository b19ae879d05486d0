/*
 * Shows a launch screen that hands off to MainActivity and then closes itself.
 */
package com.peltalin.susunangka.alphabet;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.TimeUnit;

public class SplashScreenActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent mainActivity = new Intent(SplashScreenActivity.this, MainActivity.class);
        startActivity(mainActivity);
        // Blocks this activity's main thread for one second; finish then drops it from the back
        // stack so Back skips it.
        SystemClock.sleep(TimeUnit.SECONDS.toMillis(1));
        finish();
    }
}
