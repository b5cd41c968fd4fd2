/*
 * Limits input length to max, with LengthFilter's behaviour unchanged.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import android.text.InputFilter

class MaxLengthFilter2 internal constructor(max: Int) : InputFilter.LengthFilter(max)
