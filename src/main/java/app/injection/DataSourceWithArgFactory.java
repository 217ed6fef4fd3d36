package app.injection;

import player.PlayerInfo;
import player.PlayerSource;

public final class DataSourceWithArgFactory implements we.a_2 {
    /**
     * The source passed in is handed to PlayerInfoImpl unchanged.
     */
    public static PlayerInfo provideStorageWithArg(DataModule dataModule, PlayerSource dataSource) {
        return ud.b_2.d(dataModule.createStorageWithArg(dataSource));
    }
}
