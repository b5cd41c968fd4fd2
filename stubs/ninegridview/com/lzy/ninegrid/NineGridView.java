// Stand-in for NineGridView (com.lzy.ninegrid, not served by any registry): a grid of at most nine images
// from its adapter, three to a row (two for four images, one large cell for a single image, at its
// set ratio), with a small gap; tapping a cell goes to the adapter.
package com.lzy.ninegrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.base.data.models.Image;

import java.util.List;

public class NineGridView extends ViewGroup {
    private static final int MAX_COUNT = 9;

    private NineGridViewAdapter adapter;
    private final int gridSpacing;
    private int columns;
    private int rows;
    private int cellSize;
    private int cellHeight;
    private float singleImageRatio = 1f;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridSpacing = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    /** A single image is laid out at this width-to-height ratio (1: a square). */
    public void setSingleImageRatio(float ratio) {
        if (ratio > 0) {
            singleImageRatio = ratio;
            requestLayout();
        }
    }

    public NineGridViewAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(NineGridViewAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.attach(this);
        }
        refresh();
    }

    void refresh() {
        removeAllViews();
        List<Image> images = adapter == null ? null : adapter.getImageInfo();
        int count = images == null ? 0 : Math.min(images.size(), MAX_COUNT);
        columns = count == 1 ? 1 : count == 4 ? 2 : 3;
        rows = (count + columns - 1) / columns;
        for (int i = 0; i < count; i++) {
            ImageView imageView = adapter.generateImageView(getContext());
            final int index = i;
            imageView.setOnClickListener(v -> adapter.onImageItemClick(getContext(), NineGridView.this, index, adapter.getImageInfo()));
            adapter.bindItem(getContext(), imageView, images.get(i));
            addView(imageView);
        }
        setVisibility(count == 0 ? GONE : VISIBLE);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        // A single image takes two thirds of the width; otherwise cells are a third.
        cellSize = count == 1 ? (width - gridSpacing) * 2 / 3 : (width - 2 * gridSpacing) / 3;
        cellHeight = count == 1 ? (int) (cellSize / singleImageRatio) : cellSize;
        int spec = MeasureSpec.makeMeasureSpec(Math.max(cellSize, 0), MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(Math.max(cellHeight, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, heightSpec);
        }
        int height = rows == 0 ? 0 : rows * cellHeight + (rows - 1) * gridSpacing;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % columns) * (cellSize + gridSpacing);
            int top = getPaddingTop() + (i / columns) * (cellHeight + gridSpacing);
            child.layout(left, top, left + cellSize, top + cellHeight);
        }
    }
}
