/*
 * Response for calls that return no useful body, apart from an optional date payload.
 */
package io.im.android.sdk.base.net

data class NetEmptyBase(val date: NetDataBase? = null) : NetResultBase()
