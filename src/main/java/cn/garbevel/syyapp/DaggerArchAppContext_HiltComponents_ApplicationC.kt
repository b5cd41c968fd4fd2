/*
 * Builds the app's object graph in nested lifetimes: one application component, a stateless
 * retained component, one activity component per built Activity, and one fragment component per
 * built Fragment, plus view components that reach back into the activity's objects. Each shared
 * object sits in a volatile slot that starts as a MemoizedSentinel and is filled on first request
 * under double-checked locking on that sentinel, so each component holds at most one such
 * instance, while unscoped objects are built anew on every call. Two SwitchingProvider classes
 * turn an integer id into a call of the matching provide method, which lets Lazy fields and
 * ViewModel assisted factories defer creation until get() is invoked. Control enters through
 * inject methods and builders, and ViewModels are created through a class-name-keyed map of
 * assisted-factory providers that is rebuilt on every factory request.
 */
package cn.garbevel.syyapp

import cn.garbevel.syyapp.activity.presentation.list.ActivityFragment
import com.app.base.app.AppNavigator
import com.app.base.app.AppStateHolder
import cn.garbevel.syyapp.main.common.FeedViewOperator
import com.app.base.app.AppConfig
import cn.garbevel.syyapp.group.presentation.memberlist.OwnGroupListAdapter
import cn.garbevel.syyapp.im.presentation.application.IMFriendApplicationListAdapter
import cn.garbevel.syyapp.im.presentation.chat.IMChatFragment
import cn.garbevel.syyapp.activity.ActivityNavigator
import cn.garbevel.syyapp.admin.AdminNavigator
import cn.garbevel.syyapp.admin.AdminViewModule_AssistedFactory_Factory
import cn.garbevel.syyapp.admin.data.AdminApi
import cn.garbevel.syyapp.admin.data.AdminDataSource
import cn.garbevel.syyapp.admin.data.AdminRepository
import cn.garbevel.syyapp.admin.presentation.publish.PublishViewModule_AssistedFactory_Factory
import cn.garbevel.syyapp.main.common.ActivityEndBinder
import cn.garbevel.syyapp.main.common.ActivityStartBinder
import cn.garbevel.syyapp.main.common.BlockedPostBinder
import cn.garbevel.syyapp.main.common.UnknownEventBinder
import cn.garbevel.syyapp.main.presentation.message.poly.binder.SuperGroupMessageBinder
import com.app.base.common.IntEventBus
import cn.garbevel.syyapp.activity.ActivitiesActivity
import cn.garbevel.syyapp.admin.AdminActivity
import cn.garbevel.syyapp.admin.data.AdminEventCenter
import cn.garbevel.syyapp.group.presentation.memberlist.GroupSelectManagerAdapter
import cn.garbevel.syyapp.group.presentation.memberlist.SelectMemberToRemoveAdapter
import cn.garbevel.syyapp.group.presentation.supergroup.GroupRelationAdapter
import cn.garbevel.syyapp.im.presentation.application.LeaveMessageAdapter
import cn.garbevel.syyapp.main.common.MessageEvents
import cn.garbevel.syyapp.main.presentation.message.poly.binder.AdminRichTextBinder
import cn.garbevel.syyapp.main.presentation.message.poly.binder.CommentMessageBinder
import cn.garbevel.syyapp.main.presentation.message.poly.binder.GroupInvitationBinder
import cn.garbevel.syyapp.main.presentation.message.poly.binder.GroupMessageBinder
import cn.garbevel.syyapp.main.presentation.message.poly.binder.Message200Binder
import cn.garbevel.syyapp.main.presentation.message.poly.binder.Message216Binder
import cn.garbevel.syyapp.main.presentation.message.poly.binder.Message217Binder
import cn.garbevel.syyapp.main.presentation.message.poly.binder.RichTextMessageBinder
import cn.garbevel.syyapp.main.presentation.message.poly.binder.TextMessageBinder
import cn.garbevel.syyapp.main.presentation.message.poly.binder.TopTipsBinder
import cn.garbevel.syyapp.main.presentation.tag.TagTopBinder
import cn.garbevel.syyapp.main.presentation.tag.binder.NoMoreBinder
import cn.garbevel.syyapp.main.presentation.tag.binder.TagManagerItemBinder
import cn.garbevel.syyapp.main.presentation.tag.binder.TagManagerTitleItemBinder
import cn.garbevel.syyapp.module_group.data.GroupEventCenter
import cn.garbevel.syyapp.account.presentation.invitation.InvitationCodeFragment
import cn.garbevel.syyapp.account.presentation.invitation.InvitationCodeViewModel_AssistedFactory_Factory
import cn.garbevel.syyapp.admin.presentation.allIeda.AllIdeaFragment
import cn.garbevel.syyapp.admin.presentation.detail.AdminDetailFragment
import cn.garbevel.syyapp.admin.presentation.publish.PublishActivityFragment
import cn.garbevel.syyapp.main.presentation.me.MeFragment
import cn.garbevel.syyapp.main.presentation.me.MeViewModelFactory
import cn.garbevel.syyapp.main.presentation.me.MeViewModelFactory_Factory
import cn.garbevel.syyapp.main.presentation.task.TaskIntroduceFragment
import cn.garbevel.syyapp.main.presentation.task.TaskPactFragment
import cn.garbevel.syyapp.main.presentation.task.TaskPostFragment
import cn.garbevel.syyapp.main.presentation.task.TaskReleaseReportFragment
import cn.garbevel.syyapp.main.presentation.task.TaskSetBgFragment
import cn.garbevel.syyapp.main.presentation.task.newcomer.TaskIntroduceMyselfFragment
import cn.garbevel.syyapp.main.presentation.tpl.TplPlayActivity
import cn.garbevel.syyapp.main.widget.GroupNewcomerTaskDialog
import cn.garbevel.syyapp.module_group.GroupMainActivity
import cn.garbevel.syyapp.module_group.presentation.groupweb.GroupWebFragment
import cn.garbevel.syyapp.module_group.presentation.introduction.GroupIntroductionFragment
import cn.garbevel.syyapp.module_group.presentation.task.GroupPactGuestBookFragment
import cn.garbevel.syyapp.module_group.presentation.task.GroupPactWebFragment
import cn.garbevel.syyapp.publish.PublishActivity
import cn.garbevel.syyapp.publish.presentation.edit.media.EditTextFragment
import cn.garbevel.syyapp.publish.presentation.edit.media.EditVideoFragment
import cn.garbevel.syyapp.publish.presentation.edit.photo.EditingFragment
import cn.garbevel.syyapp.publish.presentation.photo.PhotoPublsihFragment
import cn.garbevel.syyapp.publish.presentation.publish.PublishFragment
import cn.garbevel.syyapp.publish.presentation.video.MultiVideoPublishFragment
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
import cn.garbevel.syyapp.account.AccountNavigator
import cn.garbevel.syyapp.account.data.AccountApi
import cn.garbevel.syyapp.account.data.AccountDataSource
import cn.garbevel.syyapp.account.data.AccountRepository
import cn.garbevel.syyapp.account.presentation.login.LoginAccountFragment
import cn.garbevel.syyapp.account.presentation.login.LoginFragment
import cn.garbevel.syyapp.account.presentation.login.LoginViewModel_AssistedFactory
import cn.garbevel.syyapp.edu.EduViewModel_AssistedFactory
import cn.garbevel.syyapp.edu.EduViewModel_AssistedFactory_Factory
import cn.garbevel.syyapp.edu.binder.HomeworkCommentBinder
import cn.garbevel.syyapp.edu.binder.MoreHomeworkBinder
import cn.garbevel.syyapp.edu.data.EduApi
import cn.garbevel.syyapp.edu.data.EduRepository
import cn.garbevel.syyapp.edu.presentation.homework.HomeworkListFragment
import cn.garbevel.syyapp.group.GroupFragmentNavigator
import cn.garbevel.syyapp.group.GroupSetViewModel_AssistedFactory
import cn.garbevel.syyapp.group.GroupSetViewModel_AssistedFactory_Factory
import cn.garbevel.syyapp.group.GroupCoverHolder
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
import cn.garbevel.syyapp.group.presentation.memberlist.GroupMemberMgrFragment
import cn.garbevel.syyapp.group.presentation.memberlist.MemberSearchAdapter
import cn.garbevel.syyapp.group.presentation.memberlist.MemberSearchFragment
import cn.garbevel.syyapp.group.presentation.memberlist.MembersViewModel_AssistedFactory
import cn.garbevel.syyapp.group.presentation.memberlist.MembersViewModel_AssistedFactory_Factory
import cn.garbevel.syyapp.group.presentation.memberlist.SelectGroupToMoveMemberFragment
import cn.garbevel.syyapp.group.presentation.set.GroupEditDesFragment
import cn.garbevel.syyapp.group.presentation.set.GroupEditNameFragment
import cn.garbevel.syyapp.group.presentation.set.GroupSetFragment
import cn.garbevel.syyapp.group.presentation.supergroup.GroupFollowerListAdapter
import cn.garbevel.syyapp.group.presentation.supergroup.GroupFollowerListFragment
import cn.garbevel.syyapp.group.presentation.supergroup.GroupFollowerSearchFragment
import cn.garbevel.syyapp.group.presentation.supergroup.OperatorInvitationFragment
import cn.garbevel.syyapp.group.presentation.supergroup.RelationGroupFragment
import cn.garbevel.syyapp.group.presentation.supergroup.RelationGroupInvitationFragment
import cn.garbevel.syyapp.im.IMActivity
import cn.garbevel.syyapp.im.IMFragmentNavigator
import cn.garbevel.syyapp.im.IMViewModel_AssistedFactory
import cn.garbevel.syyapp.im.IMViewModel_AssistedFactory_Factory
import cn.garbevel.syyapp.im.data.IMApi
import cn.garbevel.syyapp.im.data.IMRepository
import cn.garbevel.syyapp.im.presentation.add.IMAddFriendFragment
import cn.garbevel.syyapp.im.presentation.add.IMCoOwnGroupListFragment
import cn.garbevel.syyapp.im.presentation.add.IMFriendCardFragment
import cn.garbevel.syyapp.im.presentation.application.IMAcceptFriendApplicationFragment
import cn.garbevel.syyapp.im.presentation.application.IMFriendApplicationListFragment
import cn.garbevel.syyapp.im.presentation.chat.IMChatAdapter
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
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.common.MainEventCenter
import cn.garbevel.syyapp.main.common.MainFeedScope
import cn.garbevel.syyapp.main.common.PostTextBuilder
import cn.garbevel.syyapp.main.common.PostItemBinder
import cn.garbevel.syyapp.main.common.PostMapper
import cn.garbevel.syyapp.main.common.PostOperator
import cn.garbevel.syyapp.main.common.PostPublishViewModel_AssistedFactory
import cn.garbevel.syyapp.main.common.PostPublishViewModel_AssistedFactory_Factory
import cn.garbevel.syyapp.main.common.MainLiveBus
import cn.garbevel.syyapp.main.data.MainApi
import cn.garbevel.syyapp.main.data.MainDb
import cn.garbevel.syyapp.main.data.MainRepository
import cn.garbevel.syyapp.main.data.MessagePuller
import cn.garbevel.syyapp.main.presentation.activity.ActivitiesDetailFragment
import cn.garbevel.syyapp.main.presentation.activity.ActivitiesFragment
import cn.garbevel.syyapp.main.presentation.activity.ActivityViewModelFactory
import cn.garbevel.syyapp.main.presentation.activity.ActivityViewModelFactory_Factory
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
import cn.garbevel.syyapp.main.presentation.comment.CommentViewModel_AssistedFactory
import cn.garbevel.syyapp.main.presentation.feed.ArticleViewModel_AssistedFactory
import cn.garbevel.syyapp.main.presentation.feed.FeedAssistedFactories
import cn.garbevel.syyapp.main.presentation.feed.GroupItemBinder
import cn.garbevel.syyapp.main.presentation.feed.FeedFragment
import cn.garbevel.syyapp.main.presentation.feed.FeedImageCompression
import cn.garbevel.syyapp.main.presentation.feed.FeedViewModel_AssistedFactory
import cn.garbevel.syyapp.main.presentation.feed.InviteWebFragment
import cn.garbevel.syyapp.main.presentation.feed.NotSupportRouteFragment
import cn.garbevel.syyapp.main.presentation.group.GroupActivityItemBinder
import cn.garbevel.syyapp.main.presentation.group.GroupInfoViewModel_AssistedFactory_Factory
import cn.garbevel.syyapp.main.presentation.group.GroupHomeFragment
import cn.garbevel.syyapp.main.presentation.group.GroupInfoViewModel_AssistedFactory
import cn.garbevel.syyapp.main.presentation.group.SuperGroupHomeFragment
import cn.garbevel.syyapp.main.presentation.group.SuperGroupTopBinder
import cn.garbevel.syyapp.main.presentation.group.card.GroupAppEntryCard
import cn.garbevel.syyapp.main.presentation.me.AboutFragment
import cn.garbevel.syyapp.main.presentation.me.AccountCancellationFragment
import cn.garbevel.syyapp.main.presentation.me.FontSetFragment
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
import cn.garbevel.syyapp.main.presentation.tag.TagsManageFragment
import cn.garbevel.syyapp.main.presentation.task.TaskInviteFragment
import cn.garbevel.syyapp.main.presentation.task.TaskWriteInvitationFragment
import cn.garbevel.syyapp.main.widget.card.feed.FeedBrowsingHistoryEntryCard
import cn.garbevel.syyapp.main.widget.card.feed.post.FeedBaseCad
import cn.garbevel.syyapp.main.widget.dialog.CommentInputController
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
import cn.garbevel.syyapp.phone.navigation.BindNavigator
import cn.garbevel.syyapp.publish.PublishMixActivity
import cn.garbevel.syyapp.publish.PublishNavigator
import cn.garbevel.syyapp.publish.common.AMapLocationUtil
import cn.garbevel.syyapp.publish.common.MixPublishDataViewModel_AssistedFactory
import cn.garbevel.syyapp.publish.common.MixPublishDataViewModel_AssistedFactory_Factory
import cn.garbevel.syyapp.publish.common.PhotoLocationReader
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
import cn.garbevel.syyapp.publish.presentation.location.LocationSearchViewModelFactory
import cn.garbevel.syyapp.publish.presentation.location.LocationSearchViewModelFactoryCreator
import cn.garbevel.syyapp.publish.presentation.mix.MixPublishFragment
import cn.garbevel.syyapp.publish.presentation.mix.PublishHeaderAdapter
import cn.garbevel.syyapp.publish.presentation.mix.PublishPicBinder
import cn.garbevel.syyapp.publish.presentation.mix.card.PublishBaseCard

import com.android.base.concurrent.ConcurrentProviders
import com.android.base.concurrent.DispatcherProvider
import com.android.base.concurrent.SchedulerProvider
import com.app.base.app.AppErrorHandler
import com.app.base.app.AppHelper
import com.app.base.app.ErrorHandler
import cn.garbevel.syyapp.main.presentation.comment.newCommentViewModelFactory
import cn.garbevel.syyapp.account.presentation.login.newLoginViewModelFactory
import com.app.base.app.ErrorCallback
import cn.garbevel.syyapp.publish.data.PublishDataSource
import cn.garbevel.syyapp.main.data.MainDataSource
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

import com.app.base.http.AppHttp
import cn.garbevel.syyapp.ActivityComponent
import cn.garbevel.syyapp.ArchAppContext_HiltComponents.ActivityC
import cn.garbevel.syyapp.ArchAppContext_HiltComponents.ActivityRetainedC
import cn.garbevel.syyapp.ArchAppContext_HiltComponents.ApplicationC
import cn.garbevel.syyapp.ArchAppContext_HiltComponents.FragmentC
import cn.garbevel.syyapp.ArchAppContext_HiltComponents.ViewC
import cn.garbevel.syyapp.ArchAppContext_HiltComponents.ViewWithFragmentC
import cn.garbevel.syyapp.ArchAppContext_HiltComponents.ServiceC
import android.app.Service
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import cn.garbevel.syyapp.ActivityRetainedComponent
import cn.garbevel.syyapp.FragmentComponent
import cn.garbevel.syyapp.ViewComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder
import dagger.hilt.android.components.ViewWithFragmentComponent
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.MemoizedSentinel

