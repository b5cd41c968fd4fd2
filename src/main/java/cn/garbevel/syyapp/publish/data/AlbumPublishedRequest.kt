/*
 * Request naming a user, group and album; only AlbumId has no default.
 */
package cn.garbevel.syyapp.publish.data

data class AlbumPublishedRequest constructor(val UserId: String ="", val GroupId: String = "", val AlbumId: Long)
