/*
 * Declares two file-private string keys and a size limit of 20, visible only within this file.
 */
package cn.garbevel.syyapp.module_group.data

private const val GROUP_JOINED_CACHE_KEY = "group_joined_list_key"
private const val GROUP_APPLY_CACHE_KEY = "group_apply_list_key"
private const val MAX_CACHE_SIZE = 20
