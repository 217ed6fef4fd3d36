/*
 * Builds a PlayerInfo from a PlayerSource: get() pulls a source from sourceProvider on every call
 * and passes it, with the DataModule, to providePlayerInfo, which calls createPlayerInfo and
 * throws if the module returns null. Whether PlayerInfo instances share a source depends on that
 * provider's scope.
 */
package app.injection;

import player.PlayerInfo;
import player.PlayerSource;

public final class PlayerInfoFactory implements javax.inject.Provider {
    public final DataModule module;
    public final javax.inject.Provider<PlayerSource> sourceProvider;

    public PlayerInfoFactory(DataModule module, javax.inject.Provider<PlayerSource> sourceProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }

    /**
     * The source passed in is handed to PlayerInfoImpl unchanged.
     */
    public static PlayerInfo providePlayerInfo(DataModule dataModule, PlayerSource source) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(dataModule.createPlayerInfo(source));
    }

    @Override
    public PlayerInfo get() {
        return providePlayerInfo(module, sourceProvider.get());
    }
}
