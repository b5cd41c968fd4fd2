package com.android.base.utils

import com.android.base.utils.common.EmptyResult
import com.android.base.utils.common.WithData
import com.android.base.utils.common.ifNonEmpty
import com.android.base.utils.common.ifNonNull
import com.android.base.utils.common.otherwise
import com.android.base.utils.common.removeWhere
import com.android.base.utils.security.MD5Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class CommonHelpersTest {

    @Test
    fun `removeWhere drops every match, or the first one only`() {
        val likes = mutableListOf("a", "b", "a", "c")
        assertTrue(likes.removeWhere(true) { it == "a" })
        assertEquals(listOf("b", "a", "c"), likes)
        assertTrue(likes.removeWhere { it != "c" })
        assertEquals(listOf("c"), likes)
        assertFalse(likes.removeWhere { it == "x" })
    }

    @Test
    fun `blocks run only on a value that is there`() {
        var runs = 0
        val none: List<String>? = null
        none.ifNonEmpty { runs++ }
        emptyList<String>().ifNonEmpty { runs++ }
        listOf("x").ifNonEmpty { assertSame(this, it); runs++ }
        assertEquals(1, runs)

        val result = "id".ifNonNull { length }
        assertEquals(2, (result as WithData).data)
        var otherwise = false
        val missing: String? = null
        val empty = missing.ifNonNull { length }
        empty.otherwise { otherwise = true }
        assertSame(EmptyResult, empty)
        assertTrue(otherwise)
    }

    @Test
    fun `md5 gives the lower case hex digest of the utf-8 bytes`() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Utils.md5("abc"))
        assertEquals(32, MD5Utils.md5("群组").length)
    }
}
