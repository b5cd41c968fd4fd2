package com.app.base.widget.dialog

/**
 * TOP 置顶
 * MODIFYTIME 修改时间
 * DELETE 删除
 */
enum class ShareOperation {
    /**
     * Declaration order sets ordinal values, so reordering changes ordinal().
     */
    TOP,
    MODIFYTIME,
    DELETE
}
