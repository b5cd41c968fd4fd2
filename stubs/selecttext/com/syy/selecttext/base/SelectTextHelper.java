// Stand-in for SelectText (com.syy.selecttext, not served): a small working replacement. A long press
// selects the whole text (highlighted in the selected colour) and reports it; with "selected all, no pop"
// the owner shows its own pop, else a pop with the builder's items appears under the text. A click on the
// text goes to the owner; reset() clears the selection.
package com.syy.selecttext.base;

import android.text.Spannable;
import android.text.style.BackgroundColorSpan;
import android.widget.TextView;

import com.syy.selecttext.ui.SelectTextTipPop;

import java.util.ArrayList;
import java.util.List;

public class SelectTextHelper {
    private final Builder builder;
    private final TextView textView;
    private final BackgroundColorSpan selectionSpan;
    private OnSelectListener listener;
    private SelectTextTipPop operateWindow;

    SelectTextHelper(Builder builder) {
        this.builder = builder;
        this.textView = builder.textView;
        this.selectionSpan = new BackgroundColorSpan(builder.selectedColor);
        textView.setOnLongClickListener(v -> {
            selectAll();
            return true;
        });
        textView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    public void setSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    private void selectAll() {
        CharSequence text = textView.getText();
        textView.setText(text, TextView.BufferType.SPANNABLE);
        Spannable spannable = (Spannable) textView.getText();
        spannable.setSpan(selectionSpan, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (listener != null) {
            listener.onTextSelected(spannable.toString());
        }
        if (builder.selectedAllNoPop) {
            if (listener != null) {
                listener.onSelectAllShowCustomPop();
            }
        } else if (!builder.items.isEmpty()) {
            operateWindow = new SelectTextTipPop(textView.getContext(), textView, true);
            for (Item item : builder.items) {
                operateWindow.addItem(item.drawableId, item.textId, item.listener::onClick);
            }
            operateWindow.show();
        }
    }

    public void reset() {
        if (textView.getText() instanceof Spannable) {
            ((Spannable) textView.getText()).removeSpan(selectionSpan);
        }
        dismissOperateWindow();
        if (listener != null) {
            listener.onReset();
        }
    }

    public void dismissOperateWindow() {
        if (operateWindow != null) {
            operateWindow.dismiss();
            operateWindow = null;
        }
    }

    private static final class Item {
        final int drawableId;
        final int textId;
        final Builder.onSeparateItemClickListener listener;

        Item(int drawableId, int textId, Builder.onSeparateItemClickListener listener) {
            this.drawableId = drawableId;
            this.textId = textId;
            this.listener = listener;
        }
    }

    public static class Builder {
        public interface onSeparateItemClickListener {
            void onClick();
        }

        private final TextView textView;
        private int selectedColor = 0x663A8EE6;
        private boolean scrollShow = true;
        private boolean selectedAllNoPop;
        private final List<Item> items = new ArrayList<>();

        public Builder(TextView textView) {
            this.textView = textView;
        }

        public Builder setSelectedColor(int color) {
            this.selectedColor = color;
            return this;
        }

        public Builder setScrollShow(boolean scrollShow) {
            this.scrollShow = scrollShow;
            return this;
        }

        public Builder setSelectedAllNoPop(boolean selectedAllNoPop) {
            this.selectedAllNoPop = selectedAllNoPop;
            return this;
        }

        public Builder addItem(int drawableId, int textId, onSeparateItemClickListener listener) {
            items.add(new Item(drawableId, textId, listener));
            return this;
        }

        public SelectTextHelper build() {
            return new SelectTextHelper(this);
        }
    }
}
