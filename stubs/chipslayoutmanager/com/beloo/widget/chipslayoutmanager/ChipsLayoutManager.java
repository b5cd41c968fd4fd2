// Stand-in for ChipsLayoutManager (com.beloo.widget.chipslayoutmanager, not served by any registry): hands on
// to flexbox's FlexboxLayoutManager, rows of chips that wrap. The builder has the real method names and the
// shipped short names the app calls (z = newBuilder; a/c(boolean) = setScrollingEnabled;
// a/b(int) = setOrientation; a() = build).
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

public class ChipsLayoutManager extends FlexboxLayoutManager {
    public static final int HORIZONTAL = 1;
    public static final int VERTICAL = 2;

    private boolean scrollingEnabled = true;

    private ChipsLayoutManager(Context context, int orientation) {
        super(context, orientation == VERTICAL ? FlexDirection.COLUMN : FlexDirection.ROW, FlexWrap.WRAP);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static Builder z(Context context) {
        return newBuilder(context);
    }

    @Override
    public boolean canScrollVertically() {
        return scrollingEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollingEnabled && super.canScrollHorizontally();
    }

    public static class Builder {
        private final Context context;
        private boolean scrollingEnabled = true;
        private int orientation = HORIZONTAL;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setScrollingEnabled(boolean enabled) {
            this.scrollingEnabled = enabled;
            return this;
        }

        public Builder a(boolean enabled) {
            return setScrollingEnabled(enabled);
        }

        public Builder c(boolean enabled) {
            return setScrollingEnabled(enabled);
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder a(int orientation) {
            return setOrientation(orientation);
        }

        public Builder b(int orientation) {
            return setOrientation(orientation);
        }

        public ChipsLayoutManager build() {
            ChipsLayoutManager manager = new ChipsLayoutManager(context, orientation);
            manager.scrollingEnabled = scrollingEnabled;
            return manager;
        }

        public ChipsLayoutManager a() {
            return build();
        }
    }
}
