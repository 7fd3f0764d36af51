package com.ixnonia.djvirtualpro;

import android.app.Application;

import com.orhanobut.hawk.Hawk;

/** The app's Application: sets up Hawk storage before any screen reads or writes it. */
public class DjApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Hawk.init(this).build();
    }
}
