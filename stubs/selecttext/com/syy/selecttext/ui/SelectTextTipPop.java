// Stand-in for SelectText (com.syy.selecttext, not served): a pop of icon-and-label items shown under an
// anchor view; a tap on an item runs its listener and closes the pop.
package com.syy.selecttext.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SelectTextTipPop {
    public interface OnSeparateItemClickListener {
        void onClick();
    }

    private final Context context;
    private final View anchor;
    private final LinearLayout content;
    private final PopupWindow window;

    public SelectTextTipPop(Context context, View anchor, boolean isSelectAll) {
        this.context = context;
        this.anchor = anchor;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setBackgroundColor(Color.parseColor("#333333"));
        window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void addItem(int drawableId, int textId, OnSeparateItemClickListener listener) {
        TextView item = new TextView(context);
        item.setText(textId);
        item.setTextColor(Color.WHITE);
        item.setGravity(Gravity.CENTER);
        item.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding, padding, padding);
        item.setOnClickListener(v -> {
            listener.onClick();
            dismiss();
        });
        content.addView(item);
    }

    public void show() {
        window.showAsDropDown(anchor);
    }

    public void dismiss() {
        window.dismiss();
    }
}
