/*
 * Inflates the main_no_group layout into itself and forwards clicks on its create and join views
 * to listeners set by the caller.
 */
package cn.garbevel.syyapp.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import cn.garbevel.syyapp.home.R
import com.android.base.utils.android.views.click
import kotlinx.android.synthetic.main.main_no_group.view.*

class InviteUserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs, 0) {


    init {
        inflate(context, R.layout.main_no_group, this)
        // The lambdas read the listener fields only when a click happens. Listeners set after
        // construction therefore take effect, and a click with no listener set does nothing.
        noGroupRelCreate.click {
            onCreateClickListener?.onClick(it)
        }
        noGroupRelJoin.click {
            onJoinClickListener?.onClick(it)
        }
    }

    // Kotlin runs these initializers after the init block above. That is harmless, because the
    // init block only registers lambdas.
    private var onCreateClickListener:ClickListener?=null
    private var onJoinClickListener:ClickListener?=null
    private var onClickListener:ClickListener?=null

    fun setCreateListener(listener:ClickListener){
        onCreateClickListener = listener
    }

    fun setJoinListener(listener:ClickListener){
        onJoinClickListener = listener
    }

    fun setClickListener(listener: ClickListener) {
        onClickListener = listener
    }

    interface ClickListener {
        fun onClick(view: View)
    }
}
