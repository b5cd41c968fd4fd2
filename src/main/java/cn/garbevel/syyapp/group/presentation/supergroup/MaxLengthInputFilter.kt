/*
 * An InputFilter.LengthFilter that caps the text at max characters; it can be constructed only
 * within this module.
 */
package cn.garbevel.syyapp.group.presentation.supergroup

import android.text.InputFilter

class MaxLengthInputFilter internal constructor(max: Int) : InputFilter.LengthFilter(max)
