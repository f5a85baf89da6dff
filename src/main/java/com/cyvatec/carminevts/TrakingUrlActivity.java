package com.cyvatec.carminevts;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Host activity that adds a TrackingUrlFragment into R.id.frame on its first creation; a recreated
 * one keeps the restored fragment.
 */
public class TrakingUrlActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traking_url);
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.frame, new TrackingUrlFragment()).commit();
    }
}
