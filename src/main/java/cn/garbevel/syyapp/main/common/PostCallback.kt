package cn.garbevel.syyapp.main.common

/**
 * What a page does with the actions of its post cards and post menus ([PostOperator] calls it): the
 * pages' [PostActionHandler] (FeedOperationBackImpl, GroupBasePostCallback), which [PostItemBinder]
 * hands its operator.
 */
typealias PostCallback = PostActionHandler
