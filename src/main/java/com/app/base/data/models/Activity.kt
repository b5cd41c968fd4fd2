/*
 * Plain data holder for an activity record in which every property has a default, so it can be
 * built with no arguments.
 */
package com.app.base.data.models

data class Activity(
    val cover: String = "",
    val coverUrl: String = "",
    val ct: Int = 0,
    val desc: String = "",
    val groupId: String = "",
    val id: String = "",
    val ideaId: String = "",
    val mid: Int = 0,
    val pNum: Int = 0,
    val startAt: Int = 0,
    val currentTime: Int = 0,
    val endAt: Int = 0,
    val status: Int = 0,
    val tagId: String = "",
    val title: String = "",
    val ut: Int = 0
) {

    /**
     * Lists all sixteen properties in declaration order as name=value pairs.
     */
    override fun toString(): String {
        return "Activity(cover=$cover, coverUrl=$coverUrl, ct=$ct, desc=$desc, groupId=$groupId, id=$id, ideaId=$ideaId, mid=$mid, pNum=$pNum, startAt=$startAt, currentTime=$currentTime, endAt=$endAt, status=$status, tagId=$tagId, title=$title, ut=$ut)"
    }
}
