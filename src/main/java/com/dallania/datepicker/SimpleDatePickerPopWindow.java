/*
 * A bottom sheet dialog that dismisses itself when the view with id tv_cancle is clicked and, once
 * shown, makes the sheet container's background transparent.
 */
package com.dallania.datepicker;

import android.content.Context;
import android.view.View;

import com.app.base.R;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.google.android.material.bottomsheet.BottomSheetDialog;

@Instrumented
public class SimpleDatePickerPopWindow extends BottomSheetDialog implements View.OnClickListener {

	@Override
	public void onClick(View view) {
		// The enter and end calls bracket the handler body, so any new branch must still reach the
		// end call.
		MethodInfo.onClickEventEnter(view, SimpleDatePickerPopWindow.class);
		if (view.getId() == R.id.tv_cancle) {
			dismiss();
		} else {
			int picker_Tv_ok = R.id.picker_Tv_ok;
		}
		MethodInfo.onClickEventEnd();
	}

	@Override
	public void show() {
		super.show();
		// Let the rounded content show through the default sheet background
		View bottomSheet = findViewById(com.google.android.material.R.id.design_bottom_sheet);
		bottomSheet.setBackgroundResource(android.R.color.transparent);
	}

	protected SimpleDatePickerPopWindow(Context context) {
		// A theme of 0 lets BottomSheetDialog resolve its theme from the context's attributes.
		super(context, 0);
	}
}
