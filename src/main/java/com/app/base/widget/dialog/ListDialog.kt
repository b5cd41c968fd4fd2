package com.app.base.widget.dialog

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.base.utils.android.views.ViewUtils
import com.app.base.R

/**
 * The centred list dialog of a [ListDialogParams]: its items, one of them selected. A tap on a row selects it and,
 * through [ItemClickListener], closes the dialog and reports the row; the confirm button runs onConfirm.
 */
class ListDialog(private val params: ListDialogParams) : BaseDialog(params.context, params.cancelable, params.themeRes) {

    companion object {
        @JvmStatic
        fun getSelectedIndex(dialog: ListDialog): Int = dialog.selectedIndex

        /** Closes the dialog when the params ask for it (autoDismiss). */
        @JvmStatic
        fun dismissDialog(dialog: ListDialog, params: ListDialogParams) {
            if (params.autoDismiss) {
                dialog.dismiss()
            }
        }
    }

    var selectedIndex = 0
        private set

    init {
        setContentView(R.layout.app_base_dialog_list)
        setCanceledOnTouchOutside(params.canceledOnTouchOutside)
        setWidthPercent(0.8f)
        window?.setDimAmount(params.dimAmount)
        val items = params.items ?: emptyArray()
        val list = findViewById<RecyclerView>(R.id.rvDialogListContent)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = ItemsAdapter(items)
        val positive = findViewById<TextView>(R.id.tvPositive)
        if (TextUtils.isEmpty(params.positiveText) || params.onConfirm == null) {
            ViewUtils.gone(positive)
        } else {
            positive.text = params.positiveText
            positive.setTextColor(params.positiveColor)
            positive.setOnClickListener(ListDialogConfirmClickListener(this, params))
        }
        list.post(ScrollToSelectedRunnable(this))
    }

    private inner class ItemsAdapter(private val items: Array<CharSequence>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val onItem = ItemClickListener(this@ListDialog, params, items)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.dialog_bottom_sheet_item, parent, false)
            ) {}

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.findViewById<TextView>(R.id.dialogBottomSheetTvItem).text = items[position]
            ViewUtils.visibleOrGone(holder.itemView.findViewById(R.id.dialogBottomSheetTvItemSelection), position == selectedIndex)
            holder.itemView.setOnClickListener { view: View ->
                selectedIndex = holder.adapterPosition
                onItem.onClick(view)
            }
        }
    }
}
