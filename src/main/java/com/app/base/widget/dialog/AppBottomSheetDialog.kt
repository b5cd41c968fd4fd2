package com.app.base.widget.dialog

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.base.utils.android.views.ViewUtils
import com.app.base.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The bottom sheet a [BottomSheetBuilder] describes: an optional title, its rows (a tap closes the sheet, then runs
 * onItemClick with the row's index and text) or the list the caller fills in onDialogCreated, a second list above it
 * that onDialogShown fills (shown only then), and a cancel button.
 */
class AppBottomSheetDialog(private val builder: BottomSheetBuilder) : BottomSheetDialog(builder.context) {

    var onResultListener: OnResultListener? = null

    private val list: RecyclerView

    init {
        setContentView(R.layout.app_base_dialog_bottom_sheet)
        setCancelable(builder.cancelable)
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside)
        val title = findViewById<TextView>(R.id.tvBottomSheetTitle)!!
        if (TextUtils.isEmpty(builder.title)) ViewUtils.gone(title) else title.text = builder.title
        list = findViewById(R.id.rvBottomSheetList)!!
        list.layoutManager = LinearLayoutManager(context)
        builder.items?.let { items ->
            list.adapter = BottomSheetDialogAdapter(context, items, builder) { index, item ->
                dismiss()
                builder.onItemClick?.invoke(index, item)
            }
        }
        val cancel = findViewById<TextView>(R.id.tvBottomSheetCancel)!!
        if (builder.showCancelButton) {
            cancel.text = builder.negativeText
            cancel.setOnClickListener { dismiss() }
        } else {
            ViewUtils.gone(cancel)
        }
        builder.onDialogCreated?.invoke(this, list)
    }

    override fun show() {
        super.show()
        builder.onDialogShown?.invoke(this, findViewById<RecyclerView>(R.id.rvBottomSheetExtra)!!.apply { visibility = View.VISIBLE })
    }
}
