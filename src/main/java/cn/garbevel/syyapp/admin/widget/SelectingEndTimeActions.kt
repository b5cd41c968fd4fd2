package cn.garbevel.syyapp.admin.widget

/**
 * Each callback stays null until the owner assigns it, so call them null-safely.
 */
class SelectingEndTimeActions {

    var onCustome: (() -> Unit)? = null

    var onBefore: (() -> Unit)? = null
    var onNextStep: ((Int) -> Unit)? = null

    /** The dialog's back row: the caller reopens the start dialog. */
    fun onBack(action: () -> Unit) {
        onBefore = action
    }

    /** The custom row: the caller opens its date picker. */
    fun onCustom(action: () -> Unit) {
        onCustome = action
    }

    /** 1 = one week, 2 = two weeks, 3 = the custom end already chosen. */
    fun onSelected(action: (Int) -> Unit) {
        onNextStep = action
    }
}
