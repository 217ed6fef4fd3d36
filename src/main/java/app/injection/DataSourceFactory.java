package app.injection;

import player.PlayerSource;

public final class DataSourceFactory implements we.a_2 {
    /**
     * This returns a new PlayerSourceImpl on each call, typed only as PlayerSource.
     */
    public static PlayerSource provideStorage(DataModule module) {
        return ud.b_2.d(module.createStorage());
    }
}
