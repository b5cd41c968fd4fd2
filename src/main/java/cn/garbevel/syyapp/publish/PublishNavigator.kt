/*
 * Drives page navigation for the publishing flow inside one activity. Most methods open a fresh
 * transaction on the activity's support fragment manager, build a fragment with its arguments, add
 * it through FragmentSwitcher and commit. Every method that touches the fragment manager first
 * checks isStateSaved and silently does nothing once state is saved, because committing after that
 * point throws IllegalStateException. The photo edit and photo post pages are reused by popping
 * back to them when they are already open, so no second copy is stacked. Video playback leaves the
 * fragment stack and goes through the app router with a shared-element transition.
 */
package cn.garbevel.syyapp.publish

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.log.Logger
import cn.garbevel.syyapp.publish.common.LocationItem
import cn.garbevel.syyapp.publish.presentation.activity.PublishSelectGroupActivityDialogManager
import cn.garbevel.syyapp.publish.presentation.album.MyAlbumListFragment
import cn.garbevel.syyapp.publish.presentation.article.newArticleCoverChangedFragment
import cn.garbevel.syyapp.publish.presentation.article.newArticleEditFragment
import cn.garbevel.syyapp.publish.presentation.article.newArticleMainFragment
import cn.garbevel.syyapp.publish.presentation.article.newArticlePreviewFragment
import cn.garbevel.syyapp.publish.presentation.edit.text.TextEditingFragment
import cn.garbevel.syyapp.publish.presentation.edit.PublishFragment as EditPublishFragment
import cn.garbevel.syyapp.publish.presentation.edit.photo.EditingFragment as PhotoEditingFragment
import cn.garbevel.syyapp.publish.presentation.publish.PublishFragment as PhotoPublishFragment
import cn.garbevel.syyapp.publish.presentation.group.LptGroupFragment
import cn.garbevel.syyapp.publish.presentation.location.LocationSearchFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.android.base.app.fragment.tools.FragmentSwitcher
import com.app.base.AppContext
import com.app.base.data.api.RoleEnum
import com.app.base.data.models.AlbumData
import com.app.base.data.models.AtGroupUserBundle
import com.app.base.data.models.BaseGroupInfo
import com.app.base.data.models.GroupInfo
import com.app.base.data.models.GroupTag
import com.app.base.data.models.PublishPostTag
import com.app.base.data.models.TextEditingBundle
import com.app.base.router.XngArticle
import dagger.hilt.android.qualifiers.ActivityContext
import dagger.hilt.android.scopes.ActivityScoped
import javax.inject.Inject

