package app.injection;

import player.PlayerInfo;
import player.PlayerSource;

public final class DataSourceWithArgFactory implements javax.inject.Provider {
    public final DataModule module;
    public final javax.inject.Provider<PlayerSource> sourceProvider;

    public DataSourceWithArgFactory(DataModule module, javax.inject.Provider<PlayerSource> sourceProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }

    /**
     * The source passed in is handed to PlayerInfoImpl unchanged.
     */
    public static PlayerInfo provideStorageWithArg(DataModule dataModule, PlayerSource dataSource) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(dataModule.createStorageWithArg(dataSource));
    }

    @Override
    public PlayerInfo get() {
        return provideStorageWithArg(module, sourceProvider.get());
    }
}
