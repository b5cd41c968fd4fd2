package cn.garbevel.syyapp

import android.app.Activity
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.hilt.lifecycle.ViewModelAssistedFactory
import androidx.hilt.lifecycle.ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory
import androidx.hilt.lifecycle.ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import cn.garbevel.library.net.RetrofitHelp
import cn.garbevel.library.net_lib.utils.etag.DimenUtils as EtagUtil
import cn.garbevel.sysapp.gallery.GalleryActivity
import cn.garbevel.syyapp.account.AccountActivity
import cn.garbevel.syyapp.account.AccountHelper
import cn.garbevel.syyapp.account.data.AccountApi
import cn.garbevel.syyapp.account.data.AccountDataSource
import cn.garbevel.syyapp.account.data.AccountRepository
import cn.garbevel.syyapp.account.presentation.login.LoginAccountFragment
import cn.garbevel.syyapp.account.presentation.login.LoginFragment
import cn.garbevel.syyapp.account.presentation.login.LoginFragmentKt
import cn.garbevel.syyapp.account.presentation.login.LoginViewModel_AssistedFactory
import cn.garbevel.syyapp.edu.EduHelper
import cn.garbevel.syyapp.edu.EduViewModel_AssistedFactory
import cn.garbevel.syyapp.edu.EduViewModel_AssistedFactory_Factory
import cn.garbevel.syyapp.edu.binder.EduBinder
import cn.garbevel.syyapp.edu.binder.HomeworkBinder
import cn.garbevel.syyapp.edu.data.EduApi
import cn.garbevel.syyapp.edu.data.EduRepository
import cn.garbevel.syyapp.edu.presentation.homework.HomeworkListFragment
import cn.garbevel.syyapp.group.GroupHelper
import cn.garbevel.syyapp.group.GroupSetViewModel_AssistedFactory
import cn.garbevel.syyapp.group.GroupSetViewModel_AssistedFactory_Factory
import cn.garbevel.syyapp.group.GroupUtil
import cn.garbevel.syyapp.group.data.GroupApi
import cn.garbevel.syyapp.group.data.GroupSetRepository
import cn.garbevel.syyapp.group.presentation.apply.GroupApplyMyFragment
import cn.garbevel.syyapp.group.presentation.apply.relationship.GroupApplyRelationshipFragment
import cn.garbevel.syyapp.group.presentation.cover.GroupCoverCompression
import cn.garbevel.syyapp.group.presentation.cover.GroupCoverSettingFragment
import cn.garbevel.syyapp.group.presentation.create.GroupCreateFragment
import cn.garbevel.syyapp.group.presentation.memberlist.GroupAddManagerFragment
import cn.garbevel.syyapp.group.presentation.memberlist.GroupAddedManagerAdapter
import cn.garbevel.syyapp.group.presentation.memberlist.GroupChangeOwnerFragment
import cn.garbevel.syyapp.group.presentation.memberlist.GroupManagerListAdapter
import cn.garbevel.syyapp.group.presentation.memberlist.GroupManagerListFragment
import cn.garbevel.syyapp.group.presentation.memberlist.GroupMemberListAdapter
import cn.garbevel.syyapp.group.presentation.memberlist.GroupMemberListFragment
import cn.garbevel.syyapp.group.presentation.memberlist.GroupMemberMgrAdapter
import cn.garbevel.syyapp.group.presentation.memberlist.GroupMemberMgrFragment
import cn.garbevel.syyapp.group.presentation.memberlist.GroupMemberSelectAdapter
import cn.garbevel.syyapp.group.presentation.memberlist.MemberSearchAdapter
import cn.garbevel.syyapp.group.presentation.memberlist.MemberSearchFragment
import cn.garbevel.syyapp.group.presentation.memberlist.MembersViewModel_AssistedFactory
import cn.garbevel.syyapp.group.presentation.memberlist.MembersViewModel_AssistedFactory_Factory
import cn.garbevel.syyapp.group.presentation.memberlist.SelectGroupAdapter
import cn.garbevel.syyapp.group.presentation.memberlist.SelectGroupToMoveMemberFragment
import cn.garbevel.syyapp.group.presentation.set.GroupEditDesFragment
import cn.garbevel.syyapp.group.presentation.set.GroupEditNameFragment
import cn.garbevel.syyapp.group.presentation.set.GroupSetFragment
import cn.garbevel.syyapp.group.presentation.supergroup.GroupFollowerListAdapter
import cn.garbevel.syyapp.group.presentation.supergroup.GroupFollowerListFragment
import cn.garbevel.syyapp.group.presentation.supergroup.GroupFollowerSearchFragment
import cn.garbevel.syyapp.group.presentation.supergroup.OperatorInvitationFragment
import cn.garbevel.syyapp.group.presentation.supergroup.RelationGroupAdapter
import cn.garbevel.syyapp.group.presentation.supergroup.RelationGroupFragment
import cn.garbevel.syyapp.group.presentation.supergroup.RelationGroupInvitationFragment
import cn.garbevel.syyapp.im.IMActivity
import cn.garbevel.syyapp.im.IMHelper
import cn.garbevel.syyapp.im.IMViewModel_AssistedFactory
import cn.garbevel.syyapp.im.IMViewModel_AssistedFactory_Factory
import cn.garbevel.syyapp.im.data.IMApi
import cn.garbevel.syyapp.im.data.IMRepository
import cn.garbevel.syyapp.im.presentation.add.IMAddFriendFragment
import cn.garbevel.syyapp.im.presentation.add.IMCoOwnGroupListFragment
import cn.garbevel.syyapp.im.presentation.add.IMFriendCardFragment
import cn.garbevel.syyapp.im.presentation.application.AcceptFriendApplicationAdapter
import cn.garbevel.syyapp.im.presentation.application.FriendApplicationListAdapter
import cn.garbevel.syyapp.im.presentation.application.IMAcceptFriendApplicationFragment
import cn.garbevel.syyapp.im.presentation.application.IMFriendApplicationListFragment
import cn.garbevel.syyapp.im.presentation.chat.IMChatAdapter
import cn.garbevel.syyapp.im.presentation.chat.IMChatFragment
import cn.garbevel.syyapp.im.presentation.chat.IMChatListAdapter
import cn.garbevel.syyapp.im.presentation.chat.IMChatListFragment
import cn.garbevel.syyapp.im.presentation.friendlist.IMFriendListAdapter
import cn.garbevel.syyapp.im.presentation.friendlist.IMFriendListFragment
import cn.garbevel.syyapp.im.presentation.set.IMChatSetFragment
import cn.garbevel.syyapp.im.presentation.set.IMSetRemarkFragment
import cn.garbevel.syyapp.launcher.AppLauncherActivity
import cn.garbevel.syyapp.launcher.LauncherViewModel_AssistedFactory
import cn.garbevel.syyapp.launcher.LauncherViewModel_AssistedFactory_Factory
import cn.garbevel.syyapp.main.MainActivity
import cn.garbevel.syyapp.main.MainFragment
import cn.garbevel.syyapp.main.MainPresenter
import cn.garbevel.syyapp.main.common.CommonBinder
import cn.garbevel.syyapp.main.common.CommonBinderHelper
import cn.garbevel.syyapp.main.common.CommonEntryBinder
import cn.garbevel.syyapp.main.common.CommonFooterBinder
import cn.garbevel.syyapp.main.common.CommonHeaderBinder
import cn.garbevel.syyapp.main.common.CommonItemBinder
import cn.garbevel.syyapp.main.common.DefaultHelper
import cn.garbevel.syyapp.main.common.PostDataHelper
import cn.garbevel.syyapp.main.common.PostHelper
import cn.garbevel.syyapp.main.common.PostItemBinder
import cn.garbevel.syyapp.main.common.PostMapper
import cn.garbevel.syyapp.main.common.PostOperator
import cn.garbevel.syyapp.main.common.PostOperatorBinder
import cn.garbevel.syyapp.main.common.PostPublishViewModel_AssistedFactory
import cn.garbevel.syyapp.main.common.PostPublishViewModel_AssistedFactory_Factory
import cn.garbevel.syyapp.main.common.StateHolder
import cn.garbevel.syyapp.main.data.MainApi
import cn.garbevel.syyapp.main.data.MainDb
import cn.garbevel.syyapp.main.data.MainRepository
import cn.garbevel.syyapp.main.data.MessagePuller
import cn.garbevel.syyapp.main.presentation.activity.ActivitiesDetailFragment
import cn.garbevel.syyapp.main.presentation.activity.ActivitiesFragment
import cn.garbevel.syyapp.main.presentation.activity.ActivityViewModel_AssistedFactory
import cn.garbevel.syyapp.main.presentation.activity.ActivityViewModel_AssistedFactory_Factory
import cn.garbevel.syyapp.main.presentation.activity.SelectGroupActivityListFragment
import cn.garbevel.syyapp.main.presentation.activity.data.ActivityApi
import cn.garbevel.syyapp.main.presentation.activity.data.ActivityRepository
import cn.garbevel.syyapp.main.presentation.activity.publish.ActivityUploadViewModel_AssistedFactory
import cn.garbevel.syyapp.main.presentation.activity.publish.ActivityUploadViewModel_AssistedFactory_Factory
import cn.garbevel.syyapp.main.presentation.activity.publish.NewActivityPreviewFragment
import cn.garbevel.syyapp.main.presentation.activity.publish.PublishNewActivityFragment
import cn.garbevel.syyapp.main.presentation.activity.publish.PublishNewActivitySetFragment
import cn.garbevel.syyapp.main.presentation.activity.publish.TextActivityFragment
import cn.garbevel.syyapp.main.presentation.article.ArticleDetailFragment
import cn.garbevel.syyapp.main.presentation.comment.AtGroupUserFragment
import cn.garbevel.syyapp.main.presentation.comment.CommentDetailFragment
import cn.garbevel.syyapp.main.presentation.comment.CommentDetailFragmentKt
import cn.garbevel.syyapp.main.presentation.comment.CommentViewModel_AssistedFactory
import cn.garbevel.syyapp.main.presentation.feed.ArticleViewModel_AssistedFactory
import cn.garbevel.syyapp.main.presentation.feed.FeedAssistedFactories
import cn.garbevel.syyapp.main.presentation.feed.FeedBinder
import cn.garbevel.syyapp.main.presentation.feed.FeedFragment
import cn.garbevel.syyapp.main.presentation.feed.FeedImageCompression
import cn.garbevel.syyapp.main.presentation.feed.FeedViewModel_AssistedFactory
import cn.garbevel.syyapp.main.presentation.feed.InviteWebFragment
import cn.garbevel.syyapp.main.presentation.feed.NotSupportRouteFragment
import cn.garbevel.syyapp.main.presentation.group.GroupActivityItemBinder
import cn.garbevel.syyapp.main.presentation.group.GroupActivityItemBinderKt
import cn.garbevel.syyapp.main.presentation.group.GroupHomeFragment
import cn.garbevel.syyapp.main.presentation.group.GroupInfoViewModel_AssistedFactory
import cn.garbevel.syyapp.main.presentation.group.SuperGroupHomeFragment
import cn.garbevel.syyapp.main.presentation.group.SuperGroupTopBinder
import cn.garbevel.syyapp.main.presentation.group.card.GroupAppEntryCard
import cn.garbevel.syyapp.main.presentation.me.AboutFragment
import cn.garbevel.syyapp.main.presentation.me.AccountCancellationFragment
import cn.garbevel.syyapp.main.presentation.me.FontSetFragment
import cn.garbevel.syyapp.main.presentation.me.MeViewModel_AssistedFactory
import cn.garbevel.syyapp.main.presentation.me.MeViewModel_AssistedFactory_Factory
import cn.garbevel.syyapp.main.presentation.me.NewMeFragment
import cn.garbevel.syyapp.main.presentation.me.PostFragment
import cn.garbevel.syyapp.main.presentation.me.SettingsFragment
import cn.garbevel.syyapp.main.presentation.me.UserAvatarFragment
import cn.garbevel.syyapp.main.presentation.me.UserProfileFragment
import cn.garbevel.syyapp.main.presentation.me.account.AccountBindFragment
import cn.garbevel.syyapp.main.presentation.me.more.SettingsMoreFragment
import cn.garbevel.syyapp.main.presentation.me.post.NewMyPostFragment
import cn.garbevel.syyapp.main.presentation.message.MessageViewModel_AssistedFactory
import cn.garbevel.syyapp.main.presentation.message.MessageViewModel_AssistedFactory_Factory
import cn.garbevel.syyapp.main.presentation.message.poly.GroupMessageFragment
import cn.garbevel.syyapp.main.presentation.message.poly.MessageHomeFragment
import cn.garbevel.syyapp.main.presentation.message.poly.SuperGroupMessageFragment
import cn.garbevel.syyapp.main.presentation.message.poly.binder.GroupApplyMessageBinder
import cn.garbevel.syyapp.main.presentation.message.poly.binder.GroupChatMessageBinder
import cn.garbevel.syyapp.main.presentation.message.poly.binder.GroupCommentMessageBinder
import cn.garbevel.syyapp.main.presentation.message.poly.binder.GroupDateBinder
import cn.garbevel.syyapp.main.presentation.message.poly.binder.GroupFooterBinder
import cn.garbevel.syyapp.main.presentation.message.poly.binder.GroupFriendMessageBinder
import cn.garbevel.syyapp.main.presentation.message.poly.binder.GroupLinkMessageBinder
import cn.garbevel.syyapp.main.presentation.message.poly.binder.GroupLoadingBinder
import cn.garbevel.syyapp.main.presentation.message.poly.binder.GroupNoMoreBinder
import cn.garbevel.syyapp.main.presentation.message.poly.binder.GroupSystemMessageBinder
import cn.garbevel.syyapp.main.presentation.message.poly.binder.GroupTipBinder
import cn.garbevel.syyapp.main.presentation.message.poly.binder.GroupUserMessageBinder
import cn.garbevel.syyapp.main.presentation.message.poly.binder.HomeMessageBinder
import cn.garbevel.syyapp.main.presentation.message.poly.binder.HomeNoticeBinder
import cn.garbevel.syyapp.main.presentation.message.poly.binder.SuperGroupEmptyBinder
import cn.garbevel.syyapp.main.presentation.message.poly.binder.SuperGroupMessageBinder
import cn.garbevel.syyapp.main.presentation.mygroup.GroupManagerViewModel_AssistedFactory
import cn.garbevel.syyapp.main.presentation.mygroup.GroupManagerViewModel_AssistedFactory_Factory
import cn.garbevel.syyapp.main.presentation.mygroup.GroupMgrHeaderBinder
import cn.garbevel.syyapp.main.presentation.mygroup.GroupMyQuickEnterEditFragment
import cn.garbevel.syyapp.main.presentation.mygroup.GroupSearchFragment
import cn.garbevel.syyapp.main.presentation.mygroup.MyGroupBinder
import cn.garbevel.syyapp.main.presentation.mygroup.MyManagedGroupFragment
import cn.garbevel.syyapp.main.presentation.mygroup.NewMyGroupFragment
import cn.garbevel.syyapp.main.presentation.mygroup.SuperGroupsFragment
import cn.garbevel.syyapp.main.presentation.scan.ScanBindOpFragment
import cn.garbevel.syyapp.main.presentation.scan.ScanFragment
import cn.garbevel.syyapp.main.presentation.scan.ScanLoginPCFragment
import cn.garbevel.syyapp.main.presentation.scan.ScanNoPermissionFragment
import cn.garbevel.syyapp.main.presentation.scan.ScanViewModel_AssistedFactory
import cn.garbevel.syyapp.main.presentation.scan.ScanViewModel_AssistedFactory_Factory
import cn.garbevel.syyapp.main.presentation.tag.TagCreateFragment
import cn.garbevel.syyapp.main.presentation.tag.TagViewModel_AssistedFactory
import cn.garbevel.syyapp.main.presentation.tag.TagViewModel_AssistedFactory_Factory
import cn.garbevel.syyapp.main.presentation.tag.TagsContentFragment
import cn.garbevel.syyapp.main.presentation.tag.TagsGroupTagFragment
import cn.garbevel.syyapp.main.presentation.tag.TagsManageBinder
import cn.garbevel.syyapp.main.presentation.tag.TagsManageFragment
import cn.garbevel.syyapp.main.presentation.tag.binder.TagFooterBinder
import cn.garbevel.syyapp.main.presentation.tag.binder.TagHeaderBinder
import cn.garbevel.syyapp.main.presentation.tag.binder.TagItemBinder
import cn.garbevel.syyapp.main.presentation.task.TaskInviteFragment
import cn.garbevel.syyapp.main.presentation.task.TaskWriteInvitationFragment
import cn.garbevel.syyapp.main.widget.card.feed.FeedBrowsingHistoryEntryCard
import cn.garbevel.syyapp.main.widget.card.feed.post.FeedBaseCad
import cn.garbevel.syyapp.main.widget.dialog.DialogHelper
import cn.garbevel.syyapp.main.widget.dialog.GroupTaskDialog
import cn.garbevel.syyapp.main.widget.dialog.TagListDialog
import cn.garbevel.syyapp.main.widget.dialog.UserInfoListDialog
import cn.garbevel.syyapp.phone.BindAccountActivity
import cn.garbevel.syyapp.phone.BindTelephoneFragment
import cn.garbevel.syyapp.phone.OneKeyBindFragment
import cn.garbevel.syyapp.phone.data.BindPhoneApi
import cn.garbevel.syyapp.phone.data.BindPhoneRepository
import cn.garbevel.syyapp.phone.data.BindPhoneViewModel_AssistedFactory
import cn.garbevel.syyapp.phone.data.BindPhoneViewModel_AssistedFactory_Factory
import cn.garbevel.syyapp.phone.helper.BindAccountHelper
import cn.garbevel.syyapp.publish.PublishMixActivity
import cn.garbevel.syyapp.publish.PublishNavigator
import cn.garbevel.syyapp.publish.common.AMapLocationUtil
import cn.garbevel.syyapp.publish.common.MixPublishDataViewModel_AssistedFactory
import cn.garbevel.syyapp.publish.common.MixPublishDataViewModel_AssistedFactory_Factory
import cn.garbevel.syyapp.publish.common.MixPublishHelper
import cn.garbevel.syyapp.publish.data.MixPublishArguments
import cn.garbevel.syyapp.publish.data.PublishApi
import cn.garbevel.syyapp.publish.data.PublishRepository
import cn.garbevel.syyapp.publish.presentation.album.MyAlbumListFragment
import cn.garbevel.syyapp.publish.presentation.article.ArticleCoverChangedFragment
import cn.garbevel.syyapp.publish.presentation.article.ArticleCoverChangedFragment_MembersInjector
import cn.garbevel.syyapp.publish.presentation.article.ArticleEditFragment
import cn.garbevel.syyapp.publish.presentation.article.ArticleEditFragment_MembersInjector
import cn.garbevel.syyapp.publish.presentation.article.ArticleMainFragment
import cn.garbevel.syyapp.publish.presentation.article.ArticleMainFragment_MembersInjector
import cn.garbevel.syyapp.publish.presentation.article.ArticleMaterialBinder
import cn.garbevel.syyapp.publish.presentation.article.ArticlePreviewFragment
import cn.garbevel.syyapp.publish.presentation.article.ArticlePreviewFragment_MembersInjector
import cn.garbevel.syyapp.publish.presentation.article.ArticlePreviewTopBinder
import cn.garbevel.syyapp.publish.presentation.edit.text.TextEditingFragment
import cn.garbevel.syyapp.publish.presentation.location.LocationSearchFragment
import cn.garbevel.syyapp.publish.presentation.location.LocationSearchViewModel_AssistedFactory
import cn.garbevel.syyapp.publish.presentation.location.LocationSearchViewModel_AssistedFactory_Factory
import cn.garbevel.syyapp.publish.presentation.mix.MixPublishFragment
import cn.garbevel.syyapp.publish.presentation.mix.MixPublishHeaderBinder
import cn.garbevel.syyapp.publish.presentation.mix.MixPublishItemBinder
import cn.garbevel.syyapp.publish.presentation.mix.card.PublishBaseCard

