// Stand-in for NineGridView (com.lzy.ninegrid, not served by any registry), in the form this app uses:
// its adapter holds com.app.base's Image list. Setting the list lays the grid out again.
package com.lzy.ninegrid;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.app.base.data.models.Image;

import java.util.ArrayList;
import java.util.List;

public abstract class NineGridViewAdapter {
    protected final Context context;
    private List<Image> imageInfo = new ArrayList<>();
    private NineGridView gridView;

    public NineGridViewAdapter(Context context) {
        this.context = context;
    }

    /** Loads the image into its cell. */
    public abstract void bindItem(Context context, ImageView imageView, Image image);

    /** Makes the view of one cell. */
    public ImageView generateImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    /** A cell was tapped: index in the list, and the whole list. */
    public void onImageItemClick(Context context, View nineGridView, int index, List<Image> imageInfo) {
    }

    public List<Image> getImageInfo() {
        return imageInfo;
    }

    public void setImageInfoList(List<Image> imageInfo) {
        this.imageInfo = imageInfo == null ? new ArrayList<>() : new ArrayList<>(imageInfo);
        if (gridView != null) {
            gridView.refresh();
        }
    }

    void attach(NineGridView gridView) {
        this.gridView = gridView;
    }
}
