package cn.garbevel.syyapp.main.presentation.activity

/** The menu sheet's rows and tap handler, as showMenuDialog (etag) takes them. */
typealias OnMenuItemClickListener = cn.garbevel.library.net_lib.utils.etag.OnMenuItemClickListener
