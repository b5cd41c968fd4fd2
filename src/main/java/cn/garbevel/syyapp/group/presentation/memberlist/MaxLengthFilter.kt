package cn.garbevel.syyapp.group.presentation.memberlist

import android.text.InputFilter

/**
 * 限制文本长度
 */
internal class MaxLengthFilter(maxSize: Int) : InputFilter.LengthFilter(maxSize)
