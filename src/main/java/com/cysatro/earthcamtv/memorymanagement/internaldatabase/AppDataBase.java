/*
 * Gives the process one Room database named cam_database and each database one CamItemDao, both
 * created on first use. Both use double-checked locking on volatile fields, so concurrent first
 * callers build a single object and later callers read it without taking the lock.
 */
package com.cysatro.earthcamtv.memorymanagement.internaldatabase;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.db.CamItemDao;
import app.db.CamItemDaoImpl;

import com.cysatro.earthcamtv.browsecategories.CamItem;

/**
 * The app's Room database: one table, camItem. Room generates the schema and open helper; the DAO
 * is the hand-kept CamItemDaoImpl.
 */
@Database(entities = {CamItem.class}, version = 1)
public abstract class AppDataBase extends RoomDatabase {
    private static volatile AppDataBase instance;
    private volatile CamItemDao camDao;

    /** One database per process. */
    public static AppDataBase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDataBase.class) {
                if (instance == null) {
                    // The application context is used so the database does not hold an activity.
                    // The destructive fallback means a version change without a migration drops
                    // and recreates the table, losing the saved cameras.
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDataBase.class, "cam_database")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }

    public CamItemDao camDao() {
        if (camDao == null) {
            synchronized (this) {
                if (camDao == null) {
                    camDao = new CamItemDaoImpl(this);
                }
            }
        }
        return camDao;
    }
}
