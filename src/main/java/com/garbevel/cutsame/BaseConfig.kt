/*
 * Holds one compile-time constant flag, set to true, for debug behaviour.
 */
package com.garbevel.cutsame

object BaseConfig {

    // 剪同款debug开关
    const val debug = true
}
