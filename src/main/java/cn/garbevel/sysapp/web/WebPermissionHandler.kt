/*
 * Contract for deciding whether a web permission action gets handled here.
 */
package cn.garbevel.sysapp.web

interface WebPermissionHandler {
    /**
     * @return true 表示已处理 false没有进行处理
     */
    fun handlePermission(action:String,permissions:Array<String>?,callback: PermissionCallback?):Boolean
}
