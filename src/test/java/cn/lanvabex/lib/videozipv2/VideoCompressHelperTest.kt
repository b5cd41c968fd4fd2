package cn.lanvabex.lib.videozipv2

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.nio.ByteBuffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VideoCompressHelperTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val context get() = RuntimeEnvironment.getApplication()

    private fun atom(type: String, vararg children: ByteArray): ByteArray {
        val body = children.fold(ByteArray(0)) { all, child -> all + child }
        return ByteBuffer.allocate(8 + body.size).putInt(8 + body.size).put(type.toByteArray()).put(body).array()
    }

    private fun ints(vararg values: Int): ByteArray {
        val out = ByteArrayOutputStream()
        DataOutputStream(out).use { data -> values.forEach { data.writeInt(it) } }
        return out.toByteArray()
    }

    private val frame = "frame-bytes-0123".toByteArray()

    /** ftyp, mdat, then moov: one track of [width]x[height] whose single chunk is the mdat payload. */
    private fun mp4(width: Int, height: Int): File {
        val ftyp = atom("ftyp", "isom".toByteArray(), ints(0), "isom".toByteArray())
        val mdat = atom("mdat", frame)
        val tkhd = atom("tkhd", ints(7, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000, width shl 16, height shl 16))
        val stco = atom("stco", ints(0, 1, ftyp.size + 8))
        val moov = atom("moov", atom("trak", tkhd, atom("mdia", atom("minf", atom("stbl", stco)))))
        return folder.newFile("source.mp4").apply { writeBytes(ftyp + mdat + moov) }
    }

    private fun atomTypes(bytes: ByteArray): List<String> {
        val types = ArrayList<String>()
        var pos = 0
        while (pos + 8 <= bytes.size) {
            types.add(String(bytes, pos + 4, 4))
            pos += ByteBuffer.wrap(bytes, pos, 4).int
        }
        return types
    }

    @Test
    fun compressedVideoIsWrittenUnderItsLocalIdWithTheIndexFirst() {
        val out = folder.newFolder("out")
        val path = VideoCompressHelper.compressVideo(context, 7L, mp4(1280, 720).path, out.path, 721, 1279, 1_000_000, 0, 0)

        assertEquals(out.path + File.separator + "7.mp4", path)
        assertFalse(File(out, "7_temp.mp4").exists())
        val bytes = File(path).readBytes()
        assertEquals(listOf("ftyp", "moov", "mdat"), atomTypes(bytes))
        // the chunk offset now points past the moved moov, still at the frame
        val stcoAt = String(bytes, Charsets.ISO_8859_1).indexOf("stco")
        val chunkOffset = ByteBuffer.wrap(bytes, stcoAt + 12, 4).int
        assertArrayEquals(frame, bytes.copyOfRange(chunkOffset, chunkOffset + frame.size))
    }

    @Test
    fun videoWithoutAnIndexToMoveIsKeptAsWritten() {
        val out = folder.newFolder("out")
        val source = folder.newFile("clip.mp4").apply { writeBytes(atom("mdat", frame)) }
        val path = VideoCompressHelper.compressVideo(context, 8L, source.path, out.path, 720, 1280, 1_000_000, 0, 0)

        assertArrayEquals(source.readBytes(), File(path).readBytes())
        assertFalse(File(out, "8_temp.mp4").exists())
    }

    @Test
    fun remoteOrUnreadableVideoGivesNoPath() {
        val out = folder.newFolder("out")
        assertEquals("", VideoCompressHelper.compressVideo(context, 9L, "https://cdn.example/v.mp4", out.path, 720, 1280, 1, 0, 0))
        assertEquals("", VideoCompressHelper.compressVideo(null, 9L, mp4(720, 1280).path, out.path, 720, 1280, 1, 0, 0))
        assertTrue(out.list()!!.isEmpty())
    }
}
