/*
 * Holds one activity from the activity endpoints; every field has a default, so a no-argument
 * constructor exists.
 */
package cn.garbevel.syyapp.activity.data

/**
 * status and isTitle are vars, so they can change after loading.
 */
data class ActivityData(
        val cover: String = "",
        val coverUrl: String = "",
        val ct: Int = 0,
        val desc: String = "",
        val endAt: Int = 0,
        val groupId: String = "",
        val id: String = "",
        val ideaId: String = "",
        val mid: Int = 0,
        val pNum: Int = 0,
        val startAt: Int = 0,
        var status: Int = 0,
        val tagId: String = "",
        val title: String = "",
        val ut: Int = 0,
        var isTitle: Boolean = false,
        val cnodes: List<AcitivityNode>? = null
)
