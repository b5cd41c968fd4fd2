/*
 * Routes each emission to a handler chosen by the res code given at construction, casting both the
 * emitted value and method to the types that branch expects. Each numbered branch works on the
 * MixPublishFragment passed as method, mostly writing into its view model's headerData and then
 * redrawing through refreshHeader or publishAdapter.notifyItemChanged. Branches 4, 8, 9 and 10
 * share the header binder's loading flag and the fragment's labelExistInGroup flag: a group change
 * that arrives while links are still loading is held back until branch 9 reports the parsed links
 * and runs changeGroup. The casts are unchecked, and only branches 1, 5, 6 and 8 catch and log
 * exceptions.
 */
package cn.garbevel.syyapp.publish.presentation.mix

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.publish.R
import cn.garbevel.syyapp.publish.common.LocationItem
import cn.garbevel.syyapp.publish.data.TextEditData
import com.android.base.utils.android.views.hide
import com.app.base.data.api.GroupInfoData
import com.app.base.data.api.coverValue
import com.app.base.data.models.AlbumData
import com.app.base.data.models.GroupInfo
import com.app.base.data.models.SimpleActivityData
import com.app.base.data.models.UrlData
import com.app.base.router.PublishMedia
import com.app.base.router.XngArticle
import com.app.base.utils.TextTagSpans
import app.log.Logger

/**
 * res picks the branch in onChanged; method has to be a MixPublishFragment for every res from 0 to
 * 10.
 */
