package cn.garbevel.syyapp.main.presentation.mygroup

/**
 * What the group search page is opened for: plain search, picking one group or several, or
 * choosing a group for creating, selecting or a notice.
 */
enum class SearchType {
    SEARCH,
    SINGLE,
    MULTI,
    CREATE_GROUP,
    SELECT_GROUP,
    SELECT_NOTICE
}
