/*
 * Declares an empty class whose only member is an empty companion object.
 */
package cn.garbevel.syyapp.main.widget.card.feed.provider

class PostMediaProvider {

    companion object
}
