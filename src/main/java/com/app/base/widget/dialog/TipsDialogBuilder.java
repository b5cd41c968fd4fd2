package com.app.base.widget.dialog;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * What the tip calls (showTipsDialog, showCommentDialog, DialogHelper.showMessageDialog) hand their block: a short
 * message, its kind (type 1: done, shown with the success mark), an icon or bubble background, and what runs once the
 * tip is gone.
 */
public class TipsDialogBuilder {

    final Context context;
    private CharSequence message = "";
    private int type;
    private int iconRes;
    private int backgroundRes;
    private Function0<Unit> onDismiss;

    public TipsDialogBuilder(Context context) {
        this.context = context;
    }

    public CharSequence getMessage() {
        return message;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void message(CharSequence message) {
        setMessage(message);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void iconType(int type) {
        setType(type);
    }

    public int getIcon() {
        return iconRes;
    }

    public void setIcon(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    public Function0<Unit> getOnDismiss() {
        return onDismiss;
    }

    public void setOnDismiss(Function0<Unit> onDismiss) {
        this.onDismiss = onDismiss;
    }

    public void onDismiss(Function0<Unit> onDismiss) {
        setOnDismiss(onDismiss);
    }

    public TipsDialog show() {
        TipsDialog dialog = new TipsDialog(this);
        dialog.show();
        return dialog;
    }
}
