/*
 * Three constants mark which kind of list a feed item belongs to.
 */
package cn.garbevel.syyapp.main.presentation.feed

/**
 * Feed流列表来源枚举类
 */
enum class FeedOperaSource {
    FEED,
    TAG_CONTENT,
    GROUP_HOME
}
