package cn.garbevel.syyapp.admin.widget

/**
 * Each callback stays null until the owner assigns it, so call them null-safely.
 */
class SelectingEndTimeActions {

    var onCustome: (() -> Unit)? = null

    var onBefore: (() -> Unit)? = null
    var onNextStep: ((Int) -> Unit)? = null
}
