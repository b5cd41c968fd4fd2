/*
 * Runs a screen where the user binds a phone number, or changes an existing one, using an SMS
 * code. onViewPrepared sets everything up. It picks bind mode (phoneState 1) or change mode
 * (phoneState 2) from the stored user phone, attaches click, focus and text listeners, builds the
 * region bottom-sheet dialog and subscribes to several buses. The get-code and confirm clicks
 * check the input, then call the view model and route its result to a BindTelephoneObserver.
 * regionCode is shared by the button-state check, validation, code sending and binding.
 */
package cn.garbevel.syyapp.phone

import com.android.base.app.aac.observeNew
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.observe
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.bind.R
import cn.garbevel.syyapp.phone.bus.PhoneLiveBus
import cn.garbevel.syyapp.phone.data.BindPhoneViewModel
import cn.garbevel.syyapp.phone.data.Country
import cn.garbevel.syyapp.phone.data.CountryList
import cn.garbevel.syyapp.phone.region.RegionAdapter
import cn.garbevel.syyapp.phone.track.BindTracker
import cn.garbevel.syyapp.phone.util.CountDownTimerUtils
import cn.lanvabex.lib.widget.dialog.CustomBottomSheetDialog
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.utils.android.views.ViewUtils
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.AppContext
import com.app.base.app.ErrorCallback
import com.app.base.data.app.AppDataSource
import com.app.base.livedata.base.LiveBusHolder
import com.app.base.livedata.base.ResourceBus
import com.app.base.widget.AppNavigationBar
import com.app.base.widget.validator.PhoneValidator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.qmuiteam.qmui.kotlin.onClick
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.bind_phone_main_bind_telephone_fragment.*
import java.util.ArrayList
import javax.inject.Inject

@AndroidEntryPoint
class BindTelephoneFragment : Hilt_BindTelephoneFragment() {

    /**
     * Lazy because requireContext only works once the fragment is attached; the adapter is first
     * touched in onViewPrepared.
     */
    private val adapter by lazy { RegionAdapter(requireContext()) }

    /**
     * Compared with == true in handleBackPress, so only a true argument takes the one-key return
     * path.
     */
    private val bindFromOneKey by FragmentArgumentDelegate<Boolean>("bind_from_one_key")

    /**
     * Stays 1 unless onViewPrepared finds a stored phone number; the value is passed to both view
     * model requests.
     */
    private var phoneState = 1
    /**
     * Internal, so code elsewhere in this module can change it; the value 86 switches on the
     * strict 11-digit check and PhoneValidator.
     */
    internal var regionCode = 86
    private val viewModel by viewModels<BindPhoneViewModel>()

    @Inject lateinit var errorHandler: ErrorCallback
    @Inject lateinit var appDataSource: AppDataSource

    /**
     * Lateinit and only assigned in startCountDown, so every use is guarded with isInitialized to
     * avoid an uninitialized-property exception.
     */
    private lateinit var countDownTimer: CountDownTimerUtils
    /**
     * Stays null until onViewPrepared builds it, so earlier show or dismiss calls do nothing
     * through the safe call.
     */
    internal var regionDialog: CustomBottomSheetDialog?=null
    internal var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Read only to choose the tracked label in onConfirmClick; it does not block the confirm
     * request itself.
     */
    private var confirmEnabled: Boolean = false



    /**
     * Recomputes the confirm button look from the two field lengths. For region 86 the phone must
     * be exactly 11 characters, so "13800000000" with code "1234" is enabled. For any other region
     * one character is enough, so phone "5" with code "1234" is also enabled.
     */
    internal fun updateConfirmState() {
        val phoneLength = requireView().findViewById<EditText>(R.id.phoneNumberET).text.toString().length
        val verificationCodeLength = requireView().findViewById<EditText>(R.id.verificationCodeEt).text.toString().length
        val bindPhoneConfirmTv=requireView().findViewById<TextView>(R.id.bindPhoneConfirmTv)
        if (regionCode == 86) {
            if (phoneLength !=11|| verificationCodeLength != 4) {
                bindPhoneConfirmTv.background = resources.getDrawable(R.drawable.bind_phone_bg_bind_account_un_confirm_btn)
                confirmEnabled = false
            } else {
                bindPhoneConfirmTv.background = resources.getDrawable(R.drawable.bind_phone_bg_23_radius_pink)
                confirmEnabled = true
            }
        } else {
            if (phoneLength <= 0 || verificationCodeLength != 4) {
                bindPhoneConfirmTv.background = resources.getDrawable(R.drawable.bind_phone_bg_bind_account_un_confirm_btn)
                confirmEnabled = false
            } else {
                bindPhoneConfirmTv.background = resources.getDrawable(R.drawable.bind_phone_bg_23_radius_pink)
                confirmEnabled = true
            }

        }
    }


