package cn.garbevel.syyapp.admin.widget

/**
 * Each callback stays null until the owner assigns it, so call them null-safely.
 */
class SelectingEndTimeActions {

    var onCustome: (() -> Unit)? = null

    var onBefore: (() -> Unit)? = null
    var onNextStep: ((Int) -> Unit)? = null

    // The forms the publish page sets them in.
    fun onBack(action: () -> Unit) { onBefore = action }

    fun onCustom(action: () -> Unit) { onCustome = action }

    fun onSelected(action: (Int) -> Unit) { onNextStep = action }
}
