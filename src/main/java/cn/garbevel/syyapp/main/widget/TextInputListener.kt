/*
 * Callbacks for each text change and for the confirmed, non-null final text.
 */
package cn.garbevel.syyapp.main.widget

interface TextInputListener{
    fun onTextChanged(content:String?)
    fun onTextConfirmed(content:String)
}
