package cn.garbevel.syyapp.publish.data

data class ScriptTemplateInfo(val TemplateID: Int = 0, val Videos: List<PostVideo>)
