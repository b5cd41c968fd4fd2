package com.android.sdk.cache

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class TypeFlagTest {

    data class Post(val id: String)

    @Test
    fun capturesTheFullGenericTypeForReadingBack() {
        val type = object : TypeFlag<List<Post>>() {}.type
        val posts: List<Post> = Gson().fromJson("""[{"id":"p1"},{"id":"p2"}]""", type)
        assertEquals(listOf(Post("p1"), Post("p2")), posts)
        assertEquals(type, object : CacheTypeToken<List<Post>>() {}.type)
    }
}
