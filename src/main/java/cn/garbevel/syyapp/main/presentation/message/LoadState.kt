package cn.garbevel.syyapp.main.presentation.message

/**
 * DESC ：加载状态
 */

class LoadState constructor(val loadFailed:Boolean = false,val hasMore:Boolean = false)
