package com.android.base.app.ui;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.base.recycler.R;

import java.util.List;

/**
 * Wraps a list's adapter with a footer row that loads more: reaching the end of the list (or
 * tapping the footer) asks the {@link LoadMoreController} for the next page, and the footer tells
 * loading, no more, failure (tap to retry), or the empty message of an empty list.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final int TYPE_FOOTER = Integer.MIN_VALUE + 7;

    private final RecyclerView.Adapter inner;
    private final LoadMoreController controller;
    private final StateLayoutConfig stateConfig;
    private RecyclerView recyclerView;
    private boolean loaded;

    public LoadMoreAdapter(RecyclerView.Adapter inner, LoadMoreController controller, @Nullable StateLayoutConfig stateConfig) {
        this.inner = inner;
        this.controller = controller;
        this.stateConfig = stateConfig;
        setHasStableIds(inner.hasStableIds());
        controller.setCallback(this::refreshFooter);
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition, toPosition);
            }
        });
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return inner;
    }

    /** A load has ended, so an empty list now means empty, not yet loaded. */
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    private void refreshFooter() {
        if (recyclerView != null && recyclerView.isComputingLayout()) {
            recyclerView.post(this::notifyDataSetChanged);
        } else {
            notifyDataSetChanged();
        }
    }

    @Nullable
    private CharSequence emptyMessage() {
        if (!loaded || inner.getItemCount() != 0 || stateConfig == null || controller.isLoading()
                || !stateConfig.isStateEnabled(StateLayoutConfig.EMPTY)) {
            return null;
        }
        return stateConfig.getStateMessage(StateLayoutConfig.EMPTY);
    }

    private boolean hasFooter() {
        return emptyMessage() != null || controller.isFooterShown();
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + (hasFooter() ? 1 : 0);
    }

    private boolean isFooter(int position) {
        return position == inner.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return isFooter(position) ? TYPE_FOOTER : inner.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return isFooter(position) ? RecyclerView.NO_ID : inner.getItemId(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) {
            return inner.onCreateViewHolder(parent, viewType);
        }
        TextView footer = new TextView(parent.getContext());
        int padding = (int) (14 * parent.getResources().getDisplayMetrics().density);
        footer.setPadding(padding, padding, padding, padding);
        footer.setGravity(Gravity.CENTER);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(footer) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (isFooter(position)) {
            bindFooter((TextView) holder.itemView);
        } else {
            inner.onBindViewHolder(holder, position, payloads);
            if (controller.isAutoLoadEnabled() && position >= inner.getItemCount() - 1 - controller.getPreloadCount()) {
                postLoadMore();
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, java.util.Collections.emptyList());
    }

    private void bindFooter(TextView footer) {
        CharSequence empty = emptyMessage();
        footer.setOnClickListener(null);
        if (empty != null) {
            footer.setText(empty);
            return;
        }
        switch (controller.getState()) {
            case LoadMoreController.STATE_LOADING:
                footer.setText(R.string.base_load_more_loading);
                break;
            case LoadMoreController.STATE_NO_MORE:
                footer.setText(R.string.base_load_more_no_more);
                break;
            case LoadMoreController.STATE_FAIL:
                footer.setText(R.string.base_load_more_fail);
                footer.setOnClickListener(v -> controller.retry());
                break;
            default:
                if (controller.isAutoLoadEnabled()) {
                    footer.setText(R.string.base_load_more_loading);
                    postLoadMore();
                } else {
                    footer.setText(R.string.base_load_more_click);
                    footer.setOnClickListener(v -> controller.loadMore());
                }
        }
    }

    /** Loads more after the layout in progress, when a load may start. */
    private void postLoadMore() {
        if (recyclerView != null && controller.canLoadMore() && inner.getItemCount() > 0) {
            recyclerView.post(controller::loadMore);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() != TYPE_FOOTER) {
            inner.onViewRecycled(holder);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() != TYPE_FOOTER) {
            inner.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() != TYPE_FOOTER) {
            inner.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        inner.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_FOOTER ? grid.getSpanCount() : lookup.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = null;
        inner.onDetachedFromRecyclerView(recyclerView);
    }
}
