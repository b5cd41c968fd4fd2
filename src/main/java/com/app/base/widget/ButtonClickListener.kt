/*
 * Handles the agreement dialog's buttons by kind. Kind 0 saves "is_read_argement_v2" as true, runs
 * the dialog's OK listener and dismisses the dialog. Kind 1 dismisses the dialog and finishes the
 * host activity. Any other kind does nothing, and an owner that is not AppAgreementDialog makes
 * the cast throw.
 */
package com.app.base.widget

import android.view.View
import com.app.base.AppContext
import app.log.Logger

class ButtonClickListener(private val kind: Int, private val owner: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (owner as AppAgreementDialog).let {
                    AppContext.AppLocator.getStorageManager().stableStorage().putBoolean("is_read_argement_v2", true)
                    it.okClickListener?.onClick(view)
                    it.dismiss()
                }
            }
            1 -> {
                (owner as AppAgreementDialog).let {
                    it.dismiss()
                    // requireActivity throws if the fragment is no longer attached. That
                    // exception, like any other here, is only logged.
                    try {
                        it.requireActivity().finishAfterTransition()
                    } catch (e: Exception) {
                        Logger.error("error: $e")
                    }
                }
            }
        }
    }
}