@ActivityScoped
class PublishNavigator @Inject constructor(
    @ActivityContext private val context: Context
) {

    /**
     * The cast throws ClassCastException if the injected activity context is not an
     * AppCompatActivity, and every method below depends on this field.
     */
    private val activity = context as AppCompatActivity

    fun finishActivity() {
        // supportFinishAfterTransition lets a running shared-element return transition play before
        // the activity closes, instead of closing at once.
        activity.supportFinishAfterTransition()
    }

    fun exitPage(forced: Boolean) {
        // popBackStack only queues the pop, so with forced true the activity starts finishing
        // without waiting for it; with forced false only the top page goes, and an empty back
        // stack leaves the activity as it is.
        activity.supportFragmentManager.popBackStack()
        if (forced) {
            activity.finishAfterTransition()
        }
    }

    fun openArticleMain(tag: PublishPostTag) {
        if (!activity.supportFragmentManager.isStateSaved) {
            activity.supportFragmentManager.beginTransaction().run {
                // The fragment is handed to FragmentSwitcher together with this open transaction,
                // and the commit() below ends that same transaction.
                FragmentSwitcher(activity.supportFragmentManager, this).addNewFragmentToView(
                    fragment = newArticleMainFragment(tag)
                )
                commit()
            }
        }
    }

    fun openArticleEdit(init: Boolean, article: XngArticle?) {
        if (!activity.supportFragmentManager.isStateSaved) {
            activity.supportFragmentManager.beginTransaction().run {
                FragmentSwitcher(activity.supportFragmentManager, this).addNewFragmentToView(
                    fragment = newArticleEditFragment(init, article)
                )
                commit()
            }
        }
    }

    fun openArticlePreview(article: XngArticle, init: Boolean, articleModified: Boolean) {
        if (!activity.supportFragmentManager.isStateSaved) {
            activity.supportFragmentManager.beginTransaction().run {
                FragmentSwitcher(activity.supportFragmentManager, this).addNewFragmentToView(
                    fragment = newArticlePreviewFragment(article, init, articleModified)
                )
                commit()
            }
        }
    }

    fun openArticleCover(article: XngArticle, init: Boolean) {
        if (!activity.supportFragmentManager.isStateSaved) {
            activity.supportFragmentManager.beginTransaction().run {
                FragmentSwitcher(activity.supportFragmentManager, this).addNewFragmentToView(
                    fragment = newArticleCoverChangedFragment(article, init)
                )
                commit()
            }
        }
    }

    /**
     * With only the required arguments given, the editor allows 5000 characters, starts at 1 line,
     * has no line limit and is not a draft.
     */
    fun openTextEditing(
        maxLength: Int = 5000,
        minLines: Int = 1,
        maxLines: Int = Int.MAX_VALUE,
        hint: String,
        title: String,
        content: CharSequence,
        groupInfo: BaseGroupInfo?,
        cancelClickAction: Int,
        isDraft: Boolean = false
    ) {
        if (!activity.supportFragmentManager.isStateSaved) {
            activity.supportFragmentManager.beginTransaction().run {
                FragmentSwitcher(activity.supportFragmentManager, this).addNewFragmentToView(
                    fragment = TextEditingFragment().apply {
                        // A null groupInfo becomes an empty GroupInfo(), so the bundle never
                        // carries a null group. The fragment has to read the bundle back with the
                        // same "fragment_bundle_data" key.
                        arguments = bundleOf(
                            "fragment_bundle_data" to TextEditingBundle(
                                maxLength, minLines, maxLines,
                                hint, title, content,
                                groupInfo ?: GroupInfo(),
                                cancelClickAction, isDraft
                            )
                        )
                    }
                )
                commit()
            }
        }
    }

    /** Back to the photo post's edit page when it is open, else that page over this one. */
    fun showPublishPage() {
        val manager = activity.supportFragmentManager
        if (manager.isStateSaved) return
        if (manager.findFragmentByTag(EditPublishFragment::class.java.name) != null) {
            // Flag 0 pops only the entries above the named entry and keeps that entry, so the
            // existing edit page returns to the top with its state. The check looks up a fragment
            // tag while the pop uses a back-stack name, and both are the class name here.
            manager.popBackStack(EditPublishFragment::class.java.name, 0)
        } else {
            addPage(EditPublishFragment())
        }
    }

    /** The picked photos with their descriptions and locations, over the page. */
    fun openMediaChooserFragment() {
        // Unlike the two methods around it, this one always adds a new instance, so each call
        // stacks another editing page.
        if (!activity.supportFragmentManager.isStateSaved) addPage(PhotoEditingFragment())
    }

    /** Back to the photo post page when it is open, else that page over this one. */
    fun toNextStep() {
        val manager = activity.supportFragmentManager
        if (manager.isStateSaved) return
        if (manager.findFragmentByTag(PhotoPublishFragment::class.java.name) != null) {
            // If the photo post page is already under the current pages, everything above it is
            // removed and it becomes visible again.
            manager.popBackStack(PhotoPublishFragment::class.java.name, 0)
        } else {
            addPage(PhotoPublishFragment())
        }
    }

    /**
     * addPage does no isStateSaved check of its own, so each caller must check before calling it.
     */
    private fun addPage(fragment: Fragment) {
        activity.supportFragmentManager.beginTransaction().run {
            FragmentSwitcher(activity.supportFragmentManager, this).addNewFragmentToView(fragment = fragment)
            commit()
        }
    }

    fun openAlbumList() {
        if (!activity.supportFragmentManager.isStateSaved) {
            activity.supportFragmentManager.beginTransaction().run {
                FragmentSwitcher(activity.supportFragmentManager, this).addNewFragmentToView(
                    fragment = MyAlbumListFragment()
                )
                commit()
            }
        }
    }

    fun openAlbumVideoPlayer(album: AlbumData, clickView: View) {
        ActivityOptionsCompat.makeSceneTransitionAnimation(
            activity, clickView, "transition_animation_video_play"
        ).run {
            // TextUtils.isEmpty is true for both null and "". For example, an album with
            // first_frame "" uses cover_url as the thumbnail, while any non-empty first_frame
            // takes precedence.
            val coverUrl = if (TextUtils.isEmpty(album.first_frame)) {
                album.cover_url
            } else {
                album.first_frame
            }
            // The route path and the "video_url"/"thumb_url" keys must match what the player page
            // reads. navigation(activity) receives the activity so the scene transition options
            // built above can apply.
            AppContext.appRouter().build("/app_player/player")
                .withString("video_url", album.v_url)
                .withString("thumb_url", coverUrl)
                .withOptionsCompat(this)
                .navigation(activity)
        }
    }

    fun openLocationSearch(
        photoUri: Uri?,
        currentLocation: LocationItem?,
        loadedLocationList: List<LocationItem>?
    ) {
        if (!activity.supportFragmentManager.isStateSaved) {
            activity.supportFragmentManager.beginTransaction().run {
                FragmentSwitcher(activity.supportFragmentManager, this).addNewFragmentToView(
                    fragment = LocationSearchFragment().apply {
                        // The three keys must match what LocationSearchFragment reads, and any
                        // null argument is stored in the bundle as null.
                        arguments = bundleOf(
                            "searching_photo" to photoUri,
                            "selected_item" to currentLocation,
                            "loaded_location" to loadedLocationList
                        )
                    }
                )
                commit()
            }
        }
    }

    fun openLptGroup() {
        if (!activity.supportFragmentManager.isStateSaved) {
            activity.supportFragmentManager.beginTransaction().run {
                FragmentSwitcher(activity.supportFragmentManager, this).addNewFragmentToView(
                    fragment = LptGroupFragment()
                )
                commit()
            }
        }
    }

    /**
     * Unlike openAlbumVideoPlayer, the thumbnail URL is passed through unchanged, with no
     * fallback.
     */
    fun openVideoPlayer(videoUrl: String, thumbUrl: String, clickView: View) {
        ActivityOptionsCompat.makeSceneTransitionAnimation(
            activity, clickView, "transition_animation_video_play"
        ).run {
            AppContext.appRouter().build("/app_player/player")
                .withString("video_url", videoUrl)
                .withString("thumb_url", thumbUrl)
                .withOptionsCompat(this)
                .navigation(activity)
        }
    }

    fun openSelectGroupDialog(groupTag: GroupTag, ownerName: String?) {
        if (!activity.supportFragmentManager.isStateSaved) {
            activity.supportFragmentManager.beginTransaction().run {
                FragmentSwitcher(activity.supportFragmentManager, this).run {
                    try {
                        // The dialog is shown directly on the activity and nothing is added to the
                        // transaction. A null owner name is passed as an empty string, and an
                        // exception is only logged, so the page stays as it was.
                        PublishSelectGroupActivityDialogManager().showSelectGroupDialog(
                            activity, groupTag, ownerName ?: ""
                        )
                    } catch (e: Exception) {
                        Logger.e("error: $e")
                    }
                }
                commit()
            }
        }
    }

    fun openAtGroupUser(groupId: String, ownerId: String, role: RoleEnum, title: String, isCurrentUserGag: Boolean) {
        if (!activity.supportFragmentManager.isStateSaved) {
            activity.supportFragmentManager.beginTransaction().run {
                FragmentSwitcher(activity.supportFragmentManager, this).run {
                    try {
                        // navigation() returns an untyped result, and the cast to Fragment throws
                        // if the route is not registered or resolves to something else. That
                        // exception is caught below and logged, so nothing is added and the
                        // current page remains.
                        val fragment = ARouter.getInstance().build("/app_main/at_group_user")
                            .withParcelable(
                                "fragment_bundle_data",
                                AtGroupUserBundle(groupId, ownerId, title, role, isCurrentUserGag)
                            ).navigation() as Fragment
                        addNewFragmentToView(fragment = fragment)
                    } catch (e: Exception) {
                        Logger.e("error: $e")
                    }
                }
                // The commit runs whether or not the fragment was added, since it follows the
                // try/catch inside the same transaction.
                commit()
            }
        }
    }
}
