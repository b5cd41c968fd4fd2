/*
 * A RecyclerView adapter that shows a fixed row of template slots, each pairing a TemplateItems
 * with the media chosen for it, if any. The field pointer holds the index of the slot to fill
 * next, or -1 when there is none. addMedia fills the slot at pointer and moves forward to the next
 * empty slot, and each item's remove button clears its slot and sends pointer back to the first
 * empty slot. Both paths report through OnTemplateCountChangedListener whether every slot is
 * filled and which index to highlight. Covers are loaded as square thumbnails sized by the screen
 * type.
 */
package com.bilibili.boxing_impl.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.boxing.BoxingMediaLoader;
import com.bilibili.boxing.model.BoxingManager;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.TemplateItems;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing.model.entity.impl.VideoMedia;
import com.bilibili.boxing_impl.view.MediaItemLayout;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.google.android.material.imageview.ShapeableImageView;
import com.bribevan.mediaselector.R;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class BoxingVideoTemplateAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * One wrapper per template, in the order given, so list indices match adapter positions and
     * the values of pointer.
     */
    private List<MediaExt> mMedias;
    private LayoutInflater mInflater;
    private MediaItemLayout.ScreenType mScreenType;
    private OnTemplateCountChangedListener onTemplateCountChangedListener;
    private OnTemplateMediaClickListener onTemplateMediaClickListener;
    /**
     * Index of the slot that receives the next addMedia call and gets the selection highlight, or
     * -1 when no such slot is left.
     */
    private int pointer = 0;

    /**
     * A slot counts as filled exactly when its template has a uri, because MediaExt builds media
     * only in that case. An empty list gives addCount 0, which equals size 0, so pointer becomes
     * -1.
     */
    public BoxingVideoTemplateAdapter(Context context, List<TemplateItems> items) {
        mContext = context;
        mScreenType = MediaItemLayout.getScreenType(context);
        mInflater = LayoutInflater.from(context);
        mMedias = new ArrayList<>(items.size());
        int addCount = 0;
        for (TemplateItems it : items) {
            mMedias.add(new MediaExt(it));

            if (it.getUri() != null) {
                addCount++;
            }

        }
        // If every template already has a uri, there is no empty slot, so the pointer is set to
        // -1. Otherwise it starts at the first empty slot.
        if (addCount == items.size()) {
            pointer = -1;
        } else {
            // This loop always stops, because at least one template lacks a uri here and its media
            // is null.
            while (mMedias.get(pointer).media != null) {
                pointer++;
            }
        }

    }

    /**
     * Tags the view with the uri it is loading, then asks the media loader singleton for a
     * thumbnail whose width and height both equal the screen type's value.
     */
    private void setCover(@NonNull Uri path, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        imageView.setTag(R.string.boxing_app_name, path);
        BoxingMediaLoader.getInstance().displayThumbnail(imageView, path,
                mScreenType.getValue(), mScreenType.getValue());
    }


    /**
     * Ignores the call when there is no target slot, when pointer is out of range, or when the
     * target slot is already filled.
     */
    public void addMedia(BaseMedia it) {
        if (pointer == -1) {
            return;
        }
        if (pointer > mMedias.size() -1) {
            return;
        }

        if (mMedias.get(pointer).media != null) {
            return;
        }
        mMedias.get(pointer).item.setUri(it.getUri());
        mMedias.get(pointer).media = it;
        // Redraws the slot just filled, which shows its cover and drops its highlight.
        notifyItemChanged(pointer);

        int currentPointer = pointer;
        // Searches only from the filled slot toward the end. The slot at pointer is now filled and
        // is skipped. For example, with slots [filled, empty, empty] and pointer 1, the loop stops
        // at i=2.
        for (int i = pointer; i < mMedias.size(); i++) {
            if (mMedias.get(i).media != null) {
                continue;
            }
            currentPointer = i;
            break;
        }
        // If no empty slot follows, currentPointer still equals pointer, which sets pointer to -1
        // and reports allAdded(true). In the example above, a second add at pointer 2 finds
        // nothing and ends there.
        boolean hasRemoved = currentPointer == pointer;
        if (hasRemoved) {
            pointer = -1;
        } else {
            pointer = currentPointer;
        }
        if (onTemplateCountChangedListener != null) {
            onTemplateCountChangedListener.allAdded(hasRemoved);
            onTemplateCountChangedListener.tipIndex(pointer);
        }
        // Redraws the new pointer position so that it shows the highlight.
        notifyItemChanged(pointer);
    }

    /**
     * Adds 0.5 before truncating so the result rounds to the nearest pixel. For example, 23 dp at
     * density 2.0 gives 46.5, which truncates to 46.
     */
    public int dp2px(float dp) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Returns the adapter's own list, so changes made through it skip the notify calls.
     */
    public List<MediaExt> getAllMedias() {
        return mMedias;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mMedias.size();
    }

    public int getPointer() {
        return pointer;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MediaExt it = mMedias.get(position);
        VideoTemplateHolder viewHolder = (VideoTemplateHolder) holder;
        // The root's plain tag holds the wrapper and a keyed tag holds the position, so the shared
        // click lambda can read both from the view.
        viewHolder.clItemRoot.setTag(it);
        viewHolder.tvVideoDuration.setText(it.getDurationFormat() + "秒");

        ConstraintLayout.LayoutParams layoutParams =  (ConstraintLayout.LayoutParams) viewHolder.tvVideoDuration.getLayoutParams();
        // Filled slots show the cover with the duration label 2 dp from the bottom. Empty slots
        // show a placeholder shape with the label raised to 23 dp.
        if (it.item.getUri() != null) {
            setCover(it.item.getUri(), viewHolder.ivVideoTemplate);
            layoutParams.bottomMargin = dp2px(2);
        } else {
            viewHolder.ivVideoTemplate.setImageResource(R.drawable.shape_template_default);
            layoutParams.bottomMargin = dp2px(23);
        }
        viewHolder.tvVideoDuration.setLayoutParams(layoutParams);
        viewHolder.ivRemove.setVisibility(it.item.getUri() == null ? View.GONE : View.VISIBLE);
        viewHolder.ivRemove.setTag(position);
        if (position == pointer) {
            viewHolder.ivSelected.setBackgroundResource(R.drawable.shape_template_selected);
        } else {
            // Colour 0 is fully transparent, which removes the highlight from a recycled view.
            viewHolder.ivSelected.setBackgroundColor(0);
        }
        viewHolder.clItemRoot.setTag(R.id.id_view_position, position);
        viewHolder.clItemRoot.setOnClickListener((View.OnClickListener) v ->  {
            MediaExt media = (MediaExt) v.getTag();
            int pos = (int)v.getTag(R.id.id_view_position);
            // Clicks on empty slots are ignored.
            if (media == null || media.media == null) {
                return;
            }
            if (onTemplateMediaClickListener != null) {
                onTemplateMediaClickListener.onMediaClick(v, media, pos);
            }
        });

        // The remove button carries its position in its tag. The handler drops that media from the
        // shared selection manager, clears the slot, and then recomputes pointer.
        viewHolder.ivRemove.setOnClickListener(v -> {
            int posRemove = (int)v.getTag();
            if (posRemove < 0 || posRemove >= mMedias.size()) {
                return;
            }

            BoxingManager.getInstance().removeMedia(mMedias.get(posRemove).media);
            mMedias.get(posRemove).media = null;
            mMedias.get(posRemove).item.reset();
            if (onTemplateCountChangedListener != null) {
                onTemplateCountChangedListener.allAdded(false);
                onTemplateCountChangedListener.remove(posRemove);
            }
            // Scans from index 0, so pointer moves to the earliest empty slot. One is always
            // found, because the slot just cleared has null media.
            for (int i = 0; i < mMedias.size(); i++) {
                if (mMedias.get(i).media != null) {
                    continue;
                }
                pointer = i;
                break;
            }

            notifyDataSetChanged();
            if (onTemplateCountChangedListener != null) {
                onTemplateCountChangedListener.allAdded(false);
                onTemplateCountChangedListener.tipIndex(pointer);
            }
            notifyDataSetChanged();
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = XMLParseInstrumentation.inflate(mInflater, R.layout.item_video_template, parent, false);
        return new VideoTemplateHolder(root);
    }

    private static class VideoTemplateHolder extends RecyclerView.ViewHolder {

        ShapeableImageView ivVideoTemplate;
        TextView tvVideoDuration;
        View clItemRoot;
        View ivRemove;
        View ivSelected;

        VideoTemplateHolder(View itemView) {
            super(itemView);
            ivVideoTemplate = itemView.findViewById(R.id.ivVideoTemplate);
            tvVideoDuration = itemView.findViewById(R.id.tvVideoDuration);
            clItemRoot = itemView.findViewById(R.id.clItemRoot);
            ivRemove = itemView.findViewById(R.id.ivRemove);
            ivSelected = itemView.findViewById(R.id.ivSelected);
        }
    }

    /**
     * Wraps a template together with the media shown in its slot. The two fields are public and
     * the adapter writes them directly.
     */
    public static class MediaExt {

        public TemplateItems item;
        //可能为null
        public BaseMedia media;

        public MediaExt(TemplateItems item) {
            this.item = item;
            if (item.getUri() != null) {
                // A realType of 0 builds a VideoMedia that carries the template's duration. Any
                // other value builds an ImageMedia.
                if (item.getRealType() == 0) {
                    VideoMedia videoMedia = new VideoMedia(new VideoMedia.Builder("",
                            item.getUri()));
                    videoMedia.setDuration(String.valueOf(item.getDuration()));
                    media = videoMedia;
                } else {
                    ImageMedia imageMedia = new ImageMedia(new ImageMedia.Builder("",
                            item.getUri()));
                    media = imageMedia;
                }
            }
        }

        @SuppressLint("DefaultLocale")
        public String getDurationFormat() {
            float f = (item.getTimeLimit() * 1.0f)/ 1000.0f;
            return String.format("%.1f", f);
        }
    }

    /**
     * allAdded is true only when addMedia finds no empty slot after the one it filled. tipIndex
     * receives the new pointer, which may be -1, and remove receives the index that was cleared.
     */
    public interface OnTemplateCountChangedListener {
        void allAdded(boolean allAdded);

        void tipIndex(int index);

        void remove(int index);
    }

    public void setOnTemplateCountChangedListener(OnTemplateCountChangedListener onTemplateCountChangedListener) {
        this.onTemplateCountChangedListener = onTemplateCountChangedListener;
    }

    public interface OnTemplateMediaClickListener {
        void onMediaClick(View view, MediaExt mediaExt, int position);
    }

    public void setOnTemplateMediaClickListener(OnTemplateMediaClickListener onTemplateMediaClickListener) {
        this.onTemplateMediaClickListener = onTemplateMediaClickListener;
    }
}
