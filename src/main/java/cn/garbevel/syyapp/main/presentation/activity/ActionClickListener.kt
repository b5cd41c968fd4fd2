/*
 * Routes clicks from an ActivitiesDetailFragment to one of four actions picked by kind, casting
 * target to that fragment each time. Kinds 0 and 3 branch on getH5FromPlatform: when it is empty
 * the action stays in the fragment, otherwise the app router opens /app_main/main. Kinds 1 and 2
 * both call onRegisterAction and differ only in the action string.
 */
package cn.garbevel.syyapp.main.presentation.activity

import android.text.TextUtils
import android.view.View

import com.app.base.AppContext
import com.app.base.router.IPostcard

class ActionClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any kind outside 0 to 3 throws on click, so each listener must be built with one of
        // these four values.
        when (this.kind) {
            0 -> {
                val fragment = this.target as ActivitiesDetailFragment
                if (TextUtils.isEmpty(
                        ActivitiesDetailFragment.getH5FromPlatform(
                            fragment
                        )
                    )
                ) {
                    ActivitiesDetailFragment.onParticipateClick(fragment)
                } else {
                    val postcard: IPostcard = AppContext.appLocator.getAppRouter().build("/app_main/main")
                        .withInt("action_key", 6)
                    // A null tag throws here; the group id sent to the main page comes from it,
                    // and bz_group_type is 8 for a super activity, else 0.
                    val tag = ActivitiesDetailFragment.getTag(fragment)!!
                    postcard.withString("group_id_key", tag.groupId)
                        .withInt(
                            "bz_group_type",
                            if (ActivitiesDetailFragment.isSuperActivityOf(fragment)) 8 else 0
                        )
                        .withBoolean("clear_fragment_stack", true)
                        .withBoolean("home_back_to_feed", true).navigation()
                }
            }
            1 -> {
                ActivitiesDetailFragment.onRegisterAction(this.target as ActivitiesDetailFragment, "register_share")
            }
            2 -> {
                ActivitiesDetailFragment.onRegisterAction(this.target as ActivitiesDetailFragment, "register_help")
            }
            3 -> {
                val fragment = this.target as ActivitiesDetailFragment
                if (TextUtils.isEmpty(
                        ActivitiesDetailFragment.getH5FromPlatform(
                            fragment
                        )
                    )
                ) {
                    fragment.onBackPressed()
                } else {
                    AppContext.appLocator.getAppRouter().build("/app_main/main")
                       .withInt("page_key", 0).navigation()
                }
            }
            else -> throw NullPointerException()
        }
    }
}
