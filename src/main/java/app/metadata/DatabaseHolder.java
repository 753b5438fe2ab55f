/*
 * Keeps one shared Database, created lazily by the first getDatabase call.
 */
package app.metadata;

import data.Database;

import android.content.Context;

public final class DatabaseHolder {
    public static final DatabaseHolder INSTANCE = new DatabaseHolder();
    public Database database = null;

    public static Database getDatabase(Context context) {
        DatabaseHolder databaseHolder = INSTANCE;
        Database database;
        // The lock on INSTANCE makes concurrent first calls create only one Database.
        synchronized (databaseHolder) {
            if (databaseHolder.database == null) {
                // The application context is used when available; contexts passed by later callers
                // are ignored.
                databaseHolder.database = new Database(context.getApplicationContext() != null ? context.getApplicationContext() : context, false);
            }
            database = databaseHolder.database;
        }
        return database;
    }
}
