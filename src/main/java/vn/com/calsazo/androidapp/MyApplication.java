package vn.com.calsazo.androidapp;

import a6.ApplicationHolder;

import android.app.Application;

import app.di.AppComponent;

import u6.FragmentHelper;

public final class MyApplication extends Application {

    public AppComponent appComponent;


    @Override
    public final void onCreate() {
        super.onCreate();
        new ApplicationHolder(18).application = this;
        this.appComponent = new AppComponent(new FragmentHelper((Object) null), (Application) this);
    }
}
