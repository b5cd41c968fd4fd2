/*
 * Builds a per-user Room database that holds XngArticle rows, using converters from the IM SDK for
 * columns that are not plain values; callers reach the table through articleDAO().
 */
package com.app.base.data.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.app.base.data.app.AppDataSource
import com.app.base.router.XngArticle

import io.im.android.sdk.base.db.StringIntConvert
import io.im.android.sdk.base.db.StringListConvert
import io.im.android.sdk.base.db.StringMapConvert

@Database(entities = arrayOf(XngArticle::class), version = 1)
@TypeConverters(StringListConvert::class, StringIntConvert::class, StringMapConvert::class)
abstract class ArticleDB : RoomDatabase() {
    abstract fun articleDAO(): ArticleDAO

    companion object {
        @JvmStatic
        fun newInstance(application: Context, appDataSource: AppDataSource): ArticleDB {
            // The user's mid picks the database file: mid 42 opens "42_article_db", so users with
            // different mid values get separate files.
            val userName = appDataSource.user().mid.toString()
            // Each call builds a new database object, and no migrations are added, so the schema
            // stays at version 1.
            val userDB = Room.databaseBuilder(application, ArticleDB::class.java, "${userName}_article_db")
                .build()
            return userDB
        }
    }
}
