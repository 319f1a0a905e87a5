package com.welritor.app.data.model.room;

import persistence.TableTracker;

import java.util.HashMap;

@SuppressWarnings("unchecked")
public final class LocalDatabase_Impl extends LocalDatabase {


    @Override
    public final TableTracker createOpenHelper() {
        // Both maps are empty, so the tracker starts with no table or view mappings beyond the
        // single named table.
        final HashMap tableMap = new HashMap<>(0);
        final HashMap viewMap = new HashMap<>(0);
        final TableTracker tracker = new TableTracker(
                this, tableMap, viewMap, "shopping_table");
        return tracker;
    }
}
