/*
 * Supplies PlayerSource through dependency injection by calling DataModule.createPlayerSource on
 * each get(); a null result throws instead of being returned.
 */
package app.injection;

import player.PlayerSource;

public final class PlayerSourceFactory implements javax.inject.Provider {
    public final DataModule module;

    public PlayerSourceFactory(DataModule module) {
        this.module = module;
    }

    public static PlayerSource providePlayerSource(DataModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createPlayerSource());
    }

    @Override
    public PlayerSource get() {
        return providePlayerSource(module);
    }
}
