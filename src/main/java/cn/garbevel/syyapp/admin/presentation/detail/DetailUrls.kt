package cn.garbevel.syyapp.admin.presentation.detail

import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.app.base.data.DataContext

/** The H5 address to load: a path without a host is taken relative to the app's web base. */
fun DimenUtils.processUrl(url: String): String =
    if (url.startsWith("http://") || url.startsWith("https://")) url else DataContext.baseWebUrl() + url.trimStart('/')
