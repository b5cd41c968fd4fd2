/*
 * Shows or hides the soft keyboard for an EditText through InputMethodManager; a null EditText
 * makes each method do nothing.
 */
package com.garbevel.lib.common.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/******************************************************************************
 * Description : 软键盘操作工具
 ******************************************************************************/
public class SoftKeyboardUtil {

    public static void hideInput(Context context, EditText editText) {
        if (editText != null) {
            // With focusability turned off, the field cannot take focus, or bring up the keyboard,
            // on touch until showInput restores it.
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Hides the keyboard like hideInput but leaves the field's focusability unchanged.
     */
    public static void hideInput2(Context context, EditText mEditText) {
        if (null != mEditText) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0); //强制隐藏键盘
        }
    }

    public static void showInput(Context context, EditText editText) {
        if (editText != null) {
            // Focusability must be restored and focus requested before showSoftInput, since
            // hideInput may have turned it off.
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager imEvent = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imEvent.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

}