class MixPublishStateObserver<T : Any?>(

    private val res: Int,

    private val method: Any?

) : Observer<T> {

    override fun onChanged(it: T) {
        when (res) {
            0 -> {
                val shouldSaveDraft = it as Boolean
                // Saves headerData locally together with the header binder's current loading
                // state, skipped when the view model reports isXType(7).
                if (!(method as MixPublishFragment).dataViewModel.isXType(7)) {
                    method.dataViewModel.saveToLocal(method.dataViewModel.headerData, method.headerBinder.isShowLoading())
                }
            }

            1 -> {
                val articleData = it as XngArticle
                try {
                    val headerData = (method as MixPublishFragment).dataViewModel.headerData
                    // Switches the header to type 9 with the article, hides the options list and
                    // redraws; a failure such as requireView throwing before the view exists is
                    // logged, not rethrown.
                    headerData.type = 9
                    headerData.article = articleData
                    method.requireView().findViewById<RecyclerView>(R.id.rvOptions).hide()
                    method.refreshHeader()
                } catch (e: Exception) {
                    Logger.log("error: $e")
                }
            }

            2 -> {
                val articleData = it as XngArticle
                Logger.log(">>>>>>ArticlePublishState,localId=" + articleData.localId)
                val headerData = (method as MixPublishFragment).dataViewModel.headerData
                // Only refreshes when the header already holds an article with the same localId,
                // so updates for other articles are ignored.
                if (headerData.article != null && headerData.article?.localId == articleData.localId) {
                    headerData.article = articleData
                    method.refreshHeader()
                }
            }

            3 -> {
                // 活动状态更改监听
                val activityData = it as SimpleActivityData
                (method as MixPublishFragment).onActivitySelected(activityData)
            }

            4 -> {
                // 圈子
                val groupInfo = it as GroupInfo

                // Everything below runs only when the picked group differs from the current
                // groupId; picking the same group again does nothing.
                val changeGroup = (method as MixPublishFragment).dataViewModel.groupId() != groupInfo.id
                // Read before the group is changed, so the clear calls below see the state from
                // before this selection.
                val fromSuperActivity = method.dataViewModel.isFromSuperActivity()
                if (changeGroup) {
                    method.dataViewModel.tag?.run {
                        this.bzGroupType = groupInfo.BZGroupType
                        this.groupId = groupInfo.id
                    }
                    val headerData = method.dataViewModel.headerData
                    headerData.groupInfo = groupInfo


                    val originPrivate = method.headerBinder.isShowLoading()

                    // While links are still being parsed, changeGroup is deferred by setting
                    // labelExistInGroup, and branch 9 runs it once parsing finishes.
                    if (originPrivate) {
                        //圈子改变了，超链接正在解析中，稍后处理
                        method.labelExistInGroup = true
                        Logger.log(">>>>群改变了，超链接正在解析中，稍后处理")
                    } else {
                        method.dataViewModel.changeGroup()
                    }

                    // Reset first so the conflict flag reflects only the new group: it becomes
                    // true when a white-list config exists for the new group's id.
                    method.groupLabelConflict = false


                    if (method.dataViewModel.getWhiteListConfigById(groupInfo.id) != null) {
                        //圈子和标签冲突，需要标签
                        method.groupLabelConflict = true
                    }

                    // On conflict an option of type 7 is added only if none is present, so
                    // repeated changes add no duplicate; without conflict every type 7 option is
                    // removed.
                    if (method.groupLabelConflict) {
                        //冲突，增加标签
                        val existFocus = method.optionAdapter.getList().any {
                            (it as PublishOption).type == 7
                        }
                        if (!existFocus) {
                            method.optionAdapter.add(method.createOptionItem(7))
                        }
                    } else {
                        //不冲突，移除标签
                        method.optionAdapter.removeIf { viewModel ->
                            (viewModel as PublishOption).type == 7
                        }
                    }


                    // Both clear calls get whether BZGroupType is 8 and the fromSuperActivity
                    // value read before the change.
                    method.clearActivityIfNeeded(headerData, fromSuperActivity, groupInfo.BZGroupType == 8 )
                    method.clearTagActivityIfNeeded(fromSuperActivity, groupInfo.BZGroupType == 8 )


                    method.refreshHeader()
                    method.getRecommendActivities()
                    // Branch 7 makes the same follow-up calls but passes false here.
                    method.labelExistInGroupByUser(groupInfo.id, true)
                }

            }

            5 -> {
                // location
                val item: LocationItem = it as LocationItem
                try {
                    val headerData = (method as MixPublishFragment).dataViewModel.headerData

                    // An empty name clears the location and turns showLocation and
                    // isLocManualSelected off; a non-empty name turns both on.
                    headerData.location = item.name.ifEmpty { "" }
                    headerData.showLocation = item.name.isNotEmpty()
                    headerData.isLocManualSelected = item.name.isNotEmpty()
                    // Row 0 is the header row, so only it is redrawn.
                    method.publishAdapter.notifyItemChanged(0)
                    method.dataViewModel.setLocationData(item)
                } catch (e: Exception) {
                    Logger.log("error: $e")
                }
            }

            6 -> {
                // album
                val albumData = it as AlbumData
                try {
                    val headerData = (method as MixPublishFragment).dataViewModel.headerData
                    // Same flow as branch 1, but the header becomes type 1 and holds the album.
                    headerData.type = 1
                    headerData.album = albumData
                    method.requireView().findViewById<RecyclerView>(R.id.rvOptions).hide()
                    method.refreshHeader()
                } catch (e: Exception) {
                    Logger.log("error: $e")
                }
            }

            7 -> {
                // 圈子信息对象
                val groupInfoData = it as GroupInfoData
                val info = groupInfoData.info
                // Unlike branch 4 this makes no check against the current group; nothing happens
                // when info is null.
                if (info != null) {
                    (method as MixPublishFragment).dataViewModel.updateGroupInfo(info)
                    method.dataViewModel.setRole(groupInfoData.role.coverValue())
                    method.groupLabelConflict =
                        method.dataViewModel.getWhiteListConfigById(info.id) != null
                    method.refreshHeader()
                    method.getRecommendActivities()
                    method.labelExistInGroupByUser(info.id, false)
                }
            }

            8 -> {
                val textEditData = it as TextEditData
                try {
                    // Returning here leaves onChanged, so edits flagged as article text change
                    // nothing.
                    if (textEditData.isArticle) {
                        return
                    }
                    // Turns the loading indicator on when any stored URL entry has not parsed OK
                    // and the indicator is not already showing.
                    if ((method as MixPublishFragment).dataViewModel.urlDataList.isNotEmpty()) {
                        var foundUnparseredUrlData: UrlData? = null
                        method.dataViewModel.urlDataList.forEach { urlData ->
                            if (!urlData.isLinkParsedOK){
                                foundUnparseredUrlData = urlData
                                return@forEach
                            }
                        }
                        if (foundUnparseredUrlData != null && !method.headerBinder.isShowLoading()) {
                            method.headerBinder.setShowLoading(true)
                        }
                    }
                    // Position 0 is the header: raw text, shown text and tag content all come from
                    // the edit. Any other position is a PublishMedia row whose description is
                    // replaced, e.g. position 2 writes into publishAdapter.getList()[2]; a bad
                    // index or a non-media row throws and is only logged.
                    if (textEditData.position == 0) {
                        method.dataViewModel.headerData.apply {
                            text = textEditData.textCharSequence
                            showText = textEditData.textCharSequence
                            richContent = TextTagSpans.textToTags(
                                textEditData.textCharSequence, attachUser = true
                            )
                        }

                    } else {
                        val item =
                            method.publishAdapter.getList()[textEditData.position] as PublishMedia
                        item.description = textEditData.textCharSequence.toString()
                    }
                    method.publishAdapter.notifyItemChanged(textEditData.position)
                    method.updateNavBarState()

                } catch (e: Exception) {

                    Logger.log("error: $e")
                }
            }

            9 -> {
                val urlIds = it as List<String>
                (method as MixPublishFragment).headerBinder.setShowLoading(false)
                // Receives the URLs whose parsing finished: loading is switched off and only
                // stored entries whose url is in that list are used to rebuild showText, while
                // text keeps the raw input.
                val urls = method.dataViewModel.getUrlDataList().filter { urlIds.contains(it.url) }
                var originText = method.dataViewModel.headerData.text
                val replacedText =
                    TextTagSpans.textToPublishTagsWithFullTitle(originText, urls = urls)
                val endText = TextTagSpans.createTagSequence(
                    replacedText
                )
                method.dataViewModel.headerData.showText = endText
                method.publishAdapter.notifyItemChanged(0)
                // Completes a group change that branch 4 deferred while this parsing was running,
                // clearing the flag first so it runs once.
                if (method.labelExistInGroup) {
                    //圈子改变了，超链接解析中，解析完成，这里需要处理
                    Logger.log(">>>>群改变了，还未处理，接着处理")
                    method.labelExistInGroup = false
                    method.dataViewModel.changeGroup()
                }
            }

            10 -> {
                val linksLoading = it as Boolean
                // Only true is acted on; loading is turned off by branch 9 instead.
                if (linksLoading) {
                    (method as MixPublishFragment).headerBinder.setShowLoading(true)
                    method.publishAdapter.notifyItemChanged(0)
                }
            }

            else -> {
                // Any res outside 0 to 10 makes every emission throw NullPointerException.
                throw NullPointerException()
            }
        }

    }

}
