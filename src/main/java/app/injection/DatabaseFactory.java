/*
 * Supplies the app database. get fetches a Context from the injected provider and hands it to
 * DatabaseModule.provideDatabase, which calls AppDataBase.getInstance. The static provideDatabase
 * throws if that returns null.
 */
package app.injection;

import android.content.Context;

import com.cysatro.earthcamtv.memorymanagement.internaldatabase.AppDataBase;

public final class DatabaseFactory implements javax.inject.Provider {
    public final DatabaseModule module;
    public final javax.inject.Provider<Context> contextProvider;

    public DatabaseFactory(DatabaseModule module, javax.inject.Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static DatabaseFactory create(DatabaseModule module, javax.inject.Provider<Context> contextProvider) {
        return new DatabaseFactory(module, contextProvider);
    }

    public static AppDataBase provideDatabase(DatabaseModule module, Context context) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDatabase(context));
    }

    @Override
    public AppDataBase get() {
        // The Context is taken fresh on each get, before the module is asked for the database.
        return provideDatabase(this.module, this.contextProvider.get());
    }
}
