/*
 * Exception for upgrade failures, carrying an integer type code.
 */
package com.android.sdk.upgrade

class UpgradeException constructor(val type:Int) : Exception() {
}
