/*
 * Hosts the admin screen in a single fragment that lists the ideas of the group passed in through
 * the router. The router fills pageKey and groupTag from the launching intent, and
 * addContentFragment builds the idea list from the group's id.
 */
package cn.garbevel.syyapp.admin

import android.os.Bundle
import android.view.Window

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import cn.garbevel.syyapp.admin.presentation.allIeda.newAllIdeaFragment
import com.android.base.app.fragment.tools.FragmentSwitcher
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.GroupTag

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
@Route(
  path = "/app_admin/admin"
)
class AdminActivity :
  Hilt_AdminActivity() {

  @Inject
  lateinit var appDataSource: AppDataSource

  @JvmField
  @Autowired(name = "page_key")
  var pageKey: Int = 0

  /** The group the admin works for ("group_tag_key"). */
  @JvmField
  @Autowired(name = "group_tag_key")
  var groupTag: GroupTag? = null

  override val layoutRes: Any
    get() = R.layout.app_base_activity

  override fun shouldShowFragment(): Boolean {
    return true
  }

  override fun addContentFragment(savedInstanceState: Bundle?) {
    super.addContentFragment(savedInstanceState)
    // The transaction is skipped once the fragment manager has been destroyed, because committing
    // then would throw.
    if (!supportFragmentManager.isDestroyed) {
      val transaction = supportFragmentManager.beginTransaction()
      // The group's ideas, from which the activity to publish is chosen
      FragmentSwitcher(supportFragmentManager, transaction)
        .addFragment(newAllIdeaFragment(groupTag?.groupId.orEmpty()))
      transaction.commit()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Window features must be requested before any content is added, so this call comes before
    // super.onCreate.
    supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
    super.onCreate(savedInstanceState)
  }


  override fun onResume() {
    super.onResume()
  }
}
