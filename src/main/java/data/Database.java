package data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database, in memory or in a file; it has no tables yet.
 */
public final class Database extends SQLiteOpenHelper {
    public Database (Context context, boolean inMemory) {
        // A null name keeps the database in memory, lost on close; the version stays at 1.
        super(context, inMemory ? null : "pocket.db", null, 1);
    }

    @Override
    public void onCreate (SQLiteDatabase database) {}

    @Override
    public void onUpgrade (SQLiteDatabase database, int oldVersion, int newVersion) {}
}
