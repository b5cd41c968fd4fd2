package cn.garbevel.syyapp.main.widget.dialog

/**
 * The text arrives as a String, so no spans are carried.
 */
interface OnTextSubmitListener {
    /**
     * 当文本提交时回调。
     *
     * @param text 提交的文本内容。
     */
    fun onTextSubmitted(text: String)
}
