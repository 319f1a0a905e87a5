package com.welritor.app.data.model.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

@SuppressWarnings("unchecked")
public final class LocalDatabase_Impl extends LocalDatabase {


    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so the tracker starts with no table or view mappings beyond the
        // single named table.
        final HashMap tableMap = new HashMap<>(0);
        final HashMap viewMap = new HashMap<>(0);
        final InvalidationTracker tracker = new InvalidationTracker(
                this, tableMap, viewMap, "shopping_table");
        return tracker;
    }

    /**
     * The entities and their schema were stripped, so the helper only opens the database file at
     * version 1 and creates no table.
     */
    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        SupportSQLiteOpenHelper.Callback callback = new SupportSQLiteOpenHelper.Callback(1) {
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    /**
     * No table is created (see createOpenHelper), so there is nothing to clear.
     */
    @Override
    public final void clearAllTables() {
    }
}
