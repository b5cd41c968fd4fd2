package cn.garbevel.syyapp.main.presentation.activity.publish

import androidx.lifecycle.Observer

/**
 * Tag 0 pops the back stack only on true; tag 1 saves and exits whatever the value; other tags
 * throw. _activity must be a PublishNewActivityFragment.
 */
class TaggedObserver<T> constructor(private val _tag: Int, private val _activity: Any) : Observer<T> {
    override fun onChanged(t: T) {
        when (_tag) {
            0 -> {
                if(t as Boolean){
                    (_activity as PublishNewActivityFragment).requireActivity().supportFragmentManager.popBackStack()
                }
            }
            1 -> {
                t as Boolean
                (_activity as PublishNewActivityFragment).saveAndExit()
            }
            else -> throw NullPointerException()
        }
    }
}
