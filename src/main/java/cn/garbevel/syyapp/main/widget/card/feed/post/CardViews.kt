package cn.garbevel.syyapp.main.widget.card.feed.post

import android.view.View
import com.android.base.utils.android.views.visible

/** Shows the view (the counterpart of hiddenViews). */
internal fun View.showViews() = visible()
