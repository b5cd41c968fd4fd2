/*
 * Logs the outcome of the post recommendation at debug level.
 */
package cn.garbevel.syyapp.main.presentation.activity

import app.log.Logger

internal object RecommendPostLogger : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        Logger.debug("recommendPostSuper:$result")
    }
}
