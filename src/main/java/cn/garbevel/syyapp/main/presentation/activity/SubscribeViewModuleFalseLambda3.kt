package cn.garbevel.syyapp.main.presentation.activity

/**
 * Singleton function with no parameters whose result is always false.
 */
object SubscribeViewModuleFalseLambda3 : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
