package com.android.base.app.fragment.animator

import androidx.annotation.AnimRes
import androidx.annotation.AnimatorRes

/** The animations of a fragment going in and out, as FragmentTransaction.setCustomAnimations takes them. */
interface FragmentAnimator {
    @get:AnimatorRes @get:AnimRes val enter: Int
    @get:AnimatorRes @get:AnimRes val exit: Int
    @get:AnimatorRes @get:AnimRes val popEnter: Int
    @get:AnimatorRes @get:AnimRes val popExit: Int
}

/** Pages fade in and out. */
open class DefaultFragmentAnimator : FragmentAnimator {
    override val enter = android.R.anim.fade_in
    override val exit = android.R.anim.fade_out
    override val popEnter = android.R.anim.fade_in
    override val popExit = android.R.anim.fade_out
}

/** A new page slides in from the left and goes back out to the right. */
open class SlideFragmentAnimator : FragmentAnimator {
    override val enter = android.R.anim.slide_in_left
    override val exit = android.R.anim.fade_out
    override val popEnter = android.R.anim.fade_in
    override val popExit = android.R.anim.slide_out_right
}
