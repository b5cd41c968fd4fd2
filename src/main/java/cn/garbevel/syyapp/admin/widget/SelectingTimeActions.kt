package cn.garbevel.syyapp.admin.widget

/**
 * Each callback stays null until assigned, so invoke them null-safely.
 */
class SelectingTimeActions {
    var onSelf: (() -> Unit)? = null

    var onCancel: (() -> Unit)? = null
    var onNextStep: ((Int) -> Unit)? = null

    // The forms the publish page sets them in.
    fun onBack(action: () -> Unit) { onCancel = action }

    fun onCustom(action: () -> Unit) { onSelf = action }

    fun onSelected(action: (Int) -> Unit) { onNextStep = action }
}
