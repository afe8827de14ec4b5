/*
 * The start screen inflates the main layout and wires two buttons. One opens the bundled-tracks
 * list and the other the downloads list, each as a new activity started from this one.
 */
package com.garvalix.newdays.YasserSalameh;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import startup.AppInitializer;

/**
 * The launcher: one button to each list screen.
 */
public class MainActivity extends AppCompatActivity {
    public final MainActivity self = this;

    public MainActivity() {
        // Applies the shared start-up setting before any layout of this screen is inflated.
        AppInitializer.initialize();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        findViewById(R.id.btn_assets).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(self, ListAssetsActivity.class));
            }
        });
        findViewById(R.id.btn_downloads).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(self, ListDownloadActivity.class));
            }
        });
    }
}
