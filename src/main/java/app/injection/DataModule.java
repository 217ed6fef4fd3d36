package app.injection;

import player.PlayerInfo;
import player.PlayerInfoImpl;
import player.PlayerSource;
import player.PlayerSourceImpl;

/**
 * Each method builds a new instance per call, and nothing is cached.
 */
public class DataModule {

    public PlayerSource createStorage() {
        return new PlayerSourceImpl();
    }

    public PlayerInfo createStorageWithArg(PlayerSource source) {
        return new PlayerInfoImpl(source);
    }
}
