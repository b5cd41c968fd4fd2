/*
 * Casts each observed value to List<AtMember> without a check, and passes only non-empty lists to
 * the fragment's addAtMembers.
 */
package cn.garbevel.syyapp.publish.presentation.edit.text

import androidx.lifecycle.Observer

class ListObserver<T>(private val textEditingFragment: TextEditingFragment) : Observer<T> {

    override fun onChanged(it: T?) {
        val atMember = it as List<AtMember>
        if (atMember.isNotEmpty()) {
            textEditingFragment.addAtMembers(atMember)
        }
    }
}
