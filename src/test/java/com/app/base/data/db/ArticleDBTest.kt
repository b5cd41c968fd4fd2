package com.app.base.data.db

import androidx.room.Room
import com.app.base.data.models.TextTag
import com.app.base.router.XngArticle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ArticleDBTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ArticleDB::class.java)
        .allowMainThreadQueries()
        .build()
    private val dao = db.articleDAO()

    @After
    fun close() = db.close()

    @Test
    fun draftsAreKeptByLocalIdAndListedNewestFirst() {
        val old = XngArticle(localId = "a1", updateTime = 100L,
            content = mutableListOf(TextTag("title", text = "Trip"), TextTag("image", url = "/sdcard/1.jpg", width = 640)))
        val newer = XngArticle(id = "srv9", localId = "a2", updateTime = 200L, cover = TextTag("image", url = "http://h/c.jpg"))
        dao.addArticle(old)
        dao.addArticle(newer)

        assertEquals(listOf("a2", "a1"), dao.loadArticle().map { it.localId })
        val found = dao.findArticleByLocalId("a1").single()
        assertEquals("Trip", found.content[0].text)
        assertEquals(640, found.content[1].width)
        assertEquals("http://h/c.jpg", dao.findArticleByLocalId("a2").single().cover?.url)

        // either key finds a stored article
        assertEquals(1, dao.checkArticleExist("nope", "srv9"))
        assertEquals(1, dao.checkArticleExist("a1", "other"))
        assertEquals(0, dao.checkArticleExist("nope", "other"))

        old.setArticleFailed()
        old.updateTime = 300L
        dao.updateArticle(old)
        assertTrue(dao.loadArticle().first().isArticleFailed())

        // adding under a stored local id replaces that draft
        dao.addArticle(XngArticle(localId = "a2", updateTime = 50L))
        assertEquals(2, dao.loadArticle().size)
        assertTrue(dao.findArticleByLocalId("a2").single().content.isEmpty())

        dao.removeArticle("a1")
        assertEquals(listOf("a2"), dao.loadArticle().map { it.localId })
    }
}
