package cn.garbevel.syyapp.module_group.presentation.groupweb

import com.tencent.smtt.sdk.WebChromeClient

/** The group web pages' chrome client, made for the page that shows them. */
class GroupWebChromeClient(val fragment: GroupWebFragment) : WebChromeClient()
