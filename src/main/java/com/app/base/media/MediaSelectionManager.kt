package com.app.base.media

import android.content.Context
import android.net.Uri
import com.android.sdk.mediaselector.common.MediaUtils
import com.app.base.qj.plt.QJTask
import com.bilibili.boxing.model.entity.BaseMedia

/**
 * The media picked for a dynamic template video, shared by the template preview (which fills it)
 * and the publish screens and the post upload (which read it back): the medias in their order, the
 * template's engine task, the trims of its clips and its music.
 */
class MediaSelectionManager private constructor() {

    private val medias = ArrayList<BaseMedia>()
    private var trimInfos: List<TrimInfo> = emptyList()
    private var audioResources: String = ""

    /** The engine task of the dynamic template being made; null when there is none. */
    var task: QJTask? = null

    /** The same task, under the name the post upload reads and clears it by. */
    var dynamicTemplateTask: QJTask?
        get() = task
        set(value) {
            task = value
        }

    /** The file path of a picked media, or the uri itself when it has no file. */
    fun getFilePath(context: Context, uri: Uri): String =
        MediaUtils.getAbsolutePath(context, uri) ?: uri.toString()

    /** Adds picked medias after those already held; [replace] drops those first. */
    fun addMediaList(list: List<BaseMedia>, replace: Boolean) {
        if (replace) medias.clear()
        medias.addAll(list)
    }

    fun selectedMedias(): List<BaseMedia> = ArrayList(medias)

    /** Points each held media at its file, keeping their order. */
    fun replaceWithLocalUris(context: Context) {
        medias.forEach { it.uri = MediaUtils.getFileUriFromContent(it.uri, context.contentResolver) }
    }

    /** The trims of the template's clips, in the order of the medias. */
    fun setTrimInfos(trims: List<TrimInfo>) {
        trimInfos = ArrayList(trims)
    }

    /** The template's music as the engine gives it (JSON); empty when none. */
    fun setAudioResources(musicInfo: String?) {
        audioResources = musicInfo ?: ""
    }

    fun audioResources(): String = audioResources

    fun clearMedia() {
        medias.clear()
        trimInfos = emptyList()
    }

    fun clear() {
        clearMedia()
        task = null
        audioResources = ""
    }

    companion object {
        private val instance = MediaSelectionManager()

        @JvmStatic
        fun getInstance(): MediaSelectionManager = instance
    }
}
