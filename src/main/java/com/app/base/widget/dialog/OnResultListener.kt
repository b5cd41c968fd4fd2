/*
 * Callback contract that delivers a single string result to its implementer.
 */
package com.app.base.widget.dialog

interface OnResultListener {

    fun onResult(result: String)

}
