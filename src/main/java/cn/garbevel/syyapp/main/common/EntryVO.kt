package cn.garbevel.syyapp.main.common

/**
 * Every field has a default, so an instance can be created with no arguments.
 */
data class EntryVO(var Title: String = "",
				   var Text: String = "",
				   var BtnText: String = "",
				   var JumpUrl: String = "",
				   var PageName: String = "",
				   var isShowFirst: Boolean = false)
