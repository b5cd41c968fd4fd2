package cn.garbevel.syyapp.admin.widget

/**
 * Each callback stays null until assigned, so invoke them null-safely.
 */
class SelectingTimeActions {
    var onSelf: (() -> Unit)? = null

    var onCancel: (() -> Unit)? = null
    var onNextStep: ((Int) -> Unit)? = null
}
