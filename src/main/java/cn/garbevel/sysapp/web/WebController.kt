package cn.garbevel.sysapp.web

import androidx.fragment.app.FragmentActivity

/**
 * A web page that lets its content pick a file (the permission tasks act for it): its activity, the page's file
 * chooser, and the notice shown when a permission is refused. No page of these sources hands one to the tasks yet.
 */
internal interface WebController {
    val activity: FragmentActivity
    val instructor: FileChooser

    fun showPermissionDenied()

    /** The page's file chooser: a pick from the camera or from storage. */
    interface FileChooser {
        fun forCamera(): Pick
        fun forStorage(): Pick
    }

    /** One pick: set up, then started. */
    interface Pick {
        fun prepare()
        fun start()
    }
}
