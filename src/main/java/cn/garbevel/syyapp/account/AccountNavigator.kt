/*
 * Leaves the account flow for the main screen: it opens the "/app_main/main" route, then finishes
 * the host activity so it is not kept behind.
 */
package cn.garbevel.syyapp.account

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.app.base.router.AppRouter
import dagger.hilt.android.qualifiers.ActivityContext
import dagger.hilt.android.scopes.ActivityScoped
import javax.inject.Inject

@ActivityScoped
class AccountNavigator @Inject constructor(@ActivityContext context: Context, private val appRouter: AppRouter) {
  /**
   * The cast throws unless the activity context is an AppCompatActivity.
   */
  private val activity: AppCompatActivity = context as AppCompatActivity
  fun navigateToMain() {
    appRouter.build("/app_main/main").navigation()
    activity.supportFinishAfterTransition()
  }
}
