/*
 * Paging constants for location queries: the first page number and the page size.
 */
package cn.garbevel.syyapp.publish.common

const val AMAP_PAGE_START = 1

const val AMAP_PAGING_SIZE = 25
