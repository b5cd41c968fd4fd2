/*
 * Copies router extras into an AdminActivity. group_tag_key is read as a Parcelable and page_key
 * as an int. Each field keeps its current value when its extra is absent.
 */
package cn.garbevel.syyapp.admin

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.app.base.data.models.GroupTag

class `AdminActivity$$ARouter$$Autowired` : ISyringe {

  private var serializationService: SerializationService? = null

  override fun inject(`object`: Any?) {
    serializationService = ARouter.getInstance().navigation(
      SerializationService::class.java
    )
    // Throws ClassCastException when given anything other than an AdminActivity.
    val target = `object` as AdminActivity
    target.groupTag = target.intent.getParcelableExtra<GroupTag>("group_tag_key") ?: target.groupTag
    target.pageKey = target.intent.getIntExtra("page_key",target.pageKey)
  }
}
