package cn.garbevel.syyapp.publish.presentation.article

/**
 * Private to this file: marker strings for the add and remove actions.
 */
private const val TAG_ADD = "add"
private const val TAG_REMOVE = "remove"
