/*
 * Holds one introduction page: a drawable resource and its caption text.
 */
package cn.garbevel.syyapp.module_group.presentation.introduction

data class PagerData(val imgRes: Int, val desc: String)
