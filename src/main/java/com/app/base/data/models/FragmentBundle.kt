package com.app.base.data.models

/**
 * <p>
 *     intent传值的键
 * </p>
 */
const val FRAGMENT_BUNDLE_DATA = "fragment_bundle_data"
