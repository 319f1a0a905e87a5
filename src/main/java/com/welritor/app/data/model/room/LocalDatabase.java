/*
 * Abstract Room database base whose static initializer creates a four-thread fixed pool when the
 * class loads.
 */
package com.welritor.app.data.model.room;

import androidx.room.RoomDatabase;

import java.util.concurrent.Executors;

public abstract class LocalDatabase extends RoomDatabase {

    private static final int NUMBER_OF_THREADS = 4;

    static {
        Executors.newFixedThreadPool(NUMBER_OF_THREADS);
    }
}
