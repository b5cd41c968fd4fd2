package com.android.base.data

import java.io.Serializable

/**
 * What one page hands on to the next: the page it was opened from. The model last set is the one
 * the next page reads when it was given none in its arguments.
 */
class TransmitModel : Serializable {

    var fromPage: String? = null
        private set

    fun setFromPage(fromPage: String?): TransmitModel {
        this.fromPage = fromPage
        last = this
        return this
    }

    companion object {
        @Volatile
        var last: TransmitModel? = null
            private set
    }

}
