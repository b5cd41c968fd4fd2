package cn.garbevel.syyapp.main.data

/**
 * Server page size, sent as LimitNum in each request.
 */
const val MESSAGE_PAGE_COUNT = 50

/**
 * Local database batch size; a shorter batch ends the paging loop.
 */
const val MESSAGE_DB_PAGE_LIMIT = 500
