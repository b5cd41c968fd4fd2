package cn.garbevel.syyapp.main.presentation.group

/**
 * The binder that shows a group home's activities strip (GroupActivityItemBinder); a group home
 * names it through getEventBinder.
 */
interface GroupEventHost
