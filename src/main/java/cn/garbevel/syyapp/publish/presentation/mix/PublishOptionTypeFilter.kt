/*
 * Accepts only options whose type is exactly 7.
 */
package cn.garbevel.syyapp.publish.presentation.mix

 object PublishOptionTypeFilter : Function1<PublishOption, Boolean> {
    override fun invoke(option: PublishOption): Boolean {
        return option.type == 7
    }
}
