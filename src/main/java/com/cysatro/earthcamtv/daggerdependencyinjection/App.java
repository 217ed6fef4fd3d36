/*
 * Builds the injection component when the application starts and keeps the application context in
 * a static field for callers without a Context. getComponent creates the component on first call
 * and returns the same one afterwards, while peekComponent returns whatever exists, possibly null.
 */
package com.cysatro.earthcamtv.daggerdependencyinjection;

import android.app.Application;
import android.content.Context;

import app.injection.ActivityInjector;
import app.injection.AppModule;
import app.injection.RepositoryModule;
import app.injection.MainModule;
import app.injection.NetworkModule;
import app.injection.FaqModule;
import app.injection.DataModule;
import app.injection.PresenterModule;
import app.injection.ServiceModule;

public class App extends Application {
    public static Context sAppContext;

    public static Context getAppContext() {
        return sAppContext;
    }

    public ActivityInjector component;

    public ActivityInjector getComponent() {
        if (component == null) {
            // Every module except DatabaseModule is set here, and the builder creates
            // DatabaseModule by default.
            component = AppComponentImpl.newBuilder()
                    .setAppModule(new AppModule(this))
                    .setRepositoryModule(new RepositoryModule())
                    .setMainModule(new MainModule())
                    .setNetworkModule(new NetworkModule())
                    .setFaqModule(new FaqModule())
                    .setDataModule(new DataModule())
                    .setPresenterModule(new PresenterModule())
                    .setServiceModule(new ServiceModule())
                    .build();
        }
        return component;
    }

    public ActivityInjector peekComponent() {
        return component;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Building eagerly means peekComponent, as called from MySearchFragment.onCreate, finds a
        // component.
        getComponent();
        sAppContext = this.getApplicationContext();
    }

    public static App instance = new App();

}
