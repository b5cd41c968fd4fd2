package cn.garbevel.syyapp.main.presentation.feed

import cn.garbevel.syyapp.main.common.BasePostVO
import kotlinx.android.parcel.Parcelize

/**
 * A question (Q&A post) in the feed; the feed drops it by id when the question goes away.
 */
@Parcelize
class QuestionVO(override val id: String = "") : BasePostVO(id = id)
