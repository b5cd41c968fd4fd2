package com.android.base.app.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.base.app.fragment.tools.FragmentConfig;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.base.data.TransmitModel;
import com.android.base.utils.android.DisplayAdapter;
import com.android.base.utils.android.compat.SystemBarCompat;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The base of the app's fragments: the view comes from {@link #provideLayout()} and is handed to
 * {@link #onViewPrepared(View, Bundle)}; back presses go first to {@link #handleBackPress()}; a
 * loading dialog, messages and the permission checks the pages share.
 */
public class BaseFragment extends Fragment {

    private static final int REQUEST_AUDIO_PERMISSION = 7001;

    /** Argument key of the {@link TransmitModel} a page was opened with. */
    public static final String KEY_TRANSMIT_MODEL = "base_transmit_model";

    private Dialog loadingDialog;
    private TextView loadingMessage;
    private boolean openCollect = true;
    private boolean reuseView;
    private View reusedView;
    private Function1<? super Boolean, Unit> audioPermissionCallback;

    private final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (!handleBackPress() && !onBackPressed()) {
                // Not handled here: the press goes on to the next callback or the activity.
                setEnabled(false);
                requireActivity().getOnBackPressedDispatcher().onBackPressed();
                setEnabled(true);
            }
        }
    };

    /**
     * The page's content: a layout resource id or a View. Null gives no view. By default the one of
     * {@link #getLayoutId()}.
     */
    @Nullable
    protected Object provideLayout() {
        return getLayoutId();
    }

    /** The other name pages give their content under: a layout resource id or a View. */
    @Nullable
    protected Object getLayoutId() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (reuseView && reusedView != null) {
            if (reusedView.getParent() instanceof ViewGroup) {
                ((ViewGroup) reusedView.getParent()).removeView(reusedView);
            }
            return reusedView;
        }
        Object layout = provideLayout();
        if (layout instanceof Integer) {
            return inflater.inflate((Integer) layout, container, false);
        } else if (layout instanceof View) {
            return (View) layout;
        } else if (layout == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        throw new IllegalArgumentException("provideLayout() must return a layout id or a View, got " + layout);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressedCallback);
        if (reuseView && view == reusedView) {
            return;
        }
        if (reuseView) {
            reusedView = view;
        }
        onViewPrepared(view, savedInstanceState);
        if (DisplayAdapter.isCustomScale()) {
            adaptationBigScaleLevel(DisplayAdapter.getScaleLevel());
        }
    }

    /** Set once the page has been shown: showing it again (on back) plays the animator's return. */
    private boolean shownBefore;

    @Nullable
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Object animator = FragmentConfig.defaultFragmentAnimator();
        if (nextAnim == 0 && animator instanceof com.android.base.app.fragment.anim.FragmentAnimator) {
            com.android.base.app.fragment.anim.FragmentAnimator codeAnimator = (com.android.base.app.fragment.anim.FragmentAnimator) animator;
            if (enter) {
                Animation animation = shownBefore ? codeAnimator.scaleDownFadeIn() : codeAnimator.fadeIn();
                shownBefore = true;
                return animation;
            }
            return isRemoving() ? codeAnimator.fadeOut() : codeAnimator.scaleUpFadeOut();
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    /** Whether the page keeps its view when it leaves the screen and shows it again as it was. */
    public boolean isReuseView() {
        return reuseView;
    }

    public void setReuseView(boolean reuseView) {
        this.reuseView = reuseView;
    }

    /** Whether this page handles back presses itself (handleBackPress/onBackPressed); on by default. */
    public void setFeatureEnabled(boolean enabled) {
        backPressedCallback.setEnabled(enabled);
    }

    /** Called once the view of {@link #provideLayout()} is made, to set it up. */
    protected void onViewPrepared(@NonNull View view, @Nullable Bundle savedInstanceState) {
    }

    /**
     * Moves the page's navigation bar below the status bar, for pages that draw under it: the bar's
     * top padding grows by the status bar's height. Null does nothing.
     */
    public void adjustAppNavBar(@Nullable View navBar) {
        if (navBar == null) {
            return;
        }
        int statusBarHeight = SystemBarCompat.getStatusBarHeight(navBar.getContext());
        navBar.setPadding(navBar.getPaddingLeft(), navBar.getPaddingTop() + statusBarHeight, navBar.getPaddingRight(), navBar.getPaddingBottom());
        ViewGroup.LayoutParams params = navBar.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            navBar.setLayoutParams(params);
        }
    }

    /** Called with the display scale level when the user chose a large one, to enlarge the page. */
    protected void adaptationBigScaleLevel(float scaleLevel) {
    }

    /** @return true when this page handled the back press; false lets it go on. */
    public boolean handleBackPress() {
        return false;
    }

    /** Asked after {@link #handleBackPress()} when that did not handle the press; true handles it. */
    public boolean onBackPressed() {
        return false;
    }

    /** The name under which this page is collected; null for none. */
    @Nullable
    public String getPageName() {
        return null;
    }

    /** The data collected with this page's name. */
    @Nullable
    public Map<String, String> setCollectData() {
        return null;
    }

    public void setOpenCollect(boolean openCollect) {
        this.openCollect = openCollect;
    }

    public boolean isOpenCollect() {
        return openCollect;
    }

    /** The model this page was opened with, or null. */
    @Nullable
    public TransmitModel getTransmitModel() {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.getSerializable(KEY_TRANSMIT_MODEL) instanceof TransmitModel) {
            return (TransmitModel) arguments.getSerializable(KEY_TRANSMIT_MODEL);
        }
        return TransmitModel.Companion.getLast();
    }

    /** The page this one was opened from, "" when unknown. */
    @NonNull
    public String getFromPage() {
        TransmitModel model = getTransmitModel();
        return model == null || model.getFromPage() == null ? "" : model.getFromPage();
    }

    /** The host activity, or null when detached or it is no AppCompatActivity. */
    @Nullable
    public AppCompatActivity checkActivity() {
        FragmentActivity activity = getActivity();
        return activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
    }

    @Nullable
    public AppCompatActivity getHostActivity() {
        return checkActivity();
    }

    /** True while this page is resumed and shown. */
    public boolean isResumeThisPage() {
        return isResumed() && !isHidden() && isVisible();
    }

    public void showMessage(@Nullable CharSequence message) {
        if (getContext() != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showLoadingDialog() {
        showLoadingDialog(null, true);
    }

    public void showLoadingDialog(boolean cancelable) {
        showLoadingDialog(null, cancelable);
    }

    public void showLoadingDialog(@Nullable CharSequence message) {
        showLoadingDialog(message, true);
    }

    /** Shows the one loading dialog of this page, with its message, or updates the one shown. */
    public void showLoadingDialog(@Nullable CharSequence message, boolean cancelable) {
        if (getContext() == null) {
            return;
        }
        if (loadingDialog == null) {
            LinearLayout content = new LinearLayout(getContext());
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);
            int padding = (int) (24 * getResources().getDisplayMetrics().density);
            content.setPadding(padding, padding, padding, padding);
            content.addView(new ProgressBar(getContext()));
            loadingMessage = new TextView(getContext());
            content.addView(loadingMessage);
            loadingDialog = new Dialog(getContext());
            loadingDialog.setContentView(content);
        }
        loadingMessage.setText(message);
        loadingMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setCanceledOnTouchOutside(cancelable);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public boolean isLoadingDialogShowing() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    private boolean granted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public boolean hasAudioPermission() {
        return granted(Manifest.permission.RECORD_AUDIO);
    }

    /** Asks for the microphone; callback gets whether it is granted. */
    public void requestAudioPermission(@NonNull Function1<? super Boolean, Unit> callback) {
        if (hasAudioPermission()) {
            callback.invoke(true);
            return;
        }
        audioPermissionCallback = callback;
        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_AUDIO_PERMISSION);
    }

    /** True when storage may be read and written (the pages explain, then ask, when it is not). */
    public boolean hasSDPermission() {
        return granted(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** True when the camera may be used (the pages explain, then ask, when it is not). */
    public boolean hasCameraPermission() {
        return granted(Manifest.permission.CAMERA);
    }

    /** Closes this page: the top of its fragment manager's back stack goes. */
    public void popBackStack() {
        getParentFragmentManager().popBackStack();
    }

    /** True when the location may be read (the pages explain, then ask, when it is not). */
    public boolean hasLocationPermission() {
        return granted(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_AUDIO_PERMISSION && audioPermissionCallback != null) {
            Function1<? super Boolean, Unit> callback = audioPermissionCallback;
            audioPermissionCallback = null;
            callback.invoke(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    @Override
    public void onDestroyView() {
        dismissLoadingDialog();
        loadingDialog = null;
        super.onDestroyView();
    }

}
