package com.app.base.utils

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.google.android.material.imageview.ShapeableImageView

/** Keeps [button] enabled only while this field holds at least [length] characters. */
fun EditText.enableIfAtLength(button: View, length: Int) {
    button.isEnabled = text.length >= length
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            button.isEnabled = (s?.length ?: 0) >= length
        }
    })
}

/** Rounds all four corners of the image by [px]. */
fun ShapeableImageView.setRoundCornerSize(px: Float) {
    shapeAppearanceModel = shapeAppearanceModel.toBuilder().setAllCornerSizes(px).build()
}
