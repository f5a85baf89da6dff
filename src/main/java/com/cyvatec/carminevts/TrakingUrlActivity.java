package com.cyvatec.carminevts;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Host activity that adds a new TrackingUrlFragment into R.id.frame on every creation.
 */
public class TrakingUrlActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traking_url);
        getSupportFragmentManager().beginTransaction().add(R.id.frame, new TrackingUrlFragment()).commit();
    }
}
