/*
 * RecyclerView adapter that lists one address level's AddressNode entries. Each row is a
 * dialog_address_item_select view wrapped in a BaseViewHolder. Storing items and getItem come from
 * BaseRecyclerAdapter, which AddressPicker fills through replaceAll. The adapter also holds the
 * item click listener that AddressPicker supplies.
 */
package com.app.base.widget.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.base.listener.OnItemClickListener;
import com.android.base.recycler.BaseRecyclerAdapter;
import com.android.base.ui.recycler.BaseViewHolder;
import com.app.base.R;

class ProvinceAdapter extends BaseRecyclerAdapter {

    private OnItemClickListener<AddressNode> listener;

    ProvinceAdapter(Context context) {
        super(context);
    }

    /**
     * AddressPicker calls this in its onCreate, before any row is bound.
     */
    void setListener(OnItemClickListener<AddressNode> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching to it, so the parent's layout params apply
        // and RecyclerView attaches the row itself.
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_address_item_select,
                parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView textView = (TextView) ((BaseViewHolder) holder).getHelper().getView(R.id.dialog_address_tv_province);
        // Items are read back as AddressNode. A null item skips the binding below.
        AddressNode item = (AddressNode) getItem(position);
        if (item != null) {
            item.getData();
            throw null;
        }
    }
}
