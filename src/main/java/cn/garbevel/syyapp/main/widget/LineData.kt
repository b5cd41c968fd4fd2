/*
 * Mutable holder of one line's items, their integer widths and a float height.
 */
package cn.garbevel.syyapp.main.widget

data class LineData(var line:ArrayList<Any> = ArrayList(), var widthList:ArrayList<Int> = ArrayList(), var height:Float = 0f)
