package cn.garbevel.syyapp.main.events

/**
 * Events of the home screen that need no instance: a changed group reloads the feed's groups
 * strip.
 */
object MainEventCenter {

    fun notifyRefresh() {
        CommonLiveBus.postText("FEED_GROUP_EVENT")
    }
}
