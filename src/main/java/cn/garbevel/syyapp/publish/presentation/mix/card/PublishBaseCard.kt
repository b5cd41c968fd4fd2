/*
 * Base view for publish header cards, with Hilt-injected navigation. bind stores the header, calls
 * renderHeader and then bindActions, and calls onScaleChanged only when the display scale level
 * exceeds 1.0. Any exception from these steps is logged and swallowed, and the card is returned
 * for chaining. trackEvent reads the stored header, so it reports nothing before the first bind.
 */
package cn.garbevel.syyapp.publish.presentation.mix.card

import timber.log.Timber
import android.content.Context
import android.util.AttributeSet
import cn.garbevel.syyapp.publish.PublishNavigator
import cn.garbevel.syyapp.publish.R
import cn.garbevel.syyapp.publish.data.PublishHeader
import cn.garbevel.syyapp.publish.statistical.publishPageClick
import com.android.base.imageloader.DisplayConfig
import com.android.base.utils.android.DisplayAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.jvm.JvmOverloads

@AndroidEntryPoint
open class PublishBaseCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : Hilt_PublishBaseCard(context, attrs, defStyleAttr) {

    @Inject
    lateinit var publishNavigator: PublishNavigator

    var listener: PublishMediaCardCallback? = null

    val displayConfig: DisplayConfig by lazy {
        DisplayConfig.create().setLoadingDrawable(context.getDrawable(R.drawable.icon_app))
    }

    private var header: PublishHeader? = null

    fun trackEvent(name: String) {
        header?.apply {
            val type = processEntryPage
            // A header without group info reports an empty id.
            val id = groupInfo?.id ?: ""
            publishPageClick(name, type, id, activityId, processType, processId)
        }
    }

    open fun bind(data: PublishHeader): PublishBaseCard {
        try {
            header = data
            renderHeader(data)
            bindActions(data)

            val scaleLevel = DisplayAdapter.getScaleLevel()
            // A level of 1.2 calls onScaleChanged(1.2); a level of 1.0 or lower leaves subclasses
            // untouched.
            if (scaleLevel > 1.0f) {
                onScaleChanged(scaleLevel)
            }
        } catch (e: Exception) {
            Timber.d("error: $e")
        }
        return this
    }

    open fun bindActions(data: PublishHeader) {

    }

    /**
     * 在[bind]方法中调用，为数据渲染UI。
     */
    open fun renderHeader(data: PublishHeader) {

    }

    open fun onScaleChanged(scaleLevel: Float) {}
}
