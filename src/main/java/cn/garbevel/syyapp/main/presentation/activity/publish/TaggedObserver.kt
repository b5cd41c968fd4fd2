package cn.garbevel.syyapp.main.presentation.activity.publish

import androidx.lifecycle.Observer

/**
 * Tag 0 pops the back stack only on true; tag 1 saves and exits whatever the value; other tags
 * throw. fragment must be a PublishNewActivityFragment.
 */
class TaggedObserver<T> constructor(private val tag: Int, private val fragment: Any) : Observer<T> {
    override fun onChanged(t: T) {
        when (tag) {
            0 -> {
                if(t as Boolean){
                    (fragment as PublishNewActivityFragment).requireActivity().supportFragmentManager.popBackStack()
                }
            }
            1 -> {
                t as Boolean
                (fragment as PublishNewActivityFragment).saveAndExit()
            }
            else -> throw NullPointerException()
        }
    }
}
