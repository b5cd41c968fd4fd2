/*
 * Builds one full-screen preview page per media entry, choosing a video player or image detail
 * fragment by the entry's type and handing each page the pager's listener as its close callback.
 * BaseMedia entries are resolved to an absolute path through the app context; every other entry is
 * cast to MixMedia and uses its own URI and thumbnail URI.
 */
package cn.garbevel.sysapp.gallery

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.android.sdk.mediaselector.common.MediaUtils
import com.app.base.AppContext
import com.app.base.data.api.MixMedia
import com.bilibili.boxing.model.entity.BaseMedia

import cn.garbevel.library.net_lib.utils.etag.DimenUtils

class PreviewPagerAdapter(fm: FragmentManager, private val mMedias: List<*>, private val mPager: DragViewPager) :
    FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return mMedias[position].let {
            when {
                it is BaseMedia -> {
                    val path = MediaUtils.getAbsolutePath(AppContext.AppLocator.getContext(), it.uri)
                    when {
                        // A local video passes its path as both source and thumbnail with a fixed
                        // true flag, while a local image gets an empty thumbnail; MixMedia videos
                        // pass their own fromPreview flag instead.
                        it.type == BaseMedia.TYPE.VIDEO -> DimenUtils.newVideoPlayerFragment(path, path, position, true)
                            .also { f -> f.setAnimCloseListener(mPager.listener) }
                        else -> DimenUtils.newImageDetailFragment(path, "", position)
                            .also { f -> f.closeListener = mPager.listener }
                    }
                }

                else -> (it as MixMedia).run {
                    // type 0 is a video item
                    if (type == 0) {
                        DimenUtils.newVideoPlayerFragment(uri.toString(), thumbUri.toString(), position, fromPreview)
                            .also { f -> f.setAnimCloseListener(mPager.listener) }
                    } else {
                        DimenUtils.newImageDetailFragment(uri.toString(), thumbUri.toString(), position)
                            .also { f -> f.closeListener = mPager.listener }
                    }
                }
            }
        }
    }

    override fun getCount(): Int {
        return mMedias.size
    }

    override fun getItemPosition(obj: Any): Int {
        // Reporting every page as gone makes notifyDataSetChanged drop and rebuild all pages after
        // the list changes, so a removed item is never left showing.
        return POSITION_NONE
    }

}
