/*
 * Callback contract that receives a new width and height whenever dimensions change.
 */
package com.app.base.widget.view

interface DimensionListener {
    fun onDimensionsChanged(width: Int, height: Int)
}
