/*
 * Builds one Room database file, "novels-english-db", from the application context on first use
 * and hands it out to every later caller. The method is synchronized, so racing first calls create
 * a single instance. Queries are allowed on the main thread, and a version change with no
 * migration drops and recreates the tables, losing stored rows.
 */
package com.teltavik.chapters.base_chapters.db_chapters;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.database.CataloguesDao;
import app.database.ReadHistoryDao;

import com.blankj.utilcode.util.Utils;

import java.lang.reflect.InvocationTargetException;

public abstract class NovelsEDatabase extends RoomDatabase {

    public static NovelsEDatabase INSTANCE;

    public abstract CataloguesDao cataloguesDao();

    public abstract ReadHistoryDao readHistoryDao();


    public static synchronized NovelsEDatabase getInstance() throws NoSuchMethodException, InvocationTargetException {
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(Utils.getApp(),
                    NovelsEDatabase.class, "novels-english-db")
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return INSTANCE;
    }
}
