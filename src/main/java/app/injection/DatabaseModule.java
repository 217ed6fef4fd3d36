/*
 * Returns the database from AppDataBase.getInstance for the given context, not a newly constructed
 * one.
 */
package app.injection;

import android.content.Context;

import com.cysatro.earthcamtv.memorymanagement.internaldatabase.AppDataBase;

public final class DatabaseModule {

    public final AppDataBase provideDatabase(Context context) {
        return AppDataBase.getInstance(context);
    }
}
