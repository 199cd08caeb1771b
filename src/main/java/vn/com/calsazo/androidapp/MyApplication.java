/*
 * Sets up process-wide state at startup. It publishes the Application instance through
 * ApplicationHolder and builds the AppComponent from a new FragmentHelper. It also supplies
 * WorkManager's configuration on demand.
 */
package vn.com.calsazo.androidapp;

import a6.ApplicationHolder;

import android.app.Application;

import app.di.AppComponent;

import app.module.FragmentHelper;

import androidx.work.Configuration;

public final class MyApplication extends Application implements Configuration.Provider {

    public AppComponent appComponent;


    @Override
    public final void onCreate() {
        super.onCreate();
        ApplicationHolder.application = this;
        // Built after ApplicationHolder is set, so code reached from here can already read the
        // application.
        this.appComponent = new AppComponent(new FragmentHelper(), this);
    }

    /** WorkManager starts on first use with the default configuration. */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
