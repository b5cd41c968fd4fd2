/*
 * Holds one publish option's type code, display name and icon resource id.
 */
package cn.garbevel.syyapp.publish.presentation.mix

data class PublishOption(val type: Int, val name: String, val iconResid: Int) {

    constructor() : this(0, "", 0)

}
