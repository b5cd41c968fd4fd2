/*
 * Single callback through which a cover-change request reaches the host.
 */
package cn.garbevel.syyapp.publish.presentation.article

interface ToChangeArticleCover {
    fun goChangeCover()
}
