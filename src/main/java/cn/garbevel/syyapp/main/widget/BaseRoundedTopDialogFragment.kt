package cn.garbevel.syyapp.main.widget

import androidx.fragment.app.DialogFragment

/**
 * A dialog page that opens from the bottom of the screen; its layout draws the rounded top and
 * the subclass places the window.
 */
abstract class BaseRoundedTopDialogFragment : DialogFragment()
