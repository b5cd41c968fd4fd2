/*
 * Pairs a GroupInfo with a RoleEnum, which defaults to NORMAL.
 */
package cn.garbevel.syyapp.publish.data

import com.app.base.data.api.RoleEnum
import com.app.base.data.models.GroupInfo

data class GroupInfoWrapper(val GroupInfo: GroupInfo, val Role: RoleEnum = RoleEnum.NORMAL)