import java.util.Objects

import javax.inject.Provider

/**
 * Application component. Each Builder.build() call creates one. Inner activity, fragment and view
 * components call straight back into this instance's provide methods, so the application-scoped
 * slots below are shared by every activity and fragment built beneath it. The three modules are
 * fixed at construction.
 */
class DaggerArchAppContext_HiltComponents_ApplicationC internal constructor(
    private val appModule: AppModule,
    private val contextModule: ApplicationContextModule,
    private val serviceModule: ServiceModule,
) : ApplicationC() {
    /**
     * Cached Provider wrappers, null until first asked for. They are filled without locking, so
     * two threads may each create a SwitchingProvider with the same id. Both resolve to the same
     * memoized instance, so the losing wrapper only costs an allocation. This one uses id 0 of
     * this component's SwitchingProvider, which resolves to provideAppDataSource.
     */
    @Volatile
    private var appDataSourceProvider: Provider<AppDataSource>? = null

    /**
     * Id 1, resolving to the AppErrorHandler slot; only inject hands it out, wrapped in a Lazy.
     */
    @Volatile
    private var errorHandlerProvider: Provider<ErrorHandler>? = null

    /**
     * Id 2, resolving to the RetrofitHelp slot; created inline in inject, which is its only user.
     */
    @Volatile
    private var retrofitHelpProvider: Provider<RetrofitHelp>? = null

    /**
     * Id 3, resolving to the AppRouter slot; like the RetrofitHelp wrapper, only inject creates
     * and uses it.
     */
    @Volatile
    private var appRouterProvider: Provider<AppRouter>? = null

    /**
     * Id 4, resolving to the StorageManager slot; handed to many activity-level assisted
     * factories.
     */
    @Volatile
    private var storageManagerProvider: Provider<StorageManager>? = null

    /**
     * Id 5, resolving to the AppHttp slot.
     */
    @Volatile
    private var appHttpProvider: Provider<AppHttp>? = null

    /**
     * Id 6, resolving to the ArticleDB slot; article-related factories in every activity share it,
     * so they all reach one ArticleDB.
     */
    @Volatile
    private var articleDbProvider: Provider<ArticleDB>? = null

    /**
     * Id 7, resolving to the SchedulerProvider slot.
     */
    @Volatile
    private var schedulerProvider: Provider<SchedulerProvider>? = null

    /**
     * Id 8, resolving to the DispatcherProvider slot; the MessageViewModel factory is its only
     * consumer here.
     */
    @Volatile
    private var dispatcherProvider: Provider<DispatcherProvider>? = null

    /**
     * Id 9, resolving to the AppEventCenter slot; the MixPublishDataViewModel factory is its only
     * consumer here.
     */
    @Volatile
    private var eventCenterProvider: Provider<AppEventCenter>? = null

    // Each slot holds a MemoizedSentinel until its instance is first created.
    @Volatile
    private var retrofitHelp: Any? = MemoizedSentinel()

    /**
     * Filled by provideScheduler. Building AppDataSource or AppHttp for the first time also fills
     * it, because both creation paths call provideScheduler.
     */
    @Volatile
    private var scheduler: Any? = MemoizedSentinel()

    /**
     * Holds one StorageManager built from the application Context. App, activities and fragments
     * all receive this same object.
     */
    @Volatile
    private var storageManager: Any? = MemoizedSentinel()

    /**
     * Holds the AppRepository instance, exposed only as the AppDataSource interface.
     */
    @Volatile
    private var appDataSource: Any? = MemoizedSentinel()

    /**
     * Holds the single AppErrorHandler. Fragments store it under several field names, and the
     * Members factory also receives it as an ErrorCallback.
     */
    @Volatile
    private var errorHandler: Any? = MemoizedSentinel()

    /**
     * Holds the single AppRouterImpl. Every navigator built in an activity component takes this
     * router.
     */
    @Volatile
    private var appRouter: Any? = MemoizedSentinel()

    /**
     * Holds whatever ConcurrentProviders.dispatcherProvider() returned at first request.
     */
    @Volatile
    private var dispatcher: Any? = MemoizedSentinel()

    /**
     * Holds the object AppEventCenter.getInstance() returned at first request. A null result fails
     * in provideEventCenter and leaves this slot a sentinel.
     */
    @Volatile
    private var eventCenter: Any? = MemoizedSentinel()

    /**
     * Holds one AppHttp, the shared HTTP helper passed to repositories and image-compression
     * objects.
     */
    @Volatile
    private var appHttp: Any? = MemoizedSentinel()

    /**
     * Holds the one ArticleDB for the whole application.
     */
    @Volatile
    private var articleDb: Any? = MemoizedSentinel()

    /**
     * Holds one AppHelper, reached only through provideAccountRepository.
     */
    @Volatile
    private var appHelper: Any? = MemoizedSentinel()

    /**
     * Double-checked lazy singleton, the pattern every MemoizedSentinel slot in this document
     * follows. A volatile read returns an already built instance with no lock. Otherwise the
     * thread locks the sentinel object it just read, which is the same object every other
     * first-time caller reads, and checks again, so exactly one thread builds the value. A thread
     * arriving after the slot was replaced sees a non-sentinel on its first read and returns at
     * once.
     */
    private fun provideScheduler(): SchedulerProvider {
        val local1 = this.scheduler
        if (local1 !is MemoizedSentinel) {
            return local1 as SchedulerProvider
        } else {
            // Locking the slot's own sentinel instead of the component gives every slot a separate
            // lock, so building one object never blocks requests for unrelated ones.
            synchronized(local1) {
                var local2 = this.scheduler
                if (local2 is MemoizedSentinel) {
                    local2 = ConcurrentProviders.schedulerProvider()
                    // Dagger's reentrantCheck throws IllegalStateException if the slot now holds a
                    // different non-sentinel value. That can only happen when building the value
                    // re-entered this same method on this thread, because a JVM monitor is
                    // reentrant and the lock alone would not stop it.
                    DoubleCheck.reentrantCheck(this.scheduler, local2)
                    // The volatile write publishes the fully constructed object. Later readers see
                    // it on the first read and skip the lock.
                    this.scheduler = local2
                }
                return local2 as SchedulerProvider
            }
        }
    }

    /**
     * Same lazy-singleton pattern. The StorageManager gets the application Context from
     * ApplicationContextModule, never an Activity, so nothing in it pins an activity.
     */
    private fun provideStorageManager(): StorageManager {
        val local1 = this.storageManager
        if (local1 !is MemoizedSentinel) {
            return local1 as StorageManager
        } else {
            synchronized(local1) {
                var local2 = this.storageManager
                if (local2 is MemoizedSentinel) {
                    local2 = StorageManager(ApplicationContextModule_ProvideContextFactory.provideContext(contextModule))
                    DoubleCheck.reentrantCheck(this.storageManager, local2)
                    this.storageManager = local2
                }
                return local2 as StorageManager
            }
        }
    }

    /**
     * Builds AppHttp from the RetrofitHelp, SchedulerProvider and DispatcherProvider singletons.
     * Those three calls run while the appHttp lock is held, so a first call nests up to four
     * locks, always with appHttp's outermost. None of the three leads back to AppHttp, so the
     * nesting has no cycle.
     */
    private fun provideAppHttp(): AppHttp {
        val local1 = this.appHttp
        if (local1 !is MemoizedSentinel) {
            return local1 as AppHttp
        } else {
            synchronized(local1) {
                var local2 = this.appHttp
                if (local2 is MemoizedSentinel) {
                    // Each provide call returns the memoized instance if it exists, so a second
                    // AppHttp is never built around different helpers.
                    local2 = AppHttp(provideRetrofitHelp(), provideScheduler(), provideDispatcher())
                    DoubleCheck.reentrantCheck(this.appHttp, local2)
                    this.appHttp = local2
                }
                return local2 as AppHttp
            }
        }
    }

    /**
     * Returns a Provider, not an instance, so nothing is built until get() is called.
     * Activity-level assisted factories receive this wrapper, so creating a ViewModel factory does
     * not force AppRepository into existence.
     */
    private fun provideAppDataSourceProvider(): Provider<AppDataSource> {
        var provider = this.appDataSourceProvider
        if (provider == null) {
            // Id 0 here means this component's SwitchingProvider, which maps 0 to
            // provideAppDataSource. ActivityCImpl has its own SwitchingProvider where 0 means
            // something else.
            provider = SwitchingProvider(0)
            this.appDataSourceProvider = provider
        }
        return provider
    }

    /**
     * Id 4 maps to provideStorageManager; the wrapper is cached after the first call.
     */
    private fun provideStorageManagerProvider(): Provider<StorageManager> {
        var provider = this.storageManagerProvider
        if (provider == null) {
            provider = SwitchingProvider(4)
            this.storageManagerProvider = provider
        }
        return provider
    }

    /**
     * Id 5 maps to provideAppHttp. Upload, compression and publish factories receive this wrapper.
     */
    private fun provideAppHttpProvider(): Provider<AppHttp> {
        var provider = this.appHttpProvider
        if (provider == null) {
            provider = SwitchingProvider(5)
            this.appHttpProvider = provider
        }
        return provider
    }

    /**
     * Id 6 maps to provideArticleDb, so the first get() builds ArticleDB and, if still missing,
     * AppDataSource beneath it.
     */
    private fun provideArticleDbProvider(): Provider<ArticleDB> {
        var provider = this.articleDbProvider
        if (provider == null) {
            provider = SwitchingProvider(6)
            this.articleDbProvider = provider
        }
        return provider
    }

    /**
     * Id 7 maps to provideScheduler. Edu, Feed, Me, MixPublishData and several map entries receive
     * this wrapper.
     */
    private fun provideSchedulerProvider(): Provider<SchedulerProvider> {
        var provider = this.schedulerProvider
        if (provider == null) {
            provider = SwitchingProvider(7)
            this.schedulerProvider = provider
        }
        return provider
    }

    /**
     * AppHelper takes no arguments. The slot only ensures that every AccountRepository, in any
     * activity, receives the same AppHelper.
     */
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

    /**
     * Id 1 maps to provideErrorHandler. Only inject uses this wrapper.
     */
    private fun provideErrorHandlerProvider(): Provider<ErrorHandler> {
        var provider = this.errorHandlerProvider
        if (provider == null) {
            provider = SwitchingProvider(1)
            this.errorHandlerProvider = provider
        }
        return provider
    }

    /**
     * Id 8 maps to provideDispatcher.
     */
    private fun provideDispatcherProvider(): Provider<DispatcherProvider> {
        var provider = this.dispatcherProvider
        if (provider == null) {
            provider = SwitchingProvider(8)
            this.dispatcherProvider = provider
        }
        return provider
    }

    /**
     * Id 9 maps to provideEventCenter.
     */
    private fun provideEventCenterProvider(): Provider<AppEventCenter> {
        var provider = this.eventCenterProvider
        if (provider == null) {
            provider = SwitchingProvider(9)
            this.eventCenterProvider = provider
        }
        return provider
    }

    /**
     * Creates AppErrorHandler and stores it as ErrorHandler. The Members factory relies on that
     * same object also being an ErrorCallback.
     */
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

    /**
     * Builds ArticleDB from the application Context and the AppDataSource singleton. Because
     * provideAppDataSource runs under the articleDb lock, a first request can nest the articleDb,
     * appDataSource, retrofitHelp, scheduler and storageManager locks in that order.
     */
    private fun provideArticleDb(): ArticleDB {
        val local1 = this.articleDb
        if (local1 !is MemoizedSentinel) {
            return local1 as ArticleDB
        } else {
            synchronized(local1) {
                var local2 = this.articleDb
                if (local2 is MemoizedSentinel) {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(contextModule)
                    val source = provideAppDataSource()
                    local2 = ArticleDB.newInstance(context, source)
                    // newInstance is Java-typed and may yield null. requireNonNull turns that into
                    // a NullPointerException with this message before the slot is written, so the
                    // slot stays a sentinel and a later call tries again.
                    Objects.requireNonNull(local2, "Cannot return null from a non-@Nullable @Provides method")
                    DoubleCheck.reentrantCheck(this.articleDb, local2)
                    this.articleDb = local2
                }
                return local2 as ArticleDB
            }
        }
    }

    /**
     * Creates AppRouterImpl once. Callers only ever see the AppRouter type.
     */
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
     * The data source is an AppRepository built from the application Context, RetrofitHelp and
     * StorageManager. Whichever request comes first, the app's Lazy or an activity's provide call,
     * fixes the one instance every later caller receives.
     */
    private fun provideAppDataSource(): AppDataSource {
        val local1 = this.appDataSource
        if (local1 !is MemoizedSentinel) {
            return local1 as AppDataSource
        } else {
            synchronized(local1) {
                var local2 = this.appDataSource
                if (local2 is MemoizedSentinel) {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(contextModule)
                    val help = provideRetrofitHelp()
                    provideScheduler()
                    val manager = provideStorageManager()
                    // If any constructor in this chain throws, the exception leaves the
                    // synchronized block with the slot still a sentinel, and the next call
                    // rebuilds from scratch. This holds for every sentinel slot here.
                    local2 = AppRepository(context, help, manager)
                    DoubleCheck.reentrantCheck(this.appDataSource, local2)
                    this.appDataSource = local2
                }
                return local2 as AppDataSource
            }
        }
    }

    /**
     * Caches the object AppEventCenter.getInstance() returns, so later callers of this component
     * never call getInstance again.
     */
    private fun provideEventCenter(): AppEventCenter {
        val local1 = this.eventCenter
        if (local1 !is MemoizedSentinel) {
            return local1 as AppEventCenter
        } else {
            synchronized(local1) {
                var local2 = this.eventCenter
                if (local2 is MemoizedSentinel) {
                    local2 = AppEventCenter.getInstance()
                    // A null from getInstance stops here with NullPointerException and the slot
                    // stays unset.
                    Objects.requireNonNull(local2, "Cannot return null from a non-@Nullable @Provides method")
                    DoubleCheck.reentrantCheck(this.eventCenter, local2)
                    this.eventCenter = local2
                }
                return local2 as AppEventCenter
            }
        }
    }

    /**
     * ConcurrentProviders.dispatcherProvider() runs at most once per component. Later requests get
     * the cached result, whatever that factory would return on a second call.
     */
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

    /**
     * Caches RetrofitHelp.getInstance(). Every Retrofit API interface created in the activity
     * components goes through this object's createRetrofitFrom.
     */
    private fun provideRetrofitHelp(): RetrofitHelp {
        val local1 = this.retrofitHelp
        if (local1 !is MemoizedSentinel) {
            return local1 as RetrofitHelp
        } else {
            synchronized(local1) {
                var local2 = this.retrofitHelp
                if (local2 is MemoizedSentinel) {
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
     * Fills ArchAppContext's fields. The first five are wrapped with DoubleCheck.lazy, so their
     * objects are built on the first get() of each Lazy rather than here. The last three are
     * resolved immediately, so injecting the application always builds the scheduler, the
     * dispatcher and the event center.
     */
    override fun inject(appContext: ArchAppContext) {
        // A DoubleCheck.lazy caches its first result. Since the wrapped provider already returns
        // this component's singleton, the Lazy and the component always agree on the instance.
        appContext.appDataSource = DoubleCheck.lazy(provideAppDataSourceProvider())

        appContext.errorHandler = DoubleCheck.lazy(provideErrorHandlerProvider())

        // RetrofitHelp and AppRouter have no cached-provider method of their own, so their
        // wrappers are created inline here. This method is the only place those two fields are
        // used.
        var retrofitHelpProvider = this.retrofitHelpProvider
        if (retrofitHelpProvider == null) {
            retrofitHelpProvider = SwitchingProvider(2)
            this.retrofitHelpProvider = retrofitHelpProvider
        }
        // The app's Lazy<RetrofitHelp> resolves through id 2 to the same object every activity
        // uses to create its API interfaces.
        appContext.retrofitHelp = DoubleCheck.lazy(retrofitHelpProvider)

        var appRouterProvider = this.appRouterProvider
        if (appRouterProvider == null) {
            appRouterProvider = SwitchingProvider(3)
            this.appRouterProvider = appRouterProvider
        }
        appContext.appRouter = DoubleCheck.lazy(appRouterProvider)

        // The StorageManager Lazy and the activity components share one instance through the
        // storageManager slot.
        appContext.storageManager = DoubleCheck.lazy(provideStorageManagerProvider())

        // Called eagerly: the scheduler slot is filled at application injection, before any
        // activity exists.
        appContext.schedulerProvider = provideScheduler()

        appContext.dispatcherProvider = provideDispatcher()

        // The event center is built now, so a null from AppEventCenter.getInstance() fails
        // application injection itself.
        appContext.appEventCenter = provideEventCenter()
    }

    /**
     * Every call returns a new builder. The Service passed in is ignored, and build() returns an
     * empty ServiceC, so services get no bindings from this component.
     */
    override fun serviceComponentBuilder(): ServiceComponentBuilder = object : ServiceComponentBuilder {
        override fun service(service: Service): ServiceComponentBuilder = this

        override fun build(): ServiceComponent = object : ServiceC() {}
    }

    /**
     * Each call returns a new builder whose build() creates a fresh ActivityRetainedCImpl.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder {
        return ActivityRetainedCBuilder()
    }

    /**
     * Maps an integer id to one of this component's provide methods, so one class stands in for
     * ten Provider types. The id is fixed at construction. The unchecked cast holds only if the
     * caller typed the provider to match, e.g. SwitchingProvider<AppHttp>(5); a mismatch fails
     * later with ClassCastException where the value is used.
     */
    private inner class SwitchingProvider<T>(
        private val id: Int,
    ) : Provider<T> {
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            // Each branch delegates to a memoized provide method, so repeated get() calls return
            // one instance. An id outside 0..9 is not rejected at construction; it fails on get()
            // with an AssertionError carrying the id.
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
     * Holds no slots and provides no bindings; it only creates ActivityCBuilder instances, each of
     * which builds one ActivityCImpl.
     */
    private inner class ActivityRetainedCImpl : ActivityRetainedC() {
        override fun activityComponentBuilder(): ActivityComponentBuilder {
            return ActivityCBuilder()
        }

        /**
         * Activity component. Every MemoizedSentinel slot below lives as long as this object, so
         * each built component owns its own navigators, APIs, repositories and MainDb, all tied to
         * the given Activity. It reaches application singletons by calling the outer component's
         * provide methods. Its SwitchingProvider numbers are a separate id space from the
         * application one: SwitchingProvider(13) written here resolves to provideMainDb, not to
         * anything at application level.
         */
        private inner class ActivityCImpl(
            private val activity: Activity,
        ) : ActivityC() {
            /**
             * Id 11, resolving to the PostMapper slot. The Edu, Feed, Me, PostPublish and Tag
             * factories all share this wrapper.
             */
            @Volatile
            private var postMapperProvider: Provider<PostMapper>? = null

            /**
             * Id 9 of the activity SwitchingProvider, producing a new Edu assisted factory on each
             * get().
             */
            @Volatile
            private var eduViewModelProvider: Provider<EduViewModel_AssistedFactory>? = null

            /**
             * Id 13, resolving to this activity's MainDb slot. Feed, GroupInfo, GroupManager,
             * GroupSet, Members and Message factories share it.
             */
            @Volatile
            private var mainDbProvider: Provider<MainDb>? = null

            /**
             * Id 14, resolving to the DownloadMaterial slot; only the Feed factory takes it.
             */
            @Volatile
            private var downloadMaterialProvider: Provider<DownloadMaterial>? = null

            /**
             * Id 12, producing a new Feed assisted factory on each get().
             */
            @Volatile
            private var feedViewModelProvider: Provider<FeedViewModel_AssistedFactory>? = null

            /**
             * Id 15, producing a new GroupInfo assisted factory on each get().
             */
            @Volatile
            private var groupInfoViewModelProvider: Provider<GroupInfoViewModel_AssistedFactory>? = null

            /**
             * Id 16, producing a new GroupManager assisted factory on each get().
             */
            @Volatile
            private var groupManagerViewModelProvider: Provider<GroupManagerViewModel_AssistedFactory>? = null

            /**
             * Id 18, resolving to the memoized GroupSetRepository. Both provideGroupSetViewModel
             * and provideMembersViewModel fill and reuse this field, so whichever runs first
             * creates the wrapper.
             */
            @Volatile
            private var groupSetRepositoryProvider: Provider<GroupSetRepository>? = null

            /**
             * Id 19. Unlike most ids, each get() builds a new GroupCoverCompression.
             */
            @Volatile
            private var groupCoverCompressionProvider: Provider<GroupCoverCompression>? = null

            /**
             * Id 17, producing a new GroupSet assisted factory on each get().
             */
            @Volatile
            private var groupSetViewModelProvider: Provider<GroupSetViewModel_AssistedFactory>? = null

            /**
             * Id 21, resolving to the memoized IMRepository.
             */
            @Volatile
            private var imRepositoryProvider: Provider<IMRepository>? = null

            /**
             * Id 20, producing a new IM assisted factory on each get().
             */
            @Volatile
            private var imViewModelProvider: Provider<IMViewModel_AssistedFactory>? = null

            /**
             * Id 23. It is not memoized: each get() calls the label module's provideLabelApi with
             * the RetrofitHelp singleton again.
             */
            @Volatile
            private var labelApiProvider: Provider<ILabelApi>? = null

            /**
             * Id 22, producing a new Label assisted factory on each get().
             */
            @Volatile
            private var labelViewModelFactoryProvider: Provider<LabelViewModel_AssistedFactory>? = null

            /**
             * Id 24, producing a new Launcher assisted factory on each get().
             */
            @Volatile
            private var launcherViewModelProvider: Provider<LauncherViewModel_AssistedFactory>? = null

            /**
             * Id 26. Each get() builds a new AMapLocationUtil, because provideAMapLocationUtil is
             * unscoped.
             */
            @Volatile
            private var aMapLocationUtilProvider: Provider<AMapLocationUtil>? = null

            /**
             * Id 27, resolving to the memoized PublishRepository. The LocationSearch and
             * MixPublishData factories both fill and reuse this field.
             */
            @Volatile
            private var publishRepositoryProvider: Provider<PublishRepository>? = null

            /**
             * Id 25, producing a new LocationSearch factory on each get().
             */
            @Volatile
            private var locationSearchViewModelProvider: Provider<LocationSearchViewModelFactory>? = null

            /**
             * Id 29, resolving to the memoized AccountDataSource. The InvitationCode map entry
             * does not use this field; it creates its own SwitchingProvider(29) on each map build.
             */
            @Volatile
            private var accountDataSourceProvider: Provider<AccountDataSource>? = null

            /**
             * Id 28, producing a new Login assisted factory on each get().
             */
            @Volatile
            private var loginViewModelProvider: Provider<LoginViewModel_AssistedFactory>? = null

            /**
             * Id 30, producing a new MeViewModelFactory on each get().
             */
            @Volatile
            private var meViewModelProvider: Provider<MeViewModelFactory>? = null

            /**
             * Id 31, producing a new Members assisted factory on each get().
             */
            @Volatile
            private var membersViewModelProvider: Provider<MembersViewModel_AssistedFactory>? = null

            /**
             * Id 33, resolving to this activity's single MessagePuller.
             */
            @Volatile
            private var messagePullerProvider: Provider<MessagePuller>? = null

            /**
             * Id 32, producing a new Message assisted factory on each get().
             */
            @Volatile
            private var messageViewModelProvider: Provider<MessageViewModel_AssistedFactory>? = null

            /**
             * Id 35. Its get() reads publishArguments from the activity, which must be a
             * PublishMixActivity.
             */
            @Volatile
            private var mixPublishArgumentsProvider: Provider<MixPublishArguments>? = null

            /**
             * Id 36, resolving to the memoized PhotoLocationReader.
             */
            @Volatile
            private var mixPublishHelperProvider: Provider<PhotoLocationReader>? = null

            /**
             * Id 34, producing a new MixPublishData assisted factory on each get().
             */
            @Volatile
            private var mixPublishDataViewModelProvider: Provider<MixPublishDataViewModel_AssistedFactory>? = null

            /**
             * Id 38. Each get() builds a new FeedImageCompression.
             */
            @Volatile
            private var feedImageProvider: Provider<FeedImageCompression>? = null

            /**
             * Id 37, producing a new PostPublish assisted factory on each get().
             */
            @Volatile
            private var postPublishViewModelProvider: Provider<PostPublishViewModel_AssistedFactory>? = null

            /**
             * Id 1, resolving to this activity's MainRepository. Most ViewModel factories here
             * take this wrapper.
             */
            @Volatile
            private var mainRepositoryProvider: Provider<MainRepository>? = null

            /**
             * Id 2. Each get() builds a new com.app.base.utils.UploadImageCompression.
             */
            @Volatile
            private var uploadImageProvider: Provider<UploadImageCompression>? = null

            /**
             * Id 40, resolving to the memoized PublishArticleRepository.
             */
            @Volatile
            private var publishArticleRepositoryProvider: Provider<PublishArticleRepository>? =
                null

            /**
             * Id 0, producing a new ActivityUpload assisted factory on each get().
             */
            @Volatile
            private var activityPublishPresenterProvider: Provider<ActivityUploadViewModel_AssistedFactory>? = null

            /**
             * Id 39, producing a new PublishArticle assisted factory on each get().
             */
            @Volatile
            private var publishArticleViewModelFactoryProvider: Provider<PublishArticleViewModel_AssistedFactory>? =
                null

            /**
             * Id 41, producing a new QRCode assisted factory on each get().
             */
            @Volatile
            private var qrCodeViewModelProvider: Provider<QRCodeViewModel_AssistedFactory>? = null

            /**
             * Id 42, producing a new Scan assisted factory on each get().
             */
            @Volatile
            private var scanViewModelProvider: Provider<ScanViewModel_AssistedFactory>? = null

            /**
             * Id 4, resolving to the memoized main.presentation.activity.data.ActivityRepository.
             */
            @Volatile
            private var activityRepositoryProvider: Provider<ActivityRepository>? = null

            /**
             * Id 44, resolving to the memoized MainApi; only the Tag factory uses this wrapper.
             */
            @Volatile
            private var mainApiProvider: Provider<MainApi>? = null

            /**
             * Id 3, producing a new ActivityViewModelFactory on each get().
             */
            @Volatile
            private var activityViewModelProvider: Provider<ActivityViewModelFactory>? = null

            /**
             * Id 43, producing a new Tag assisted factory on each get().
             */
            @Volatile
            private var tagViewModelProvider: Provider<TagViewModel_AssistedFactory>? = null

            /**
             * Id 5, producing a new Article assisted factory on each get().
             */
            @Volatile
            private var articleViewModelProvider: Provider<ArticleViewModel_AssistedFactory>? = null

            /**
             * Id 45, producing a new VideoPlayer assisted factory on each get().
             */
            @Volatile
            private var videoPlayerViewModelProvider: Provider<VideoPlayerViewModel_AssistedFactory>? = null

            /**
             * Id 7. Each get() creates a new BindPhoneApi and BindPhoneRepository; nothing
             * memoizes them.
             */
            @Volatile
            private var bindPhoneRepositoryProvider: Provider<BindPhoneRepository>? = null

            /**
             * Id 6, producing a new BindPhone assisted factory on each get().
             */
            @Volatile
            private var bindPhoneViewModelFactoryProvider: Provider<BindPhoneViewModel_AssistedFactory>? =
                null

            /**
             * Id 8, producing a new Comment assisted factory on each get().
             */
            @Volatile
            private var commentViewModelProvider: Provider<CommentViewModel_AssistedFactory>? = null

            /**
             * Id 10, resolving to the memoized EduRepository.
             */
            @Volatile
            private var eduRepositoryProvider: Provider<EduRepository>? = null

            /**
             * Holds the activity's IMFragmentNavigator. MainActivity, IMActivity, many fragments
             * and FeedBaseCad views receive this one object.
             */
            @Volatile
            private var imHelper: Any? = MemoizedSentinel()

            /**
             * Holds the activity's MainNavigator, the most widely shared object in this component.
             * Most binders, fragments and cards below take it, and PostTextBuilder and PostMapper
             * depend on it.
             */
            @Volatile
            private var mainPresenter: Any? = MemoizedSentinel()

            /** The admin screen's event center (@ActivityScoped): one for the activity and its pages. */
            private val adminEventCenter by lazy { AdminEventCenter() }

            /**
             * Holds the activity's GroupFragmentNavigator. Each PostOperator built here also
             * receives it.
             */
            @Volatile
            private var groupHelper: Any? = MemoizedSentinel()

            /**
             * Holds the activity's single MainEventCenter. Fragments store it under the names
             * groupEventCenter, mainEventCenter and eventCenter, so all of them reach the same
             * object.
             */
            @Volatile
            private var defaultHelper: Any? = MemoizedSentinel()

            @Volatile
            private var mainApi: Any? = MemoizedSentinel()

            @Volatile
            private var mainRepository: Any? = MemoizedSentinel()

            /**
             * Holds this activity's MainDb. Two activity components each build their own.
             */
            @Volatile
            private var mainDb: Any? = MemoizedSentinel()

            /**
             * Holds this activity's MessagePuller. MainActivity injection fills it, and provider
             * id 33 reads it.
             */
            @Volatile
            private var messagePuller: Any? = MemoizedSentinel()

            /**
             * Holds the BindNavigator that BindAccountActivity and OneKeyBindFragment both store
             * as mainNavigator.
             */
            @Volatile
            private var bindAccountHelper: Any? = MemoizedSentinel()

            /**
             * Holds the activity's PublishNavigator, shared by publish fragments, article
             * fragments, PublishActivity and PublishBaseCard views.
             */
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

            /**
             * Holds the PostTextBuilder that the single PostMapper wraps.
             */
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

            /**
             * Holds the PhotoLocationReader, together with the AMapLocationUtil it was built with.
             */
            @Volatile
            private var mixPublishHelper: Any? = MemoizedSentinel()

            @Volatile
            private var publishArticleRepository: Any? = MemoizedSentinel()

            @Volatile
            private var accountHelper: Any? = MemoizedSentinel()

            /**
             * Holds the GroupCoverHolder that GroupMainActivity, GroupSetFragment and
             * GroupCoverSettingFragment share within one activity.
             */
            @Volatile
            private var groupUtil: Any? = MemoizedSentinel()


            /**
             * Holds the activity's MainLiveBus; see provideStateHolder.
             */
            @Volatile
            private var stateHolder: Any? = MemoizedSentinel()

            @Volatile
            private var commonBinderHelper: Any? = MemoizedSentinel()


            /**
             * Builds a new AccountRepository on every call, from a freshly created AccountApi plus
             * the AppHelper and AppDataSource singletons. Its only caller,
             * provideAccountDataSource, memoizes the result, so one repository exists per activity
             * component.
             */
            private fun provideAccountRepository(): AccountRepository {
                val accountApi = provideRetrofitHelp().createRetrofitFrom(AccountApi::class.java)
                // A null API from createRetrofitFrom stops here with NullPointerException before
                // any repository is built.
                Objects.requireNonNull(accountApi, "Cannot return null from a non-@Nullable @Provides method")
                val appHelper = provideAppHelper()
                val appDataSource = provideAppDataSource()
                return AccountRepository(accountApi, appHelper, appDataSource)
            }

            /**
             * Activity-scoped. SuperGroupMessageFragment, CommentDetailFragment,
             * MessageHomeFragment and GroupMessageFragment in the same activity all see one
             * MainLiveBus.
             */
            private fun provideStateHolder(): MainLiveBus {
                val local1 = this.stateHolder
                if (local1 !is MemoizedSentinel) {
                    return local1 as MainLiveBus
                } else {
                    synchronized(local1) {
                        var local2 = this.stateHolder
                        if (local2 is MemoizedSentinel) {
                            // MainLiveBus takes no arguments, so what matters is its identity.
                            // Building it per call instead of memoizing would give each fragment a
                            // separate bus.
                            local2 = MainLiveBus()
                            DoubleCheck.reentrantCheck(this.stateHolder, local2)
                            this.stateHolder = local2
                        }
                        return local2 as MainLiveBus
                    }
                }
            }

            /**
             * Creates the Retrofit interface for ActivityApi once per activity component.
             * provideActivityRepository is its only consumer here.
             */
            private fun provideActivityApi(): ActivityApi {
                val local1 = this.activityApi
                if (local1 !is MemoizedSentinel) {
                    return local1 as ActivityApi
                } else {
                    synchronized(local1) {
                        var local2 = this.activityApi
                        if (local2 is MemoizedSentinel) {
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
             * dependencies (AppDataSource, StorageManager, MainNavigator, GroupFragmentNavigator) are the
             * shared scoped instances. Several binders in one fragment each own an operator over
             * the same state.
             */
            private fun providePostItemBinder(): PostItemBinder {
                val context = activity
                val appDataSource = provideAppDataSource()
                val storageManager = provideStorageManager()
                val presenter = provideMainPresenter()
                val groupHelper = provideGroupHelper()
                // The arguments are context, data source, storage, MainNavigator and
                // GroupFragmentNavigator. Only the operator and binder are new; the five arguments
                // are the scoped singletons.
                val postOperator = PostOperator(context, appDataSource, storageManager, presenter, groupHelper)
                return PostItemBinder(context, postOperator)
            }

            /**
             * BindNavigator gets this component's Activity and the app router. Memoizing it lets
             * BindAccountActivity and OneKeyBindFragment in one activity hold the same navigator.
             */
            private fun provideBindAccountHelper(): BindNavigator {
                val local1 = this.bindAccountHelper
                if (local1 !is MemoizedSentinel) {
                    return local1 as BindNavigator
                } else {
                    synchronized(local1) {
                        var local2 = this.bindAccountHelper
                        if (local2 is MemoizedSentinel) {
                            local2 = BindNavigator(activity, provideAppRouter())
                            DoubleCheck.reentrantCheck(this.bindAccountHelper, local2)
                            this.bindAccountHelper = local2
                        }
                        return local2 as BindNavigator
                    }
                }
            }


            /**
             * One DownloadMaterial per activity, built from the Activity itself.
             * VideoPlayerActivity receives it directly, and the Feed factory receives it through
             * id 14.
             */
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
             * Creates the EduApi interface once per activity; EduRepository is its only consumer.
             */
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

            /**
             * Unscoped: each FeedFragment injection gets a new GroupItemBinder bound to this
             * activity.
             */
            private fun provideFeedBinder(): GroupItemBinder {
                val feedBinder = GroupItemBinder(activity)
                return feedBinder
            }

            /**
             * GroupFragmentNavigator gets the Activity and the app router. It is shared by
             * MainActivity, GroupMainActivity, group fragments and every PostOperator built in
             * this component.
             */
            private fun provideGroupHelper(): GroupFragmentNavigator {
                val local1 = this.groupHelper
                if (local1 !is MemoizedSentinel) {
                    return local1 as GroupFragmentNavigator
                } else {
                    synchronized(local1) {
                        var local2 = this.groupHelper
                        if (local2 is MemoizedSentinel) {
                            local2 = GroupFragmentNavigator(activity, provideAppRouter())
                            DoubleCheck.reentrantCheck(this.groupHelper, local2)
                            this.groupHelper = local2
                        }
                        return local2 as GroupFragmentNavigator
                    }
                }
            }


            /**
             * Creates the IMApi interface once per activity; IMRepository is its only consumer.
             */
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
             * IMFragmentNavigator takes only the Activity. First creation nests no other slot
             * lock.
             */
            private fun provideImHelper(): IMFragmentNavigator {
                val local1 = this.imHelper
                if (local1 !is MemoizedSentinel) {
                    return local1 as IMFragmentNavigator
                } else {
                    synchronized(local1) {
                        var local2 = this.imHelper
                        if (local2 is MemoizedSentinel) {
                            local2 = IMFragmentNavigator(activity)
                            DoubleCheck.reentrantCheck(this.imHelper, local2)
                            this.imHelper = local2
                        }
                        return local2 as IMFragmentNavigator
                    }
                }
            }

            /**
             * Unscoped binder: each GroupHomeFragment injection gets its own, over the shared
             * AppDataSource.
             */
            private fun provideGroupActivityItemBinder(): GroupActivityItemBinder {
                val groupActivityItemBinder = GroupActivityItemBinder(activity, provideAppDataSource())
                return groupActivityItemBinder
            }

            /**
             * MainApi is reached both directly (MainRepository, MessagePuller) and through
             * provider id 44 (Tag factory); both paths share this slot.
             */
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

            /**
             * Unscoped: each SuperGroupHomeFragment injection gets a new SuperGroupTopBinder.
             */
            private fun provideSuperGroupTopBinder(): SuperGroupTopBinder {
                return SuperGroupTopBinder(activity, provideAppDataSource())
            }

            /**
             * Builds MainDb from the Application and AppDataSource. The slot belongs to this
             * activity component, so two activity components each hold a separate MainDb object.
             */
            private fun provideMainDb(): MainDb {
                val local1 = this.mainDb
                if (local1 !is MemoizedSentinel) {
                    return local1 as MainDb
                } else {
                    synchronized(local1) {
                        var local2 = this.mainDb
                        if (local2 is MemoizedSentinel) {
                            local2 = MainDb.newInstance(
                                ApplicationContextModule_ProvideApplicationFactory.provideApplication(contextModule),
                                provideAppDataSource()
                            )
                            // A null from newInstance fails here and leaves the slot a sentinel
                            // for a retry.
                            Objects.requireNonNull(local2, "Cannot return null from a non-@Nullable @Provides method")
                            DoubleCheck.reentrantCheck(this.mainDb, local2)
                            this.mainDb = local2
                        }
                        return local2 as MainDb
                    }
                }
            }

            /**
             * Unscoped binder over the shared MainNavigator; NewMyGroupFragment is its only user.
             */
            private fun provideGroupMgrHeaderBinder(): GroupMgrHeaderBinder {
                val groupMgrHeaderBinder = GroupMgrHeaderBinder(activity, provideMainPresenter())
                return groupMgrHeaderBinder
            }

            /**
             * Id 13 maps to provideMainDb in the activity SwitchingProvider.
             */
            private fun provideMainDbProvider(): Provider<MainDb> {
                var provider = this.mainDbProvider
                if (provider == null) {
                    provider = SwitchingProvider(13)
                    this.mainDbProvider = provider
                }
                return provider
            }

            /**
             * Unscoped; NewMyGroupFragment gets a new MyGroupBinder per injection.
             */
            private fun provideMyGroupBinder(): MyGroupBinder {
                return MyGroupBinder(activity, provideMainPresenter())
            }

            /**
             * MainEventCenter takes no arguments. The slot makes MainActivity, MainFragment, the
             * task fragments and the task dialogs share one event center.
             */
            private fun provideDefaultHelper(): MainEventCenter {
                val local1 = this.defaultHelper
                if (local1 !is MemoizedSentinel) {
                    return local1 as MainEventCenter
                } else {
                    synchronized(local1) {
                        var local2 = this.defaultHelper
                        if (local2 is MemoizedSentinel) {
                            local2 = MainEventCenter()
                            DoubleCheck.reentrantCheck(this.defaultHelper, local2)
                            this.defaultHelper = local2
                        }
                        return local2 as MainEventCenter
                    }
                }
            }

            /**
             * MainNavigator gets the Activity, the app router and AppDataSource. Its first
             * creation nests the mainPresenter lock over the appRouter and appDataSource locks.
             */
            private fun provideMainPresenter(): MainNavigator {
                val local1 = this.mainPresenter
                if (local1 !is MemoizedSentinel) {
                    return local1 as MainNavigator
                } else {
                    synchronized(local1) {
                        var local2 = this.mainPresenter
                        if (local2 is MemoizedSentinel) {
                            local2 = MainNavigator(activity, provideAppRouter(), provideAppDataSource())
                            DoubleCheck.reentrantCheck(this.mainPresenter, local2)
                            this.mainPresenter = local2
                        }
                        return local2 as MainNavigator
                    }
                }
            }

            /**
             * Builds MainRepository from MainApi and four application singletons: StorageManager,
             * SchedulerProvider, AppHttp and AppDataSource. It is reached directly, through
             * provider id 1, and through the MainDataSource lambdas in the ViewModel map, and all
             * of these share this one slot.
             */
            private fun provideMainRepository(): MainRepository {
                val local1 = this.mainRepository
                if (local1 !is MemoizedSentinel) {
                    return local1 as MainRepository
                } else {
                    synchronized(local1) {
                        var local2 = this.mainRepository
                        if (local2 is MemoizedSentinel) {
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

            /**
             * Unscoped; each ArticlePreviewFragment injection gets a new header binder.
             */
            private fun provideArticlePreviewTopBinder(): ArticlePreviewTopBinder {
                val articlePreviewTopBinder = ArticlePreviewTopBinder(activity)
                return articlePreviewTopBinder
            }

            /**
             * Id 1 maps to provideMainRepository in the activity SwitchingProvider.
             */
            private fun provideMainRepositoryProvider(): Provider<MainRepository> {
                var provider = this.mainRepositoryProvider
                if (provider == null) {
                    provider = SwitchingProvider(1)
                    this.mainRepositoryProvider = provider
                }
                return provider
            }

            /**
             * Unscoped; each ArticlePreviewFragment injection gets a new material binder.
             */
            private fun provideArticleMaterialBinder(): ArticleMaterialBinder {
                val articleMaterialBinder = ArticleMaterialBinder(activity)
                return articleMaterialBinder
            }

            /**
             * Builds the map that Hilt's ViewModel factory consults, keyed by fully qualified
             * ViewModel class name. A ViewModel whose name is not a key gets no assisted factory
             * from it. The map is rebuilt on every call: the SwitchingProvider wrappers are cached
             * in fields and reused, while the InvitationCode entry and the last seven lambda
             * providers are new objects each time. Values are providers of assisted factories, so
             * building the map creates no ViewModel and no repository.
             */
            @Suppress("UNCHECKED_CAST")
            private fun provideViewModelFactories(): Map<String, Provider<ViewModelAssistedFactory<out ViewModel>>> {
                // 25 is only a capacity hint; 33 entries are added and the builder grows. Guava's
                // build() throws IllegalArgumentException if two puts use the same key, so each
                // class name may appear only once.
                val builder = ImmutableMap.builderWithExpectedSize<String, Provider<*>>(25)
                var activityPublishPresenterProvider = this.activityPublishPresenterProvider
                if (activityPublishPresenterProvider == null) {
                    // Activity-level id 0 maps to provideActivityPublishPresenter.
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
                // A new SwitchingProvider(29) on each map build instead of the cached
                // accountDataSourceProvider. Both resolve to the same memoized AccountDataSource.
                builder.put(
                    "cn.garbevel.syyapp.account.presentation.invitation.InvitationCodeViewModel",
                    InvitationCodeViewModel_AssistedFactory_Factory.create(SwitchingProvider<AccountDataSource>(29))
                )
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
                // The lambda runs on each get() and creates a new assisted factory each time. Its
                // AdminDataSource provider resolves to the activity's single AdminRepository.
                builder.put("cn.garbevel.syyapp.admin.AdminViewModule", Provider {
                    AdminViewModule_AssistedFactory_Factory.newInstance(
                        Provider<AdminDataSource> { provideAdminRepository() }, provideAppDataSourceProvider()
                    )
                })
                // Same AdminRepository and AppDataSource as the entry above, plus storage, HTTP
                // and an image-compression provider.
                builder.put("cn.garbevel.syyapp.admin.presentation.publish.PublishViewModule", Provider {
                    PublishViewModule_AssistedFactory_Factory.newInstance(
                        Provider<AdminDataSource> { provideAdminRepository() }, provideAppDataSourceProvider(),
                        Provider {
                            // This builds the activity-package UploadImageCompression, a different
                            // class from the com.app.base.utils one that provider id 2 creates.
                            // Each get() of this provider builds a new one.
                            cn.garbevel.syyapp.main.presentation.activity.UploadImageCompression(
                                provideAppHttp(), provideDispatcher(), provideStorageManager()
                            )
                        },
                        provideStorageManagerProvider(), provideAppHttpProvider()
                    )
                })
                // This key's package is main.presentation.activity and its data source is the
                // shared MainRepository. The next entry's key differs only by package.
                builder.put("cn.garbevel.syyapp.main.presentation.activity.ActivityViewModule", Provider {
                    cn.garbevel.syyapp.main.presentation.activity.ActivityViewModule_AssistedFactory_Factory.newInstance(
                        Provider<MainDataSource> { provideMainRepository() }, provideAppDataSourceProvider()
                    )
                })
                // Each get() of the data-source provider builds a new
                // activity.data.ActivityRepository with a new ActivityApi. Unlike MainRepository,
                // nothing memoizes this repository.
                builder.put("cn.garbevel.syyapp.activity.ActivityViewModule", Provider {
                    cn.garbevel.syyapp.activity.ActivityViewModule_AssistedFactory_Factory.newInstance(
                        Provider<cn.garbevel.syyapp.activity.data.ActivityDataSource> {
                            cn.garbevel.syyapp.activity.data.ActivityRepository(
                                provideRetrofitHelp().createRetrofitFrom(cn.garbevel.syyapp.activity.data.ActivityApi::class.java),
                                provideStorageManager(), provideScheduler()
                            )
                        },
                        provideAppDataSourceProvider(), provideSchedulerProvider()
                    )
                })
                // GroupViewModule's data source is likewise unmemoized. Each get() creates
                // module_group's GroupSetRepository over a new GroupApi and passes it through the
                // module's provideActivityDataSource.
                builder.put("cn.garbevel.syyapp.module_group.GroupViewModule", Provider {
                    cn.garbevel.syyapp.module_group.GroupViewModule_AssistedFactory_Factory.newInstance(
                        Provider<cn.garbevel.syyapp.module_group.data.GroupDataSource> {
                            cn.garbevel.syyapp.module_group.injection.GroupSetInjectionModule_ProvideActivityDataSourceFactory.provideActivityDataSource(
                                cn.garbevel.syyapp.module_group.data.GroupSetRepository(
                                    provideRetrofitHelp().createRetrofitFrom(cn.garbevel.syyapp.module_group.data.GroupApi::class.java),
                                    provideStorageManager(), provideScheduler()
                                )
                            )
                        },
                        provideAppDataSourceProvider()
                    )
                })
                // Mixes shared and fresh providers: PostMapper and MainRepository resolve to this
                // activity's single instances. The last provider builds a new
                // main.common.GroupEventCenter on every get(), so nothing else injected here holds
                // that one.
                builder.put("cn.garbevel.syyapp.main.presentation.feed.FeedViewModule", Provider {
                    cn.garbevel.syyapp.main.presentation.feed.FeedViewModule_AssistedFactory_Factory.newInstance(
                        provideAppDataSourceProvider(), Provider<MainDataSource> { provideMainRepository() },
                        Provider { providePostMapper() }, provideSchedulerProvider(), Provider { cn.garbevel.syyapp.main.common.GroupEventCenter() }
                    )
                })
                // The arguments provider casts the activity to PublishActivity only when get() is
                // called. Building the map in any activity works, but resolving this entry outside
                // a PublishActivity throws ClassCastException.
                builder.put("cn.garbevel.syyapp.publish.common.PublishDataViewModel", Provider {
                    cn.garbevel.syyapp.publish.common.PublishDataViewModel_AssistedFactory_Factory.newInstance(
                        provideStorageManagerProvider(), Provider { (activity as cn.garbevel.syyapp.publish.PublishActivity).publishArguments },
                        Provider { provideMixPublishHelper() }, Provider<cn.garbevel.syyapp.publish.data.PublishDataSource> { providePublishRepository() },
                        provideSchedulerProvider(), provideAppDataSourceProvider()
                    )
                })
                // The unchecked cast changes only the static type; the map holds the Provider
                // objects put above.
                return builder.build() as Map<String, Provider<ViewModelAssistedFactory<out ViewModel>>>
            }

            /**
             * PhotoLocationReader gets a fresh AMapLocationUtil (that method is unscoped), the
             * DispatcherProvider and the Application. Memoizing the reader keeps that one
             * AMapLocationUtil alive for the activity's lifetime.
             */
            private fun provideMixPublishHelper(): PhotoLocationReader {
                val local1 = this.mixPublishHelper
                if (local1 !is MemoizedSentinel) {
                    return local1 as PhotoLocationReader
                } else {
                    synchronized(local1) {
                        var local2 = this.mixPublishHelper
                        if (local2 is MemoizedSentinel) {
                            local2 = PhotoLocationReader(
                                provideAMapLocationUtil(),
                                provideDispatcher(),
                                ApplicationContextModule_ProvideApplicationFactory.provideApplication(contextModule)
                            )
                            DoubleCheck.reentrantCheck(this.mixPublishHelper, local2)
                            this.mixPublishHelper = local2
                        }
                        return local2 as PhotoLocationReader
                    }
                }
            }

            /**
             * The first MessagePuller creation nests several slot locks while messagePuller's is
             * held: MainApi, AppDataSource, MainEventCenter, MainRepository, SchedulerProvider and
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
                            // A new MainFeedScope is created for the puller; no other object in
                            // this component receives it.
                            local2 = MessagePuller(
                                provideMainApi(),
                                provideAppDataSource(),
                                MainFeedScope(),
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

            /**
             * Unscoped; each MixPublishFragment injection gets a new PublishHeaderAdapter.
             */
            private fun provideMixPublishHeaderBinder(): PublishHeaderAdapter {
                return PublishHeaderAdapter(activity)
            }

            /**
             * Id 11 maps to providePostMapper.
             */
            private fun providePostMapperProvider(): Provider<PostMapper> {
                var provider = this.postMapperProvider
                if (provider == null) {
                    provider = SwitchingProvider(11)
                    this.postMapperProvider = provider
                }
                return provider
            }

            /**
             * Unscoped; each MixPublishFragment injection gets a new PublishPicBinder.
             */
            private fun provideMixPublishItemBinder(): PublishPicBinder {
                return PublishPicBinder(activity)
            }

            /**
             * PostTextBuilder depends on the Activity and MainNavigator. The single PostMapper
             * wraps this instance, so every fragment's PostMapper formats through one builder.
             */
            private fun providePostDataHelper(): PostTextBuilder {
                val local1 = this.postDataHelper
                if (local1 !is MemoizedSentinel) {
                    return local1 as PostTextBuilder
                } else {
                    synchronized(local1) {
                        var local2 = this.postDataHelper
                        if (local2 is MemoizedSentinel) {
                            local2 = PostTextBuilder(activity, provideMainPresenter())
                            DoubleCheck.reentrantCheck(this.postDataHelper, local2)
                            this.postDataHelper = local2
                        }
                        return local2 as PostTextBuilder
                    }
                }
            }

            /**
             * Unscoped: each call, and so each get() of provider id 0, creates a new assisted
             * factory. Every dependency is passed as a Provider, so repositories and compression
             * objects are resolved only when the factory creates a ViewModel.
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
             * PublishNavigator takes only the Activity. Publish fragments, article fragments,
             * PublishActivity and PublishBaseCard views in one activity share it.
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
             * Id 2 builds a new com.app.base.utils.UploadImageCompression from AppHttp,
             * DispatcherProvider and StorageManager on every get().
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
             * Mixes both id spaces. MainRepository (activity id 1) and ActivityRepository
             * (activity id 4) are activity-scoped, while the AppDataSource and StorageManager
             * wrappers come from the application component. The returned factory object is new on
             * each call.
             */
            private fun provideActivityViewModel(): ActivityViewModelFactory {
                val mainRepositoryProvider = provideMainRepositoryProvider()
                val appDataSourceProvider = provideAppDataSourceProvider()
                val storageManagerProvider = provideStorageManagerProvider()
                var activityRepositoryProvider = this.activityRepositoryProvider
                if (activityRepositoryProvider == null) {
                    activityRepositoryProvider = SwitchingProvider(4)
                    this.activityRepositoryProvider = activityRepositoryProvider
                }
                return ActivityViewModelFactory_Factory.create(
                    mainRepositoryProvider,
                    appDataSourceProvider,
                    storageManagerProvider,
                    activityRepositoryProvider
                )
            }

            /**
             * Built from ActivityApi, StorageManager and SchedulerProvider. This is
             * main.presentation.activity.data.ActivityRepository, not the activity.data class
             * built inside the ViewModel map.
             */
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
             * The ArticleDB provider here is application id 6, so article factories in all
             * activities reach one ArticleDB. The MainRepository behind id 1 is per activity.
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

            /**
             * The repository provider, id 7, builds a new BindPhoneApi and BindPhoneRepository on
             * every get(). The factory therefore gets a new repository whenever it resolves one.
             */
            private fun provideBindPhoneViewModelFactory(): BindPhoneViewModel_AssistedFactory {
                var repositoryProvider = this.bindPhoneRepositoryProvider
                if (repositoryProvider == null) {
                    repositoryProvider = SwitchingProvider(7)
                    this.bindPhoneRepositoryProvider = repositoryProvider
                }
                return BindPhoneViewModel_AssistedFactory_Factory.newInstance(repositoryProvider)
            }

            /**
             * Only two dependencies, both deferred: AppDataSource from the application and
             * MainRepository from this activity.
             */
            private fun provideCommentViewModel(): CommentViewModel_AssistedFactory {
                return newCommentViewModelFactory(
                    provideAppDataSourceProvider(),
                    provideMainRepositoryProvider()
                )
            }

            /**
             * EduRepository (id 10) and PostMapper (id 11) are activity-scoped; AppDataSource and
             * SchedulerProvider are application-scoped.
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

            /**
             * Null until first request. Unlike the sentinel slots, it is guarded by the
             * component's own monitor in provideAdminRepository.
             */
            @Volatile
            private var adminRepository: AdminRepository? = null

            /** The admin screen's repository: activity-scoped, as its @ActivityScoped class says. */
            private fun provideAdminRepository(): AdminRepository = synchronized(this) {
                // Holding this component's monitor while calling provideRetrofitHelp,
                // provideStorageManager and provideScheduler nests their sentinel locks inside it.
                // The also block stores the repository before the lock is released, so a second
                // caller sees it through the elvis check.
                adminRepository ?: AdminRepository(
                    provideRetrofitHelp().createRetrofitFrom(AdminApi::class.java),
                    provideStorageManager(),
                    provideScheduler()
                ).also { adminRepository = it }
            }

            /**
             * EduRepository wraps the single EduApi; the Edu factory reaches it through id 10.
             */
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
             * Seven providers, none resolved here. DownloadMaterial (id 14), MainDb (id 13),
             * MainRepository (id 1) and PostMapper (id 11) are per activity; AppDataSource,
             * SchedulerProvider and StorageManager are application-wide.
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

            /**
             * All three dependencies are deferred; a new factory object is returned on each call.
             */
            private fun provideGroupInfoViewModel(): GroupInfoViewModel_AssistedFactory {
                return GroupInfoViewModel_AssistedFactory_Factory.newInstance(
                    provideAppDataSourceProvider(),
                    provideMainDbProvider(),
                    provideMainRepositoryProvider()
                )
            }

            /**
             * Same pattern as the GroupInfo factory, plus the application's StorageManager
             * provider.
             */
            private fun provideGroupManagerViewModel(): GroupManagerViewModel_AssistedFactory {
                return GroupManagerViewModel_AssistedFactory_Factory.newInstance(
                    provideAppDataSourceProvider(),
                    provideMainRepositoryProvider(),
                    provideMainDbProvider(),
                    provideStorageManagerProvider()
                )
            }

            /**
             * Shares the groupSetRepositoryProvider field with provideMembersViewModel: whichever
             * runs first creates SwitchingProvider(18), and both reach one memoized
             * GroupSetRepository. The cover-compression provider, id 19, builds a new
             * GroupCoverCompression on every get().
             */
            private fun provideGroupSetViewModel(): GroupSetViewModel_AssistedFactory {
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
             * group.data.GroupSetRepository built over one GroupApi.
             * SelectGroupToMoveMemberFragment receives this same instance directly.
             */
            private fun provideGroupSetRepository(): GroupSetRepository {
                val local1 = this.groupSetRepository
                if (local1 !is MemoizedSentinel) {
                    return local1 as GroupSetRepository
                } else {
                    synchronized(local1) {
                        var local2 = this.groupSetRepository
                        if (local2 is MemoizedSentinel) {
                            // A null API aborts with NullPointerException before the repository is
                            // created, leaving the slot unset.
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

            /**
             * IMRepository (id 21) is activity-scoped; AppDataSource comes from the application.
             */
            private fun provideImViewModel(): IMViewModel_AssistedFactory {
                val appDataSourceProvider = provideAppDataSourceProvider()
                var imRepositoryProvider = this.imRepositoryProvider
                if (imRepositoryProvider == null) {
                    imRepositoryProvider = SwitchingProvider(21)
                    this.imRepositoryProvider = imRepositoryProvider
                }
                return IMViewModel_AssistedFactory_Factory.newInstance(appDataSourceProvider, imRepositoryProvider)
            }

            /**
             * IMRepository wraps the single IMApi of this activity.
             */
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

            /**
             * The label API provider, id 23, is unmemoized: each get() asks the label module for
             * an API again.
             */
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
             * The API comes from ArticleInjectionModule's provideAccountApi given RetrofitHelp.
             * Only provider id 40 reaches this slot.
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

            /**
             * Shares publishRepositoryProvider (id 27) with provideMixPublishDataViewModel. The
             * location provider (id 26) yields a new AMapLocationUtil per get().
             */
            private fun provideLocationSearchViewModel(): LocationSearchViewModelFactory {
                var aMapLocationProvider = this.aMapLocationUtilProvider
                if (aMapLocationProvider == null) {
                    aMapLocationProvider = SwitchingProvider(26)
                    this.aMapLocationUtilProvider = aMapLocationProvider
                }
                var publishRepositoryProvider = this.publishRepositoryProvider
                if (publishRepositoryProvider == null) {
                    publishRepositoryProvider = SwitchingProvider(27)
                    this.publishRepositoryProvider = publishRepositoryProvider
                }
                return LocationSearchViewModelFactoryCreator.create(aMapLocationProvider, publishRepositoryProvider)
            }

            /**
             * Takes only the activity's MainRepository provider.
             */
            private fun provideScanViewModel(): ScanViewModel_AssistedFactory {
                return ScanViewModel_AssistedFactory_Factory.newInstance(provideMainRepositoryProvider())
            }

            /**
             * MainApi reaches this factory through id 44, a path separate from MainRepository but
             * sharing the same MainApi slot.
             */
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

            /**
             * Built from a new PublishApi, StorageManager and AppDataSource. Provider id 27 and
             * the PublishDataViewModel map entry share this instance.
             */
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
             * AccountDataSource (id 29) is per activity; StorageManager is application-wide.
             */
            private fun provideLoginViewModel(): LoginViewModel_AssistedFactory {
                var accountDataSourceProvider = this.accountDataSourceProvider
                if (accountDataSourceProvider == null) {
                    accountDataSourceProvider = SwitchingProvider(29)
                    this.accountDataSourceProvider = accountDataSourceProvider
                }
                return newLoginViewModelFactory(
                    accountDataSourceProvider,
                    provideStorageManagerProvider()
                )
            }

            /**
             * Memoizes the AccountRepository that provideAccountRepository builds, giving one
             * repository per activity component.
             */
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

            /**
             * Five deferred dependencies: MainRepository and PostMapper per activity, the rest
             * from the application component.
             */
            private fun provideMeViewModel(): MeViewModelFactory {
                return MeViewModelFactory_Factory.newInstance(
                    provideAppDataSourceProvider(),
                    provideMainRepositoryProvider(),
                    provideSchedulerProvider(),
                    providePostMapperProvider(),
                    provideAppHttpProvider()
                )
            }

            /**
             * The ErrorCallback provider returns the application's ErrorHandler, so the ViewModel
             * reports errors through the same handler the fragments hold.
             */
            private fun provideMembersViewModel(): MembersViewModel_AssistedFactory {
                var groupSetRepositoryProvider = this.groupSetRepositoryProvider
                if (groupSetRepositoryProvider == null) {
                    groupSetRepositoryProvider = SwitchingProvider(18)
                    this.groupSetRepositoryProvider = groupSetRepositoryProvider
                }
                return MembersViewModel_AssistedFactory_Factory.newInstance(
                    groupSetRepositoryProvider,
                    provideAppDataSourceProvider(),
                    provideMainDbProvider(),
                    Provider<ErrorCallback> { provideErrorHandler() }
                )
            }

            /**
             * MessagePuller (id 33) is the same object MainActivity receives. The
             * DispatcherProvider wrapper is application id 8.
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

            /**
             * AccountNavigator gets the Activity and the app router; LoginFragment,
             * LoginAccountFragment and InvitationCodeFragment share it.
             */
            private fun provideAccountHelper(): AccountNavigator {
                val local1 = this.accountHelper
                if (local1 !is MemoizedSentinel) {
                    return local1 as AccountNavigator
                } else {
                    synchronized(local1) {
                        var local2 = this.accountHelper
                        if (local2 is MemoizedSentinel) {
                            local2 = AccountNavigator(activity, provideAppRouter())
                            DoubleCheck.reentrantCheck(this.accountHelper, local2)
                            this.accountHelper = local2
                        }
                        return local2 as AccountNavigator
                    }
                }
            }

            /**
             * The arguments come from id 35, whose first get() casts this activity to
             * PublishMixActivity. The event center comes from application id 9, so it is the
             * process-wide AppEventCenter.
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
             * PostMapper depends on PostTextBuilder, which depends on MainNavigator. The first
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
                            // First creation runs providePostDataHelper under this lock, which in
                            // turn may run provideMainPresenter under its own.
                            local2 = PostMapper(providePostDataHelper())
                            DoubleCheck.reentrantCheck(this.postMapper, local2)
                            this.postMapper = local2
                        }
                        return local2 as PostMapper
                    }
                }
            }

            /**
             * Reads publishArguments from the host activity, which must be a PublishMixActivity;
             * any other host throws ClassCastException on first request. The value read then is
             * kept for this component's lifetime, even if the activity later changes the property.
             */
            private fun provideMixPublishArguments(): MixPublishArguments {
                val local1 = this.mixPublishArguments
                if (local1 !is MemoizedSentinel) {
                    return local1 as MixPublishArguments
                } else {
                    synchronized(local1) {
                        var local2 = this.mixPublishArguments
                        if (local2 is MemoizedSentinel) {
                            local2 = (activity as PublishMixActivity).publishArguments
                            // If the property yields null, this throws and leaves the slot a
                            // sentinel.
                            Objects.requireNonNull(local2, "Cannot return null from a non-@Nullable @Provides method")
                            DoubleCheck.reentrantCheck(this.mixPublishArguments, local2)
                            this.mixPublishArguments = local2
                        }
                        return local2 as MixPublishArguments
                    }
                }
            }

            /**
             * The third place that builds a PostOperator with the same arguments. HomeworkCommentBinder gets
             * its own operator per call.
             */
            private fun provideEduBinder(): HomeworkCommentBinder {
                val context = activity
                val appDataSource = provideAppDataSource()
                val storageManager = provideStorageManager()
                val presenter = provideMainPresenter()
                val groupHelper = provideGroupHelper()
                // Each HomeworkCommentBinder gets its own PostOperator built from the same shared
                // dependencies.
                val postOperator = PostOperator(context, appDataSource, storageManager, presenter, groupHelper)
                return HomeworkCommentBinder(context, postOperator)
            }

            /**
             * FeedImageCompression (id 38) is new per get(); AppDataSource and AppHttp come from
             * the application, while MainRepository and PostMapper are per activity.
             */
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

            /**
             * GroupCoverHolder takes no arguments. Its identity is what GroupMainActivity and the
             * group fragments share.
             */
            private fun provideGroupUtil(): GroupCoverHolder {
                val local1 = this.groupUtil
                if (local1 !is MemoizedSentinel) {
                    return local1 as GroupCoverHolder
                } else {
                    synchronized(local1) {
                        var local2 = this.groupUtil
                        if (local2 is MemoizedSentinel) {
                            local2 = GroupCoverHolder()
                            DoubleCheck.reentrantCheck(this.groupUtil, local2)
                            this.groupUtil = local2
                        }
                        return local2 as GroupCoverHolder
                    }
                }
            }

            /**
             * Repository id 40 is per activity. ArticleDB (application id 6) and the
             * UploadImageCompression provider (id 2, new per get()) complete the set.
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
             * Unscoped: every call builds a new AMapLocationUtil from the Application and
             * DispatcherProvider. Provider id 26 and provideMixPublishHelper each get their own.
             */
            private fun provideAMapLocationUtil(): AMapLocationUtil {
                return AMapLocationUtil(ApplicationContextModule_ProvideApplicationFactory.provideApplication(contextModule), provideDispatcher())
            }

            /**
             * VideoPlayerActivity receives the activity-scoped DownloadMaterial, the same one the
             * Feed factory would resolve in this component.
             */
            override fun injectActivity(activity: VideoPlayerActivity) {
                activity.downloadMaterial = provideDownloadMaterial()
            }

            /**
             * AccountActivity receives only AppDataSource. The inject(AccountActivity) override
             * near the end delegates here.
             */
            override fun injectAccountActivity(activity: AccountActivity) {
                activity.appDataSource = provideAppDataSource()
            }

            /**
             * Each call returns a new builder; each ViewCImpl it builds calls back into this
             * activity component.
             */
            override fun viewComponentBuilder(): ViewComponentBuilder {
                return ViewCBuilder()
            }

            override fun inject(activity: PublishMixActivity) {
            }

            /**
             * Each assigned value is the activity-scoped instance. Fragments injected later in
             * this activity receive the same MainNavigator, GroupFragmentNavigator, IMFragmentNavigator and
             * AppDataSource.
             */
            override fun injectMainActivity(activity: MainActivity) {
                activity.mainNavigator = provideMainPresenter()
                activity.appDataSource = provideAppDataSource()
                activity.mainEventCenter = provideDefaultHelper()
                // Resolving MessagePuller here builds it, together with MainApi, MainRepository
                // and MainDb, during MainActivity injection rather than on first use.
                activity.messagePuller = provideMessagePuller()
                activity.imNavigator = provideImHelper()
                activity.groupNavigator = provideGroupHelper()
            }

            override fun inject(activity: IMActivity) {
                // IMActivity and IM fragments in the same activity share this IMFragmentNavigator.
                activity.mNavigator = provideImHelper()
            }

            /**
             * Returns a one-element set holding the activity's ViewModel factory. The map is
             * rebuilt on each call, but the shared objects it finally yields are the same memoized
             * ones.
             */
            override fun getActivityViewModelFactory(): Set<ViewModelProvider.Factory> {
                return ImmutableSet.of(
                    ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory.provideFactory(
                        activity,
                        ApplicationContextModule_ProvideApplicationFactory.provideApplication(contextModule),
                        provideViewModelFactories()
                    )
                )
            }

            override fun injectBindAccountActivity(activity: BindAccountActivity) {
                // The field named mainNavigator receives the BindNavigator shared with
                // OneKeyBindFragment.
                activity.mainNavigator = provideBindAccountHelper()
                activity.appDataSource = provideAppDataSource()
            }

            /**
             * Each call returns a new builder, and each build() a new FragmentCImpl with its own
             * fragment-scoped slots.
             */
            override fun fragmentComponentBuilder(): FragmentComponentBuilder {
                return FragmentCBuilder()
            }

            override fun injectAppLauncherActivity(activity: AppLauncherActivity) {
            }

            override fun inject(activity: QRCodeGroupActivity) {
            }

            override fun injectGalleryActivity(activity: GalleryActivity) {
            }

            /**
             * Activity-level counterpart of the application SwitchingProvider, with its own ids
             * 0..45. Fifteen ids call memoized methods and return shared instances: 1, 4, 10, 11,
             * 13, 14, 18, 21, 27, 29, 33, 35, 36, 40 and 44. Every other id builds a new object on
             * each get(): either an assisted factory, or one of 2, 7, 19, 23, 26 and 38.
             */
            private inner class SwitchingProvider<T>(
                private val id: Int,
            ) : Provider<T> {
                @Suppress("UNCHECKED_CAST")
                override fun get(): T {
                    // An unknown id constructs fine but throws AssertionError carrying the id on
                    // get().
                    return when (id) {
                        0 -> (provideActivityPublishPresenter() as T)

                        1 -> (provideMainRepository() as T)

                        // Id 2 constructs the imported com.app.base.utils.UploadImageCompression,
                        // not the activity-package class used in the PublishViewModule map entry.
                        2 -> (UploadImageCompression(
                            provideAppHttp(),
                            provideDispatcher(),
                            provideStorageManager()
                        ) as T)

                        3 -> (provideActivityViewModel() as T)

                        4 -> (provideActivityRepository() as T)

                        5 -> (provideArticleViewModel() as T)

                        6 -> (provideBindPhoneViewModelFactory() as T)

                        // Id 7 creates a new BindPhoneApi and BindPhoneRepository on each get(). A
                        // null API aborts with NullPointerException.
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

                        // A new GroupCoverCompression per get(), from AppHttp and
                        // DispatcherProvider.
                        19 -> (GroupCoverCompression(provideAppHttp(), provideDispatcher()) as T)

                        20 -> (provideImViewModel() as T)

                        21 -> (provideImRepository() as T)

                        22 -> (provideLabelViewModelFactory() as T)

                        // Unmemoized: each get() asks the label module for a new API over
                        // RetrofitHelp.
                        23 -> (LabelInjectionModule_ProvideLabelApiFactory.provideLabelApi(provideRetrofitHelp()) as T)

                        // A new Launcher factory per get(); its only dependency is the deferred
                        // AppDataSource.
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

                        // A new FeedImageCompression per get(). Its argument order is AppHttp,
                        // StorageManager, DispatcherProvider, which differs from id 2's order.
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

                        // A new VideoPlayer factory per get(), over the deferred AppDataSource.
                        45 -> (VideoPlayerViewModel_AssistedFactory_Factory.newInstance(provideAppDataSourceProvider()) as T)

                        else -> throw AssertionError(
                            id
                        )
                    }
                }
            }

            /**
             * The injectors here draw on the activity component. A card receives the same
             * MainNavigator, IMFragmentNavigator and PublishNavigator as the activity and fragments it is
             * shown in.
             */
            private inner class ViewCImpl(
                view: View?,
            ) : ViewC() {
                /**
                 * The first card injected in an activity may be what creates the PublishNavigator;
                 * later fragments then receive that same object.
                 */
                override fun inject(card: PublishBaseCard) {
                    card.publishNavigator = providePublishHelper()
                }

                override fun injectFeedBrowsingHistoryEntryCard(card: FeedBrowsingHistoryEntryCard) {
                    card.mMainNavigator = provideMainPresenter()
                }

                /**
                 * FeedBaseCad gets both the MainNavigator and the IMFragmentNavigator. Injecting a
                 * card before any fragment creates these activity-scoped instances.
                 */
                override fun injectFeedBaseCad(cad: FeedBaseCad) {
                    cad.mainNavigator = provideMainPresenter()
                    cad.imMainNavigator = provideImHelper()
                }

                override fun injectGroupAppEntryCard(card: GroupAppEntryCard) {
                }
            }

            /**
             * Each build() returns a new ViewCImpl. The stored view is passed along, but
             * ViewCImpl's injectors never read it.
             */
            private inner class ViewCBuilder : ViewComponentBuilder {
                private var view: View? = null

                override fun view(view: View): ViewComponentBuilder {
                    // requireNonNull rejects a null view at the setter, which matters for Java
                    // callers that bypass Kotlin's null check.
                    Objects.requireNonNull(view)
                    this.view = view
                    return this
                }

                override fun build(): ViewComponent {
                    EtagUtil.checkBuilderRequirement(
                        view,
                        View::class.java
                    )
                    // If view() was never called, view is still null here and is passed through as
                    // such.
                    return ViewCImpl(
                        view
                    )
                }
            }

            /**
             * One instance per Fragment given to FragmentCBuilder. Its three slots are
             * fragment-scoped: the CommentInputController, ViewHelper and CommonHeaderBinder created for one
             * fragment are never handed to another. Everything obtained through ActivityCImpl's
             * provide methods is shared by all fragments of the activity.
             */
            private inner class FragmentCImpl(
                private val hostFragment: Fragment,
            ) : FragmentC() {
                /**
                 * Cached result of the FragmentActivity cast. It is written without locking; a
                 * race only repeats the same cast of the same activity.
                 */
                @Volatile
                private var fragmentActivity: FragmentActivity? = null

                @Volatile
                private var dialogHelper: Any? = MemoizedSentinel()

                @Volatile
                private var viewHelper: Any? = MemoizedSentinel()

                @Volatile
                private var commonHeaderBinder: Any? = MemoizedSentinel()


                /**
                 * CommentInputController is fragment-scoped and needs the host as a FragmentActivity. Its
                 * first creation in a fragment hosted by a plain Activity throws
                 * IllegalStateException from provideFragmentActivity. CommentInputController is the only
                 * caller of that method.
                 */
                private fun provideDialogHelper(): CommentInputController {
                    val local1 = this.dialogHelper
                    if (local1 !is MemoizedSentinel) {
                        return local1 as CommentInputController
                    } else {
                        synchronized(local1) {
                            var local2 = this.dialogHelper
                            if (local2 is MemoizedSentinel) {
                                // The controller holds the activity's MainNavigator and the
                                // FragmentActivity, so it is fragment-scoped in storage but built
                                // on activity-wide objects.
                                local2 = CommentInputController(provideMainPresenter(), provideFragmentActivity())
                                DoubleCheck.reentrantCheck(this.dialogHelper, local2)
                                this.dialogHelper = local2
                            }
                            return local2 as CommentInputController
                        }
                    }
                }


                /**
                 * Casts the activity component's Activity once and caches it. If the host is a
                 * plain Activity, the ClassCastException is rethrown as IllegalStateException with
                 * the activity in the message and the cast error as its cause.
                 */
                private fun provideFragmentActivity(): FragmentActivity {
                    var local1 = fragmentActivity
                    if (local1 == null) {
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
                    // The !! does not throw: either the cached value was non-null or the cast
                    // result was checked just above.
                    return local1!!
                }

                /**
                 * Each call returns a new builder whose build() yields a new
                 * ViewWithFragmentCImpl.
                 */
                override fun viewWithFragmentComponentBuilder(): ViewWithFragmentComponentBuilder {
                    return ViewWithFragmentCBuilder()
                }

                /** Views built inside this fragment; no view of the app asks for fragment bindings, so it injects nothing. */
                private inner class ViewWithFragmentCImpl : ViewWithFragmentC()

                /**
                 * build() receives the view only for the requirement check and does not keep it;
                 * every build returns a new empty ViewWithFragmentCImpl.
                 */
                private inner class ViewWithFragmentCBuilder : ViewWithFragmentComponentBuilder {
                    private var view: View? = null

                    override fun view(view: View): ViewWithFragmentComponentBuilder {
                        Objects.requireNonNull(view)
                        this.view = view
                        return this
                    }

                    override fun build(): ViewWithFragmentComponent {
                        EtagUtil.checkBuilderRequirement(view, View::class.java)
                        return ViewWithFragmentCImpl()
                    }
                }

                /**
                 * Both binders are new per injection, while the MainNavigator they and the
                 * fragment hold is the activity's single instance.
                 */
                override fun injectNewMyGroupFragment(fragment: NewMyGroupFragment) {
                    fragment.groupMgrHeaderBinder = provideGroupMgrHeaderBinder()
                    fragment.myGroupBinder = provideMyGroupBinder()
                    fragment.mainPresenter = provideMainPresenter()
                }

                override fun inject(fragment: GroupMemberMgrFragment) {
                    // The adapter is given hostFragment, the fragment handed to FragmentCBuilder,
                    // not the argument. The same holds for every adapter built in this class.
                    fragment.mAdapter = SelectMemberToRemoveAdapter(hostFragment)
                }

                override fun inject(fragment: MyAlbumListFragment) {
                    fragment.publishNavigator = providePublishHelper()
                }

                override fun injectSuperGroupMessageFragment(fragment: SuperGroupMessageFragment) {
                    // SuperGroupMessageBinder and TopTipsBinder are new per injection. The
                    // MainLiveBus is the activity's shared one.
                    fragment.messageGroupItemBinder = SuperGroupMessageBinder(provideMainPresenter(), provideAppDataSource())
                    fragment.messageEvents = provideStateHolder()
                    fragment.messageTopTipsBinder = TopTipsBinder()
                }

                override fun inject(fragment: NotSupportRouteFragment) {
                    fragment.appDataSource = provideAppDataSource()
                }

                override fun inject(fragment: AccountBindFragment) {
                    fragment.mainNavigator = provideMainPresenter()
                    fragment.appDataSource = provideAppDataSource()
                }

                override fun inject(fragment: IMFriendCardFragment) {
                    fragment.mNavigator = provideImHelper()
                    fragment.mainRouter = provideMainPresenter()
                }

                override fun injectGroupChangeOwnerFragment(fragment: GroupChangeOwnerFragment) {
                    fragment.groupSelectManagerAdapter = GroupSelectManagerAdapter(hostFragment)
                }

                /**
                 * The homework binder brings its own PostOperator; MoreHomeworkBinder takes the
                 * Activity. PostMapper and ErrorHandler are shared.
                 */
                override fun inject(fragment: HomeworkListFragment) {
                    fragment.appDataSource = provideAppDataSource()
                    fragment.postMapper = providePostMapper()
                    fragment.errorHandler = provideErrorHandler()
                    fragment.homeworkItemBinder = provideEduBinder()
                    fragment.moreHomeworkBinder = MoreHomeworkBinder(activity)
                }

                override fun injectFriendListFragment(fragment: IMFriendListFragment) {
                    fragment.mNavigator = provideImHelper()
                    fragment.friendListAdapter = IMFriendListAdapter(hostFragment)
                }

                override fun injectTaskInviteFragment(fragment: TaskInviteFragment) {
                    fragment.groupEventCenter = provideDefaultHelper()
                    fragment.mNavigator = provideMainPresenter()
                }

                /**
                 * The three tag binders are new, argument-free objects per injection; only the
                 * navigator is shared.
                 */
                override fun injectTagsManageFragment(fragment: TagsManageFragment) {
                    fragment.mainNavigator = provideMainPresenter()
                    fragment.mTagManagerTopItemBinder = TagTopBinder()
                    fragment.mTagItemBinder = TagManagerItemBinder()
                    fragment.mTagManagerTitleItemBinder = TagManagerTitleItemBinder()
                }

                override fun inject(fragment: SelectGroupActivityListFragment) {
                    fragment.appDataSource = provideAppDataSource()
                    fragment.errorHandler = provideErrorHandler()
                }

                override fun injectBindTelephoneFragment(fragment: BindTelephoneFragment) {
                    fragment.errorHandler = provideErrorHandler()
                    fragment.appDataSource = provideAppDataSource()
                }

                override fun inject(fragment: RelationGroupInvitationFragment) {
                }

                /**
                 * navigator and publishNavigator receive the same PublishNavigator instance.
                 */
                override fun inject(fragment: MixPublishFragment) {
                    fragment.headerBinder = provideMixPublishHeaderBinder()
                    fragment.picBinder = provideMixPublishItemBinder()
                    fragment.navigator = providePublishHelper()
                    fragment.publishNavigator = providePublishHelper()
                }


                /**
                 * The fragment gets the application SchedulerProvider directly, not through a
                 * provider.
                 */
                override fun injectLocationSearchFragment(fragment: LocationSearchFragment) {
                    fragment.schedulerProvider = provideScheduler()
                }

                override fun inject(fragment: IMCoOwnGroupListFragment) {
                    fragment.errorHandler = provideErrorHandler()
                    fragment.mNavigator = provideImHelper()
                }

                override fun inject(fragment: UserAvatarFragment) {
                    fragment.dispatcherProvider = provideDispatcher()
                    fragment.appDataSource = provideAppDataSource()
                    fragment.appSettings = provideErrorHandler()
                }

                override fun inject(fragment: ArticleDetailFragment) {
                    fragment.errorHandler = provideErrorHandler()
                    fragment.postMapper = providePostMapper()
                    fragment.appDataSource = provideAppDataSource()
                }

                override fun injectGroupManagerListFragment(fragment: GroupManagerListFragment) {
                    fragment.appDataSource = provideAppDataSource()
                    fragment.mNavigator = provideGroupHelper()
                    fragment.groupManagerListAdapter = GroupManagerListAdapter(hostFragment)
                }

                override fun inject(fragment: GroupEditNameFragment) {
                    fragment.errorHandler = provideErrorHandler()
                }

                override fun inject(fragment: ActivitiesFragment) {
                    fragment.mNavigator = provideMainPresenter()
                    fragment.appDataSource = provideAppDataSource()
                    fragment.errorCallback = provideErrorHandler()
                }

                override fun inject(fragment: AtGroupUserFragment) {
                    fragment.appDataSource = provideAppDataSource()
                    fragment.appRouter = provideErrorHandler()
                }

                override fun injectPublishNewActivitySetFragment(fragment: PublishNewActivitySetFragment) {
                    fragment.mNavigator = provideMainPresenter()
                }

                override fun inject(fragment: GroupApplyMyFragment) {
                    fragment.errorHandler = provideErrorHandler()
                    fragment.mNavigator = provideGroupHelper()
                }

                /**
                 * Receives the memoized GroupSetRepository directly, the same object that provider
                 * id 18 yields to the GroupSet and Members factories.
                 */
                override fun injectSelectGroupToMoveMemberFragment(fragment: SelectGroupToMoveMemberFragment) {
                    fragment.groupRepository = provideGroupSetRepository()
                    fragment.mAdapter = OwnGroupListAdapter(hostFragment)
                    fragment.mNavigator = provideGroupHelper()
                }

                /**
                 * A new PostItemBinder, with its own PostOperator, per injection. StorageManager,
                 * PostMapper and MainNavigator are shared.
                 */
                override fun injectPostFragment(fragment: PostFragment) {
                    fragment.postMapper = providePostMapper()
                    fragment.errorHandler = provideErrorHandler()
                    fragment.postItemBinder = providePostItemBinder()
                    fragment.storageManager = provideStorageManager()
                    fragment.mainNavigator = provideMainPresenter()
                }

                override fun injectSetRemarkFragment(fragment: IMSetRemarkFragment) {
                }

                override fun injectTagListDialog(dialog: TagListDialog) {
                    dialog.mainNavigator = provideMainPresenter()
                }

                override fun injectSettingsFragment(fragment: SettingsFragment) {
                    fragment.dispatcherProvider = provideDispatcher()
                    fragment.appDataSource = provideAppDataSource()
                    fragment.mainNavigator = provideMainPresenter()
                    fragment.errorCallback = provideErrorHandler()
                }

                /**
                 * addCommentDialogManager is the fragment-scoped CommentInputController, so
                 * injecting this fragment in a host that is not a FragmentActivity throws
                 * IllegalStateException. The message events bus is the activity's shared
                 * MainLiveBus.
                 */
                override fun injectCommentDetailFragment(fragment: CommentDetailFragment) {
                    fragment.errorHandler = provideErrorHandler()
                    fragment.messageEvents = provideStateHolder()
                    fragment.mainNavigator = provideMainPresenter()
                    fragment.imNavigator = provideImHelper()
                    fragment.postMapper = providePostMapper()
                    fragment.appDataSource = provideAppDataSource()
                    fragment.addCommentDialogManager = provideDialogHelper()
                }

                override fun injectLoginAccountFragment(fragment: LoginAccountFragment) {
                    fragment.errorHandler = provideErrorHandler()
                    fragment.accountNavigator = provideAccountHelper()
                }

                override fun injectTaskWriteInvitationFragment(fragment: TaskWriteInvitationFragment) {
                    fragment.mainNavigator = provideMainPresenter()
                    fragment.groupMainNavigator = provideGroupHelper()
                    fragment.postMapper = providePostMapper()
                    fragment.groupEventCenter = provideDefaultHelper()
                }

                /**
                 * GroupCoverHolder is the activity's single instance, shared with GroupSetFragment
                 * and GroupMainActivity.
                 */
                override fun inject(fragment: GroupCoverSettingFragment) {
                    fragment.groupMainNavigator = provideGroupHelper()
                    fragment.groupDataStore = provideGroupUtil()
                }

                /**
                 * AppConfig is created per injection; no other object receives this instance.
                 */
                override fun inject(fragment: NewMeFragment) {
                    fragment.appConfig = AppConfig()
                    fragment.mainNavigator = provideMainPresenter()
                    fragment.appDataSource = provideAppDataSource()
                }

                override fun injectInviteWebFragment(fragment: InviteWebFragment) {
                    fragment.appDataSource = provideAppDataSource()
                }

                override fun injectScanBindOpFragment(fragment: ScanBindOpFragment) {
                    fragment.appDataSource = provideAppDataSource()
                }

                override fun inject(fragment: GroupFollowerSearchFragment) {
                    fragment.mIMNavigator = provideImHelper()
                    fragment.groupFollowerListAdapter = GroupFollowerListAdapter(hostFragment)
                    fragment.appDataSource = provideAppDataSource()
                }

                /**
                 * Four binders are new per injection and all share the activity's MainNavigator.
                 * The fragment's postItemBinder owns a PostOperator separate from any other
                 * fragment's.
                 */
                override fun injectFeedFragment(fragment: FeedFragment) {
                    fragment.mainNavigator = provideMainPresenter()
                    fragment.mainEventCenter = provideDefaultHelper()
                    fragment.errorHandler = provideErrorHandler()
                    fragment.postMapper = providePostMapper()
                    fragment.postItemBinder = providePostItemBinder()
                    fragment.activityStartBinder = ActivityStartBinder(activity, provideMainPresenter())
                    fragment.unknownEventBinder = UnknownEventBinder(provideMainPresenter())
                    fragment.activityEndBinder = ActivityEndBinder(provideMainPresenter())
                    fragment.groupItemBinder = provideFeedBinder()
                }

                /**
                 * A second GroupEditNameFragment class, from the me package, wired differently
                 * from the group.presentation.set one above.
                 */
                override fun inject(fragment: cn.garbevel.syyapp.main.presentation.me.GroupEditNameFragment) {
                    fragment.appDataSource = provideAppDataSource()
                    // appStore is the result of stableStorage() on the StorageManager singleton,
                    // evaluated once at injection.
                    fragment.appStore = provideStorageManager().stableStorage()
                }

                /**
                 * All four label binders are new, argument-free objects per injection.
                 */
                override fun injectAppLabelDialog(dialog: AppLabelDialog) {
                    dialog.labelBinder = LabelItemBinder()
                    dialog.labelTitleBinder = LabelTitleBinder()
                    dialog.noSelectedBinder = NoSelectedLabelBinder()
                    dialog.noMoreBinder = LabelNoMoreBinder()
                }

                override fun injectMyManagedGroupFragment(fragment: MyManagedGroupFragment) {
                    fragment.mainPresenter = provideMainPresenter()
                }

                override fun injectScanFragment(fragment: ScanFragment) {
                    fragment.mainNavigator = provideMainPresenter()
                }

                override fun inject(fragment: IMAcceptFriendApplicationFragment) {
                    fragment.mNavigator = provideImHelper()
                    fragment.leaveMsgAdapter = LeaveMessageAdapter(hostFragment)
                }

                override fun injectOneKeyBindFragment(fragment: OneKeyBindFragment) {
                    // Receives the same BindNavigator that BindAccountActivity holds.
                    fragment.mainNavigator = provideBindAccountHelper()
                    fragment.appDataSource = provideAppDataSource()
                    fragment.errorHandler = provideErrorHandler()
                }

                /**
                 * Five shared objects: two navigators and the GroupCoverHolder from this activity,
                 * plus ErrorHandler and AppDataSource from the application.
                 */
                override fun inject(fragment: GroupSetFragment) {
                    fragment.errorHandler = provideErrorHandler()
                    fragment.mNavigator = provideGroupHelper()
                    fragment.mMainNavigator = provideMainPresenter()
                    fragment.appDataSource = provideAppDataSource()
                    fragment.groupDataStore = provideGroupUtil()
                }

                override fun injectGroupSearchFragment(fragment: GroupSearchFragment) {
                    fragment.mNavigator = provideMainPresenter()
                }

                override fun injectTextEditingFragment(fragment: TextEditingFragment) {
                    fragment.publishNavigator = providePublishHelper()
                }

                override fun injectArticleCoverChangedFragment(fragment: ArticleCoverChangedFragment) {
                    // AppEventCenter is process-wide, so article fragments in different activities
                    // see the same event center.
                    fragment.appEventCenter = provideEventCenter()
                    fragment.publishNavigator = providePublishHelper()
                }

                override fun injectArticleEditFragment(fragment: ArticleEditFragment) {
                    fragment.mNavigator = providePublishHelper()
                    fragment.appEventCenter = provideEventCenter()
                    fragment.appDataSource = provideAppDataSource()
                }

                override fun injectArticleMainFragment(fragment: ArticleMainFragment) {
                    fragment.publishNavigator = providePublishHelper()
                    // db is the application-wide ArticleDB; the article fragments of every
                    // activity use this one database object.
                    fragment.db = provideArticleDb()
                    fragment.appEventCenter = provideEventCenter()
                }

                override fun injectArticlePreviewFragment(fragment: ArticlePreviewFragment) {
                    fragment.publishNavigator = providePublishHelper()
                    // Both preview binders are new per injection, built from the Activity.
                    fragment.previewHeaderBinder = provideArticlePreviewTopBinder()
                    fragment.previewMaterialBinder = provideArticleMaterialBinder()
                    fragment.appEventCenter = provideEventCenter()
                }

                override fun inject(fragment: SettingsMoreFragment) {
                    fragment.mainNavigator = provideMainPresenter()
                }

                override fun inject(fragment: NewMyPostFragment) {
                    fragment.errorHandler = provideErrorHandler()
                }

                override fun injectUserInfoListDialog(dialog: UserInfoListDialog) {
                    // The dialog shares the IMFragmentNavigator of the activity it is shown in.
                    dialog.imNavigator = provideImHelper()
                    dialog.appDataSource = provideAppDataSource()
                }

                override fun injectGroupMyQuickEnterEditFragment(fragment: GroupMyQuickEnterEditFragment) {
                    fragment.mNavigator = provideMainPresenter()
                }

                override fun inject(fragment: IMChatListFragment) {
                    fragment.mNavigator = provideImHelper()
                    fragment.chatListAdapter = IMChatListAdapter(hostFragment)
                }

                /**
                 * CommentInputController, ViewHelper and CommonHeaderBinder here belong to this fragment.
                 * MainNavigator, EduHelper, GroupFragmentNavigator, PostMapper and CommonBinderHelper are the
                 * activity's shared instances.
                 */
                override fun injectGroupHomeFragment(fragment: GroupHomeFragment) {
                    fragment.activityItemBinder = provideGroupActivityItemBinder()
                    fragment.errorHandler = provideErrorHandler()
                    fragment.mNavigator = provideMainPresenter()
                    fragment.groupEventCenter = provideDefaultHelper()
                    fragment.postMapper = providePostMapper()
                    // FeedViewOperator is built per injection from the Activity.
                    fragment.viewOperator = FeedViewOperator(activity)
                    // Another new PostItemBinder with its own PostOperator, independent of the one
                    // in FeedFragment or PostFragment.
                    fragment.postItemBinder = providePostItemBinder()
                    fragment.appDataSource = provideAppDataSource()
                    fragment.activityStartBinder = ActivityStartBinder(activity, provideMainPresenter())
                    fragment.activityEndBinder = ActivityEndBinder(provideMainPresenter())
                    fragment.unknownEventBinder = UnknownEventBinder(provideMainPresenter())
                }

                override fun injectSuperGroupsFragment(fragment: SuperGroupsFragment) {
                    fragment.mainPresenter = provideMainPresenter()
                }

                override fun injectGroupAddManagerFragment(fragment: GroupAddManagerFragment) {
                    // Two new adapters per injection, both bound to hostFragment.
                    fragment.groupAddedManagerAdapter = GroupAddedManagerAdapter(hostFragment)
                    fragment.groupSelectManagerAdapter = GroupSelectManagerAdapter(hostFragment)
                }

                override fun injectGroupTaskDialog(dialog: GroupTaskDialog) {
                    // The dialog shares the activity's MainEventCenter with the task fragments.
                    dialog.groupEventCenter = provideDefaultHelper()
                }

                /**
                 * Uses the same map as getActivityViewModelFactory, but the factory is built for
                 * hostFragment instead of the activity. The map is rebuilt on each call.
                 */
                override fun getFragmentViewModelFactory(): Set<ViewModelProvider.Factory> {
                    return ImmutableSet.of(
                        ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory.provideFactory(
                            hostFragment,
                            ApplicationContextModule_ProvideApplicationFactory.provideApplication(contextModule),
                            provideViewModelFactories()
                        )
                    )
                }

                override fun inject(fragment: GroupEditDesFragment) {
                    fragment.groupNavigator = provideGroupHelper()
                    fragment.errorHandler = provideErrorHandler()
                }

                override fun injectLoginFragment(fragment: LoginFragment) {
                    fragment.errorHandler = provideErrorHandler()
                    fragment.accountNavigator = provideAccountHelper()
                }

                override fun inject(fragment: OperatorInvitationFragment) {
                }

                override fun injectMessageHomeFragment(fragment: MessageHomeFragment) {
                    // GroupMessageBinder is new per injection over the shared MainNavigator and
                    // AppDataSource.
                    fragment.groupMessageBinder = GroupMessageBinder(provideMainPresenter(), provideAppDataSource())
                }

                override fun injectMemberSearchFragment(fragment: MemberSearchFragment) {
                    fragment.appDataSource = provideAppDataSource()
                    fragment.mNavigator = provideGroupHelper()
                    // A new MemberSearchAdapter per injection; the navigators are the activity's.
                    fragment.mAdapter = MemberSearchAdapter(hostFragment)
                    fragment.mIMNavigator = provideImHelper()
                }

                /**
                 * Same wiring as GroupHomeFragment, except that activityItemBinder is a new
                 * SuperGroupTopBinder.
                 */
                override fun injectSuperGroupHomeFragment(fragment: SuperGroupHomeFragment) {
                    fragment.activityItemBinder = provideSuperGroupTopBinder()
                    fragment.errorHandler = provideErrorHandler()
                    fragment.mNavigator = provideMainPresenter()
                    fragment.groupEventCenter = provideDefaultHelper()
                    fragment.postMapper = providePostMapper()
                    fragment.viewOperator = FeedViewOperator(activity)
                    fragment.postItemBinder = providePostItemBinder()
                    fragment.appDataSource = provideAppDataSource()
                    fragment.activityStartBinder = ActivityStartBinder(activity, provideMainPresenter())
                    fragment.activityEndBinder = ActivityEndBinder(provideMainPresenter())
                    fragment.unknownEventBinder = UnknownEventBinder(provideMainPresenter())
                }

                override fun injectPublishNewActivityFragment(fragment: PublishNewActivityFragment) {
                    fragment.mNavigator = provideMainPresenter()
                }

                override fun inject(fragment: AccountCancellationFragment) {
                }

                override fun injectTagsGroupTagFragment(fragment: TagsGroupTagFragment) {
                    fragment.mainNavigator = provideMainPresenter()
                    // These binders are new per injection and take no arguments.
                    fragment.mTagItemBinder = TagManagerItemBinder()
                    fragment.mTagManagerTitleItemBinder = TagManagerTitleItemBinder()
                    fragment.mTagManagerNoMoreBinder = NoMoreBinder()
                }

                override fun inject(fragment: GroupCreateFragment) {
                    fragment.errorHandler = provideErrorHandler()
                    fragment.appDataSource = provideAppDataSource()
                }

                override fun injectScanNoPermissionFragment(fragment: ScanNoPermissionFragment) {
                    fragment.mainNavigator = provideMainPresenter()
                }

                override fun inject(fragment: UserProfileFragment) {
                    fragment.appDataSource = provideAppDataSource()
                    fragment.mainNavigator = provideMainPresenter()
                }

                /**
                 * IntEventBus and AppStateHolder are new per injection, so this fragment shares
                 * them with nothing. dialogManager is fragment-scoped and requires a
                 * FragmentActivity host.
                 */
                override fun injectTagsContentFragment(fragment: TagsContentFragment) {
                    fragment.mainNavigator = provideMainPresenter()
                    fragment.appEventCenter = IntEventBus()
                    fragment.postItemBinder = providePostItemBinder()
                    fragment.blockedPostBinder = BlockedPostBinder(provideMainPresenter())
                    fragment.dialogManager = provideDialogHelper()
                    fragment.errorHandler = provideErrorHandler()
                    fragment.postMapper = providePostMapper()
                    fragment.appStateHolder = AppStateHolder()
                }

                override fun inject(fragment: GroupMemberListFragment) {
                    fragment.appDataSource = provideAppDataSource()
                    fragment.mNavigator = provideGroupHelper()
                    fragment.mIMNavigator = provideImHelper()
                    fragment.errorHandler = provideErrorHandler()
                    fragment.groupMemberListAdapter = GroupMemberListAdapter(hostFragment)
                }

                /**
                 * Eight binders, all new per injection. Those that navigate share this activity's
                 * MainNavigator, IMFragmentNavigator or GroupFragmentNavigator.
                 */
                override fun injectGroupMessageFragment(fragment: GroupMessageFragment) {
                    fragment.message200Binder = Message200Binder(activity, provideMainPresenter(), provideImHelper(), provideAppDataSource())
                    fragment.adminRichTextBinder = AdminRichTextBinder(provideMainPresenter(), provideGroupHelper(), provideAppDataSource())
                    fragment.richTextMessageBinder = RichTextMessageBinder(provideMainPresenter(), provideAppDataSource())
                    fragment.textMessageBinder = TextMessageBinder()
                    fragment.groupInvitationBinder = GroupInvitationBinder()
                    fragment.commentMessageBinder = CommentMessageBinder(provideMainPresenter(), provideImHelper())
                    fragment.message216Binder = Message216Binder(provideImHelper())
                    fragment.message217Binder = Message217Binder(provideMainPresenter())
                }

                override fun injectMainFragment(fragment: MainFragment) {
                    // MainFragment and MainActivity hold the same MainEventCenter.
                    fragment.eventCenter = provideDefaultHelper()
                }

                override fun injectActivitiesDetailFragment(fragment: ActivitiesDetailFragment) {
                    fragment.errorHandler = provideErrorHandler()
                    fragment.appDataSource = provideAppDataSource()
                    fragment.mNavigator = provideMainPresenter()
                    fragment.mainEventCenter = provideDefaultHelper()
                }

                override fun inject(fragment: GroupApplyRelationshipFragment) {
                    fragment.mNavigator = provideGroupHelper()
                    fragment.appConfig = provideErrorHandler()
                }

                override fun inject(fragment: IMFriendApplicationListFragment) {
                    fragment.mNavigator = provideImHelper()
                    // A new adapter per injection, bound to hostFragment.
                    fragment.applicationListAdapter = IMFriendApplicationListAdapter(hostFragment)
                }

                override fun injectAboutFragment(fragment: AboutFragment) {
                    fragment.mainNavigator = provideMainPresenter()
                }

                override fun inject(fragment: RelationGroupFragment) {
                    fragment.navigator = provideGroupHelper()
                    // A new GroupRelationAdapter per injection; the navigator is shared.
                    fragment.groupRelationListAdapter = GroupRelationAdapter(hostFragment)
                }

                override fun inject(fragment: GroupFollowerListFragment) {
                    fragment.mIMNavigator = provideImHelper()
                    fragment.mNavigator = provideGroupHelper()
                    fragment.groupFollowerListAdapter = GroupFollowerListAdapter(hostFragment)
                }

                override fun injectTagCreateFragment(fragment: TagCreateFragment) {
                }

                override fun inject(fragment: FontSetFragment) {
                }

                override fun injectChatSetFragment(fragment: IMChatSetFragment) {
                }

                override fun injectTextActivityFragment(fragment: TextActivityFragment) {
                }

                override fun inject(fragment: IMAddFriendFragment) {
                }

                override fun injectScanLoginPCFragment(fragment: ScanLoginPCFragment) {
                }

                override fun injectNewActivityPreviewFragment(fragment: NewActivityPreviewFragment) {
                }
                /**
                 * This fragment gets a new main.common.GroupEventCenter, not the MainEventCenter
                 * the other task fragments receive.
                 */
                override fun injectTaskIntroduceMyselfFragment(fragment: TaskIntroduceMyselfFragment) {
                    fragment.mNavigator = provideMainPresenter()
                    fragment.groupEventCenter = cn.garbevel.syyapp.main.common.GroupEventCenter()
                }

                /**
                 * eventCenter is the activity's lazily created AdminEventCenter, shared with
                 * PublishActivityFragment. The AdminNavigator is new per injection.
                 */
                override fun inject(fragment: AllIdeaFragment) {
                    fragment.admiinNavigator = AdminNavigator(activity, provideAppRouter())
                    fragment.errorHandler = provideErrorHandler()
                    fragment.eventCenter = adminEventCenter
                }

                /**
                 * Delegates, so both entry points set the same three fields.
                 */
                override fun injectAllIdeaFragment(fragment: AllIdeaFragment) = inject(fragment)

                override fun injectAdminDetailFragment(fragment: AdminDetailFragment) {
                    fragment.appConfig = AppConfig()
                    fragment.appDataSource = provideAppDataSource()
                }

                /**
                 * Delegates to injectAdminDetailFragment, so both entry points behave the same.
                 */
                override fun inject(fragment: AdminDetailFragment) = injectAdminDetailFragment(fragment)

                /**
                 * Shares the AdminEventCenter with AllIdeaFragment; the AdminNavigator is new per
                 * injection.
                 */
                override fun inject(fragment: PublishActivityFragment) {
                    fragment.appDataSource = provideAppDataSource()
                    fragment.admiinNavigator = AdminNavigator(activity, provideAppRouter())
                    fragment.eventCenter = adminEventCenter
                }

                /**
                 * Delegates to inject(PublishActivityFragment).
                 */
                override fun injectPublishActivityFragment(fragment: PublishActivityFragment) = inject(fragment)

                override fun injectEditVideoFragment(fragment: EditVideoFragment) {
                    fragment.publishNavigator = providePublishHelper()
                }

                /**
                 * Delegates to injectActivitiesDetailFragment.
                 */
                override fun inject(fragment: ActivitiesDetailFragment) = injectActivitiesDetailFragment(fragment)


                override fun inject(fragment: LoginFragment) = injectLoginFragment(fragment)



                override fun inject(fragment: LoginAccountFragment) = injectLoginAccountFragment(fragment)

                override fun injectGroupIntroductionFragment(fragment: GroupIntroductionFragment) {
                    fragment.groupMainNavigator = provideGroupHelper()
                }

                /**
                 * Two EditingFragment classes, from different packages, get identical wiring.
                 */
                override fun injectEditingFragment(fragment: EditingFragment) {
                    fragment.publishNavigator = providePublishHelper()
                    fragment.storageManager = provideStorageManager()
                }

                override fun injectEditingFragment(fragment: cn.garbevel.syyapp.publish.presentation.edit.EditingFragment) {
                    fragment.publishNavigator = providePublishHelper()
                    fragment.storageManager = provideStorageManager()
                }




                /**
                 * Delegates to injectInviteWebFragment.
                 */
                override fun inject(fragment: InviteWebFragment) = injectInviteWebFragment(fragment)

                override fun injectTaskIntroduceFragment(fragment: TaskIntroduceFragment) {
                    fragment.groupEventCenter = provideDefaultHelper()
                    fragment.mNavigator = provideMainPresenter()
                }

                override fun injectPublishFragment(fragment: PublishFragment) {
                    fragment.publishNavigator = providePublishHelper()
                }

                /**
                 * A second PublishFragment class, from the edit package, wired like the one above.
                 */
                override fun injectPublishFragment(fragment: cn.garbevel.syyapp.publish.presentation.edit.PublishFragment) {
                    fragment.publishNavigator = providePublishHelper()
                }

                override fun injectTaskPactFragment(fragment: TaskPactFragment) {
                    fragment.groupEventCenter = provideDefaultHelper()
                    fragment.mNavigator = provideMainPresenter()
                }

                override fun injectGroupPactWebFragment(fragment: GroupPactWebFragment) {
                    // AppConfig is new per injection; the navigator and data source are shared.
                    fragment.appConfig = AppConfig()
                    fragment.mNavigator = provideGroupHelper()
                    fragment.appDataSource = provideAppDataSource()
                }



                override fun injectInvitationCodeFragment(fragment: InvitationCodeFragment) {
                    fragment.accountNavigator = provideAccountHelper()
                }

                /**
                 * Another ActivitiesDetailFragment class, from the activity package, with only two
                 * dependencies.
                 */
                override fun inject(fragment: cn.garbevel.syyapp.activity.presentation.detail.ActivitiesDetailFragment) {
                    fragment.appDataSource = provideAppDataSource()
                    fragment.errorHandler = provideErrorHandler()
                }

                override fun injectTaskSetBgFragment(fragment: TaskSetBgFragment) {
                    fragment.groupEventCenter = provideDefaultHelper()
                    fragment.mNavigator = provideMainPresenter()
                    fragment.appDataSource = provideAppDataSource()
                    fragment.errorHandler = provideErrorHandler()
                }


                override fun inject(fragment: AboutFragment) = injectAboutFragment(fragment)


                override fun injectTaskPostFragment(fragment: TaskPostFragment) {
                    fragment.groupEventCenter = provideDefaultHelper()
                    fragment.mNavigator = provideMainPresenter()
                }

                override fun inject(fragment: LocationSearchFragment) = injectLocationSearchFragment(fragment)


                override fun injectEditTextFragment(fragment: EditTextFragment) {
                    fragment.publishNavigator = providePublishHelper()
                }

                override fun injectGroupNewcomerTaskDialog(fragment: GroupNewcomerTaskDialog) {
                    fragment.groupEventCenter = provideDefaultHelper()
                }


                /**
                 * AppNavigator and module_group's GroupEventCenter are new per injection.
                 * GroupMainActivity creates its own GroupEventCenter, so the activity and this
                 * fragment hold different objects.
                 */
                override fun injectGroupWebFragment(fragment: GroupWebFragment) {
                    fragment.appNavigator = AppNavigator()
                    fragment.eventCenter = GroupEventCenter()
                    fragment.appDataSource = provideAppDataSource()
                }

                override fun injectPhotoPublsihFragment(fragment: PhotoPublsihFragment) {
                    fragment.publishNavigator = providePublishHelper()
                }

                override fun injectTaskReleaseReportFragment(fragment: TaskReleaseReportFragment) {
                    fragment.groupEventCenter = provideDefaultHelper()
                    fragment.mNavigator = provideMainPresenter()
                }

                /**
                 * Seven fields: a new PostItemBinder with its own PostOperator, plus shared
                 * activity and application objects.
                 */
                override fun injectMeFragment(fragment: MeFragment) {
                    fragment.storageManager = provideStorageManager()
                    fragment.errorHandler = provideErrorHandler()
                    fragment.mainNavigator = provideMainPresenter()
                    fragment.mainEventCenter = provideDefaultHelper()
                    fragment.postItemBinder = providePostItemBinder()
                    fragment.postMapper = providePostMapper()
                    fragment.dispatcherProvider = provideDispatcher()
                }

                override fun injectGroupPactGuestBookFragment(fragment: GroupPactGuestBookFragment) {
                    fragment.appConfig = AppConfig()
                }


                override fun injectMultiVideoPublishFragment(fragment: MultiVideoPublishFragment) {
                    fragment.publishNavigator = providePublishHelper()
                }

                override fun inject(fragment: IMChatFragment) {
                    fragment.navigator = provideImHelper()
                    // A new IMChatAdapter per injection, bound to hostFragment.
                    fragment.chatAdapter = IMChatAdapter(hostFragment)
                    fragment.postMapper = providePostMapper()
                }
                override fun inject(fragment: ActivityFragment) {
                    fragment.appDataSource = provideAppDataSource()
                    fragment.errorHandler = provideErrorHandler()
                }
            }

            /**
             * Collects the fragment for one FragmentCImpl.
             */
            private inner class FragmentCBuilder : FragmentComponentBuilder {
                private var fragment: Fragment? = null

                override fun fragment(fragment: Fragment): FragmentComponentBuilder {
                    // requireNonNull rejects a null fragment at the setter, not at build().
                    Objects.requireNonNull(fragment)
                    this.fragment = fragment
                    return this
                }

                /**
                 * build() fails unless fragment(...) was called first: either the requirement
                 * check or fragment!! throws. Every call returns a new FragmentCImpl. Building
                 * twice for one fragment gives it two separate CommentInputController, ViewHelper and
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
            /**
             * The parameter named activity shadows the component's field, so the assignments
             * target the TplPlayActivity passed in. Its GroupEventCenter is new per injection.
             */
            override fun injectTplPlayActivity(activity: TplPlayActivity) {
                activity.mNavigator = provideMainPresenter()
                activity.groupEventCenter = cn.garbevel.syyapp.main.common.GroupEventCenter()
            }

            override fun injectGroupMainActivity(activity: GroupMainActivity) {
                // A new GroupEventCenter per injection, so fragments of this activity do not
                // receive it from here.
                activity.groupEventCenter = GroupEventCenter()
                activity.navigator = provideGroupHelper()
                activity.groupDataStore = provideGroupUtil()
            }

            override fun injectPublishActivity(activity: PublishActivity) {
                // The field named dependency receives the activity's PublishNavigator, the same
                // one its fragments get.
                activity.dependency = providePublishHelper()
            }

            /**
             * Delegates to injectAccountActivity.
             */
            override fun inject(activity: AccountActivity) = injectAccountActivity(activity)
            override fun injectActivitiesActivity(activity: ActivitiesActivity) {
                // The parameter shadows the component's activity field, so ActivityNavigator is
                // built for the ActivitiesActivity passed in, with the app router.
                activity.adminNavigator = ActivityNavigator(activity, provideAppRouter())
                activity.appDataSource = provideAppDataSource()
            }

            override fun injectAdminActivity(activity: AdminActivity) {
                activity.appDataSource = provideAppDataSource()
            }
        }

        /**
         * Collects the Activity for one ActivityCImpl.
         */
        private inner class ActivityCBuilder : ActivityComponentBuilder {
            private var activity: Activity? = null

            override fun activity(activity: Activity): ActivityComponentBuilder {
                // requireNonNull rejects a null activity at the setter.
                Objects.requireNonNull(activity)
                this.activity = activity
                return this
            }

            /**
             * Every call returns a new ActivityCImpl. Building twice for one activity gives it two
             * separate sets of activity-scoped instances, including two MainNavigator objects.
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
     * Each build() returns a new, stateless ActivityRetainedCImpl.
     */
    private inner class ActivityRetainedCBuilder : ActivityRetainedComponentBuilder {
        override fun build(): ActivityRetainedComponent {
            return ActivityRetainedCImpl()
        }
    }

    /**
     * Collects modules for the application component. Only ApplicationContextModule has a setter,
     * so build() always default-constructs AppModule and ServiceModule.
     */
    class Builder internal constructor() {
        private var appModule: AppModule? = null

        private var applicationContextModule: ApplicationContextModule? = null

        private var serviceModule: ServiceModule? = null

        /**
         * Required: build() has no default for this module, since the application Context can only
         * come from it.
         */
        fun applicationContextModule(applicationContextModule: ApplicationContextModule): Builder {
            this.applicationContextModule = applicationContextModule
            return this
        }

        /**
         * Creates a new component on every call. Calling it twice yields two independent sets of
         * application singletons.
         */
        fun build(): ApplicationC {
            if (appModule == null) {
                appModule = AppModule()
            }
            // If applicationContextModule was never set, the !! below throws at the latest.
            EtagUtil.checkBuilderRequirement(
                applicationContextModule,
                ApplicationContextModule::class.java
            )
            if (serviceModule == null) {
                serviceModule = ServiceModule()
            }
            return DaggerArchAppContext_HiltComponents_ApplicationC(
                appModule!!,
                applicationContextModule!!,
                serviceModule!!
            )
        }
    }
}
