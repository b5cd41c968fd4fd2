/*
 * Reports an operation's outcome: a string result, or an error code with its message.
 */
package io.im.android.sdk.base.callback

interface SDKBase{

    fun onSuccess(result:String)
    fun onError(code:Int,error:String)

}
