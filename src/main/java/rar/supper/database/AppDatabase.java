package rar.supper.database;

import android.content.Context;

import java.lang.ref.WeakReference;

import unnamed.ArchiveDataAccess;
import unnamed.OOooooo;
import unnamed.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public static AppDatabase instance;

    /**
     * Lazily builds one shared database file named "AppDatabase". Only the first caller's context
     * is used; later contexts are ignored.
     */
    public static AppDatabase getInstance(Context context){
        if(instance==null){
            RoomDatabase.Builder builder = OOooooo.ooooooo(new WeakReference<>(context).get(), AppDatabase.class, "AppDatabase");
            builder.OOOoooo = true;
            instance = (AppDatabase) builder.build();
        }
        return instance;
    }

    public abstract ArchiveDataAccess queryDB();
}
