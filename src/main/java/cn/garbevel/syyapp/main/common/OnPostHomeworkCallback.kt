package cn.garbevel.syyapp.main.common

/** A homework post (or its activity) the user confirmed to delete. */
interface OnPostHomeworkCallback {
    fun onDelete(item: BasePostVO)
}