    /**
     * 隐藏国家码选择弹窗
     */
    fun dismissRegionDialog() {
        regionDialog?.dismiss()
    }


    /**
     * 显示国家码选择弹窗
     */
    private fun showRegionDialog() {
        regionDialog?.show()
    }


    /**
     * Cancels any running timer before replacing it, so two timers never update
     * getVerificationCodeTv together. 60000 ms in 1000 ms steps gives 60 one-second ticks.
     */
    internal fun startCountDown(){
        if (::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
        countDownTimer = CountDownTimerUtils(getVerificationCodeTv, 60000L, 1000L)
        if (countDownTimer.isClick()) {
            countDownTimer.start()
        }
    }


    /**
     * For region 86 the phone goes through PhoneValidator first. The code must then be non-empty
     * and at least 4 characters. Nothing is sent when the network check returns false.
     */
    private fun onConfirmClick() {
        val sms_code = verificationCodeEt.text.toString()
        val phoneNumber = phoneNumberET.text.toString()
        BindTracker.trackButtonClick(getPageName(), if (confirmEnabled) "confirm" else "invalid_confirm")
        // When both fields are empty the click is only tracked and nothing else happens.
        if (TextUtils.isEmpty(sms_code) && TextUtils.isEmpty(phoneNumber)) {

        } else {
            if (regionCode == 86) {
                if (!PhoneValidator(phoneNumberET).isValid()) {
                    return
                }
            }
            if (TextUtils.isEmpty(sms_code)) {
                BaseTipsManager.showMessage("请输入验证码")
                return
            } else if (sms_code.length < 4) {
                BaseTipsManager.showMessage("验证码错误，请重新输入")
                return
            }
            if (AppContext.getContext().isNetworkAvailable(true)) {
                viewModel.bindPhoneByVerificationCode(regionCode, phoneNumber, phoneState, sms_code)
                    .observe(viewLifecycleOwner, BindTelephoneObserver(0, this))
            }
        }
    }

    /**
     * In one-key mode a bus event is posted and true is returned. Otherwise the activity finishes
     * when at most one back-stack entry remains (returning true), or one entry is popped and false
     * is returned.
     */
    override fun handleBackPress(): Boolean {
        if (bindFromOneKey == true) {
            PhoneLiveBus.getMutableLiveData<Boolean>("receiver_back_to_one_key").postValue(true)
            return true
        } else {
            // fm 栈中是否只有一个目标fragment。
            val isLast = requireActivity().supportFragmentManager.backStackEntryCount <= 1
            if (isLast) {
                requireActivity().finish()
                return true
            }
            requireActivity().supportFragmentManager.popBackStack()
        }
        return false
    }

    override fun getPageName(): String {
        return "phoneNoBindingPage"
    }

    override fun provideLayout(): Any? {
        return R.layout.bind_phone_main_bind_telephone_fragment
    }

    /**
     * Adds from_page to the params BindTracker returns and passes the same map on.
     */
    override fun setCollectData(): Map<String, String> {
        val params = BindTracker.getProcessParams()
        params.put("from_page", getFromPage())
        return params
    }

    /**
     * The timer holds the code TextView, so it is stopped before the view goes away.
     */
    override fun onDestroyView() {
        if (::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        bindTelephoneAtl.setBackEnabled(true)
        bindTelephoneAtl.setOnBackClickListener(BindTelephoneBackListener(this))

        // A stored value of "0" is treated the same as no phone, leaving bind mode on.
        val phoneLast = appDataSource.user().phoneNumber
        if (!phoneLast.isNullOrEmpty() && phoneLast != "0") {
            phoneState = 2
        }

        if (phoneState == 2) {
            ViewUtils.show(requireView().findViewById<TextView>(R.id.tvChangePhone))
            requireView().findViewById<TextView>(R.id.tvChangePhone).setText("当前手机号：" + phoneLast)
            requireView().findViewById<AppNavigationBar>(R.id.bindTelephoneAtl).setTitleText("更换手机号")
            val rl=requireView().findViewById<RelativeLayout>(R.id.phoneManualPhoneInputRl)
            val params = rl.layoutParams as ConstraintLayout.LayoutParams
            // 112 dp is converted to pixels for the current density and written into the existing
            // layout params object to push the input row below the current-number text.
            params.topMargin = DimenUtils.dpToPx(requireContext(), 112)
        }else{
            ViewUtils.hide(requireView().findViewById<TextView>(R.id.tvChangePhone))
        }


        requireView().findViewById<TextView>(R.id.bindPhoneConfirmTv).onClick { onConfirmClick() }

        requireView().findViewById<ImageView>(R.id.phoneNumberCleanIv).apply {
            this.onClick {
                phoneNumberET.setText("")
                updateConfirmState()
            }
        }

        requireView().findViewById<ImageView>(R.id.verifyCodeCancelIv).apply {
            this.onClick {
                verificationCodeEt.setText("")
                updateConfirmState()
            }
        }



        requireView().findViewById<TextView>(R.id.phoneManualRegionCodeTv).onClick {
            BindTracker.trackButtonClick(getPageName(), "country_code")
            showRegionDialog()
        }
        phoneNumberET.onFocusChangeListener =
            BindTelephoneFocusListener(0, this)
        verificationCodeEt.onFocusChangeListener =
            BindTelephoneFocusListener(1, this)


        phoneNumberET.addTextChangedListener(PhoneNumberWatcher(this))
        verificationCodeEt.addTextChangedListener(VerifyCodeWatcher(this))






        // Repeats the region-86 validation, then refuses to send when the typed number equals the
        // stored one. For example, stored and typed "13800000000" shows the same-number toast,
        // tracks it and returns.
        requireView().findViewById<TextView>(R.id.getVerificationCodeTv).onClick {
                BindTracker.trackButtonClick(getPageName(), "get_verification_code")
                if (regionCode == 86) {
                    if (!PhoneValidator(phoneNumberET).isValid()) {
                        return@onClick
                    }
                }
                val lastPhone = appDataSource.user().phoneNumber
                val newPhone = phoneNumberET.text.toString()
                if (!TextUtils.isEmpty(newPhone) && newPhone == lastPhone) {
                    val message = getString(R.string.bind_phone_old_num_same_with_new_num)
                    BaseTipsManager.showMessage(message)
                    BindTracker.trackToastShown(getPageName(), message)
                    return@onClick
                }

                if (AppContext.getContext().isNetworkAvailable(true)) {
                    viewModel.sendVerificationCode(regionCode, phoneNumberET.text.toString(), phoneState)
                        .observe(viewLifecycleOwner, BindTelephoneObserver(0, this))
                }
            }
        viewModel.getCountryCode(getPageName())

        //初始化手机号区域选择框
        val dialogView = View.inflate(context, R.layout.bind_phone_dialog_region_layout, null)
        dialogView.findViewById<ConstraintLayout>(R.id.mPhoneRegionCloseCl).setOnClickListener(BindTelephoneClickListener(this))

        dialogView.findViewById<RecyclerView>(R.id.phoneRegionRrv).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@BindTelephoneFragment.adapter
        }
        adapter.setOnItemClickListener(CountrySelectCallback(this))
        regionDialog = CustomBottomSheetDialog(requireContext(), R.style.DialogTheme)
        regionDialog?.setContentView(dialogView)
        // The parent exists only after setContentView, which is why the behavior lookup must come
        // after it.
        val parent = dialogView.parent as View
        bottomSheetBehavior = BottomSheetBehavior.from(parent)
        // Setting the peek height to the full screen height makes the collapsed sheet show as tall
        // as the display.
        bottomSheetBehavior?.peekHeight = resources.displayMetrics.heightPixels
        bottomSheetBehavior?.addBottomSheetCallback(BottomSheetStateCallback(this))



        // These observers use the fragment as lifecycle owner, not viewLifecycleOwner.
        ResourceBus.observeEvent(getPageName()).observe(this, BindTelephoneObserver(0, this))
        // Only a success after this page opened: an earlier bind's value would close it at once.
        LiveBusHolder.get("receiver_bind_success")
            .observeNew(this, BindTelephoneObserver(1, this))

        // The key is the page name joined to the class name, e.g.
        // "phoneNoBindingPagejava.util.ArrayList". The same string is used to register and to open
        // the channel.
        val stringBuilder = getPageName() + ArrayList::class.java.name
        ResourceBus.register(stringBuilder, this)
        // Flattens the grouped list into one adapter list and skips empty groups. Each group
        // except "default" first gets an extra Country built from its key with 0. So
        // [default:[A,B], C:[C1]] becomes [A, B, Country(C,0), C1].
        ResourceBus.channel<ArrayList<CountryList>>(stringBuilder).observe(this) { countries ->
            DimenUtils.ifNotNull(countries) {
                val list: MutableList<Country> = arrayListOf()
                countries.forEach { country ->
                    if (!country.countries.isNullOrEmpty()) {
                        if (!TextUtils.equals(country.key, "default")) {
                            list.add(Country(country.key, 0))
                        }
                        list.addAll(country.countries)
                    }
                }
                adapter.setItems(list)
            }
        }
        // Observer index 2 receives the send-code success events posted on PhoneLiveBus.
        PhoneLiveBus.get("receiver_send_code_success").observe(this, BindTelephoneObserver(2, this))
    }

}
