package com.obdara.app.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.manager.AppManager;
import app.update.AppUtils;
import app.update.UpdateManager;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so that AppManager.exitApp can finish it.
        AppManager.getInstance().addActivity(this);
        // Passes the installed version's name, not its code.
        new UpdateManager(this).checkUpdate(AppUtils.getVersionName(this));
    }
}
