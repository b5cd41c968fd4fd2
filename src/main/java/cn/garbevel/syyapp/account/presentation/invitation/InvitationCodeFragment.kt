/*
 * Lets the user type an invitation code and submit it to join a group. The confirm click passes
 * the field's text to the view model's addGroup. The fragment watches addState through
 * UIKit.handleLiveData, which shows a loading message while the request runs. On success it saves
 * the code under the current user's id and opens the main screen. The subscription is made in
 * onCreate, before any view exists, and the click listener is set once the view is prepared.
 */
package cn.garbevel.syyapp.account.presentation.invitation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import cn.garbevel.syyapp.account.AccountNavigator
import com.android.base.app.ui.UIKit
import com.android.base.utils.android.views.textValue
import com.app.base.AppContext
import com.app.base.utils.enableIfAtLength
import com.syneza.investment.account.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.account_fragment_invatation_code.view.*
import javax.inject.Inject

@AndroidEntryPoint
class InvitationCodeFragment : Hilt_InvitationCodeFragment() {
    private val viewModel: InvitationCodeViewModel by viewModels()
    @Inject
    lateinit var accountNavigator: AccountNavigator
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribing here, not in onViewPrepared, registers the observer once for each fragment
        // instance, not again each time the view is rebuilt.
        subscribeViewModel()
    }


    override fun provideLayout(): Int? = R.layout.account_fragment_invatation_code


    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)

        // Hands the confirm button and the length 6 to enableIfAtLength for the code field.
        requireView().accountEtInvitationCode.enableIfAtLength(requireView().accountBtnConfirm, 6)

        requireView().accountBtnConfirm.setOnClickListener {
            // Each click starts a new request with the field's text at that moment.
            viewModel.addGroup(requireView().accountEtInvitationCode.textValue())
        }
    }

    private fun subscribeViewModel() {
        UIKit.handleLiveData(this, viewModel.addState) {
            loadingMessage = "验证中..."
            onSuccess = {
                //缓存邀请码
                AppContext.appDataSource().user().id.toString().let {
                    AppContext.storageManager().stableStorage().putString(it, requireView().accountEtInvitationCode.textValue())
                }
                accountNavigator.navigateToMain()
            }

        }
    }


}
