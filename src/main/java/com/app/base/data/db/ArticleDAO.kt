/*
 * Room data-access methods for the article table, whose rows are XngArticle entities; ArticleDB
 * supplies the implementation through articleDAO().
 */
package com.app.base.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.app.base.router.XngArticle

@Dao
abstract class ArticleDAO {
    /**
     * Rows come newest first by UpdateTime, and an empty table gives an empty list.
     */
    @Query("SELECT * FROM article ORDER BY UpdateTime DESC")
    abstract fun loadArticle(): List<XngArticle>

    /**
     * With REPLACE, a row that clashes on a unique key is deleted and the new one is inserted in
     * its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun addArticle(article: XngArticle)

    @Update
    abstract fun updateArticle(article: XngArticle)

    @Query("DELETE FROM article WHERE local_id =(:localId)")
    abstract fun removeArticle(localId: String)

    @Query("SELECT * FROM article WHERE local_id =(:localId)")
    abstract fun findArticleByLocalId(localId: String): List<XngArticle>

    /**
     * Counts rows where either key matches, so any nonzero result means at least one of the two
     * ids is already stored.
     */
    @Query("SELECT count(*) FROM article WHERE local_id=(:localId) OR Id=(:id)")
    abstract fun checkArticleExist(localId: String,id:String):Int
}
