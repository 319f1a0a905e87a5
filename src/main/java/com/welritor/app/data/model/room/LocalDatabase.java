package com.welritor.app.data.model.room;

import persistence.BaseDatabase;

import java.util.concurrent.Executors;

public abstract class LocalDatabase extends BaseDatabase {

    private static final int NUMBER_OF_THREADS = 4;

    static {
        // The pool is created when the class loads but no reference to it is kept.
        Executors.newFixedThreadPool(NUMBER_OF_THREADS);
    }
}
