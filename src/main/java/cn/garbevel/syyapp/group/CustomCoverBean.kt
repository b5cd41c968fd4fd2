package cn.garbevel.syyapp.group

import android.net.Uri

/**自定义封面*/
class CustomCoverBean(val uri: Uri, val id: String)
