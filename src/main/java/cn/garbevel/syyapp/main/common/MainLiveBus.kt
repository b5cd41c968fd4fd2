/*
 * Live bus subclass that Hilt shares as one instance per activity.
 */
package cn.garbevel.syyapp.main.common

import com.android.base.app.aac.LiveBus

import dagger.hilt.android.scopes.ActivityScoped

import javax.inject.Inject

@ActivityScoped
class MainLiveBus @Inject constructor() : LiveBus() {

}
