/*
 * Holds string page identifiers as compile-time constants on a companion object, grouped by area:
 * index tabs, groups, super groups, posts, history, account binding and others. It also declares a
 * Page annotation that is kept at runtime. The values use mixed naming styles, so they have to be
 * copied exactly rather than built from the constant names.
 */
package com.app.base.statistical

class PageConfig {
    /**
     * Runtime retention lets Page be read through reflection while the app runs.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Page

    /**
     * These are const val, so Kotlin and Java callers compile the literal value in, and a changed
     * value only takes effect once the callers are rebuilt.
     */
    companion object {
        /**索引页*/
        const val INDEX_DYNAMIC = "dynamicIndex"

        const val INDEX_MESSAGE = "messageIndex"

        const val INDEX_ME = "meIndex"

        const val ACTIVITY_LIST = "activityList"

        const val ACTIVITY_INTRO = "activityIntro"

        /**群*/
        const val GROUP_HOME = "groupDetail"

        const val GROUP_SETTING = "groupSettings"

        const val GROUP_CREAT = "createGroup"

        const val GROUP_MESSAGE_PAGE = "groupMessages"

        const val GROUP_LABELS_MGR = "groupLabels"

        /**
         * invite_h5 is the only group value in snake_case.
         */
        const val GROUP_INVITE_H5 = "invite_h5"

        const val GROUP_MEMBER_MANAGE = "groupMembersManage"

        const val GROUP_MEMBER_SEARCH = "groupMemberSearch"

        const val GROUP_SEARCH_GROUPS = "searchGroups"

        const val GROUP_MANAGED_GROUP = "myManagingGroups"

        const val GROUP_MY_GROUPS = "myGroups"

        const val GROUP_NAME_SETTING = "groupNameSettings"

        const val GROUP_COVER_SETTING = "groupCoverSettings"

        const val GROUP_INTRO_SETTING = "groupIntroSettings"

        /**大圈*/
        const val SUPER_GROUP_MESSAGE_INDEX = "superGroupMessageList"

        const val SUPER_GROUP_HOME = "superGroupDetail"

        const val SUPER_ACTIVITY_INTRO = "superActivityIntro"

        /**帖子*/
        const val POST_DETAIL = "postDetail"

        const val FRIEND_POST = "userGroupPosts"

        const val ARTICLE_DETAIL = "articleDetail"

        const val MY_RECOMMENDED = "myRecommended"

        const val TAG_CONTENT_PAGE = "labelContentPage"

        const val MY_POST = "myPosts"

        const val PAGE_POST_BLOCKED = "blockedPosts"

        /**浏览历史**/
        const val PAGE_BROWSER_HISTORY = "browserHistory"

        const val ACCOUNT_BINDING_PAGE = "accountBindingPage"

        /**手机号一键绑定流程*/
        const val BIND_PHONE_ONE_KEY = "oneClickBindingPage"

        const val BIND_PHONE_MANUAL = "phoneNoBindingPage"

        /**
         * GROUP_JOINED is camelCase, while HOMEWORK_LIST and NICK_SETTING below use snake_case
         * values.
         */
        const val GROUP_JOINED = "myJoinedGroups"
        /**
         * 作业列表
         */
        const val HOMEWORK_LIST = "homework_list"

        const val PLAY_PAGE = "playPage"

        const val SETTING_PAGE = "personalSettings"

        /**
         * 昵称设置
         */
        const val NICK_SETTING = "nick_setting"
    }

}
