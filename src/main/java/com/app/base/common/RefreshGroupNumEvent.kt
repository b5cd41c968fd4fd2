package com.app.base.common

/**
 * 全局刷新群数量事件
 * @param event String 事件类型
 * @param groupId String 群组id
 * @param count Int 数量
 */
data class RefreshGroupNumEvent constructor(val event: String = "", val groupId: String = "", val count:Int = 0)
