/*
 * Holds the id, icon, title and content of one bulletin card in the sort list.
 */
package cn.garbevel.syyapp.main.widget.dialog

data class BulletinItem(
    val id: String,
    val icon: String,
    val title: String,
    val content: CharSequence
) {
    constructor() : this("", "", "", "")

    override fun toString(): String {
        return "BulletinTemp(id=$id, icon=$icon, title=$title, content=$content)"
    }


}
