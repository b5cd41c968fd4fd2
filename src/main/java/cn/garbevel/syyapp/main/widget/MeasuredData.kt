/*
 * Mutable measurement results, with an optional list of per-line LineData entries.
 */
package cn.garbevel.syyapp.main.widget

data class MeasuredData(
    var measuredHeight:Int = 0,
    var textSize:Float = 0f,
    var width:Int = 0,
    var lineWidthMax:Float = 0f,
    var oneLineWidth:Int = 0,
    var contentList:ArrayList<LineData>?=null,
)
