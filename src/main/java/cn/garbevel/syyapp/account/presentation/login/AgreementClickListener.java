/*
 * Click listener that sends the app router to the in-app browser route with a page address under
 * the url_key extra. Three shared instances cover the service, privacy and community pages, and
 * the type code chooses between them.
 */
package cn.garbevel.syyapp.account.presentation.login;

import android.view.View;

import com.app.base.AppContext;

/* Opens one of the agreement pages in the in-app browser. */
public final class AgreementClickListener implements View.OnClickListener {
    public static final AgreementClickListener COMMUNITY;
    public static final AgreementClickListener PRIVACY;
    public static final AgreementClickListener SERVICE;
    /**
     * Selects the page: 0 is service, 1 privacy, 2 community. The static instances use exactly
     * these three codes.
     */
    public final int type;

    static {
        SERVICE = new AgreementClickListener(0);
        PRIVACY = new AgreementClickListener(1);
        COMMUNITY = new AgreementClickListener(2);
    }

    public AgreementClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        // Each branch builds the same browser route and differs only in the address. Any code
        // outside 0 to 2 reaches the final branch, which throws a NullPointerException instead of
        // navigating.
        if (type == 0) {
            AppContext.Companion.getAppRouter().build("/app_browser/browser").withString("url_key", "https://agreements.example/agreement/service").navigation();
        } else if (type == 1) {
            AppContext.Companion.getAppRouter().build("/app_browser/browser").withString("url_key", "https://agreements.example/agreement/private").navigation();
        } else if (type == 2) {
            AppContext.Companion.getAppRouter().build("/app_browser/browser").withString("url_key", "https://agreements.example/agreement/private#/agreement/community").navigation();
        } else {
            throw null;
        }
    }
}
