/*
 * Pauses the shared audio player when the clip now playing belongs to one of the comments being
 * deleted.
 */
@file:JvmName("FeedFragmentKt")

package cn.garbevel.syyapp.main.presentation.feed

import android.text.TextUtils
import com.app.base.audio.AudioPlaybackManager
import com.app.base.data.api.CommentReplies
import com.app.base.widget.view.AudioPlayerView

/**
 * Acts only when the playback listener is an AudioPlayerView with a loaded item; TextUtils.equals
 * also counts two null ids as a match.
 */
fun stopPlayAudioOnDeletePost(comments: List<CommentReplies>) {
    (AudioPlaybackManager.getInstance().listener as? AudioPlayerView)?.audioItem?.let { item ->
        comments.find { TextUtils.equals(it.itemId, item.itemId) }?.run {
            //正在播放的语音属于要删除的评论 停止播放
            AudioPlaybackManager.getInstance().pause()
        }
    }
}
