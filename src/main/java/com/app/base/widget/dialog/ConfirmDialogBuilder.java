package com.app.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * What the confirm and message dialog calls (DialogManager, DialogHelper, DialogUtils, showConfirmDialog) hand their
 * block: each caller's names for title, message, buttons and callbacks fill one {@link MessageDialog}, which a
 * {@link ConfirmDialog} shows.
 */
public class ConfirmDialogBuilder {

    final MessageDialog config;

    public ConfirmDialogBuilder(Context context) {
        config = new MessageDialog(context);
    }

    public CharSequence getTitle() {
        return config.getTitle();
    }

    public void setTitle(CharSequence title) {
        config.setTitle(title);
    }

    public void title(CharSequence title) {
        setTitle(title);
    }

    public CharSequence getMessage() {
        return config.getMessage();
    }

    public void setMessage(CharSequence message) {
        config.setMessage(message);
    }

    public void message(CharSequence message) {
        setMessage(message);
    }

    /** The edit-style confirm shows its hint as the message. */
    public void setHint(CharSequence hint) {
        setMessage(hint);
    }

    public void messageColor(int color) {
        config.setContentColor(color);
    }

    public void setPositiveText(CharSequence text) {
        config.setPositiveText(text);
    }

    public void positiveText(CharSequence text) {
        setPositiveText(text);
    }

    /** An empty text hides the cancel button. */
    public void setNegativeText(CharSequence text) {
        config.setNegativeText(text);
    }

    public void negativeText(CharSequence text) {
        setNegativeText(text);
    }

    public void cancelable(boolean cancelable) {
        config.setCancelable(cancelable);
    }

    public void cancelableOnTouchOutside(boolean cancelable) {
        config.setCanceledOnTouchOutside(cancelable);
    }

    public void cancelableTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside(cancelable);
    }

    public Function1<Dialog, Unit> getPositiveListener() {
        return config.getOnConfirm();
    }

    /** Runs after the dialog closes (the builder's autoDismiss), with the dialog. */
    public void setPositiveListener(Function1<Dialog, Unit> listener) {
        config.setOnConfirm(listener);
    }

    public void positiveListener(Function1<Dialog, Unit> listener) {
        setPositiveListener(listener);
    }

    public void onConfirm(Function1<Dialog, Unit> listener) {
        setPositiveListener(listener);
    }

    public void setOnConfirmListener(Function1<Dialog, Unit> listener) {
        setPositiveListener(listener);
    }

    public void setPositiveAction(Function1<Dialog, Unit> listener) {
        setPositiveListener(listener);
    }

    public void setConfirmMsg(Function1<Dialog, Unit> listener) {
        setPositiveListener(listener);
    }

    public Function1<Dialog, Unit> getNegativeListener() {
        return config.getOnCancel();
    }

    public void setNegativeListener(Function1<Dialog, Unit> listener) {
        config.setOnCancel(listener);
    }

    public void negativeListener(Function1<Dialog, Unit> listener) {
        setNegativeListener(listener);
    }

    public void onCancel(Function1<Dialog, Unit> listener) {
        setNegativeListener(listener);
    }

    /** Shows the dialog the block described. */
    public ConfirmDialog show() {
        ConfirmDialog dialog = new ConfirmDialog(config);
        dialog.show();
        return dialog;
    }
}
