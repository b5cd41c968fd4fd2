package cn.garbevel.syyapp.main.widget.dialog

/**
 * 理由选项
 */
data class OptionItem(val reasonType: Int, val desc: String)
