package com.app.base.data.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.app.base.router.ArticleItemConverter;
import com.app.base.router.ArticleItemsConverter;
import com.app.base.router.XngArticle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room access object for the article table (what Room's annotation processor makes from
 * ArticleDAO). The cover and the item list are stored as JSON through XngArticle's converters.
 */
public final class ArticleDAO_Impl extends ArticleDAO {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<XngArticle> __insertionAdapterOfXngArticle;
    private final ArticleItemConverter __articleItemConverter = new ArticleItemConverter();
    private final ArticleItemsConverter __articleItemsConverter = new ArticleItemsConverter();
    private final EntityDeletionOrUpdateAdapter<XngArticle> __updateAdapterOfXngArticle;
    private final SharedSQLiteStatement __preparedStmtOfRemoveArticle;

    public ArticleDAO_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfXngArticle = new EntityInsertionAdapter<XngArticle>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `article` (`Id`,`local_id`,`cover`,`item_list`,`UpdateTime`,`state`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, XngArticle value) {
                bindColumns(stmt, value);
            }
        };
        this.__updateAdapterOfXngArticle = new EntityDeletionOrUpdateAdapter<XngArticle>(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `article` SET `Id` = ?,`local_id` = ?,`cover` = ?,`item_list` = ?,`UpdateTime` = ?,`state` = ? WHERE `local_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, XngArticle value) {
                bindColumns(stmt, value);
                bindText(stmt, 7, value.getLocalId());
            }
        };
        this.__preparedStmtOfRemoveArticle = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM article WHERE local_id =(?)";
            }
        };
    }

    /** Binds the six columns in table order, from index 1. */
    private void bindColumns(SupportSQLiteStatement stmt, XngArticle value) {
        bindText(stmt, 1, value.getId());
        bindText(stmt, 2, value.getLocalId());
        bindText(stmt, 3, __articleItemConverter.articlesJson(value.getCover()));
        bindText(stmt, 4, __articleItemsConverter.articles2Json(value.getContent()));
        stmt.bindLong(5, value.getUpdateTime());
        stmt.bindLong(6, value.getState());
    }

    private static void bindText(SupportSQLiteStatement stmt, int index, String text) {
        if (text == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, text);
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<XngArticle> loadArticle() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM article ORDER BY UpdateTime DESC", 0);
        return queryArticles(statement);
    }

    @Override
    public void addArticle(XngArticle article) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfXngArticle.insert(article);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateArticle(XngArticle article) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfXngArticle.handle(article);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void removeArticle(String localId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.__preparedStmtOfRemoveArticle.acquire();
        bindText(stmt, 1, localId);
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfRemoveArticle.release(stmt);
        }
    }

    @Override
    public List<XngArticle> findArticleByLocalId(String localId) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM article WHERE local_id =(?)", 1);
        if (localId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, localId);
        }
        return queryArticles(statement);
    }

    @Override
    public int checkArticleExist(String localId, String id) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM article WHERE local_id=(?) OR Id=(?)", 2);
        if (localId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, localId);
        }
        if (id == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, id);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, statement, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /** Runs the query and reads each row into an XngArticle (postId is not a column). */
    private List<XngArticle> queryArticles(RoomSQLiteQuery statement) {
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, statement, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            int localIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "local_id");
            int coverIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cover");
            int itemListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_list");
            int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "UpdateTime");
            int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "state");
            List<XngArticle> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                XngArticle item = new XngArticle();
                item.setId(cursor.isNull(idIndex) ? null : cursor.getString(idIndex));
                item.setLocalId(cursor.isNull(localIdIndex) ? null : cursor.getString(localIdIndex));
                item.setCover(__articleItemConverter.json2Article(cursor.isNull(coverIndex) ? null : cursor.getString(coverIndex)));
                item.setContent(__articleItemsConverter.json2Articles(cursor.isNull(itemListIndex) ? null : cursor.getString(itemListIndex)));
                item.setUpdateTime(cursor.getLong(updateTimeIndex));
                item.setState(cursor.getInt(stateIndex));
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
