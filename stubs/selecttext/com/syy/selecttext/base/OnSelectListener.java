// Stand-in for SelectText (com.syy.selecttext, served by no registry that Maven reaches): what a
// SelectTextHelper tells its owner.
package com.syy.selecttext.base;

import android.view.View;

public interface OnSelectListener {
    void onClick(View v);

    void onDismissCustomPop();

    void onReset();

    void onScrolling();

    void onSelectAllShowCustomPop();

    void onTextSelected(CharSequence content);
}
