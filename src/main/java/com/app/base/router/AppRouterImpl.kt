package com.app.base.router

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import timber.log.Timber

/**
 * Resolves paths through the route table of the @Route screens. A class is looked up only when its
 * path is first asked for, so screens of parts that are not in the program simply do not answer.
 */
class AppRouterImpl(private val routes: Map<String, String> = ROUTES) : AppRouter {

    override fun build(path: String): RouteBuilder = RouteBuilder(this, path)

    /**
     * Hands this table to ARouter, one group per first path segment, so that
     * `ARouter.getInstance().build(path)` finds the same screens: no route table is generated in
     * this build, and ARouter's own lookup scans the APK's dex files, which a Robolectric run does
     * not have. Call it after `ARouter.init`.
     */
    fun registerWithARouter() {
        // ARouter's own services, the @Autowired filler among them (init finds them only where it can scan the dex files)
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$arouter`())
        routes.keys.mapNotNull { path -> resolve(path)?.let { path to it } }
            .groupBy { (path, _) -> path.split('/')[1] }
            .forEach { (group, groupRoutes) ->
                ARouter.getInstance().addRouteGroup(IRouteGroup { atlas ->
                    for ((path, target) in groupRoutes) {
                        val type = if (Fragment::class.java.isAssignableFrom(target)) RouteType.FRAGMENT else RouteType.ACTIVITY
                        atlas[path] = RouteMeta.build(type, target, path, group, null, -1, Int.MIN_VALUE)
                    }
                })
            }
    }

    override fun resolve(path: String): Class<*>? {
        val name = routes[path] ?: return null
        return try {
            Class.forName(name)
        } catch (e: ClassNotFoundException) {
            Timber.e(e, "route %s: %s is not in the program", path, name)
            null
        }
    }

    companion object {
        /** Every path a @Route annotation declares, with the class that carries it. */
        val ROUTES: Map<String, String> = mapOf(
            "/app_browser/browser" to "cn.garbevel.sysapp.web.BrowserActivity",
            "/base/gallery" to "cn.garbevel.sysapp.gallery.GalleryActivity",
            "/app_admin/admin" to "cn.garbevel.syyapp.admin.AdminActivity",
            "/im/main" to "cn.garbevel.syyapp.im.IMActivity",
            "/app_publish/publish" to "cn.garbevel.syyapp.publish.PublishActivity",
            "/app_publish/publish_mix" to "cn.garbevel.syyapp.publish.PublishMixActivity",
            "/app_base/guide" to "cn.garbevel.syyapp.account.presentation.guide.GuideActivity",
            "/app_base/account" to "cn.garbevel.syyapp.account.AccountActivity",
            "/app_group_set/group_set" to "cn.garbevel.syyapp.module_group.GroupMainActivity",
            "/cutsame/preview" to "cn.garbevel.syyapp.qj.QJTemplatePreviewActivity",
            "/app_home/select_activity" to "cn.garbevel.syyapp.main.presentation.activity.SelectGroupActivityListFragment",
            "/app_main/group_home_super" to "cn.garbevel.syyapp.main.presentation.group.SuperGroupHomeFragment",
            "/app_main/group_set_quickenter" to "cn.garbevel.syyapp.main.presentation.mygroup.GroupMyQuickEnterEditFragment",
            "/tpl/player" to "cn.garbevel.syyapp.main.presentation.tpl.TplPlayActivity",
            "/app_main/at_group_user" to "cn.garbevel.syyapp.main.presentation.comment.AtGroupUserFragment",
            "/app_bind/bind" to "cn.garbevel.syyapp.phone.BindAccountActivity",
            "/app_main/main" to "cn.garbevel.syyapp.main.MainActivity",
            "/qrcode/creat" to "com.app.base.qrcode.ui.QRCodeGroupActivity",
            "/app_player/edit" to "com.app.base.player.ui.VideoEditActivity",
            "/app_player/player" to "com.app.base.player.ui.VideoPlayerActivity",
            RouterPath.Activity.PATH to "cn.garbevel.syyapp.activity.ActivitiesActivity"
        )
    }
}
