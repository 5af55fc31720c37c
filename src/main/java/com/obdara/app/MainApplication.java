package com.obdara.app;

import android.app.Application;

import androidx.core.content.ContextCompat;

import app.config.AppConfig;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainApplication extends Application {
    private static ServerAPI serverAPI;

    @Override
    public void onCreate() {
        super.onCreate();
        // Built once per process, so getServerAPI returns null until this runs. Retrofit throws
        // unless server_url ends in '/'. Callbacks run on the main thread through the main
        // executor.
        serverAPI = new Retrofit.Builder()
                .baseUrl(AppConfig.getInstance(this).serverUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(ContextCompat.getMainExecutor(this))
                .build()
                .create(ServerAPI.class);
    }

    public static ServerAPI getServerAPI() {
        return serverAPI;
    }
}
