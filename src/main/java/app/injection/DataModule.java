/*
 * Builds player objects. The PlayerInfo is built around whatever PlayerSource the caller passes,
 * so the caller decides whether it shares one source instance.
 */
package app.injection;

import player.PlayerInfo;
import player.PlayerInfoImpl;
import player.PlayerSource;
import player.PlayerSourceImpl;

public class DataModule {

    public PlayerSource createPlayerSource() {
        return new PlayerSourceImpl();
    }

    public PlayerInfo createPlayerInfo(PlayerSource source) {
        return new PlayerInfoImpl(source);
    }
}
