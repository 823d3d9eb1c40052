package com.galtefen.basemoudle;

import android.app.Application;

/**
 * The app's Application; getInstance() gives the running one to code without a Context.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }
}
