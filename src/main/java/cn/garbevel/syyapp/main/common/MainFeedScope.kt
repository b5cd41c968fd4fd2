/*
 * Empty injectable class that Hilt provides as one instance per activity.
 */
package cn.garbevel.syyapp.main.common

import dagger.hilt.android.scopes.ActivityScoped

import javax.inject.Inject

@ActivityScoped
class MainFeedScope @Inject constructor() {

}
