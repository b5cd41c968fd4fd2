/*
 * Declares an ARouter provider that uploads one activity material item.
 */
package com.app.base.router.impl

import com.alibaba.android.arouter.facade.template.IProvider
import com.app.base.data.models.ActivityMaterialItem

/**
 * 上传活动素材
 */
interface ActivityUploadMaterialProvider:IProvider {

    fun UploadMaterial(info: ActivityMaterialItem)


}
