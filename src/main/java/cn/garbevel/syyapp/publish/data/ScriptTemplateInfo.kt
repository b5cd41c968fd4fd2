/*
 * Pairs a template's numeric ID with its list of videos.
 */
package cn.garbevel.syyapp.publish.data

import cn.garbevel.syyapp.main.data.PostVideo

/**
 * TemplateID defaults to 0; Videos must always be given.
 */
data class ScriptTemplateInfo(val TemplateID: Int = 0, val Videos: List<PostVideo>)
