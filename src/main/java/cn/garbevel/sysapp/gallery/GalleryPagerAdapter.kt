package cn.garbevel.sysapp.gallery

import androidx.fragment.app.FragmentManager

/**
 * The gallery's pages for the media it was opened with: images and videos, which can be dragged
 * down to close.
 */
class GalleryPagerAdapter(fm: FragmentManager, medias: List<Any>, viewPager: DragViewPager) :
    ImagePagerAdapter(fm, medias, viewPager) {

    init {
        GalleryPagesBuilder(this)(medias)
    }
}
