/*
 * Shared RxJava consumer that drops whatever error value it receives.
 */
package com.app.base.player.ui

import io.reactivex.functions.Consumer

internal object ErrorIgnoringConsumer : Consumer<Any?> {
    override fun accept(error: Any?) {
        // Errors are ignored.
    }
}
