/*
 * An open subclass of BaseFlutterActivity whose overrides only call the parent and add no behavior
 * of their own.
 */
package com.garbevel.cutsame.flutter

import android.annotation.SuppressLint
import android.os.Bundle

open class CustomFlutterActivity : BaseFlutterActivity() {


    override fun finish() {
        super.finish()
    }

    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
