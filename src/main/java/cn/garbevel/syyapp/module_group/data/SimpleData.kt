/*
 * Holds one flag telling whether the data is empty; defaults to false.
 */
package cn.garbevel.syyapp.module_group.data

data class SimpleData (

    // 数据是否为空
    var isNullData: Boolean = false

)
