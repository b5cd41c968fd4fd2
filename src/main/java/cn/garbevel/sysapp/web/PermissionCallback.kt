package cn.garbevel.sysapp.web

import cn.garbevel.common.permission.PermissionRequester

/** The answer to a permission request a web page made: granted or not. */
typealias PermissionCallback = PermissionRequester.Callback
