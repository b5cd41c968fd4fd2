/*
 * LiveData observer that handles the StickLabel returned from a save in TagCreateFragment. kind
 * selects the branch and owner must be a TagCreateFragment in both branches. Each branch closes
 * the loading dialog and, only when the label came back with a non-empty ID, shows a message and
 * calls DimenUtils.navigateBack on the fragment.
 */
package cn.garbevel.syyapp.main.presentation.tag;

import androidx.lifecycle.Observer;

import cn.garbevel.library.net_lib.utils.etag.DimenUtils;

import com.android.sdk.mediaselector.common.BaseTipsManager;
import com.app.base.data.api.StickLabel;

public final class SaveLabelObserver<T> implements Observer {
    public final int kind;
    public final Object owner;

    public SaveLabelObserver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                TagCreateFragment tagCreateFragment = (TagCreateFragment) this.owner;
                StickLabel stickLabel = (StickLabel) obj;
                tagCreateFragment.dismissLoadingDialog();
                // An empty ID leaves the fragment on screen with only the dialog dismissed.
                boolean saved = stickLabel.getID().length() > 0;
                if (saved) {
                    BaseTipsManager.showMessage("保存成功");
                    // The argument order (fragment, false, 1) is the same in both branches.
                    DimenUtils.navigateBack(tagCreateFragment, false, 1);
                }
                return;
            case 1:
                TagCreateFragment fragment = (TagCreateFragment) this.owner;
                StickLabel label = (StickLabel) obj;
                fragment.dismissLoadingDialog();
                boolean labelSaved = label.getID().length() > 0;
                if (labelSaved) {
                    BaseTipsManager.showMessage("保存成功");
                    DimenUtils.navigateBack(fragment, false, 1);
                }
                return;
            default:
                throw null;
        }
    }
}
