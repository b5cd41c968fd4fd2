/*
 * Holds one content node of an activity: text, title and image fields.
 */
package cn.garbevel.syyapp.activity.data

data class AcitivityNode(
        val text: String = "",
        val title: String = "",
        val img: String = "",
        val imgUrl: String = ""
)
