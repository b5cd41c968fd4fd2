/*
 * Base for auth page configurations built on UMVerifyHelper. The init factory returns a
 * CustomXmlConfig only for CUSTOM_XML and null for every other UI type. Subclasses share the
 * activity, its application context and the helper, and release detaches listeners and registered
 * configs from the helper.
 */
package cn.garbevel.syyapp.phone.config;

import android.app.Activity;
import android.content.Context;

import com.umeng.umverify.UMVerifyHelper;

public abstract class BaseUIConfig implements AuthPageConfig {
    public static final String CODE_70000 = "700000";
    public static final String CODE_70004 = "700004";
    public static final String CODE_70002 = "700002";
    public static final String CODE_70003 = "700003";
    public Activity mActivity;
    public Context mContext;
    public UMVerifyHelper mAuthHelper;

    public static AuthPageConfig init(Constant.UI_TYPE type, Activity activity, UMVerifyHelper authHelper) {
        switch (type) {
            case FULL_PORT:
            case FULL_LAND:
            case DIALOG_PORT:
            case DIALOG_LAND:
            case DIALOG_BOTTOM:
            case CUSTOM_VIEW:
                // These UI types have no config here, so callers must handle a null result.
                return null;

            case CUSTOM_XML:
                return new CustomXmlConfig(activity, authHelper);
        }

        // Reached only when the type matches none of the cases; a null type throws in the switch
        // instead.
        return null;
    }

    public BaseUIConfig(Activity activity, UMVerifyHelper authHelper) {
        mActivity = activity;
        // Calls activity.getApplicationContext, so a null activity throws here.
        mContext = activity.getApplicationContext();
        mAuthHelper = authHelper;
    }

    @Override
    public void onResume() {

    }


    @Override
    public void release() {
        // Clears both listeners and both registered configs so the helper keeps no references into
        // this page after release.
        mAuthHelper.setAuthListener(null);
        mAuthHelper.setUIClickListener(null);
        mAuthHelper.removeAuthRegisterViewConfig();
        mAuthHelper.removeAuthRegisterXmlConfig();
    }
}
