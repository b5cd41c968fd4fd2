package com.dallania.datepicker;

import android.view.View;

import com.app.base.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * <p>Title:DatePickerPopwindow </p>
 * <p>Description: 时间选择弹窗 </p>
 *
 */
public class DatePickerPopwindow extends BottomSheetDialog implements
        View.OnClickListener {

    /**
     * A null context is passed to the superclass here, so this constructor does not set one up for
     * the dialog.
     */
    protected DatePickerPopwindow() {
        super(null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancle) {
            dismiss();

        } else if (v.getId() == R.id.picker_Tv_ok) {
        }
    }

    @Override
    public void show() {
        super.show();
        findViewById(com.google.android.material.R.id.design_bottom_sheet)
                .setBackgroundResource(android.R.color.transparent);
    }


}
