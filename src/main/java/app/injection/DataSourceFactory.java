package app.injection;

import player.PlayerSource;

public final class DataSourceFactory implements javax.inject.Provider {
    public final DataModule module;

    public DataSourceFactory(DataModule module) {
        this.module = module;
    }

    /**
     * This returns a new PlayerSourceImpl on each call, typed only as PlayerSource.
     */
    public static PlayerSource provideStorage(DataModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createStorage());
    }

    @Override
    public PlayerSource get() {
        return provideStorage(module);
    }
}
