/*
 * Supplies the application Context: get calls the static provideContext, which reads
 * AppModule.getContext each time and throws if the stored Application is null.
 */
package app.injection;

import android.content.Context;

public final class ContextFactory implements javax.inject.Provider {
    public final AppModule module;

    public ContextFactory(AppModule module) {
        this.module = module;
    }

    public static ContextFactory create(AppModule module) {
        return new ContextFactory(module);
    }

    public static Context provideContext(AppModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.getContext());
    }

    @Override
    public Context get() {
        return provideContext(this.module);
    }
}
