package vn.com.calsazo.androidapp;

import a6.ApplicationHolder;

import android.app.Application;

import app.di.AppComponent;

import app.module.FragmentHelper;

public final class MyApplication extends Application {

    public AppComponent appComponent;


    @Override
    public final void onCreate() {
        super.onCreate();
        ApplicationHolder.application = this;
        this.appComponent = new AppComponent(new FragmentHelper(), (Application) this);
    }
}
