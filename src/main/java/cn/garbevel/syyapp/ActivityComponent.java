/*
 * Dagger subcomponent for the activity scope: Dagger implements it so that one instance serves
 * every interface listed, giving activities their injection methods, their view-model factory
 * entry point and builders for fragment and view components.
 */
package cn.garbevel.syyapp;

import cn.garbevel.sysapp.gallery.GalleryActivityInjector;
import cn.garbevel.syyapp.account.AccountActivityInjector;
import cn.garbevel.syyapp.im.IMActivityEntryPoint;
import cn.garbevel.syyapp.main.MainActivityComponent;
import cn.garbevel.syyapp.phone.BindAccountEntryPoint;
import cn.garbevel.syyapp.publish.PublishMixActivityEntryPoint;

import com.app.base.player.ui.VideoPlayerActivityInjector;
import com.app.base.qrcode.ui.QRCodeGroupActivityEntryPoint;

import dagger.Subcomponent;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The Hilt interfaces are named by their full package because their simple name ActivityComponent
 * clashes with this class; an activity reaches its methods by casting the component to one of
 * these interfaces, so dropping one breaks that cast.
 */
@Subcomponent
@ActivityScoped
public abstract class ActivityComponent implements VideoPlayerActivityInjector, GalleryActivityInjector, IMActivityEntryPoint, MainActivityComponent, PublishMixActivityEntryPoint, QRCodeGroupActivityEntryPoint, dagger.hilt.android.components.ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, BindAccountEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint, AccountActivityInjector, cn.garbevel.syyapp.main.presentation.tpl.TplPlayActivityInjector, cn.garbevel.syyapp.activity.ActivitiesActivity_GeneratedInjector, cn.garbevel.syyapp.admin.AdminActivity_GeneratedInjector, GeneratedComponent {

}
