package cn.garbevel.syyapp.main.presentation.activity

/**
 * The list made of one newly published activity has no further page.
 */
internal object NoNextPageProvider : () -> Boolean {
    override fun invoke(): Boolean = false
}
