package cn.garbevel.syyapp.admin

import android.os.Bundle
import android.view.Window

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.base.app.fragment.tools.FragmentTransactionWrapper
import com.app.base.data.app.AppDataSource

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
@Route(
  path = "/app_admin/admin"
)
class AdminActivity :
  BasePagActivity<AdminViewModule, AdminActivityBindBinding>() {

  @Inject
  lateinit var appDataSource: AppDataSource

  @JvmField
  @Autowired(name = "page_key")
  var pageKey: Int = 0

  override val layoutRes: Any
    get() = R.layout.app_base_activity

  override fun shouldShowFragment(): Boolean {
    return true
  }

  override fun addContentFragment(savedInstanceState: Bundle?) {
    super.addContentFragment(savedInstanceState)
    // Committing on a destroyed FragmentManager throws IllegalStateException, so the commit is
    // skipped then.
    if (!supportFragmentManager.isDestroyed) {
      val transaction = supportFragmentManager.beginTransaction()
      // Wraps the transaction without adding any fragment before committing it
      FragmentTransactionWrapper(supportFragmentManager, transaction)
      transaction.commit()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Window features must be requested before content is added, so this precedes super.onCreate.
    supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
    super.onCreate(savedInstanceState)
  }


  override fun onResume() {
    super.onResume()
  }
}
