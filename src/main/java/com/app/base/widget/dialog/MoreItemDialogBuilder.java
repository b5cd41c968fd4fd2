package com.app.base.widget.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * What DialogManager.showMoreItemDialog hands its block: a title, a content line and two choices (item 1 the
 * positive one, item 2 the negative one), each with what runs once the dialog closed.
 */
public class MoreItemDialogBuilder {

    CharSequence titleText;
    CharSequence contentText;
    CharSequence item1Text;
    CharSequence item2Text;
    private Function0<Unit> onPositive;
    private Function0<Unit> onNegative;
    private Function0<Unit> onItemClick;

    public void setTitleText(CharSequence text) {
        titleText = text;
    }

    public void setContentText(CharSequence text) {
        contentText = text;
    }

    public void setItem1Text(CharSequence text) {
        item1Text = text;
    }

    public void setItem2Text(CharSequence text) {
        item2Text = text;
    }

    public void setItem1Listener(Function0<Unit> listener) {
        onPositive = listener;
    }

    public void setItem2Listener(Function0<Unit> listener) {
        onNegative = listener;
    }

    public Function0<Unit> getOnPositive() {
        return onPositive;
    }

    public Function0<Unit> getOnNegative() {
        return onNegative;
    }

    /** What the cancel row runs after closing; no caller sets one, so cancel only closes. */
    public Function0<Unit> getOnItemClick() {
        return onItemClick;
    }
}
