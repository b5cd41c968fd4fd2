/*
 * Shows a paged list of ActivityData, with cancel and detail actions on each row. The base list
 * fragment starts each refresh or load-more through onStartLoad, which asks the view model for 20
 * items after the last shown id. Observers registered in onCreate send the results back into the
 * adapter, and isLoadMore decides whether rows are appended or replaced. A row tap opens a detail
 * fragment tagged with a state derived from status and timestamps. A confirmed cancel removes the
 * remembered cancelData row once the view model reports success.
 */
package cn.garbevel.syyapp.activity.presentation.list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import cn.garbevel.syyapp.activity.ActivityViewModule
import cn.garbevel.syyapp.activity.R
import cn.garbevel.syyapp.activity.data.ActivityData
import cn.garbevel.syyapp.activity.presentation.detail.newActivityDetailFragment
import com.android.base.app.fragment.BaseListFragment
import com.android.base.app.fragment.tools.FragmentConfig
import com.android.base.utils.common.Lang
import com.app.base.app.ErrorHandler
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.Tag
import com.app.base.widget.dialog.DialogManager
import com.app.base.widget.dialog.TipsManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_list_activity.*
import javax.inject.Inject

@AndroidEntryPoint
class ActivityFragment : Hilt_ActivityFragment<ActivityData>(){
    override fun provideLayout(): Int {
        return R.layout.activity_list_activity
    }
    @Inject
    lateinit var appDataSource: AppDataSource
    @Inject
    lateinit var errorHandler: ErrorHandler
    private val mAdapter: ActivitysAdapter by lazy { ActivitysAdapter(requireContext()) }
    private val viewModel: ActivityViewModule by viewModels()
    /**
     * Set from isLoadingMore() at every load start and read by the list observer to choose append
     * or replace; a successful cancel resets it to false.
     */
    private var isLoadMore:Boolean=false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers are registered once per fragment instance, before the view exists, so they are
        // in place before autoRefresh triggers the first load.
        subscribeViewModule()
    }
    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        setUpList()//初始化列表
        initEvent()//加载点击数据
        // Runs after setUpList so the first result finds the adapter and load-more controller
        // already attached.
        autoRefresh()//自动刷新数据
    }
    /**
     * Must be assigned by a cancel click before cancelState reports success, because the success
     * branch reads this lateinit field.
     */
    lateinit var cancelData: ActivityData
    /**
     * 初始化列表数据
     */
    private fun setUpList() {
        setDataManager(mAdapter)
        activityRvList.layoutManager = LinearLayoutManager(requireContext())
        // The wrapper returned by setupLoadMore is what the RecyclerView shows, not mAdapter
        // itself.
        activityRvList.adapter = setupLoadMore(mAdapter)
        loadMoreController.setAutoHiddenWhenNoMore(true)
        loadMoreController.loadCompleted(true)
    }
    /**
     * 初始化事件
     */
    private fun initEvent() {
        //活动取消
        mAdapter.setOnCancellickListener(object : ActivitysAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int, mData: ActivityData) {
                cancelData=mData
                cancleActivityDialog(mData)
            }
        })
        /**
         * 点击事件
         */
        mAdapter.setOnItemClickListener(object:ActivitysAdapter.OnItemClickListener{
            override fun onItemClick(view: View, position: Int, mData: ActivityData) {
                //判断活动是否进行中
                val tagState=if(mData.status==1&&mData.endAt>System.currentTimeMillis()/1000) {
                    1//进行中
                }else if(mData.status==4&&mData.startAt>System.currentTimeMillis()/1000){
                    4//即将开始
                }else{
                    2//已结束
                }
                // The detail screen is keyed by tagId, not by the row's id.
                val tag =Tag(activityId = mData.tagId, type = tagState)
                requireActivity().supportFragmentManager.beginTransaction()
                    .addToBackStack(Lang.javaClassName(this))
                    .add(FragmentConfig.defaultContainerId(), newActivityDetailFragment(tag))
                    .commit()
            }
        })
    }

    /**
     * 弹出是否取消活动弹框
     */
    private fun cancleActivityDialog(mData:ActivityData){
        DialogManager.showConfirmDialog(this){
            message = getString(R.string.activity_is_cancle)
            positiveListener = {
                Lang.ifNonNull(mData){
                    // Cancels by the activity id together with the current user's mid; the result
                    // arrives through cancelState.
                    viewModel.cancleActivity(mData.id,appDataSource.user().mid)
                }
            }
            negativeListener = { it.dismiss() }
        }
    }

    private fun subscribeViewModule() {
        viewModel.activityList.observe(this, Observer { resp ->
            if (resp.list?.isNotEmpty() == true){
                if (isLoadMore) {
                    loadMoreCompleted(true)
                    mAdapter.addAll(resp.list!!)
                } else {
                    refreshCompleted()
                    mAdapter.replaceActivity(resp.list!!)
                }
            }else {
                // An empty load-more reports no more data, and autoHiddenWhenNoMore then hides the
                // footer. An empty refresh clears the adapter.
                if (isLoadMore) loadMoreCompleted(false) else mAdapter.replaceActivity(resp.list ?: mutableListOf())
                refreshCompleted()
            }
        })

        // Ends both refresh and load-more indicators whatever the state, and reports only errors.
        viewModel.listState.observe(this,Observer{resp->
            refreshCompleted()
            loadMoreCompleted(true)
            if (resp.isError){
                errorHandler.handleError(resp.error())
            }
        })

        viewModel.cancleState.observe(this, Observer {resp->
            if (resp.isSuccess){
                isLoadMore=false
                Lang.ifNonNull(cancelData){
                    mAdapter.removeItem(cancelData)
                }
            } else if (resp.isError){
                TipsManager.showMessage(getString(R.string.activity_cancel_failed))
            }
        })
    }

    override fun onStartLoad() {
        super.onStartLoad()
        isLoadMore=isLoadingMore()
        var lartAccountPlayListId = ""
        // On load-more the last shown row's id is the paging cursor. The fallback covers an empty
        // list or a last item that is not ActivityData.
        if (isLoadMore) lartAccountPlayListId = (mAdapter.list.lastOrNull() as? ActivityData)?.id?:""
        viewModel.postActivityList(20, lartAccountPlayListId)
    }
}
