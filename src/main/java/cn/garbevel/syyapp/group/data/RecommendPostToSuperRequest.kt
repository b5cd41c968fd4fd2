/*
 * Holds post, sub-group and super-group ids; the property names are used directly as the
 * serialized keys.
 */
package cn.garbevel.syyapp.group.data

data class RecommendPostToSuperRequest (
    val PostId : String,
    val SubGid : String,
    val SupGid : String
)
