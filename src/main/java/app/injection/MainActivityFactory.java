/*
 * Supplies a CamListView by calling MainModule.createMainActivity, which constructs a new
 * MainActivity directly. get adds a null check; this class has no static create method.
 */
package app.injection;

import app.camlist.CamListView;

public final class MainActivityFactory implements javax.inject.Provider {
    public final MainModule module;

    public MainActivityFactory(MainModule module) {
        this.module = module;
    }

    public static CamListView provideMainActivity(MainModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createMainActivity());
    }

    @Override
    public CamListView get() {
        return provideMainActivity(module);
    }
}
