package cn.garbevel.syyapp.admin.widget

/**
 * Each callback stays null until assigned, so invoke them null-safely.
 */
class SelectingTimeActions {
    var onSelf: (() -> Unit)? = null

    var onCancel: (() -> Unit)? = null
    var onNextStep: ((Int) -> Unit)? = null

    /** The dialog's back row. */
    fun onBack(action: () -> Unit) {
        onCancel = action
    }

    /** The custom row: the caller opens its date picker. */
    fun onCustom(action: () -> Unit) {
        onSelf = action
    }

    /** 1 = start now, 2 = the start already chosen. */
    fun onSelected(action: (Int) -> Unit) {
        onNextStep = action
    }
}
