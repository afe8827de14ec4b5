package com.garvalix.newdays.YasserSalameh;

import android.app.Application;

import com.onesignal.o3_2;

/**
 * onCreate runs once per process, before any activity is created.
 */
public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        // You can add your OneSignal ID here to make it work
        o3_2.R();
        o3_2.y(this);
        o3_2.P("YOUR_ONESIGNAL_APP_ID");
    }
}
