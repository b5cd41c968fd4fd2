// Stand-in for SelectText (com.syy.selecttext, not served): a dialog that shows a text whose parts the
// user can select freely.
package com.syy.selecttext.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.ScrollView;
import android.widget.TextView;

public class SelectTextDialog extends Dialog {
    public SelectTextDialog(Context context, String text) {
        super(context);
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextIsSelectable(true);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(textView);
        setContentView(scrollView);
    }
}
