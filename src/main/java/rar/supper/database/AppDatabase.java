/*
 * Holds one lazily built Room database named AppDatabase that is shared through getInstance, and
 * exposes its ArchiveDao through queryDB.
 */
package rar.supper.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.lang.ref.WeakReference;

import unnamed.ArchiveDao;

public abstract class AppDatabase extends RoomDatabase {
    public static AppDatabase instance;

    public static AppDatabase getInstance(Context context){
        if(instance==null){
            RoomDatabase.Builder builder = Room.databaseBuilder(new WeakReference<>(context).get(), AppDatabase.class, "AppDatabase");
            // This lets DAO calls run on the calling thread, which the dialogs use when they query
            // from onCreate.
            builder.allowMainThreadQueries();
            instance = (AppDatabase) builder.build();
        }
        return instance;
    }

    public abstract ArchiveDao queryDB();
}
