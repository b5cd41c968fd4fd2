package cn.garbevel.syyapp.launcher

import cn.garbevel.syyapp.main.data.models.UpdateRemind
import com.android.sdk.cache.TypeFlag

// 用于从缓存中读取 UpdateRemind 的类型信息
class UpdateRemindType : TypeFlag<UpdateRemind>()