import com.android.base.concurrent.ConcurrentProviders
import com.android.base.concurrent.DispatcherProvider
import com.android.base.concurrent.SchedulerProvider
import com.app.base.app.AppErrorHandler
import com.app.base.app.AppHelper
import com.app.base.app.ErrorHandler
import com.app.base.article.ArticleInjectionModule_ProvideAccountApiFactory
import com.app.base.article.PublishArticleRepository
import com.app.base.article.PublishArticleViewModel_AssistedFactory
import com.app.base.article.PublishArticleViewModel_AssistedFactory_Factory
import com.app.base.common.AppEventCenter
import com.app.base.data.app.AppDataSource
import com.app.base.data.app.AppRepository
import com.app.base.data.app.StorageManager
import com.app.base.data.db.ArticleDB
import com.app.base.di.AppModule
import com.app.base.di.ServiceModule
import com.app.base.download.DownloadMaterial
import com.app.base.http.AppHttp
import com.app.base.label.ILabelApi
import com.app.base.label.LabelInjectionModule_ProvideLabelApiFactory
import com.app.base.label.LabelItemBinder
import com.app.base.label.LabelNoMoreBinder
import com.app.base.label.LabelTitleBinder
import com.app.base.label.LabelViewModel_AssistedFactory
import com.app.base.label.LabelViewModel_AssistedFactory_Factory
import com.app.base.label.NoSelectedLabelBinder
import com.app.base.player.ui.VideoPlayerActivity
import com.app.base.player.ui.VideoPlayerViewModel_AssistedFactory
import com.app.base.player.ui.VideoPlayerViewModel_AssistedFactory_Factory
import com.app.base.qrcode.ui.QRCodeGroupActivity
import com.app.base.qrcode.ui.QRCodeViewModel_AssistedFactory
import com.app.base.qrcode.ui.QRCodeViewModel_AssistedFactory_Factory
import com.app.base.router.AppRouter
import com.app.base.router.AppRouterImpl
import com.app.base.utils.UploadImageCompression
import com.app.base.widget.dialog.AppLabelDialog
import com.app.base.widget.view.ViewHelper
import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet

import cn.garbevel.syyapp.ActivityComponent
import cn.garbevel.syyapp.ActivityRetainedComponent
import cn.garbevel.syyapp.FragmentComponent
import cn.garbevel.syyapp.ViewComponent
import cn.garbevel.syyapp.ActivityComponentBuilder
import cn.garbevel.syyapp.ActivityRetainedComponentBuilder
import cn.garbevel.syyapp.FragmentComponentBuilder
import cn.garbevel.syyapp.ViewComponentBuilder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.internal.DoubleCheck
import dagger.internal.MemoizedSentinel

import java.util.Objects

import javax.inject.Provider

/**
 * Application-level component. It holds application-scoped bindings in MemoizedSentinel slots and
 * hands out builders for the nested scopes: retained, then activity, then fragment and view. The
 * nested classes call these provide methods directly, which is how every activity and fragment
 * shares one AppDataSource, StorageManager, RetrofitHelp and the rest.
 */
