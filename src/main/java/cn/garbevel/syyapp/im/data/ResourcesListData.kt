package cn.garbevel.syyapp.im.data

import com.app.base.data.api.MixMedia

//配卡，好友动态列表
data class ResourcesListData(
    val Items: List<MixMedia>? = mutableListOf(),
)
