package cn.lanvabex.lib.widget.dialog

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/** A bottom sheet dialog in the given theme (the phone region picker). */
class CustomBottomSheetDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme)