class DaggerArchAppContext_HiltComponents_ApplicationC internal constructor(
    private val appModule: AppModule,
    private val contextModule: ApplicationContextModule,
    private val serviceModule: ServiceModule,
) : ApplicationC() {
    @Volatile
    private var appDataSourceProvider: Provider<AppDataSource>? = null

    @Volatile
    private var errorHandlerProvider: Provider<ErrorHandler>? = null

    @Volatile
    private var retrofitHelpProvider: Provider<RetrofitHelp>? = null

    @Volatile
    private var appRouterProvider: Provider<AppRouter>? = null

    @Volatile
    private var storageManagerProvider: Provider<StorageManager>? = null

    @Volatile
    private var appHttpProvider: Provider<AppHttp>? = null

    @Volatile
    private var articleDbProvider: Provider<ArticleDB>? = null

    @Volatile
    private var schedulerProvider: Provider<SchedulerProvider>? = null

    @Volatile
    private var dispatcherProvider: Provider<DispatcherProvider>? = null

    @Volatile
    private var eventCenterProvider: Provider<AppEventCenter>? = null

    // Each slot holds a MemoizedSentinel until its instance is first created.
    @Volatile
    private var retrofitHelp: Any? = MemoizedSentinel()

    @Volatile
    private var scheduler: Any? = MemoizedSentinel()

    @Volatile
    private var storageManager: Any? = MemoizedSentinel()

    @Volatile
    private var appDataSource: Any? = MemoizedSentinel()

    @Volatile
    private var errorHandler: Any? = MemoizedSentinel()

    @Volatile
    private var appRouter: Any? = MemoizedSentinel()

    @Volatile
    private var dispatcher: Any? = MemoizedSentinel()

    @Volatile
    private var eventCenter: Any? = MemoizedSentinel()

    @Volatile
    private var appHttp: Any? = MemoizedSentinel()

    @Volatile
    private var articleDb: Any? = MemoizedSentinel()

    @Volatile
    private var appHelper: Any? = MemoizedSentinel()

    private fun provideScheduler(): SchedulerProvider {
        val local1 = this.scheduler
        if (local1 !is MemoizedSentinel) {
            return local1 as SchedulerProvider
        } else {
            // The lock is this slot's own sentinel object. Each slot therefore locks
            // independently, and unrelated bindings never wait on each other. A thread that read
            // the sentinel just before another thread stored the instance still locks the same
            // object, re-reads and finds the stored value.
            synchronized(local1) {
                var local2 = this.scheduler
                // Re-read under the lock because another thread may have finished creation while
                // this one waited. The value returned is whichever instance ended up in the slot,
                // so all callers get one shared object.
                if (local2 is MemoizedSentinel) {
                    local2 = ConcurrentProviders.schedulerProvider()
                    // JVM monitors are reentrant. If creating this value led back into this method
                    // on the same thread, the inner call would store its own instance first.
                    // reentrantCheck then finds the slot holding a different object than local2
                    // and throws IllegalStateException, so two instances never exist silently. If
                    // the constructor throws, the slot keeps its sentinel and the next call tries
                    // again.
                    DoubleCheck.reentrantCheck(this.scheduler, local2)
                    this.scheduler = local2
                }
                return local2 as SchedulerProvider
            }
        }
    }

    private fun provideStorageManager(): StorageManager {
        val local1 = this.storageManager
        if (local1 !is MemoizedSentinel) {
            return local1 as StorageManager
        } else {
            synchronized(local1) {
                var local2 = this.storageManager
                if (local2 is MemoizedSentinel) {
                    local2 = StorageManager(dagger.hilt.android.b.b.a.b(contextModule))
                    DoubleCheck.reentrantCheck(this.storageManager, local2)
                    this.storageManager = local2
                }
                return local2 as StorageManager
            }
        }
    }

    private fun provideAppHttp(): AppHttp {
        val local1 = this.appHttp
        if (local1 !is MemoizedSentinel) {
            return local1 as AppHttp
        } else {
            synchronized(local1) {
                var local2 = this.appHttp
                if (local2 is MemoizedSentinel) {
                    // AppHttp is built while the appHttp lock is held. The three calls inside take
                    // their own slot locks, so the first AppHttp may also create RetrofitHelp,
                    // SchedulerProvider and DispatcherProvider.
                    local2 = AppHttp(provideRetrofitHelp(), provideScheduler(), provideDispatcher())
                    DoubleCheck.reentrantCheck(this.appHttp, local2)
                    this.appHttp = local2
                }
                return local2 as AppHttp
            }
        }
    }

    /**
     * Creates and caches the provider object on first request without a lock. Two threads may each
     * store a SwitchingProvider(0). Because the object holds only its id, either copy returns the
     * same memoized AppDataSource.
     */
    private fun provideAppDataSourceProvider(): Provider<AppDataSource> {
        var provider = this.appDataSourceProvider
        if (provider == null) {
            provider = SwitchingProvider(0)
            this.appDataSourceProvider = provider
        }
        return provider
    }

    private fun provideStorageManagerProvider(): Provider<StorageManager> {
        var provider = this.storageManagerProvider
        if (provider == null) {
            provider = SwitchingProvider(4)
            this.storageManagerProvider = provider
        }
        return provider
    }

    private fun provideAppHttpProvider(): Provider<AppHttp> {
        var provider = this.appHttpProvider
        if (provider == null) {
            provider = SwitchingProvider(5)
            this.appHttpProvider = provider
        }
        return provider
    }

    private fun provideArticleDbProvider(): Provider<ArticleDB> {
        var provider = this.articleDbProvider
        if (provider == null) {
            provider = SwitchingProvider(6)
            this.articleDbProvider = provider
        }
        return provider
    }

    private fun provideSchedulerProvider(): Provider<SchedulerProvider> {
        var provider = this.schedulerProvider
        if (provider == null) {
            provider = SwitchingProvider(7)
            this.schedulerProvider = provider
        }
        return provider
    }

    private fun provideAppHelper(): AppHelper {
        val local1 = this.appHelper
        if (local1 !is MemoizedSentinel) {
            return local1 as AppHelper
        } else {
            synchronized(local1) {
                var local2 = this.appHelper
                if (local2 is MemoizedSentinel) {
                    local2 = AppHelper()
                    DoubleCheck.reentrantCheck(this.appHelper, local2)
                    this.appHelper = local2
                }
                return local2 as AppHelper
            }
        }
    }

    private fun provideErrorHandlerProvider(): Provider<ErrorHandler> {
        var provider = this.errorHandlerProvider
        if (provider == null) {
            provider = SwitchingProvider(1)
            this.errorHandlerProvider = provider
        }
        return provider
    }

    private fun provideDispatcherProvider(): Provider<DispatcherProvider> {
        var provider = this.dispatcherProvider
        if (provider == null) {
            provider = SwitchingProvider(8)
            this.dispatcherProvider = provider
        }
        return provider
    }

    private fun provideEventCenterProvider(): Provider<AppEventCenter> {
        var provider = this.eventCenterProvider
        if (provider == null) {
            provider = SwitchingProvider(9)
            this.eventCenterProvider = provider
        }
        return provider
    }

    private fun provideErrorHandler(): ErrorHandler {
        val local1 = this.errorHandler
        if (local1 !is MemoizedSentinel) {
            return local1 as ErrorHandler
        } else {
            synchronized(local1) {
                var local2 = this.errorHandler
                if (local2 is MemoizedSentinel) {
                    local2 = AppErrorHandler()
                    DoubleCheck.reentrantCheck(this.errorHandler, local2)
                    this.errorHandler = local2
                }
                return local2 as ErrorHandler
            }
        }
    }

    private fun provideArticleDb(): ArticleDB {
        val local1 = this.articleDb
        if (local1 !is MemoizedSentinel) {
            return local1 as ArticleDB
        } else {
            synchronized(local1) {
                var local2 = this.articleDb
                if (local2 is MemoizedSentinel) {
                    // ArticleDB needs AppDataSource. The first ArticleDB creation therefore also
                    // creates AppRepository, RetrofitHelp and StorageManager while the articleDb
                    // lock is held. The lock is taken in that nesting order.
                    val context = dagger.hilt.android.b.b.a.b(contextModule)
                    val source = provideAppDataSource()
                    local2 = ArticleDB.newInstance(context, source)
                    // A null from ArticleDB.newInstance throws NullPointerException with this
                    // message before anything is stored. The slot stays a sentinel and the next
                    // call repeats newInstance.
                    Objects.requireNonNull(local2, "Cannot return null from a non-@Nullable @Provides method")
                    DoubleCheck.reentrantCheck(this.articleDb, local2)
                    this.articleDb = local2
                }
                return local2 as ArticleDB
            }
        }
    }

    private fun provideAppRouter(): AppRouter {
        val local1 = this.appRouter
        if (local1 !is MemoizedSentinel) {
            return local1 as AppRouter
        } else {
            synchronized(local1) {
                var local2 = this.appRouter
                if (local2 is MemoizedSentinel) {
                    local2 = AppRouterImpl()
                    DoubleCheck.reentrantCheck(this.appRouter, local2)
                    this.appRouter = local2
                }
                return local2 as AppRouter
            }
        }
    }

    /**
     * The AppDataSource binding is an AppRepository built from context, the shared RetrofitHelp
     * and StorageManager. It is application-scoped: every activity, fragment and view component
     * reaches this one instance through these enclosing methods.
     */
    private fun provideAppDataSource(): AppDataSource {
        val local1 = this.appDataSource
        if (local1 !is MemoizedSentinel) {
            return local1 as AppDataSource
        } else {
            synchronized(local1) {
                var local2 = this.appDataSource
                if (local2 is MemoizedSentinel) {
                    val context = dagger.hilt.android.b.b.a.b(contextModule)
                    val help = provideRetrofitHelp()
                    provideScheduler()
                    val manager = provideStorageManager()
                    local2 = AppRepository(context, help, manager)
                    DoubleCheck.reentrantCheck(this.appDataSource, local2)
                    this.appDataSource = local2
                }
                return local2 as AppDataSource
            }
        }
    }

    private fun provideEventCenter(): AppEventCenter {
        val local1 = this.eventCenter
        if (local1 !is MemoizedSentinel) {
            return local1 as AppEventCenter
        } else {
            synchronized(local1) {
                var local2 = this.eventCenter
                if (local2 is MemoizedSentinel) {
                    // The slot caches the result of the first getInstance() call. Later calls
                    // never call getInstance() again.
                    local2 = AppEventCenter.getInstance()
                    Objects.requireNonNull(local2, "Cannot return null from a non-@Nullable @Provides method")
                    DoubleCheck.reentrantCheck(this.eventCenter, local2)
                    this.eventCenter = local2
                }
                return local2 as AppEventCenter
            }
        }
    }

    private fun provideDispatcher(): DispatcherProvider {
        val local1 = this.dispatcher
        if (local1 !is MemoizedSentinel) {
            return local1 as DispatcherProvider
        } else {
            synchronized(local1) {
                var local2 = this.dispatcher
                if (local2 is MemoizedSentinel) {
                    local2 = ConcurrentProviders.dispatcherProvider()
                    DoubleCheck.reentrantCheck(this.dispatcher, local2)
                    this.dispatcher = local2
                }
                return local2 as DispatcherProvider
            }
        }
    }

    private fun provideRetrofitHelp(): RetrofitHelp {
        val local1 = this.retrofitHelp
        if (local1 !is MemoizedSentinel) {
            return local1 as RetrofitHelp
        } else {
            synchronized(local1) {
                var local2 = this.retrofitHelp
                if (local2 is MemoizedSentinel) {
                    // Same rule for RetrofitHelp.getInstance(). Every Api interface in the
                    // activity component is created from this one RetrofitHelp.
                    local2 = RetrofitHelp.getInstance()
                    Objects.requireNonNull(local2, "Cannot return null from a non-@Nullable @Provides method")
                    DoubleCheck.reentrantCheck(this.retrofitHelp, local2)
                    this.retrofitHelp = local2
                }
                return local2 as RetrofitHelp
            }
        }
    }

    /**
     * AppDataSource, ErrorHandler, RetrofitHelp, AppRouter and StorageManager are wrapped in
     * DoubleCheck.lazy. They are created only on the first get() of each field. SchedulerProvider,
     * DispatcherProvider and AppEventCenter are created before this method returns, so a failure
     * in their creation surfaces during injection itself.
     */
    override fun injectArchAppContext(appContext: ArchAppContext) {
        // The Lazy adds its own cache on top of the memoized provider. Both hold the same
        // application-scoped instance, so reading the Lazy and calling the provide method directly
        // give one object.
        appContext.appDataSource = DoubleCheck.lazy(provideAppDataSourceProvider())

        appContext.errorHandler = DoubleCheck.lazy(provideErrorHandlerProvider())

        // This provider field is filled only here, with outer id 2.
        var retrofitHelpProvider = this.retrofitHelpProvider
        if (retrofitHelpProvider == null) {
            retrofitHelpProvider = SwitchingProvider(2)
            this.retrofitHelpProvider = retrofitHelpProvider
        }
        appContext.retrofitHelp = DoubleCheck.lazy(retrofitHelpProvider)

        // This provider field is filled only here, with outer id 3.
        var appRouterProvider = this.appRouterProvider
        if (appRouterProvider == null) {
            appRouterProvider = SwitchingProvider(3)
            this.appRouterProvider = appRouterProvider
        }
        appContext.appRouter = DoubleCheck.lazy(appRouterProvider)

        appContext.storageManager = DoubleCheck.lazy(provideStorageManagerProvider())

        // These three assignments run in order. Each one creates its instance if absent, so the
        // scheduler exists before the dispatcher and the event center.
        appContext.schedulerProvider = provideScheduler()

        appContext.dispatcherProvider = provideDispatcher()

        appContext.appEventCenter = provideEventCenter()
    }

    /**
     * Each call returns a new builder. ActivityRetainedCImpl has no fields, so separate retained
     * components share nothing beyond the application scope.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder {
        return ActivityRetainedCBuilder()
    }

    /**
     * Outer provider table, one id per application-scoped binding: 0 AppDataSource, 1
     * ErrorHandler, 2 RetrofitHelp, 3 AppRouter, 4 StorageManager, 5 AppHttp, 6 ArticleDB, 7
     * SchedulerProvider, 8 DispatcherProvider, 9 AppEventCenter. A provider holds nothing but its
     * id, and every get() goes through the memoized provide method. Any two providers with the
     * same id therefore hand out the same instance.
     */
    private inner class SwitchingProvider<T>(
        private val id: Int,
    ) : Provider<T> {
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            // The cast to T is unchecked, as in the activity table. An id whose branch returns a
            // different type than the caller expects fails at the caller's use site, not here. Any
            // id outside 0 to 9 throws AssertionError carrying the id.
            return when (id) {
                0 -> (provideAppDataSource() as T)

                1 -> (provideErrorHandler() as T)

                2 -> (provideRetrofitHelp() as T)

                3 -> (provideAppRouter() as T)

                4 -> (provideStorageManager() as T)

                5 -> (provideAppHttp() as T)

                6 -> (provideArticleDb() as T)

                7 -> (provideScheduler() as T)

                8 -> (provideDispatcher() as T)

                9 -> (provideEventCenter() as T)

                else -> throw AssertionError(
                    id
                )
            }
        }
    }

    /**
     * This component has no state of its own. Each activity component it builds gets a separate
     * set of activity-scoped instances.
     */
    private inner class ActivityRetainedCImpl : ActivityRetainedC() {
        override fun activityComponentBuilder(): ActivityComponentBuilder {
            return ActivityCBuilder()
        }

        /**
         * One instance per Activity passed to ActivityCBuilder. The MemoizedSentinel slots hold
         * activity-scoped instances: each is created at most once for this component. Each is
         * shared by this activity and by every fragment and view component built inside it,
         * because those nested classes call these provide methods directly. Many of these
         * instances hold `activity`, so they must not outlive this component.
         */
        private inner class ActivityCImpl(
            private val activity: Activity,
        ) : ActivityC() {
            /**
             * Provider fields for the nested table. They are null until first requested and then
             * reused. Every map entry or factory needing the same binding gets the same provider
             * object.
             */
            @Volatile
            private var postMapperProvider: Provider<PostMapper>? = null

            @Volatile
            private var eduViewModelProvider: Provider<EduViewModel_AssistedFactory>? = null

            @Volatile
            private var mainDbProvider: Provider<MainDb>? = null

            @Volatile
            private var downloadMaterialProvider: Provider<DownloadMaterial>? = null

            @Volatile
            private var feedViewModelProvider: Provider<FeedViewModel_AssistedFactory>? = null

            @Volatile
            private var groupInfoViewModelProvider: Provider<GroupInfoViewModel_AssistedFactory>? = null

            @Volatile
            private var groupManagerViewModelProvider: Provider<GroupManagerViewModel_AssistedFactory>? = null

            @Volatile
            private var groupSetRepositoryProvider: Provider<GroupSetRepository>? = null

            @Volatile
            private var groupCoverCompressionProvider: Provider<GroupCoverCompression>? = null

            @Volatile
            private var groupSetViewModelProvider: Provider<GroupSetViewModel_AssistedFactory>? = null

            @Volatile
            private var imRepositoryProvider: Provider<IMRepository>? = null

            @Volatile
            private var imViewModelProvider: Provider<IMViewModel_AssistedFactory>? = null

            @Volatile
            private var labelApiProvider: Provider<ILabelApi>? = null

            @Volatile
            private var labelViewModelFactoryProvider: Provider<LabelViewModel_AssistedFactory>? = null

            @Volatile
            private var launcherViewModelProvider: Provider<LauncherViewModel_AssistedFactory>? = null

            @Volatile
            private var aMapLocationUtilProvider: Provider<AMapLocationUtil>? = null

            @Volatile
            private var publishRepositoryProvider: Provider<PublishRepository>? = null

            @Volatile
            private var locationSearchViewModelProvider: Provider<LocationSearchViewModel_AssistedFactory>? = null

            @Volatile
            private var accountDataSourceProvider: Provider<AccountDataSource>? = null

            @Volatile
            private var loginViewModelProvider: Provider<LoginViewModel_AssistedFactory>? = null

            @Volatile
            private var meViewModelProvider: Provider<MeViewModel_AssistedFactory>? = null

            @Volatile
            private var membersViewModelProvider: Provider<MembersViewModel_AssistedFactory>? = null

            @Volatile
            private var messagePullerProvider: Provider<MessagePuller>? = null

            @Volatile
            private var messageViewModelProvider: Provider<MessageViewModel_AssistedFactory>? = null

            @Volatile
            private var mixPublishArgumentsProvider: Provider<MixPublishArguments>? = null

            @Volatile
            private var mixPublishHelperProvider: Provider<MixPublishHelper>? = null

            @Volatile
            private var mixPublishDataViewModelProvider: Provider<MixPublishDataViewModel_AssistedFactory>? = null

            @Volatile
            private var feedImageProvider: Provider<FeedImageCompression>? = null

            @Volatile
            private var postPublishViewModelProvider: Provider<PostPublishViewModel_AssistedFactory>? = null

            @Volatile
            private var mainRepositoryProvider: Provider<MainRepository>? = null

            @Volatile
            private var uploadImageProvider: Provider<UploadImageCompression>? = null

            @Volatile
            private var publishArticleRepositoryProvider: Provider<PublishArticleRepository>? =
                null

            @Volatile
            private var activityPublishPresenterProvider: Provider<ActivityUploadViewModel_AssistedFactory>? = null

            @Volatile
            private var publishArticleViewModelFactoryProvider: Provider<PublishArticleViewModel_AssistedFactory>? =
                null

            @Volatile
            private var qrCodeViewModelProvider: Provider<QRCodeViewModel_AssistedFactory>? = null

            @Volatile
            private var scanViewModelProvider: Provider<ScanViewModel_AssistedFactory>? = null

            @Volatile
            private var activityRepositoryProvider: Provider<ActivityRepository>? = null

            @Volatile
            private var mainApiProvider: Provider<MainApi>? = null

            @Volatile
            private var activityViewModelProvider: Provider<ActivityViewModel_AssistedFactory>? = null

            @Volatile
            private var tagViewModelProvider: Provider<TagViewModel_AssistedFactory>? = null

            @Volatile
            private var articleViewModelProvider: Provider<ArticleViewModel_AssistedFactory>? = null

            @Volatile
            private var videoPlayerViewModelProvider: Provider<VideoPlayerViewModel_AssistedFactory>? = null

            @Volatile
            private var bindPhoneRepositoryProvider: Provider<BindPhoneRepository>? = null

            @Volatile
            private var bindPhoneViewModelFactoryProvider: Provider<BindPhoneViewModel_AssistedFactory>? =
                null

            @Volatile
            private var commentViewModelProvider: Provider<CommentViewModel_AssistedFactory>? = null

            @Volatile
            private var eduRepositoryProvider: Provider<EduRepository>? = null

            /**
             * Activity-scoped slots, following the same sentinel-and-lock pattern as the
             * application component.
             */
            @Volatile
            private var imHelper: Any? = MemoizedSentinel()

            @Volatile
            private var mainPresenter: Any? = MemoizedSentinel()

            @Volatile
            private var groupHelper: Any? = MemoizedSentinel()

            @Volatile
            private var defaultHelper: Any? = MemoizedSentinel()

            @Volatile
            private var mainApi: Any? = MemoizedSentinel()

            @Volatile
            private var mainRepository: Any? = MemoizedSentinel()

            @Volatile
            private var mainDb: Any? = MemoizedSentinel()

            @Volatile
            private var messagePuller: Any? = MemoizedSentinel()

            @Volatile
            private var bindAccountHelper: Any? = MemoizedSentinel()

            @Volatile
            private var publishHelper: Any? = MemoizedSentinel()

            @Volatile
            private var downloadMaterial: Any? = MemoizedSentinel()

            @Volatile
            private var activityApi: Any? = MemoizedSentinel()

            @Volatile
            private var activityRepository: Any? = MemoizedSentinel()

            @Volatile
            private var eduApi: Any? = MemoizedSentinel()

            @Volatile
            private var eduRepository: Any? = MemoizedSentinel()

            @Volatile
            private var postDataHelper: Any? = MemoizedSentinel()

            @Volatile
            private var postMapper: Any? = MemoizedSentinel()

            @Volatile
            private var groupSetRepository: Any? = MemoizedSentinel()

            @Volatile
            private var imApi: Any? = MemoizedSentinel()

            @Volatile
            private var imRepository: Any? = MemoizedSentinel()

            @Volatile
            private var publishRepository: Any? = MemoizedSentinel()

            @Volatile
            private var accountDataSource: Any? = MemoizedSentinel()

            @Volatile
            private var mixPublishArguments: Any? = MemoizedSentinel()

            @Volatile
            private var mixPublishHelper: Any? = MemoizedSentinel()

            @Volatile
            private var publishArticleRepository: Any? = MemoizedSentinel()

            @Volatile
            private var accountHelper: Any? = MemoizedSentinel()

            @Volatile
            private var groupUtil: Any? = MemoizedSentinel()

            @Volatile
            private var eduHelper: Any? = MemoizedSentinel()

            @Volatile
            private var stateHolder: Any? = MemoizedSentinel()

            @Volatile
            private var commonBinderHelper: Any? = MemoizedSentinel()

            private fun provideEduHelper(): EduHelper {
                val local1 = this.eduHelper
                if (local1 !is MemoizedSentinel) {
                    return local1 as EduHelper
                } else {
                    synchronized(local1) {
                        var local2 = this.eduHelper
                        if (local2 is MemoizedSentinel) {
                            local2 = EduHelper(activity)
                            DoubleCheck.reentrantCheck(this.eduHelper, local2)
                            this.eduHelper = local2
                        }
                        return local2 as EduHelper
                    }
                }
            }

            /**
             * Not scoped: each call creates a new AccountApi and a new AccountRepository. Within
             * this class only provideAccountDataSource calls it, and that memoizes the result, so
             * there is one per activity component.
             */
            private fun provideAccountRepository(): AccountRepository {
                val accountApi = provideRetrofitHelp().createRetrofitFrom(AccountApi::class.java)
                Objects.requireNonNull(accountApi, "Cannot return null from a non-@Nullable @Provides method")
                val appHelper = provideAppHelper()
                val appDataSource = provideAppDataSource()
                return AccountRepository(accountApi, appHelper, appDataSource)
            }

            /**
             * Activity-scoped. SuperGroupMessageFragment, CommentDetailFragment,
             * MessageHomeFragment and GroupMessageFragment in the same activity all see one
             * StateHolder.
             */
            private fun provideStateHolder(): StateHolder {
                val local1 = this.stateHolder
                if (local1 !is MemoizedSentinel) {
                    return local1 as StateHolder
                } else {
                    synchronized(local1) {
                        var local2 = this.stateHolder
                        if (local2 is MemoizedSentinel) {
                            local2 = StateHolder()
                            DoubleCheck.reentrantCheck(this.stateHolder, local2)
                            this.stateHolder = local2
                        }
                        return local2 as StateHolder
                    }
                }
            }

            private fun provideActivityApi(): ActivityApi {
                val local1 = this.activityApi
                if (local1 !is MemoizedSentinel) {
                    return local1 as ActivityApi
                } else {
                    synchronized(local1) {
                        var local2 = this.activityApi
                        if (local2 is MemoizedSentinel) {
                            // Each Api slot creates its interface once per activity component from
                            // the shared RetrofitHelp. A null from createRetrofitFrom throws
                            // before anything is stored, so the next call retries.
                            local2 = provideRetrofitHelp().createRetrofitFrom(ActivityApi::class.java)
                            Objects.requireNonNull(local2, "Cannot return null from a non-@Nullable @Provides method")
                            DoubleCheck.reentrantCheck(this.activityApi, local2)
                            this.activityApi = local2
                        }
                        return local2 as ActivityApi
                    }
                }
            }

            /**
             * Each call builds a new PostItemBinder and a new PostOperator. The operator's
             * dependencies (AppDataSource, StorageManager, MainPresenter, GroupHelper) are the
             * shared scoped instances. Several binders in one fragment each own an operator over
             * the same state.
             */
            private fun providePostItemBinder(): PostItemBinder {
                val context = activity
                val appDataSource = provideAppDataSource()
                val storageManager = provideStorageManager()
                val presenter = provideMainPresenter()
                val imHelper = provideImHelper()
                val groupHelper = provideGroupHelper()
                // PostOperator is built with identical arguments here, in
                // providePostOperatorBinder and in provideEduBinder. A change to its constructor
                // must be made in all three places.
                val postOperator = PostOperator(context, appDataSource, storageManager, presenter, groupHelper)
                return PostItemBinder(context, postOperator, presenter, imHelper)
            }

            private fun provideBindAccountHelper(): BindAccountHelper {
                val local1 = this.bindAccountHelper
                if (local1 !is MemoizedSentinel) {
                    return local1 as BindAccountHelper
                } else {
                    synchronized(local1) {
                        var local2 = this.bindAccountHelper
                        if (local2 is MemoizedSentinel) {
                            local2 = BindAccountHelper(activity, provideAppRouter())
                            DoubleCheck.reentrantCheck(this.bindAccountHelper, local2)
                            this.bindAccountHelper = local2
                        }
                        return local2 as BindAccountHelper
                    }
                }
            }

            /**
             * Not scoped: a new CommonBinder per call. FeedBinder, ArticlePreviewTopBinder,
             * ArticleMaterialBinder, MixPublish binders, GroupActivityItemBinder and
             * SuperGroupTopBinder follow the same rule. Each injection gets its own instance.
             */
            private fun provideCommonBinder(): CommonBinder {
                val commonBinder = CommonBinder(activity)
                return commonBinder
            }

            private fun provideDownloadMaterial(): DownloadMaterial {
                val local1 = this.downloadMaterial
                if (local1 !is MemoizedSentinel) {
                    return local1 as DownloadMaterial
                } else {
                    synchronized(local1) {
                        var local2 = this.downloadMaterial
                        if (local2 is MemoizedSentinel) {
                            local2 = DownloadMaterial(activity)
                            DoubleCheck.reentrantCheck(this.downloadMaterial, local2)
                            this.downloadMaterial = local2
                        }
                        return local2 as DownloadMaterial
                    }
                }
            }

            /**
             * Like providePostItemBinder, this creates its own PostOperator per call. A fragment
             * given both binders ends up with two operators.
             */
            private fun providePostOperatorBinder(): PostOperatorBinder {
                val context = activity
                val appDataSource = provideAppDataSource()
                val storageManager = provideStorageManager()
                val presenter = provideMainPresenter()
                val groupHelper = provideGroupHelper()
                val postOperator = PostOperator(context, appDataSource, storageManager, presenter, groupHelper)
                return PostOperatorBinder(postOperator, appDataSource)
            }

            private fun provideEduApi(): EduApi {
                val local1 = this.eduApi
                if (local1 !is MemoizedSentinel) {
                    return local1 as EduApi
                } else {
                    synchronized(local1) {
                        var local2 = this.eduApi
                        if (local2 is MemoizedSentinel) {
                            local2 = provideRetrofitHelp().createRetrofitFrom(EduApi::class.java)
                            Objects.requireNonNull(local2, "Cannot return null from a non-@Nullable @Provides method")
                            DoubleCheck.reentrantCheck(this.eduApi, local2)
                            this.eduApi = local2
                        }
                        return local2 as EduApi
                    }
                }
            }

            private fun provideFeedBinder(): FeedBinder {
                val feedBinder = FeedBinder(activity)
                return feedBinder
            }

            private fun provideGroupHelper(): GroupHelper {
                val local1 = this.groupHelper
                if (local1 !is MemoizedSentinel) {
                    return local1 as GroupHelper
                } else {
                    synchronized(local1) {
                        var local2 = this.groupHelper
                        if (local2 is MemoizedSentinel) {
                            local2 = GroupHelper(activity, provideAppRouter())
                            DoubleCheck.reentrantCheck(this.groupHelper, local2)
                            this.groupHelper = local2
                        }
                        return local2 as GroupHelper
                    }
                }
            }

            /**
             * A new PostHelper per call around the shared activity-scoped MainPresenter.
             */
            private fun providePostHelper(): PostHelper {
                val presenter = provideMainPresenter()
                val postHelper = PostHelper(presenter)
                return postHelper
            }

            private fun provideImApi(): IMApi {
                val local1 = this.imApi
                if (local1 !is MemoizedSentinel) {
                    return local1 as IMApi
                } else {
                    synchronized(local1) {
                        var local2 = this.imApi
                        if (local2 is MemoizedSentinel) {
                            local2 = provideRetrofitHelp().createRetrofitFrom(IMApi::class.java)
                            Objects.requireNonNull(local2, "Cannot return null from a non-@Nullable @Provides method")
                            DoubleCheck.reentrantCheck(this.imApi, local2)
                            this.imApi = local2
                        }
                        return local2 as IMApi
                    }
                }
            }

            /**
             * Activity-scoped. GroupHomeFragment and SuperGroupHomeFragment in the same activity
             * receive the same instance.
             */
            private fun provideCommonBinderHelper(): CommonBinderHelper {
                val local1 = this.commonBinderHelper
                if (local1 !is MemoizedSentinel) {
                    return local1 as CommonBinderHelper
                } else {
                    synchronized(local1) {
                        var local2 = this.commonBinderHelper
                        if (local2 is MemoizedSentinel) {
                            local2 = CommonBinderHelper(activity)
                            DoubleCheck.reentrantCheck(this.commonBinderHelper, local2)
                            this.commonBinderHelper = local2
                        }
                        return local2 as CommonBinderHelper
                    }
                }
            }

            private fun provideImHelper(): IMHelper {
                val local1 = this.imHelper
                if (local1 !is MemoizedSentinel) {
                    return local1 as IMHelper
                } else {
                    synchronized(local1) {
                        var local2 = this.imHelper
                        if (local2 is MemoizedSentinel) {
                            local2 = IMHelper(activity)
                            DoubleCheck.reentrantCheck(this.imHelper, local2)
                            this.imHelper = local2
                        }
                        return local2 as IMHelper
                    }
                }
            }

            private fun provideGroupActivityItemBinder(): GroupActivityItemBinder {
                val groupActivityItemBinder = GroupActivityItemBinder(activity, provideAppDataSource())
                return groupActivityItemBinder
            }

            private fun provideMainApi(): MainApi {
                val local1 = this.mainApi
                if (local1 !is MemoizedSentinel) {
                    return local1 as MainApi
                } else {
                    synchronized(local1) {
                        var local2 = this.mainApi
                        if (local2 is MemoizedSentinel) {
                            local2 = provideRetrofitHelp().createRetrofitFrom(MainApi::class.java)
                            Objects.requireNonNull(local2, "Cannot return null from a non-@Nullable @Provides method")
                            DoubleCheck.reentrantCheck(this.mainApi, local2)
                            this.mainApi = local2
                        }
                        return local2 as MainApi
                    }
                }
            }

            private fun provideSuperGroupTopBinder(): SuperGroupTopBinder {
                return SuperGroupTopBinder(activity, provideAppDataSource())
            }

            private fun provideMainDb(): MainDb {
                val local1 = this.mainDb
                if (local1 !is MemoizedSentinel) {
                    return local1 as MainDb
                } else {
                    synchronized(local1) {
                        var local2 = this.mainDb
                        if (local2 is MemoizedSentinel) {
                            // MainDb is activity-scoped, unlike the application-scoped ArticleDB.
                            // Each activity component calls MainDb.newInstance once, and a null
                            // result throws and leaves the slot unset.
                            local2 = MainDb.newInstance(
                                dagger.hilt.android.b.b.a.a(contextModule),
                                provideAppDataSource()
                            )
                            Objects.requireNonNull(local2, "Cannot return null from a non-@Nullable @Provides method")
                            DoubleCheck.reentrantCheck(this.mainDb, local2)
                            this.mainDb = local2
                        }
                        return local2 as MainDb
                    }
                }
            }

            private fun provideGroupMgrHeaderBinder(): GroupMgrHeaderBinder {
                val groupMgrHeaderBinder = GroupMgrHeaderBinder(activity, provideMainPresenter())
                return groupMgrHeaderBinder
            }

            private fun provideMainDbProvider(): Provider<MainDb> {
                var provider = this.mainDbProvider
                if (provider == null) {
                    provider = SwitchingProvider(13)
                    this.mainDbProvider = provider
                }
                return provider
            }

            private fun provideMyGroupBinder(): MyGroupBinder {
                return MyGroupBinder(activity, provideMainPresenter())
            }

            private fun provideDefaultHelper(): DefaultHelper {
                val local1 = this.defaultHelper
                if (local1 !is MemoizedSentinel) {
                    return local1 as DefaultHelper
                } else {
                    synchronized(local1) {
                        var local2 = this.defaultHelper
                        if (local2 is MemoizedSentinel) {
                            local2 = DefaultHelper()
                            DoubleCheck.reentrantCheck(this.defaultHelper, local2)
                            this.defaultHelper = local2
                        }
                        return local2 as DefaultHelper
                    }
                }
            }

            /**
             * Activity-scoped, built from the activity, AppRouter and AppDataSource. Most binders,
             * helpers and injected fields below receive this instance. Whatever it holds is shared
             * by the activity, all its fragments and all its view cards.
             */
            private fun provideMainPresenter(): MainPresenter {
                val local1 = this.mainPresenter
                if (local1 !is MemoizedSentinel) {
                    return local1 as MainPresenter
                } else {
                    synchronized(local1) {
                        var local2 = this.mainPresenter
                        if (local2 is MemoizedSentinel) {
                            local2 = MainPresenter(activity, provideAppRouter(), provideAppDataSource())
                            DoubleCheck.reentrantCheck(this.mainPresenter, local2)
                            this.mainPresenter = local2
                        }
                        return local2 as MainPresenter
                    }
                }
            }

            private fun provideMainRepository(): MainRepository {
                val local1 = this.mainRepository
                if (local1 !is MemoizedSentinel) {
                    return local1 as MainRepository
                } else {
                    synchronized(local1) {
                        var local2 = this.mainRepository
                        if (local2 is MemoizedSentinel) {
                            // MainRepository is activity-scoped but built over application-scoped
                            // StorageManager, SchedulerProvider, AppHttp and AppDataSource. Its
                            // MainApi comes from this activity's slot.
                            local2 = MainRepository(
                                provideMainApi(),
                                provideStorageManager(),
                                provideScheduler(),
                                provideAppHttp(),
                                provideAppDataSource()
                            )
                            DoubleCheck.reentrantCheck(this.mainRepository, local2)
                            this.mainRepository = local2
                        }
                        return local2 as MainRepository
                    }
                }
            }

            private fun provideArticlePreviewTopBinder(): ArticlePreviewTopBinder {
                val articlePreviewTopBinder = ArticlePreviewTopBinder(activity)
                return articlePreviewTopBinder
            }

            /**
             * Id 1 in the nested table is provideMainRepository, not the outer ErrorHandler.
             * MainRepository is activity-scoped, so each activity's ViewModels get that activity's
             * instance.
             */
            private fun provideMainRepositoryProvider(): Provider<MainRepository> {
                var provider = this.mainRepositoryProvider
                if (provider == null) {
                    provider = SwitchingProvider(1)
                    this.mainRepositoryProvider = provider
                }
                return provider
            }

            private fun provideArticleMaterialBinder(): ArticleMaterialBinder {
                val articleMaterialBinder = ArticleMaterialBinder(activity)
                return articleMaterialBinder
            }

            /**
             * Maps each ViewModel's fully qualified class name to a provider of its assisted
             * factory. Moving or renaming a ViewModel class without changing its key leaves that
             * ViewModel without a factory. The map is rebuilt on every call, but the providers
             * come from cached fields, so repeated maps hold the same provider objects.
             */
            @Suppress("UNCHECKED_CAST")
            private fun provideViewModelFactories(): Map<String, Provider<ViewModelAssistedFactory<out ViewModel>>> {
                // The expected size 25 equals the number of put calls below. It only presizes the
                // builder, so adding an entry without raising it still works.
                // ImmutableMap.Builder.build() throws IllegalArgumentException if two puts use the
                // same key.
                val builder = ImmutableMap.builderWithExpectedSize<String, Provider<*>>(25)
                var activityPublishPresenterProvider = this.activityPublishPresenterProvider
                if (activityPublishPresenterProvider == null) {
                    // Nested id 0 yields a new ActivityUploadViewModel factory on every get().
                    // Only the provider object is cached in the field.
                    activityPublishPresenterProvider = SwitchingProvider(0)
                    this.activityPublishPresenterProvider = activityPublishPresenterProvider
                }
                builder.put(
                    "cn.garbevel.syyapp.main.presentation.activity.publish.ActivityUploadViewModel",
                    activityPublishPresenterProvider
                )
                var activityViewModelProvider = this.activityViewModelProvider
                if (activityViewModelProvider == null) {
                    activityViewModelProvider = SwitchingProvider(3)
                    this.activityViewModelProvider = activityViewModelProvider
                }
                builder.put("cn.garbevel.syyapp.main.presentation.activity.ActivityViewModel", activityViewModelProvider)
                var articleViewModelProvider = this.articleViewModelProvider
                if (articleViewModelProvider == null) {
                    articleViewModelProvider = SwitchingProvider(5)
                    this.articleViewModelProvider = articleViewModelProvider
                }
                builder.put("cn.garbevel.syyapp.main.presentation.feed.ArticleViewModel", articleViewModelProvider)
                var bindPhoneViewModelFactoryProvider = this.bindPhoneViewModelFactoryProvider
                if (bindPhoneViewModelFactoryProvider == null) {
                    bindPhoneViewModelFactoryProvider = SwitchingProvider(6)
                    this.bindPhoneViewModelFactoryProvider = bindPhoneViewModelFactoryProvider
                }
                builder.put("cn.garbevel.syyapp.phone.data.BindPhoneViewModel", bindPhoneViewModelFactoryProvider)
                var commentViewModelProvider = this.commentViewModelProvider
                if (commentViewModelProvider == null) {
                    commentViewModelProvider = SwitchingProvider(8)
                    this.commentViewModelProvider = commentViewModelProvider
                }
                builder.put("cn.garbevel.syyapp.main.presentation.comment.CommentViewModel", commentViewModelProvider)
                var eduViewModelProvider = this.eduViewModelProvider
                if (eduViewModelProvider == null) {
                    eduViewModelProvider = SwitchingProvider(9)
                    this.eduViewModelProvider = eduViewModelProvider
                }
                builder.put("cn.garbevel.syyapp.edu.EduViewModel", eduViewModelProvider)
                var feedViewModelProvider = this.feedViewModelProvider
                if (feedViewModelProvider == null) {
                    feedViewModelProvider = SwitchingProvider(12)
                    this.feedViewModelProvider = feedViewModelProvider
                }
                builder.put("cn.garbevel.syyapp.main.presentation.feed.FeedViewModel", feedViewModelProvider)
                var groupInfoViewModelProvider = this.groupInfoViewModelProvider
                if (groupInfoViewModelProvider == null) {
                    groupInfoViewModelProvider = SwitchingProvider(15)
                    this.groupInfoViewModelProvider = groupInfoViewModelProvider
                }
                builder.put("cn.garbevel.syyapp.main.presentation.group.GroupInfoViewModel", groupInfoViewModelProvider)
                var groupManagerViewModelProvider = this.groupManagerViewModelProvider
                if (groupManagerViewModelProvider == null) {
                    groupManagerViewModelProvider = SwitchingProvider(16)
                    this.groupManagerViewModelProvider = groupManagerViewModelProvider
                }
                builder.put(
                    "cn.garbevel.syyapp.main.presentation.mygroup.GroupManagerViewModel",
                    groupManagerViewModelProvider
                )
                var groupSetViewModelProvider = this.groupSetViewModelProvider
                if (groupSetViewModelProvider == null) {
                    groupSetViewModelProvider = SwitchingProvider(17)
                    this.groupSetViewModelProvider = groupSetViewModelProvider
                }
                builder.put("cn.garbevel.syyapp.group.GroupSetViewModel", groupSetViewModelProvider)
                var imViewModelProvider = this.imViewModelProvider
                if (imViewModelProvider == null) {
                    imViewModelProvider = SwitchingProvider(20)
                    this.imViewModelProvider = imViewModelProvider
                }
                builder.put("cn.garbevel.syyapp.im.IMViewModel", imViewModelProvider)
                var labelViewModelFactoryProvider = this.labelViewModelFactoryProvider
                if (labelViewModelFactoryProvider == null) {
                    labelViewModelFactoryProvider = SwitchingProvider(22)
                    this.labelViewModelFactoryProvider = labelViewModelFactoryProvider
                }
                builder.put("com.app.base.label.LabelViewModel", labelViewModelFactoryProvider)
                var launcherViewModelProvider = this.launcherViewModelProvider
                if (launcherViewModelProvider == null) {
                    launcherViewModelProvider = SwitchingProvider(24)
                    this.launcherViewModelProvider = launcherViewModelProvider
                }
                builder.put("cn.garbevel.syyapp.launcher.LauncherViewModel", launcherViewModelProvider)
                var locationSearchViewModelProvider = this.locationSearchViewModelProvider
                if (locationSearchViewModelProvider == null) {
                    locationSearchViewModelProvider = SwitchingProvider(25)
                    this.locationSearchViewModelProvider = locationSearchViewModelProvider
                }
                builder.put(
                    "cn.garbevel.syyapp.publish.presentation.location.LocationSearchViewModel",
                    locationSearchViewModelProvider
                )
                var loginViewModelProvider = this.loginViewModelProvider
                if (loginViewModelProvider == null) {
                    loginViewModelProvider = SwitchingProvider(28)
                    this.loginViewModelProvider = loginViewModelProvider
                }
                builder.put("cn.garbevel.syyapp.account.presentation.login.LoginViewModel", loginViewModelProvider)
                var meViewModelProvider = this.meViewModelProvider
                if (meViewModelProvider == null) {
                    meViewModelProvider = SwitchingProvider(30)
                    this.meViewModelProvider = meViewModelProvider
                }
                builder.put("cn.garbevel.syyapp.main.presentation.me.MeViewModel", meViewModelProvider)
                var membersViewModelProvider = this.membersViewModelProvider
                if (membersViewModelProvider == null) {
                    membersViewModelProvider = SwitchingProvider(31)
                    this.membersViewModelProvider = membersViewModelProvider
                }
                builder.put(
                    "cn.garbevel.syyapp.group.presentation.memberlist.MembersViewModel",
                    membersViewModelProvider
                )
                var messageViewModelProvider = this.messageViewModelProvider
                if (messageViewModelProvider == null) {
                    messageViewModelProvider = SwitchingProvider(32)
                    this.messageViewModelProvider = messageViewModelProvider
                }
                builder.put("cn.garbevel.syyapp.main.presentation.message.MessageViewModel", messageViewModelProvider)
                var mixPublishDataViewModelProvider = this.mixPublishDataViewModelProvider
                if (mixPublishDataViewModelProvider == null) {
                    mixPublishDataViewModelProvider = SwitchingProvider(34)
                    this.mixPublishDataViewModelProvider = mixPublishDataViewModelProvider
                }
                builder.put("cn.garbevel.syyapp.publish.common.MixPublishDataViewModel", mixPublishDataViewModelProvider)
                var postPublishViewModelProvider = this.postPublishViewModelProvider
                if (postPublishViewModelProvider == null) {
                    postPublishViewModelProvider = SwitchingProvider(37)
                    this.postPublishViewModelProvider = postPublishViewModelProvider
                }
                builder.put("cn.garbevel.syyapp.main.common.PostPublishViewModel", postPublishViewModelProvider)
                var publishArticleViewModelFactoryProvider = this.publishArticleViewModelFactoryProvider
                if (publishArticleViewModelFactoryProvider == null) {
                    publishArticleViewModelFactoryProvider = SwitchingProvider(39)
                    this.publishArticleViewModelFactoryProvider = publishArticleViewModelFactoryProvider
                }
                builder.put("com.app.base.article.PublishArticleViewModel", publishArticleViewModelFactoryProvider)
                var qrCodeViewModelProvider = this.qrCodeViewModelProvider
                if (qrCodeViewModelProvider == null) {
                    qrCodeViewModelProvider = SwitchingProvider(41)
                    this.qrCodeViewModelProvider = qrCodeViewModelProvider
                }
                builder.put("com.app.base.qrcode.ui.QRCodeViewModel", qrCodeViewModelProvider)
                var scanViewModelProvider = this.scanViewModelProvider
                if (scanViewModelProvider == null) {
                    scanViewModelProvider = SwitchingProvider(42)
                    this.scanViewModelProvider = scanViewModelProvider
                }
                builder.put("cn.garbevel.syyapp.main.presentation.scan.ScanViewModel", scanViewModelProvider)
                var tagViewModelProvider = this.tagViewModelProvider
                if (tagViewModelProvider == null) {
                    tagViewModelProvider = SwitchingProvider(43)
                    this.tagViewModelProvider = tagViewModelProvider
                }
                builder.put("cn.garbevel.syyapp.main.presentation.tag.TagViewModel", tagViewModelProvider)
                var videoPlayerViewModelProvider = this.videoPlayerViewModelProvider
                if (videoPlayerViewModelProvider == null) {
                    videoPlayerViewModelProvider = SwitchingProvider(45)
                    this.videoPlayerViewModelProvider = videoPlayerViewModelProvider
                }
                builder.put("com.app.base.player.ui.VideoPlayerViewModel", videoPlayerViewModelProvider)
                // The builder is typed with Provider<*>, so this cast is unchecked. It holds only
                // while every value put above is a provider whose id yields a
                // ViewModelAssistedFactory.
                return builder.build() as Map<String, Provider<ViewModelAssistedFactory<out ViewModel>>>
            }

            /**
             * Memoized. It keeps the AMapLocationUtil created at that moment, while
             * provideAMapLocationUtil itself returns a new one per call.
             */
            private fun provideMixPublishHelper(): MixPublishHelper {
                val local1 = this.mixPublishHelper
                if (local1 !is MemoizedSentinel) {
                    return local1 as MixPublishHelper
                } else {
                    synchronized(local1) {
                        var local2 = this.mixPublishHelper
                        if (local2 is MemoizedSentinel) {
                            local2 = MixPublishHelper(
                                provideAMapLocationUtil(),
                                provideDispatcher(),
                                dagger.hilt.android.b.b.a.a(contextModule)
                            )
                            DoubleCheck.reentrantCheck(this.mixPublishHelper, local2)
                            this.mixPublishHelper = local2
                        }
                        return local2 as MixPublishHelper
                    }
                }
            }

            /**
             * The first MessagePuller creation nests several slot locks while messagePuller's is
             * held: MainApi, AppDataSource, DefaultHelper, MainRepository, SchedulerProvider and
             * MainDb. MainRepository itself again needs MainApi, StorageManager,
             * SchedulerProvider, AppHttp and AppDataSource.
             */
            private fun provideMessagePuller(): MessagePuller {
                val local1 = this.messagePuller
                if (local1 !is MemoizedSentinel) {
                    return local1 as MessagePuller
                } else {
                    synchronized(local1) {
                        var local2 = this.messagePuller
                        if (local2 is MemoizedSentinel) {
                            local2 = MessagePuller(
                                provideMainApi(),
                                provideAppDataSource(),
                                provideDefaultHelper(),
                                provideMainRepository(),
                                provideScheduler(),
                                provideMainDb()
                            )
                            DoubleCheck.reentrantCheck(this.messagePuller, local2)
                            this.messagePuller = local2
                        }
                        return local2 as MessagePuller
                    }
                }
            }

            private fun provideMixPublishHeaderBinder(): MixPublishHeaderBinder {
                return MixPublishHeaderBinder(activity)
            }

            private fun providePostMapperProvider(): Provider<PostMapper> {
                var provider = this.postMapperProvider
                if (provider == null) {
                    provider = SwitchingProvider(11)
                    this.postMapperProvider = provider
                }
                return provider
            }

            private fun provideMixPublishItemBinder(): MixPublishItemBinder {
                return MixPublishItemBinder(activity)
            }

            private fun providePostDataHelper(): PostDataHelper {
                val local1 = this.postDataHelper
                if (local1 !is MemoizedSentinel) {
                    return local1 as PostDataHelper
                } else {
                    synchronized(local1) {
                        var local2 = this.postDataHelper
                        if (local2 is MemoizedSentinel) {
                            local2 = PostDataHelper(activity, provideMainPresenter())
                            DoubleCheck.reentrantCheck(this.postDataHelper, local2)
                            this.postDataHelper = local2
                        }
                        return local2 as PostDataHelper
                    }
                }
            }

            /**
             * Takes providers rather than instances. MainRepository, UploadImageCompression,
             * StorageManager and AppHttp are created only when the returned factory calls get(),
             * not when the factory is built.
             */
            private fun provideActivityPublishPresenter(): ActivityUploadViewModel_AssistedFactory {
                return ActivityUploadViewModel_AssistedFactory_Factory.newInstance(
                    provideAppDataSourceProvider(),
                    provideMainRepositoryProvider(),
                    provideUploadImageProvider(),
                    provideStorageManagerProvider(),
                    provideAppHttpProvider()
                )
            }

            /**
             * One PublishNavigator per activity component, stored in the publishHelper slot.
             * Cards, MixPublishFragment, MyAlbumListFragment, TextEditingFragment and the article
             * fragments all get this single object.
             */
            private fun providePublishHelper(): PublishNavigator {
                val local1 = this.publishHelper
                if (local1 !is MemoizedSentinel) {
                    return local1 as PublishNavigator
                } else {
                    synchronized(local1) {
                        var local2 = this.publishHelper
                        if (local2 is MemoizedSentinel) {
                            local2 = PublishNavigator(activity)
                            DoubleCheck.reentrantCheck(this.publishHelper, local2)
                            this.publishHelper = local2
                        }
                        return local2 as PublishNavigator
                    }
                }
            }

            /**
             * Nested id 2 builds a fresh UploadImageCompression on every get(). Only the provider
             * object is cached in this field.
             */
            private fun provideUploadImageProvider(): Provider<UploadImageCompression> {
                var provider = this.uploadImageProvider
                if (provider == null) {
                    provider = SwitchingProvider(2)
                    this.uploadImageProvider = provider
                }
                return provider
            }

            /**
             * activityRepositoryProvider is filled only here. Id 4 resolves to the memoized
             * ActivityRepository.
             */
            private fun provideActivityViewModel(): ActivityViewModel_AssistedFactory {
                val mainRepositoryProvider = provideMainRepositoryProvider()
                val appDataSourceProvider = provideAppDataSourceProvider()
                val storageManagerProvider = provideStorageManagerProvider()
                var activityRepositoryProvider = this.activityRepositoryProvider
                if (activityRepositoryProvider == null) {
                    activityRepositoryProvider = SwitchingProvider(4)
                    this.activityRepositoryProvider = activityRepositoryProvider
                }
                return ActivityViewModel_AssistedFactory_Factory.newInstance(
                    mainRepositoryProvider,
                    appDataSourceProvider,
                    storageManagerProvider,
                    activityRepositoryProvider
                )
            }

            private fun provideActivityRepository(): ActivityRepository {
                val local1 = this.activityRepository
                if (local1 !is MemoizedSentinel) {
                    return local1 as ActivityRepository
                } else {
                    synchronized(local1) {
                        var local2 = this.activityRepository
                        if (local2 is MemoizedSentinel) {
                            local2 = ActivityRepository(
                                provideActivityApi(),
                                provideStorageManager(),
                                provideScheduler()
                            )
                            DoubleCheck.reentrantCheck(this.activityRepository, local2)
                            this.activityRepository = local2
                        }
                        return local2 as ActivityRepository
                    }
                }
            }

            /**
             * ArticleDB comes through the outer provider (outer id 6), so this activity's
             * ViewModels share the application's single ArticleDB.
             */
            private fun provideArticleViewModel(): ArticleViewModel_AssistedFactory {
                return FeedAssistedFactories.newArticleViewModelFactory(
                    provideAppDataSourceProvider(),
                    provideStorageManagerProvider(),
                    provideUploadImageProvider(),
                    provideAppHttpProvider(),
                    provideMainRepositoryProvider(),
                    provideArticleDbProvider()
                )
            }

            private fun provideBindPhoneViewModelFactory(): BindPhoneViewModel_AssistedFactory {
                var repositoryProvider = this.bindPhoneRepositoryProvider
                if (repositoryProvider == null) {
                    repositoryProvider = SwitchingProvider(7)
                    this.bindPhoneRepositoryProvider = repositoryProvider
                }
                return BindPhoneViewModel_AssistedFactory_Factory.newInstance(repositoryProvider)
            }

            private fun provideCommentViewModel(): CommentViewModel_AssistedFactory {
                return CommentDetailFragmentKt.newCommentViewModelFactory(
                    provideAppDataSourceProvider(),
                    provideMainRepositoryProvider()
                )
            }

            /**
             * eduRepositoryProvider is filled only here, with nested id 10.
             */
            private fun provideEduViewModel(): EduViewModel_AssistedFactory {
                val appDataSourceProvider = provideAppDataSourceProvider()
                var eduRepositoryProvider = this.eduRepositoryProvider
                if (eduRepositoryProvider == null) {
                    eduRepositoryProvider = SwitchingProvider(10)
                    this.eduRepositoryProvider = eduRepositoryProvider
                }
                return EduViewModel_AssistedFactory_Factory.newInstance(
                    appDataSourceProvider,
                    eduRepositoryProvider,
                    provideSchedulerProvider(),
                    providePostMapperProvider()
                )
            }

            private fun provideEduRepository(): EduRepository {
                val local1 = this.eduRepository
                if (local1 !is MemoizedSentinel) {
                    return local1 as EduRepository
                } else {
                    synchronized(local1) {
                        var local2 = this.eduRepository
                        if (local2 is MemoizedSentinel) {
                            local2 = EduRepository(provideEduApi())
                            DoubleCheck.reentrantCheck(this.eduRepository, local2)
                            this.eduRepository = local2
                        }
                        return local2 as EduRepository
                    }
                }
            }

            /**
             * downloadMaterialProvider is filled only here. Id 14 returns the same activity-scoped
             * DownloadMaterial that VideoPlayerActivity receives directly.
             */
            private fun provideFeedViewModel(): FeedViewModel_AssistedFactory {
                val appDataSourceProvider = provideAppDataSourceProvider()
                val mapperProvider = providePostMapperProvider()
                val schedulerProvider = provideSchedulerProvider()
                val mainDbProvider = provideMainDbProvider()
                val mainRepositoryProvider = provideMainRepositoryProvider()
                val storageManagerProvider = provideStorageManagerProvider()
                var downloadMaterialProvider = this.downloadMaterialProvider
                if (downloadMaterialProvider == null) {
                    downloadMaterialProvider = SwitchingProvider(14)
                    this.downloadMaterialProvider = downloadMaterialProvider
                }
                return FeedAssistedFactories.newFeedViewModelFactory(
                    appDataSourceProvider,
                    mapperProvider,
                    schedulerProvider,
                    mainDbProvider,
                    mainRepositoryProvider,
                    storageManagerProvider,
                    downloadMaterialProvider
                )
            }

            private fun provideGroupInfoViewModel(): GroupInfoViewModel_AssistedFactory {
                return GroupActivityItemBinderKt.newGroupInfoViewModelFactory(
                    provideAppDataSourceProvider(),
                    provideMainDbProvider(),
                    provideMainRepositoryProvider()
                )
            }

            private fun provideGroupManagerViewModel(): GroupManagerViewModel_AssistedFactory {
                return GroupManagerViewModel_AssistedFactory_Factory.newInstance(
                    provideAppDataSourceProvider(),
                    provideMainRepositoryProvider(),
                    provideMainDbProvider(),
                    provideStorageManagerProvider()
                )
            }

            private fun provideGroupSetViewModel(): GroupSetViewModel_AssistedFactory {
                // Shares groupSetRepositoryProvider with provideMembersViewModel. Keep the id at
                // 18 in both places.
                var groupSetRepositoryProvider = this.groupSetRepositoryProvider
                if (groupSetRepositoryProvider == null) {
                    groupSetRepositoryProvider = SwitchingProvider(18)
                    this.groupSetRepositoryProvider = groupSetRepositoryProvider
                }
                val appDataSourceProvider = provideAppDataSourceProvider()
                val mainDbProvider = provideMainDbProvider()
                val appHttpProvider = provideAppHttpProvider()
                var coverCompressionProvider = this.groupCoverCompressionProvider
                if (coverCompressionProvider == null) {
                    coverCompressionProvider = SwitchingProvider(19)
                    this.groupCoverCompressionProvider = coverCompressionProvider
                }
                return GroupSetViewModel_AssistedFactory_Factory.newInstance(
                    groupSetRepositoryProvider,
                    appDataSourceProvider,
                    mainDbProvider,
                    appHttpProvider,
                    coverCompressionProvider
                )
            }

            /**
             * GroupApi is created inside the lock, once per activity component. It is not kept in
             * a slot of its own, only inside the repository.
             */
            private fun provideGroupSetRepository(): GroupSetRepository {
                val local1 = this.groupSetRepository
                if (local1 !is MemoizedSentinel) {
                    return local1 as GroupSetRepository
                } else {
                    synchronized(local1) {
                        var local2 = this.groupSetRepository
                        if (local2 is MemoizedSentinel) {
                            val groupApi = provideRetrofitHelp().createRetrofitFrom(GroupApi::class.java)
                            Objects.requireNonNull(groupApi, "Cannot return null from a non-@Nullable @Provides method")
                            local2 = GroupSetRepository(groupApi)
                            DoubleCheck.reentrantCheck(this.groupSetRepository, local2)
                            this.groupSetRepository = local2
                        }
                        return local2 as GroupSetRepository
                    }
                }
            }

            private fun provideImViewModel(): IMViewModel_AssistedFactory {
                val appDataSourceProvider = provideAppDataSourceProvider()
                var imRepositoryProvider = this.imRepositoryProvider
                if (imRepositoryProvider == null) {
                    imRepositoryProvider = SwitchingProvider(21)
                    this.imRepositoryProvider = imRepositoryProvider
                }
                return IMViewModel_AssistedFactory_Factory.newInstance(appDataSourceProvider, imRepositoryProvider)
            }

            private fun provideImRepository(): IMRepository {
                val local1 = this.imRepository
                if (local1 !is MemoizedSentinel) {
                    return local1 as IMRepository
                } else {
                    synchronized(local1) {
                        var local2 = this.imRepository
                        if (local2 is MemoizedSentinel) {
                            local2 = IMRepository(provideImApi())
                            DoubleCheck.reentrantCheck(this.imRepository, local2)
                            this.imRepository = local2
                        }
                        return local2 as IMRepository
                    }
                }
            }

            private fun provideLabelViewModelFactory(): LabelViewModel_AssistedFactory {
                val appDataSourceProvider = provideAppDataSourceProvider()
                var apiProvider = this.labelApiProvider
                if (apiProvider == null) {
                    apiProvider = SwitchingProvider(23)
                    this.labelApiProvider = apiProvider
                }
                return LabelViewModel_AssistedFactory_Factory.newInstance(appDataSourceProvider, apiProvider)
            }

            /**
             * The account api is built from the shared RetrofitHelp inside this lock, once per
             * activity component.
             */
            private fun providePublishArticleRepository(): PublishArticleRepository {
                val local1 = this.publishArticleRepository
                if (local1 !is MemoizedSentinel) {
                    return local1 as PublishArticleRepository
                } else {
                    synchronized(local1) {
                        var local2 = this.publishArticleRepository
                        if (local2 is MemoizedSentinel) {
                            local2 = PublishArticleRepository(
                                ArticleInjectionModule_ProvideAccountApiFactory.provideAccountApi(provideRetrofitHelp())
                            )
                            DoubleCheck.reentrantCheck(this.publishArticleRepository, local2)
                            this.publishArticleRepository = local2
                        }
                        return local2 as PublishArticleRepository
                    }
                }
            }

            private fun provideLocationSearchViewModel(): LocationSearchViewModel_AssistedFactory {
                var aMapLocationProvider = this.aMapLocationUtilProvider
                if (aMapLocationProvider == null) {
                    aMapLocationProvider = SwitchingProvider(26)
                    this.aMapLocationUtilProvider = aMapLocationProvider
                }
                // Shares publishRepositoryProvider with provideMixPublishDataViewModel. Keep the
                // id at 27 in both places.
                var publishRepositoryProvider = this.publishRepositoryProvider
                if (publishRepositoryProvider == null) {
                    publishRepositoryProvider = SwitchingProvider(27)
                    this.publishRepositoryProvider = publishRepositoryProvider
                }
                return LocationSearchViewModel_AssistedFactory_Factory.newInstance(
                    aMapLocationProvider,
                    publishRepositoryProvider
                )
            }

            private fun provideScanViewModel(): ScanViewModel_AssistedFactory {
                return ScanViewModel_AssistedFactory_Factory.newInstance(provideMainRepositoryProvider())
            }

            private fun provideTagViewModel(): TagViewModel_AssistedFactory {
                val appDataSourceProvider = provideAppDataSourceProvider()
                val mapperProvider = providePostMapperProvider()
                var mainApiProvider = this.mainApiProvider
                if (mainApiProvider == null) {
                    mainApiProvider = SwitchingProvider(44)
                    this.mainApiProvider = mainApiProvider
                }
                return TagViewModel_AssistedFactory_Factory.newInstance(appDataSourceProvider, mapperProvider, mainApiProvider)
            }

            private fun providePublishRepository(): PublishRepository {
                val local1 = this.publishRepository
                if (local1 !is MemoizedSentinel) {
                    return local1 as PublishRepository
                } else {
                    synchronized(local1) {
                        var local2 = this.publishRepository
                        if (local2 is MemoizedSentinel) {
                            val publishApi = provideRetrofitHelp().createRetrofitFrom(PublishApi::class.java)
                            Objects.requireNonNull(publishApi, "Cannot return null from a non-@Nullable @Provides method")
                            val storageManager = provideStorageManager()
                            val appDataSource = provideAppDataSource()
                            local2 = PublishRepository(publishApi, storageManager, appDataSource)
                            DoubleCheck.reentrantCheck(this.publishRepository, local2)
                            this.publishRepository = local2
                        }
                        return local2 as PublishRepository
                    }
                }
            }

            /**
             * Id 29 resolves to the memoized AccountDataSource, which is an AccountRepository.
             */
            private fun provideLoginViewModel(): LoginViewModel_AssistedFactory {
                var accountDataSourceProvider = this.accountDataSourceProvider
                if (accountDataSourceProvider == null) {
                    accountDataSourceProvider = SwitchingProvider(29)
                    this.accountDataSourceProvider = accountDataSourceProvider
                }
                return LoginFragmentKt.newLoginViewModelFactory(
                    accountDataSourceProvider,
                    provideStorageManagerProvider()
                )
            }

            private fun provideAccountDataSource(): AccountDataSource {
                val local1 = this.accountDataSource
                if (local1 !is MemoizedSentinel) {
                    return local1 as AccountDataSource
                } else {
                    synchronized(local1) {
                        var local2 = this.accountDataSource
                        if (local2 is MemoizedSentinel) {
                            local2 = provideAccountRepository()
                            DoubleCheck.reentrantCheck(this.accountDataSource, local2)
                            this.accountDataSource = local2
                        }
                        return local2 as AccountDataSource
                    }
                }
            }

            private fun provideMeViewModel(): MeViewModel_AssistedFactory {
                return MeViewModel_AssistedFactory_Factory.newInstance(
                    provideAppDataSourceProvider(),
                    provideMainRepositoryProvider(),
                    provideSchedulerProvider(),
                    providePostMapperProvider(),
                    provideAppHttpProvider()
                )
            }

            /**
             * This method mixes the two tables. Id 18 is from the nested table, while
             * provideErrorHandlerProvider() returns an outer provider with outer id 1.
             */
            private fun provideMembersViewModel(): MembersViewModel_AssistedFactory {
                // groupSetRepositoryProvider is also filled in provideGroupSetViewModel. Both
                // places must use id 18, because whichever runs first decides what the shared
                // field holds.
                var groupSetRepositoryProvider = this.groupSetRepositoryProvider
                if (groupSetRepositoryProvider == null) {
                    groupSetRepositoryProvider = SwitchingProvider(18)
                    this.groupSetRepositoryProvider = groupSetRepositoryProvider
                }
                return MembersViewModel_AssistedFactory_Factory.newInstance(
                    groupSetRepositoryProvider,
                    provideAppDataSourceProvider(),
                    provideMainDbProvider(),
                    provideErrorHandlerProvider()
                )
            }

            /**
             * Id 33 resolves to the activity-scoped MessagePuller. In MainActivity this is the
             * same object assigned to activity.messagePuller.
             */
            private fun provideMessageViewModel(): MessageViewModel_AssistedFactory {
                var messagePullerProvider = this.messagePullerProvider
                if (messagePullerProvider == null) {
                    messagePullerProvider = SwitchingProvider(33)
                    this.messagePullerProvider = messagePullerProvider
                }
                return MessageViewModel_AssistedFactory_Factory.newInstance(
                    messagePullerProvider,
                    provideDispatcherProvider(),
                    provideMainRepositoryProvider(),
                    provideStorageManagerProvider(),
                    provideMainDbProvider()
                )
            }

            private fun provideAccountHelper(): AccountHelper {
                val local1 = this.accountHelper
                if (local1 !is MemoizedSentinel) {
                    return local1 as AccountHelper
                } else {
                    synchronized(local1) {
                        var local2 = this.accountHelper
                        if (local2 is MemoizedSentinel) {
                            local2 = AccountHelper(activity, provideAppRouter())
                            DoubleCheck.reentrantCheck(this.accountHelper, local2)
                            this.accountHelper = local2
                        }
                        return local2 as AccountHelper
                    }
                }
            }

            /**
             * Arguments arrive as provider id 35. The PublishMixActivity cast therefore runs only
             * when that provider's get() is called, not when the ViewModel map is built. The map
             * can be built in any activity.
             */
            private fun provideMixPublishDataViewModel(): MixPublishDataViewModel_AssistedFactory {
                val storageManagerProvider = provideStorageManagerProvider()
                var mixPublishArgumentsProvider = this.mixPublishArgumentsProvider
                if (mixPublishArgumentsProvider == null) {
                    mixPublishArgumentsProvider = SwitchingProvider(35)
                    this.mixPublishArgumentsProvider = mixPublishArgumentsProvider
                }
                var mixPublishHelperProvider = this.mixPublishHelperProvider
                if (mixPublishHelperProvider == null) {
                    mixPublishHelperProvider = SwitchingProvider(36)
                    this.mixPublishHelperProvider = mixPublishHelperProvider
                }
                // publishRepositoryProvider is also filled in provideLocationSearchViewModel. Both
                // places must use id 27, because whichever runs first decides what the shared
                // field holds.
                var publishRepositoryProvider = this.publishRepositoryProvider
                if (publishRepositoryProvider == null) {
                    publishRepositoryProvider = SwitchingProvider(27)
                    this.publishRepositoryProvider = publishRepositoryProvider
                }
                return MixPublishDataViewModel_AssistedFactory_Factory.newInstance(
                    storageManagerProvider,
                    mixPublishArgumentsProvider,
                    mixPublishHelperProvider,
                    publishRepositoryProvider,
                    provideSchedulerProvider(),
                    provideAppDataSourceProvider(),
                    provideEventCenterProvider()
                )
            }

            /**
             * PostMapper depends on PostDataHelper, which depends on MainPresenter. The first
             * PostMapper creation therefore takes three nested slot locks.
             */
            private fun providePostMapper(): PostMapper {
                val local1 = this.postMapper
                if (local1 !is MemoizedSentinel) {
                    return local1 as PostMapper
                } else {
                    synchronized(local1) {
                        var local2 = this.postMapper
                        if (local2 is MemoizedSentinel) {
                            local2 = PostMapper(providePostDataHelper())
                            DoubleCheck.reentrantCheck(this.postMapper, local2)
                            this.postMapper = local2
                        }
                        return local2 as PostMapper
                    }
                }
            }

            /**
             * Assumes this component's activity is a PublishMixActivity. From any other activity
             * the cast throws ClassCastException. This method is reached only through nested id
             * 35, which only the MixPublishDataViewModel factory receives. A null from
             * getMixPublishArguments() throws NullPointerException and leaves the slot unset, so a
             * later call asks the activity again.
             */
            private fun provideMixPublishArguments(): MixPublishArguments {
                val local1 = this.mixPublishArguments
                if (local1 !is MemoizedSentinel) {
                    return local1 as MixPublishArguments
                } else {
                    synchronized(local1) {
                        var local2 = this.mixPublishArguments
                        if (local2 is MemoizedSentinel) {
                            local2 = (activity as PublishMixActivity).getMixPublishArguments()
                            Objects.requireNonNull(local2, "Cannot return null from a non-@Nullable @Provides method")
                            DoubleCheck.reentrantCheck(this.mixPublishArguments, local2)
                            this.mixPublishArguments = local2
                        }
                        return local2 as MixPublishArguments
                    }
                }
            }

            /**
             * The third place that builds a PostOperator with the same arguments. EduBinder gets
             * its own operator per call.
             */
            private fun provideEduBinder(): EduBinder {
                val context = activity
                val appDataSource = provideAppDataSource()
                val storageManager = provideStorageManager()
                val presenter = provideMainPresenter()
                val groupHelper = provideGroupHelper()
                val postOperator = PostOperator(context, appDataSource, storageManager, presenter, groupHelper)
                return EduBinder(context, postOperator)
            }

            private fun providePostPublishViewModel(): PostPublishViewModel_AssistedFactory {
                val appDataSourceProvider = provideAppDataSourceProvider()
                val mainRepositoryProvider = provideMainRepositoryProvider()
                var feedImageProvider = this.feedImageProvider
                if (feedImageProvider == null) {
                    feedImageProvider = SwitchingProvider(38)
                    this.feedImageProvider = feedImageProvider
                }
                return PostPublishViewModel_AssistedFactory_Factory.newInstance(
                    appDataSourceProvider,
                    mainRepositoryProvider,
                    feedImageProvider,
                    provideAppHttpProvider(),
                    providePostMapperProvider()
                )
            }

            private fun provideGroupUtil(): GroupUtil {
                val local1 = this.groupUtil
                if (local1 !is MemoizedSentinel) {
                    return local1 as GroupUtil
                } else {
                    synchronized(local1) {
                        var local2 = this.groupUtil
                        if (local2 is MemoizedSentinel) {
                            local2 = GroupUtil()
                            DoubleCheck.reentrantCheck(this.groupUtil, local2)
                            this.groupUtil = local2
                        }
                        return local2 as GroupUtil
                    }
                }
            }

            /**
             * Id 40 yields the memoized PublishArticleRepository. ArticleDB again comes through
             * outer id 6.
             */
            private fun providePublishArticleViewModelFactory(): PublishArticleViewModel_AssistedFactory {
                val appDataSourceProvider = provideAppDataSourceProvider()
                var repositoryProvider = this.publishArticleRepositoryProvider
                if (repositoryProvider == null) {
                    repositoryProvider = SwitchingProvider(40)
                    this.publishArticleRepositoryProvider = repositoryProvider
                }
                return PublishArticleViewModel_AssistedFactory_Factory.newInstance(
                    appDataSourceProvider,
                    repositoryProvider,
                    provideUploadImageProvider(),
                    provideStorageManagerProvider(),
                    provideAppHttpProvider(),
                    provideArticleDbProvider()
                )
            }

            /**
             * Not scoped: each call returns a new AMapLocationUtil. Nested id 26 therefore yields
             * a fresh one on every get().
             */
            private fun provideAMapLocationUtil(): AMapLocationUtil {
                return AMapLocationUtil(dagger.hilt.android.b.b.a.a(contextModule), provideDispatcher())
            }

            /**
             * DownloadMaterial is activity-scoped, so a FeedViewModel created in the same activity
             * gets this same object through id 14.
             */
            override fun injectVideoPlayerActivity(activity: VideoPlayerActivity) {
                activity.downloadMaterial = provideDownloadMaterial()
            }

            override fun injectAccountActivity(activity: AccountActivity) {
                activity.appDataSource = provideAppDataSource()
            }

            override fun viewComponentBuilder(): ViewComponentBuilder {
                return ViewCBuilder()
            }

            override fun injectPublishMixActivity(activity: PublishMixActivity) {
                providePublishHelper()
            }

            /**
             * Each assigned value is the activity-scoped instance. Fragments injected later in
             * this activity receive the same MainPresenter, GroupHelper, IMHelper and
             * AppDataSource.
             */
            override fun injectMainActivity(activity: MainActivity) {
                activity.mainPresenter = provideMainPresenter()

                activity.groupHelper = provideGroupHelper()

                activity.imHelper = provideImHelper()

                activity.appDataSource = provideAppDataSource()

                provideDefaultHelper()

                activity.messagePuller = provideMessagePuller()

                provideEventCenter()
            }

            override fun injectIMActivity(activity: IMActivity) {
                activity.imHelper = provideImHelper()
            }

            /**
             * Returns a one-element set holding a factory built over this activity and the full
             * ViewModel map. Each call rebuilds both the map and the factory.
             */
            override fun getActivityViewModelFactory(): Set<ViewModelProvider.Factory> {
                return ImmutableSet.of(
                    ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory.provideFactory(
                        activity,
                        dagger.hilt.android.b.b.a.a(contextModule),
                        provideViewModelFactories()
                    )
                )
            }

            override fun injectBindAccountActivity(activity: BindAccountActivity) {
                activity.bindAccountHelper = provideBindAccountHelper()

                activity.appDataSource = provideAppDataSource()
            }

            override fun fragmentComponentBuilder(): FragmentComponentBuilder {
                return FragmentCBuilder()
            }

            override fun injectAppLauncherActivity(activity: AppLauncherActivity) {
            }

            override fun injectQRCodeGroupActivity(activity: QRCodeGroupActivity) {
            }

            override fun injectGalleryActivity(activity: GalleryActivity) {
            }

            /**
             * Provider table for the activity component. Inside ActivityCImpl the name
             * SwitchingProvider resolves to this nested class, so every SwitchingProvider(n)
             * written in ActivityCImpl uses ids 0 to 45 from the table below. The
             * provide...Provider() methods of the enclosing class still return the outer provider
             * with ids 0 to 9. The same number means different bindings in the two tables: outer 1
             * is ErrorHandler, inner 1 is MainRepository. Before reusing a number, check which
             * table the call site resolves to.
             */
            private inner class SwitchingProvider<T>(
                private val id: Int,
            ) : Provider<T> {
                @Suppress("UNCHECKED_CAST")
                override fun get(): T {
                    // Each id must stay paired with the field that caches its provider and with
                    // the type that field declares. The cast to T is unchecked and erased at
                    // runtime, so a wrong id is not caught here. It shows up later as a
                    // ClassCastException where the caller first uses the value as its declared
                    // type, which can be far from the mistake.
                    return when (id) {
                        0 -> (provideActivityPublishPresenter() as T)

                        1 -> (provideMainRepository() as T)

                        // Id 2 is not scoped: each get() builds a new UploadImageCompression from
                        // the shared AppHttp, DispatcherProvider and StorageManager.
                        2 -> (UploadImageCompression(
                            provideAppHttp(),
                            provideDispatcher(),
                            provideStorageManager()
                        ) as T)

                        3 -> (provideActivityViewModel() as T)

                        4 -> (provideActivityRepository() as T)

                        5 -> (provideArticleViewModel() as T)

                        6 -> (provideBindPhoneViewModelFactory() as T)

                        // Id 7 builds a new BindPhoneApi and BindPhoneRepository on every get().
                        // The repository is not memoized in this component. A null Api throws
                        // NullPointerException here.
                        7 -> {
                            val api = provideRetrofitHelp().createRetrofitFrom(BindPhoneApi::class.java)
                            Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method")
                            (BindPhoneRepository(api) as T)
                        }

                        8 -> (provideCommentViewModel() as T)

                        9 -> (provideEduViewModel() as T)

                        10 -> (provideEduRepository() as T)

                        11 -> (providePostMapper() as T)

                        12 -> (provideFeedViewModel() as T)

                        13 -> (provideMainDb() as T)

                        14 -> (provideDownloadMaterial() as T)

                        15 -> (provideGroupInfoViewModel() as T)

                        16 -> (provideGroupManagerViewModel() as T)

                        17 -> (provideGroupSetViewModel() as T)

                        18 -> (provideGroupSetRepository() as T)

                        // Id 19 builds a new GroupCoverCompression on every get().
                        19 -> (GroupCoverCompression(provideAppHttp(), provideDispatcher()) as T)

                        20 -> (provideImViewModel() as T)

                        21 -> (provideImRepository() as T)

                        22 -> (provideLabelViewModelFactory() as T)

                        // Id 23 asks LabelInjectionModule for a label api on every get(). Only the
                        // provider is cached.
                        23 -> (LabelInjectionModule_ProvideLabelApiFactory.provideLabelApi(provideRetrofitHelp()) as T)

                        // Ids 24, 41 and 45 create a new assisted factory on every get(), each
                        // holding the outer AppDataSource provider.
                        24 -> (LauncherViewModel_AssistedFactory_Factory.newInstance(provideAppDataSourceProvider()) as T)

                        25 -> (provideLocationSearchViewModel() as T)

                        26 -> (provideAMapLocationUtil() as T)

                        27 -> (providePublishRepository() as T)

                        28 -> (provideLoginViewModel() as T)

                        29 -> (provideAccountDataSource() as T)

                        30 -> (provideMeViewModel() as T)

                        31 -> (provideMembersViewModel() as T)

                        32 -> (provideMessageViewModel() as T)

                        33 -> (provideMessagePuller() as T)

                        34 -> (provideMixPublishDataViewModel() as T)

                        35 -> (provideMixPublishArguments() as T)

                        36 -> (provideMixPublishHelper() as T)

                        37 -> (providePostPublishViewModel() as T)

                        // Id 38 builds a new FeedImageCompression on every get(). Note the
                        // StorageManager and DispatcherProvider order differs from
                        // UploadImageCompression.
                        38 -> (FeedImageCompression(
                            provideAppHttp(),
                            provideStorageManager(),
                            provideDispatcher()
                        ) as T)

                        39 -> (providePublishArticleViewModelFactory() as T)

                        40 -> (providePublishArticleRepository() as T)

                        41 -> (QRCodeViewModel_AssistedFactory_Factory.newInstance(provideAppDataSourceProvider()) as T)

                        42 -> (provideScanViewModel() as T)

                        43 -> (provideTagViewModel() as T)

                        44 -> (provideMainApi() as T)

                        45 -> (VideoPlayerViewModel_AssistedFactory_Factory.newInstance(provideAppDataSourceProvider()) as T)

                        else -> throw AssertionError(
                            id
                        )
                    }
                }
            }

            /**
             * The injectors here draw on the activity component. A card receives the same
             * MainPresenter, IMHelper and PublishNavigator as the activity and fragments it is
             * shown in.
             */
            private inner class ViewCImpl(
                view: View?,
            ) : ViewC() {
                override fun injectPublishBaseCard(card: PublishBaseCard) {
                    card.publishNavigator = providePublishHelper()
                }

                override fun injectFeedBrowsingHistoryEntryCard(card: FeedBrowsingHistoryEntryCard) {
                    card.mainPresenter = provideMainPresenter()
                }

                override fun injectFeedBaseCad(cad: FeedBaseCad) {
                    cad.mainPresenter = provideMainPresenter()

                    cad.imHelper = provideImHelper()
                }

                override fun injectGroupAppEntryCard(card: GroupAppEntryCard) {
                }
            }

            /**
             * Each build() returns a new ViewCImpl. View components hold no scoped slots of their
             * own.
             */
            private inner class ViewCBuilder : ViewComponentBuilder {
                private var view: View? = null

                override fun view(view: View): ViewComponentBuilder {
                    Objects.requireNonNull(view)
                    this.view = view
                    return this
                }

                override fun build(): ViewComponent {
                    EtagUtil.checkBuilderRequirement(
                        view,
                        View::class.java
                    )
                    return ViewCImpl(
                        view
                    )
                }
            }

            /**
             * One instance per Fragment given to FragmentCBuilder. Its three slots are
             * fragment-scoped: the DialogHelper, ViewHelper and CommonHeaderBinder created for one
             * fragment are never handed to another. Everything obtained through ActivityCImpl's
             * provide methods is shared by all fragments of the activity.
             */
            private inner class FragmentCImpl(
                private val hostFragment: Fragment,
            ) : FragmentC() {
                @Volatile
                private var fragmentActivity: FragmentActivity? = null

                @Volatile
                private var dialogHelper: Any? = MemoizedSentinel()

                @Volatile
                private var viewHelper: Any? = MemoizedSentinel()

                @Volatile
                private var commonHeaderBinder: Any? = MemoizedSentinel()

                private fun provideCommonItemBinder(): CommonItemBinder {
                    return CommonItemBinder(provideMainPresenter())
                }

                /**
                 * DialogHelper is fragment-scoped and needs the host as a FragmentActivity. Its
                 * first creation in a fragment hosted by a plain Activity throws
                 * IllegalStateException from provideFragmentActivity. DialogHelper is the only
                 * caller of that method.
                 */
                private fun provideDialogHelper(): DialogHelper {
                    val local1 = this.dialogHelper
                    if (local1 !is MemoizedSentinel) {
                        return local1 as DialogHelper
                    } else {
                        synchronized(local1) {
                            var local2 = this.dialogHelper
                            if (local2 is MemoizedSentinel) {
                                local2 = DialogHelper(provideMainPresenter(), provideFragmentActivity())
                                DoubleCheck.reentrantCheck(this.dialogHelper, local2)
                                this.dialogHelper = local2
                            }
                            return local2 as DialogHelper
                        }
                    }
                }

                private fun provideViewHelper(): ViewHelper {
                    val local1 = this.viewHelper
                    if (local1 !is MemoizedSentinel) {
                        return local1 as ViewHelper
                    } else {
                        synchronized(local1) {
                            var local2 = this.viewHelper
                            if (local2 is MemoizedSentinel) {
                                local2 = ViewHelper()
                                DoubleCheck.reentrantCheck(this.viewHelper, local2)
                                this.viewHelper = local2
                            }
                            return local2 as ViewHelper
                        }
                    }
                }

                /**
                 * Casts the component's activity once and caches it without a lock. Two threads
                 * may both cast and store, but both store the same activity object. A host that is
                 * not a FragmentActivity fails the cast, and the ClassCastException is rethrown as
                 * IllegalStateException naming the activity, with the original as cause.
                 */
                private fun provideFragmentActivity(): FragmentActivity {
                    var local1 = fragmentActivity
                    if (local1 == null) {
                        // This is the enclosing activity component's Activity. FragmentCImpl keeps
                        // no other reference to it apart from the cached cast.
                        val activity = this@ActivityCImpl.activity
                        local1 = try {
                            activity as FragmentActivity
                        } catch (error: ClassCastException) {
                            throw IllegalStateException(
                                "Expected activity to be a FragmentActivity: " + activity,
                                error
                            )
                        }
                        Objects.requireNonNull(local1, "Cannot return null from a non-@Nullable @Provides method")
                        fragmentActivity = local1
                    }
                    return local1
                }

                private fun provideCommonHeaderBinder(): CommonHeaderBinder {
                    val local1 = this.commonHeaderBinder
                    if (local1 !is MemoizedSentinel) {
                        return local1 as CommonHeaderBinder
                    } else {
                        synchronized(local1) {
                            var local2 = this.commonHeaderBinder
                            if (local2 is MemoizedSentinel) {
                                // Takes `activity` as passed to the activity component, without
                                // the FragmentActivity cast. This binder works with any Activity
                                // host.
                                local2 = CommonHeaderBinder(provideMainPresenter(), activity)
                                DoubleCheck.reentrantCheck(this.commonHeaderBinder, local2)
                                this.commonHeaderBinder = local2
                            }
                            return local2 as CommonHeaderBinder
                        }
                    }
                }

                private fun provideCommonEntryBinder(): CommonEntryBinder {
                    return CommonEntryBinder(provideMainPresenter())
                }

                override fun injectNewMyGroupFragment(fragment: NewMyGroupFragment) {
                    fragment.appDataSource = provideAppDataSource()
                    provideDefaultHelper()
                    provideEventCenter()
                    fragment.groupMgrHeaderBinder = provideGroupMgrHeaderBinder()
                    fragment.myGroupBinder = provideMyGroupBinder()
                    fragment.mainPresenter = provideMainPresenter()
                    fragment.groupHelper = provideGroupHelper()
                }

                /**
                 * The adapter is constructed per injection with hostFragment, so each fragment
                 * instance gets its own adapter. The other adapter assignments below follow the
                 * same rule.
                 */
                override fun injectGroupMemberMgrFragment(fragment: GroupMemberMgrFragment) {
                    fragment.adapter = GroupMemberMgrAdapter(hostFragment)
                }

                override fun injectMyAlbumListFragment(fragment: MyAlbumListFragment) {
                    fragment.publishNavigator = providePublishHelper()
                }

                override fun injectSuperGroupMessageFragment(fragment: SuperGroupMessageFragment) {
                    provideMainPresenter()
                    provideDefaultHelper()
                    provideEventCenter()
                    fragment.stateHolder = provideStateHolder()
                    // A new binder per injection, wrapping the shared MainPresenter and
                    // AppDataSource.
                    fragment.superGroupMessageBinder = SuperGroupMessageBinder(
                        provideMainPresenter(),
                        provideAppDataSource()
                    )
                    fragment.emptyBinder = SuperGroupEmptyBinder()
                }

                override fun injectNotSupportRouteFragment(fragment: NotSupportRouteFragment) {
                    fragment.appDataSource = provideAppDataSource()
                    provideMainPresenter()
                }

                override fun injectAccountBindFragment(fragment: AccountBindFragment) {
                    fragment.mainPresenter = provideMainPresenter()
                    fragment.appDataSource = provideAppDataSource()
                }

                override fun injectIMFriendCardFragment(fragment: IMFriendCardFragment) {
                    fragment.imHelper = provideImHelper()
                    fragment.mainPresenter = provideMainPresenter()
                }

                override fun injectGroupChangeOwnerFragment(fragment: GroupChangeOwnerFragment) {
                    provideEventCenter()
                    fragment.adapter = GroupMemberSelectAdapter(hostFragment)
                }

                override fun injectHomeworkListFragment(fragment: HomeworkListFragment) {
                    fragment.appDataSource = provideAppDataSource()
                    provideMainPresenter()
                    provideGroupHelper()
                    provideEventCenter()
                    fragment.postMapper = providePostMapper()
                    fragment.errorHandler = provideErrorHandler()
                    fragment.eduBinder = provideEduBinder()
                    // HomeworkBinder is built fresh for each injection from the activity.
                    fragment.homeworkBinder = HomeworkBinder(activity)
                }

                override fun injectIMFriendListFragment(fragment: IMFriendListFragment) {
                    fragment.imHelper = provideImHelper()
                    fragment.adapter = IMFriendListAdapter(hostFragment)
                }

                override fun injectTaskInviteFragment(fragment: TaskInviteFragment) {
                    provideMainPresenter()
                    provideDefaultHelper()
                    provideStorageManager()
                }

                override fun injectTagsManageFragment(fragment: TagsManageFragment) {
                    fragment.mainPresenter = provideMainPresenter()
                    fragment.tagsManageBinder = TagsManageBinder()
                    fragment.headerBinder = TagHeaderBinder()
                    fragment.itemBinder = TagItemBinder()
                }

                override fun injectSelectGroupActivityListFragment(fragment: SelectGroupActivityListFragment) {
                    fragment.appDataSource = provideAppDataSource()
                    fragment.errorHandler = provideErrorHandler()
                }

                override fun injectBindTelephoneFragment(fragment: BindTelephoneFragment) {
                    provideBindAccountHelper()
                    fragment.appDataSource = provideAppDataSource()
                    fragment.errorHandler = provideErrorHandler()
                }

                override fun injectRelationGroupInvitationFragment(fragment: RelationGroupInvitationFragment) {
                    provideEventCenter()
                }

                override fun injectMixPublishFragment(fragment: MixPublishFragment) {
                    provideMixPublishHelper()
                    // navigator and publishNavigator receive the same activity-scoped
                    // PublishNavigator.
                    fragment.navigator = providePublishHelper()
                    fragment.headerBinder = provideMixPublishHeaderBinder()
                    fragment.itemBinder = provideMixPublishItemBinder()
                    fragment.publishNavigator = providePublishHelper()
                }

                override fun injectIMChatFragment(fragment: IMChatFragment) {
                    fragment.adapter = IMChatAdapter(hostFragment)
                    fragment.imHelper = provideImHelper()
                    fragment.eduHelper = provideEduHelper()
                    fragment.postMapper = providePostMapper()
                }

                override fun injectLocationSearchFragment(fragment: LocationSearchFragment) {
                    fragment.schedulerProvider = provideScheduler()
                }

                override fun injectIMCoOwnGroupListFragment(fragment: IMCoOwnGroupListFragment) {
                    fragment.imHelper = provideImHelper()
                    fragment.errorHandler = provideErrorHandler()
                }

                override fun injectUserAvatarFragment(fragment: UserAvatarFragment) {
                    fragment.dispatcherProvider = provideDispatcher()
                    fragment.appDataSource = provideAppDataSource()
                    provideMainPresenter()
                    provideDefaultHelper()
                    fragment.errorHandler = provideErrorHandler()
                }

                override fun injectArticleDetailFragment(fragment: ArticleDetailFragment) {
                    fragment.errorHandler = provideErrorHandler()
                    fragment.postMapper = providePostMapper()
                    fragment.appDataSource = provideAppDataSource()
                }

                override fun injectGroupManagerListFragment(fragment: GroupManagerListFragment) {
                    fragment.appDataSource = provideAppDataSource()
                    fragment.groupHelper = provideGroupHelper()
                    fragment.adapter = GroupManagerListAdapter(hostFragment)
                }

                override fun injectGroupEditNameFragment(fragment: GroupEditNameFragment) {
                    fragment.errorHandler = provideErrorHandler()
                    provideEventCenter()
                }

                override fun injectActivitiesFragment(fragment: ActivitiesFragment) {
                    provideDefaultHelper()
                    fragment.mainPresenter = provideMainPresenter()
                    fragment.appDataSource = provideAppDataSource()
                    fragment.errorHandler = provideErrorHandler()
                }

                override fun injectAtGroupUserFragment(fragment: AtGroupUserFragment) {
                    fragment.appDataSource = provideAppDataSource()
                    provideEventCenter()
                    fragment.errorHandler = provideErrorHandler()
                }

                override fun injectPublishNewActivitySetFragment(fragment: PublishNewActivitySetFragment) {
                    provideEventCenter()
                    fragment.mainPresenter = provideMainPresenter()
                }

                override fun injectGroupApplyMyFragment(fragment: GroupApplyMyFragment) {
                    provideEventCenter()
                    fragment.errorHandler = provideErrorHandler()
                    fragment.groupHelper = provideGroupHelper()
                }

                override fun injectSelectGroupToMoveMemberFragment(fragment: SelectGroupToMoveMemberFragment) {
                    fragment.groupHelper = provideGroupHelper()
                    fragment.adapter = SelectGroupAdapter(hostFragment)
                }

                override fun injectPostFragment(fragment: PostFragment) {
                    provideEventCenter()
                    fragment.storageManager = provideStorageManager()
                    fragment.errorHandler = provideErrorHandler()
                    fragment.mainPresenter = provideMainPresenter()
                    fragment.postItemBinder = providePostItemBinder()
                    fragment.commonEntryBinder = provideCommonEntryBinder()
                    fragment.viewHelper = provideViewHelper()
                    fragment.postMapper = providePostMapper()
                    fragment.dialogHelper = provideDialogHelper()
                }

                override fun injectIMSetRemarkFragment(fragment: IMSetRemarkFragment) {
                    provideImHelper()
                }

                override fun injectTagListDialog(dialog: TagListDialog) {
                    provideDefaultHelper()
                    dialog.mainPresenter = provideMainPresenter()
                }

                override fun injectSettingsFragment(fragment: SettingsFragment) {
                    fragment.dispatcherProvider = provideDispatcher()
                    fragment.appDataSource = provideAppDataSource()
                    fragment.mainPresenter = provideMainPresenter()
                    provideDefaultHelper()
                    fragment.errorHandler = provideErrorHandler()
                }

                override fun injectCommentDetailFragment(fragment: CommentDetailFragment) {
                    fragment.mainPresenter = provideMainPresenter()
                    fragment.imHelper = provideImHelper()
                    fragment.postMapper = providePostMapper()
                    fragment.appDataSource = provideAppDataSource()
                    fragment.dialogHelper = provideDialogHelper()
                    provideDefaultHelper()
                    provideEventCenter()
                    fragment.errorHandler = provideErrorHandler()
                    fragment.stateHolder = provideStateHolder()
                }

                override fun injectLoginAccountFragment(fragment: LoginAccountFragment) {
                    fragment.errorHandler = provideErrorHandler()
                    fragment.accountHelper = provideAccountHelper()
                }

                override fun injectTaskWriteInvitationFragment(fragment: TaskWriteInvitationFragment) {
                    fragment.mainPresenter = provideMainPresenter()
                    fragment.groupHelper = provideGroupHelper()
                    provideDefaultHelper()
                    fragment.storageManager = provideStorageManager()
                }

                override fun injectGroupCoverSettingFragment(fragment: GroupCoverSettingFragment) {
                    fragment.groupHelper = provideGroupHelper()
                    fragment.groupUtil = provideGroupUtil()
                }

                override fun injectNewMeFragment(fragment: NewMeFragment) {
                    provideEventCenter()
                    provideStorageManager()
                    fragment.errorHandler = provideErrorHandler()
                    fragment.mainPresenter = provideMainPresenter()
                    provideDefaultHelper()
                    fragment.appDataSource = provideAppDataSource()
                }

                override fun injectInviteWebFragment(fragment: InviteWebFragment) {
                    fragment.appDataSource = provideAppDataSource()
                    provideMainPresenter()
                }

                override fun injectScanBindOpFragment(fragment: ScanBindOpFragment) {
                    fragment.appDataSource = provideAppDataSource()
                }

                override fun injectGroupFollowerSearchFragment(fragment: GroupFollowerSearchFragment) {
                    fragment.appDataSource = provideAppDataSource()
                    provideEventCenter()
                    provideGroupHelper()
                    fragment.adapter = GroupFollowerListAdapter(hostFragment)
                    fragment.imHelper = provideImHelper()
                }

                /**
                 * postItemBinder and postOperatorBinder each build their own PostOperator.
                 * commonFooterBinder is new for every injection.
                 */
                override fun injectFeedFragment(fragment: FeedFragment) {
                    fragment.appDataSource = provideAppDataSource()
                    fragment.mainPresenter = provideMainPresenter()
                    provideEduHelper()
                    fragment.groupHelper = provideGroupHelper()
                    fragment.appEventCenter = provideEventCenter()
                    fragment.errorHandler = provideErrorHandler()
                    fragment.postItemBinder = providePostItemBinder()
                    fragment.commonBinder = provideCommonBinder()
                    fragment.postOperatorBinder = providePostOperatorBinder()
                    fragment.commonEntryBinder = provideCommonEntryBinder()
                    fragment.commonItemBinder = provideCommonItemBinder()
                    fragment.feedBinder = provideFeedBinder()
                    fragment.postHelper = providePostHelper()
                    fragment.commonFooterBinder = CommonFooterBinder(provideMainPresenter())
                }

                override fun injectGroupEditNameFragment(fragment: cn.garbevel.syyapp.main.presentation.me.GroupEditNameFragment) {
                    fragment.appDataSource = provideAppDataSource()
                    fragment.errorHandler = provideErrorHandler()
                    provideEventCenter()
                }

                override fun injectAppLabelDialog(dialog: AppLabelDialog) {
                    dialog.labelTitleBinder = LabelTitleBinder()
                    dialog.labelBinder = LabelItemBinder()
                    dialog.noMoreBinder = LabelNoMoreBinder()
                    dialog.noSelectedBinder = NoSelectedLabelBinder()
                }

                override fun injectMyManagedGroupFragment(fragment: MyManagedGroupFragment) {
                    fragment.mainPresenter = provideMainPresenter()
                    provideEventCenter()
                    provideDefaultHelper()
                }

                override fun injectScanFragment(fragment: ScanFragment) {
                    fragment.mainPresenter = provideMainPresenter()
                }

                override fun injectIMAcceptFriendApplicationFragment(fragment: IMAcceptFriendApplicationFragment) {
                    fragment.imHelper = provideImHelper()
                    fragment.adapter = AcceptFriendApplicationAdapter(hostFragment)
                }

                override fun injectOneKeyBindFragment(fragment: OneKeyBindFragment) {
                    fragment.bindAccountHelper = provideBindAccountHelper()
                    fragment.appDataSource = provideAppDataSource()
                    fragment.errorHandler = provideErrorHandler()
                }

                override fun injectGroupSetFragment(fragment: GroupSetFragment) {
                    fragment.errorHandler = provideErrorHandler()
                    fragment.groupHelper = provideGroupHelper()
                    fragment.mainPresenter = provideMainPresenter()
                    fragment.appDataSource = provideAppDataSource()
                    fragment.groupUtil = provideGroupUtil()
                }

                override fun injectGroupSearchFragment(fragment: GroupSearchFragment) {
                    fragment.mainPresenter = provideMainPresenter()
                    provideEventCenter()
                    provideDefaultHelper()
                }

                override fun injectTextEditingFragment(fragment: TextEditingFragment) {
                    fragment.publishNavigator = providePublishHelper()
                    provideEventCenter()
                }

                override fun injectArticleCoverChangedFragment(fragment: ArticleCoverChangedFragment) {
                    // Values are set through the fragment's member-injector helpers. They are the
                    // activity-scoped PublishNavigator and the application-scoped AppEventCenter.
                    ArticleCoverChangedFragment_MembersInjector.injectPublishNavigator(fragment, providePublishHelper())
                    ArticleCoverChangedFragment_MembersInjector.injectAppEventCenter(fragment, provideEventCenter())
                }

                override fun injectArticleEditFragment(fragment: ArticleEditFragment) {
                    ArticleEditFragment_MembersInjector.injectAppEventCenter(fragment, provideEventCenter())
                    ArticleEditFragment_MembersInjector.injectMNavigator(fragment, providePublishHelper())
                    ArticleEditFragment_MembersInjector.injectAppDataSource(fragment, provideAppDataSource())
                }

                override fun injectArticleMainFragment(fragment: ArticleMainFragment) {
                    ArticleMainFragment_MembersInjector.injectPublishNavigator(fragment, providePublishHelper())
                    ArticleMainFragment_MembersInjector.injectAppEventCenter(fragment, provideEventCenter())
                    // ArticleDB here is the application-scoped instance, not a per-activity one
                    // like MainDb.
                    ArticleMainFragment_MembersInjector.injectDb(fragment, provideArticleDb())
                }

                override fun injectArticlePreviewFragment(fragment: ArticlePreviewFragment) {
                    ArticlePreviewFragment_MembersInjector.injectPublishNavigator(fragment, providePublishHelper())
                    ArticlePreviewFragment_MembersInjector.injectAppEventCenter(fragment, provideEventCenter())
                    ArticlePreviewFragment_MembersInjector.injectPreviewHeaderBinder(
                        fragment,
                        provideArticlePreviewTopBinder()
                    )
                    ArticlePreviewFragment_MembersInjector.injectPreviewMaterialBinder(
                        fragment,
                        provideArticleMaterialBinder()
                    )
                }

                override fun injectSettingsMoreFragment(fragment: SettingsMoreFragment) {
                    fragment.mainPresenter = provideMainPresenter()
                }

                override fun injectNewMyPostFragment(fragment: NewMyPostFragment) {
                    provideEventCenter()
                    provideStorageManager()
                    fragment.errorHandler = provideErrorHandler()
                    provideMainPresenter()
                    provideDefaultHelper()
                    providePostItemBinder()
                    provideViewHelper()
                    providePostMapper()
                    provideDialogHelper()
                }

                override fun injectUserInfoListDialog(dialog: UserInfoListDialog) {
                    dialog.imHelper = provideImHelper()
                    provideDefaultHelper()
                    dialog.appDataSource = provideAppDataSource()
                }

                override fun injectGroupMyQuickEnterEditFragment(fragment: GroupMyQuickEnterEditFragment) {
                    fragment.mainPresenter = provideMainPresenter()
                }

                override fun injectIMChatListFragment(fragment: IMChatListFragment) {
                    fragment.imHelper = provideImHelper()
                    fragment.adapter = IMChatListAdapter(hostFragment)
                }

                /**
                 * DialogHelper, ViewHelper and CommonHeaderBinder here belong to this fragment.
                 * MainPresenter, EduHelper, GroupHelper, PostMapper and CommonBinderHelper are the
                 * activity's shared instances.
                 */
                override fun injectGroupHomeFragment(fragment: GroupHomeFragment) {
                    fragment.errorHandler = provideErrorHandler()
                    fragment.mainPresenter = provideMainPresenter()
                    fragment.eduHelper = provideEduHelper()
                    fragment.groupHelper = provideGroupHelper()
                    provideEventCenter()
                    fragment.postMapper = providePostMapper()
                    fragment.commonBinderHelper = provideCommonBinderHelper()
                    fragment.postItemBinder = providePostItemBinder()
                    fragment.appDataSource = provideAppDataSource()
                    fragment.postOperatorBinder = providePostOperatorBinder()
                    fragment.commonItemBinder = provideCommonItemBinder()
                    fragment.commonEntryBinder = provideCommonEntryBinder()
                    fragment.viewHelper = provideViewHelper()
                    fragment.commonHeaderBinder = provideCommonHeaderBinder()
                    fragment.postHelper = providePostHelper()
                    fragment.storageManager = provideStorageManager()
                    fragment.dialogHelper = provideDialogHelper()
                    fragment.groupActivityItemBinder = provideGroupActivityItemBinder()
                }

                override fun injectSuperGroupsFragment(fragment: SuperGroupsFragment) {
                    fragment.mainPresenter = provideMainPresenter()
                    provideEventCenter()
                    provideDefaultHelper()
                }

                override fun injectGroupAddManagerFragment(fragment: GroupAddManagerFragment) {
                    fragment.adapter = GroupAddedManagerAdapter(hostFragment)
                    fragment.memberAdapter = GroupMemberSelectAdapter(hostFragment)
                }

                override fun injectGroupTaskDialog(dialog: GroupTaskDialog) {
                    provideDefaultHelper()
                }

                /**
                 * Same map as the activity factory, but bound to hostFragment. ViewModels created
                 * through it still receive the activity's scoped providers.
                 */
                override fun getFragmentViewModelFactory(): Set<ViewModelProvider.Factory> {
                    return ImmutableSet.of(
                        ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory.provideFactory(
                            hostFragment,
                            dagger.hilt.android.b.b.a.a(contextModule),
                            provideViewModelFactories()
                        )
                    )
                }

                override fun injectGroupEditDesFragment(fragment: GroupEditDesFragment) {
                    fragment.groupHelper = provideGroupHelper()
                    provideEventCenter()
                    fragment.errorHandler = provideErrorHandler()
                }

                override fun injectLoginFragment(fragment: LoginFragment) {
                    fragment.accountHelper = provideAccountHelper()
                    fragment.errorHandler = provideErrorHandler()
                }

                override fun injectOperatorInvitationFragment(fragment: OperatorInvitationFragment) {
                    provideEventCenter()
                }

                override fun injectMessageHomeFragment(fragment: MessageHomeFragment) {
                    provideMainPresenter()
                    fragment.imHelper = provideImHelper()
                    provideDefaultHelper()
                    provideEventCenter()
                    fragment.stateHolder = provideStateHolder()
                    fragment.homeMessageBinder = HomeMessageBinder(provideMainPresenter(), provideAppDataSource())
                    fragment.homeNoticeBinder = HomeNoticeBinder(provideAppDataSource())
                }

                override fun injectMemberSearchFragment(fragment: MemberSearchFragment) {
                    fragment.appDataSource = provideAppDataSource()
                    provideEventCenter()
                    fragment.groupHelper = provideGroupHelper()
                    fragment.adapter = MemberSearchAdapter(hostFragment)
                    fragment.imHelper = provideImHelper()
                }

                /**
                 * Receives the same set as GroupHomeFragment except the final binder. The same
                 * split between fragment-scoped and activity-scoped values applies.
                 */
                override fun injectSuperGroupHomeFragment(fragment: SuperGroupHomeFragment) {
                    fragment.errorHandler = provideErrorHandler()
                    fragment.mainPresenter = provideMainPresenter()
                    fragment.eduHelper = provideEduHelper()
                    fragment.groupHelper = provideGroupHelper()
                    provideEventCenter()
                    fragment.postMapper = providePostMapper()
                    fragment.commonBinderHelper = provideCommonBinderHelper()
                    fragment.postItemBinder = providePostItemBinder()
                    fragment.appDataSource = provideAppDataSource()
                    fragment.postOperatorBinder = providePostOperatorBinder()
                    fragment.commonItemBinder = provideCommonItemBinder()
                    fragment.commonEntryBinder = provideCommonEntryBinder()
                    fragment.viewHelper = provideViewHelper()
                    fragment.commonHeaderBinder = provideCommonHeaderBinder()
                    fragment.postHelper = providePostHelper()
                    fragment.storageManager = provideStorageManager()
                    fragment.dialogHelper = provideDialogHelper()
                    fragment.superGroupTopBinder = provideSuperGroupTopBinder()
                }

                override fun injectPublishNewActivityFragment(fragment: PublishNewActivityFragment) {
                    provideEventCenter()
                    fragment.mainPresenter = provideMainPresenter()
                }

                override fun injectAccountCancellationFragment(fragment: AccountCancellationFragment) {
                    provideMainPresenter()
                }

                override fun injectTagsGroupTagFragment(fragment: TagsGroupTagFragment) {
                    fragment.mainPresenter = provideMainPresenter()
                    fragment.headerBinder = TagHeaderBinder()
                    fragment.itemBinder = TagItemBinder()
                    fragment.footerBinder = TagFooterBinder()
                }

                override fun injectGroupCreateFragment(fragment: GroupCreateFragment) {
                    provideGroupHelper()
                    fragment.errorHandler = provideErrorHandler()
                    fragment.appDataSource = provideAppDataSource()
                }

                override fun injectScanNoPermissionFragment(fragment: ScanNoPermissionFragment) {
                    fragment.mainPresenter = provideMainPresenter()
                }

                override fun injectUserProfileFragment(fragment: UserProfileFragment) {
                    fragment.appDataSource = provideAppDataSource()
                    fragment.mainPresenter = provideMainPresenter()
                    provideDefaultHelper()
                }

                override fun injectTagsContentFragment(fragment: TagsContentFragment) {
                    fragment.mainPresenter = provideMainPresenter()
                    fragment.appEventCenter = provideEventCenter()
                    fragment.postItemBinder = providePostItemBinder()
                    fragment.postHelper = providePostHelper()
                    fragment.dialogHelper = provideDialogHelper()
                    fragment.postMapper = providePostMapper()
                    fragment.errorHandler = provideErrorHandler()
                }

                override fun injectGroupMemberListFragment(fragment: GroupMemberListFragment) {
                    fragment.appDataSource = provideAppDataSource()
                    provideEventCenter()
                    fragment.groupHelper = provideGroupHelper()
                    fragment.imHelper = provideImHelper()
                    fragment.errorHandler = provideErrorHandler()
                    fragment.adapter = GroupMemberListAdapter(hostFragment)
                }

                /**
                 * Every message binder is created per injection. The presenter, group helper, IM
                 * helper and data source they wrap are shared with the activity.
                 */
                override fun injectGroupMessageFragment(fragment: GroupMessageFragment) {
                    provideDefaultHelper()
                    fragment.mainPresenter = provideMainPresenter()
                    fragment.groupHelper = provideGroupHelper()
                    provideDefaultHelper()
                    provideEventCenter()
                    provideStateHolder()
                    fragment.applyMessageBinder = GroupApplyMessageBinder(
                        provideMainPresenter(),
                        provideGroupHelper(),
                        provideAppDataSource()
                    )
                    fragment.systemMessageBinder = GroupSystemMessageBinder()
                    fragment.tipBinder = GroupTipBinder()
                    fragment.dateBinder = GroupDateBinder()
                    fragment.commentMessageBinder = GroupCommentMessageBinder(
                        provideMainPresenter(),
                        provideAppDataSource()
                    )
                    fragment.chatMessageBinder = GroupChatMessageBinder(
                        activity,
                        provideMainPresenter(),
                        provideImHelper(),
                        provideAppDataSource()
                    )
                    fragment.userMessageBinder = GroupUserMessageBinder(provideMainPresenter(), provideImHelper())
                    fragment.friendMessageBinder = GroupFriendMessageBinder(provideImHelper())
                    fragment.linkMessageBinder = GroupLinkMessageBinder(provideMainPresenter())
                    fragment.noMoreBinder = GroupNoMoreBinder()
                    fragment.loadingBinder = GroupLoadingBinder()
                    fragment.footerBinder = GroupFooterBinder()
                }

                override fun injectMainFragment(fragment: MainFragment) {
                    provideDefaultHelper()
                    fragment.appDataSource = provideAppDataSource()
                    fragment.mainPresenter = provideMainPresenter()
                    fragment.imHelper = provideImHelper()
                }

                override fun injectActivitiesDetailFragment(fragment: ActivitiesDetailFragment) {
                    fragment.errorHandler = provideErrorHandler()
                    fragment.appDataSource = provideAppDataSource()
                    fragment.mainPresenter = provideMainPresenter()
                    fragment.imHelper = provideImHelper()
                    fragment.dialogHelper = provideDialogHelper()
                    fragment.postMapper = providePostMapper()
                    provideDefaultHelper()
                    provideEventCenter()
                }

                override fun injectGroupApplyRelationshipFragment(fragment: GroupApplyRelationshipFragment) {
                    provideEventCenter()
                    fragment.groupHelper = provideGroupHelper()
                    provideMainPresenter()
                    fragment.errorHandler = provideErrorHandler()
                }

                override fun injectIMFriendApplicationListFragment(fragment: IMFriendApplicationListFragment) {
                    fragment.imHelper = provideImHelper()
                    fragment.adapter = FriendApplicationListAdapter(hostFragment)
                }

                override fun injectAboutFragment(fragment: AboutFragment) {
                    fragment.mainPresenter = provideMainPresenter()
                }

                override fun injectRelationGroupFragment(fragment: RelationGroupFragment) {
                    fragment.groupHelper = provideGroupHelper()
                    provideEventCenter()
                    provideDefaultHelper()
                    fragment.adapter = RelationGroupAdapter(hostFragment)
                }

                override fun injectGroupFollowerListFragment(fragment: GroupFollowerListFragment) {
                    fragment.imHelper = provideImHelper()
                    fragment.groupHelper = provideGroupHelper()
                    fragment.adapter = GroupFollowerListAdapter(hostFragment)
                }

                override fun injectTagCreateFragment(fragment: TagCreateFragment) {
                }

                override fun injectFontSetFragment(fragment: FontSetFragment) {
                }

                override fun injectIMChatSetFragment(fragment: IMChatSetFragment) {
                }

                override fun injectTextActivityFragment(fragment: TextActivityFragment) {
                }

                override fun injectIMAddFriendFragment(fragment: IMAddFriendFragment) {
                }

                override fun injectScanLoginPCFragment(fragment: ScanLoginPCFragment) {
                }

                override fun injectNewActivityPreviewFragment(fragment: NewActivityPreviewFragment) {
                }
            }

            private inner class FragmentCBuilder : FragmentComponentBuilder {
                private var fragment: Fragment? = null

                override fun fragment(fragment: Fragment): FragmentComponentBuilder {
                    Objects.requireNonNull(fragment)
                    this.fragment = fragment
                    return this
                }

                /**
                 * build() fails unless fragment(...) was called first: either the requirement
                 * check or fragment!! throws. Every call returns a new FragmentCImpl. Building
                 * twice for one fragment gives it two separate DialogHelper, ViewHelper and
                 * CommonHeaderBinder instances.
                 */
                override fun build(): FragmentComponent {
                    EtagUtil.checkBuilderRequirement(
                        fragment,
                        Fragment::class.java
                    )
                    return FragmentCImpl(
                        fragment!!
                    )
                }
            }
        }

        private inner class ActivityCBuilder : ActivityComponentBuilder {
            private var activity: Activity? = null

            override fun activity(activity: Activity): ActivityComponentBuilder {
                Objects.requireNonNull(activity)
                this.activity = activity
                return this
            }

            /**
             * Every call returns a new ActivityCImpl. Building twice for one activity gives it two
             * separate sets of activity-scoped instances, including two MainPresenter objects.
             * build() fails unless activity(...) was called first.
             */
            override fun build(): ActivityComponent {
                EtagUtil.checkBuilderRequirement(
                    activity,
                    Activity::class.java
                )
                return ActivityCImpl(
                    activity!!
                )
            }
        }
    }

    /**
     * Each build() returns a new ActivityRetainedCImpl, which has no state.
     */
    private inner class ActivityRetainedCBuilder : ActivityRetainedComponentBuilder {
        override fun build(): ActivityRetainedComponent {
            return ActivityRetainedCImpl()
        }
    }

    /**
     * Exposes a setter only for the application context module. appModule and serviceModule are
     * always default-constructed in build().
     */
    class Builder internal constructor() {
        private var appModule: AppModule? = null

        private var applicationContextModule: ApplicationContextModule? = null

        private var serviceModule: ServiceModule? = null

        fun applicationContextModule(applicationContextModule: ApplicationContextModule): Builder {
            this.applicationContextModule = applicationContextModule
            return this
        }

        /**
         * Fails unless applicationContextModule(...) was called: either the requirement check or
         * the !! below throws.
         */
        fun build(): ApplicationC {
            if (appModule == null) {
                appModule = AppModule()
            }
            EtagUtil.checkBuilderRequirement(
                applicationContextModule,
                ApplicationContextModule::class.java
            )
            if (serviceModule == null) {
                serviceModule = ServiceModule()
            }
            // Each built component has its own application-scoped slots. RetrofitHelp and
            // AppEventCenter are still obtained through their getInstance() calls.
            return DaggerArchAppContext_HiltComponents_ApplicationC(
                appModule!!,
                applicationContextModule!!,
                serviceModule!!
            )
        }
    }
}
