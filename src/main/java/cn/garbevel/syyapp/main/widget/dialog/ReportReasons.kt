/*
 * Fixed list of report reasons, each an OptionItem with a numeric id and a label; the ids run 1 to
 * 5, then 127 for the last entry.
 */
package cn.garbevel.syyapp.main.widget.dialog

/**
 * 评论举报-理由
 */
internal object ReportReasons {
    private val REASONS = mutableListOf(
        OptionItem(
            1,
            "不实信息"
        ),
        OptionItem(
            2,
            "垃圾广告"
        ),
        OptionItem(
            3,
            "色情赌博"
        ),
        OptionItem(
            4,
            "政治敏感"
        ),
        OptionItem(
            5,
            "涉嫌侵权"
        ),
        OptionItem(
            127,
            "其他"
        )
    )

    /**
     * Returns the same mutable list every time, so any change made through it is seen by every
     * reader.
     */
    val reasons: MutableList<OptionItem>
        get() = REASONS
}
