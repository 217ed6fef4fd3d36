/*
 * Holds the Application and returns it as a Context, which ContextFactory wraps for injection.
 */
package app.injection;

import android.app.Application;
import android.content.Context;

public class AppModule {

    public Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    public Context getContext() {
        return application;
    }

}
