/*
 * Dagger subcomponent for the fragment scope. Dagger implements every listed interface on one
 * object, so each fragment, dialog or helper that names an injector or entry point here gets its
 * methods served from fragment-scoped bindings and those of parent components. The list also
 * carries Hilt's own fragment component, the fragment view-model factory entry point, and the app
 * label dialog component from the base module.
 */
package cn.garbevel.syyapp;

import cn.garbevel.syyapp.account.presentation.login.LoginAccountFragmentInjector;
import cn.garbevel.syyapp.account.presentation.login.LoginFragmentInjector;
import cn.garbevel.syyapp.edu.presentation.homework.HomeworkListFragmentInjector;
import cn.garbevel.syyapp.group.presentation.apply.GroupApplyMyFragmentEntryPoint;
import cn.garbevel.syyapp.group.presentation.apply.relationship.GroupApplyRelationshipFragmentEntryPoint;
import cn.garbevel.syyapp.group.presentation.memberlist.MemberSearchEntryPoint;
import cn.garbevel.syyapp.group.presentation.memberlist.GroupAddManagerEntryPoint;
import cn.garbevel.syyapp.group.presentation.memberlist.GroupChangeOwnerEntryPoint;
import cn.garbevel.syyapp.group.presentation.memberlist.SelectGroupToMoveMemberEntryPoint;
import cn.garbevel.syyapp.group.presentation.memberlist.GroupManagerListEntryPoint;
import cn.garbevel.syyapp.group.presentation.memberlist.GroupMemberListInjector;
import cn.garbevel.syyapp.group.presentation.memberlist.GroupMemberMgrInjector;
import cn.garbevel.syyapp.group.presentation.set.GroupEditDesInjector;
import cn.garbevel.syyapp.main.presentation.mygroup.GroupMyQuickEnterEditFragmentEntryPoint;
import cn.garbevel.syyapp.group.presentation.supergroup.GroupFollowerListInjector;
import cn.garbevel.syyapp.group.presentation.supergroup.GroupFollowerSearchInjector;
import cn.garbevel.syyapp.group.presentation.supergroup.OperatorInvitationFragmentEntryPoint;
import cn.garbevel.syyapp.group.presentation.supergroup.RelationGroupFragmentEntryPoint;
import cn.garbevel.syyapp.group.presentation.supergroup.RelationGroupInvitationFragmentEntryPoint;
import cn.garbevel.syyapp.im.presentation.add.IMAddFriendFragmentEntryPoint;
import cn.garbevel.syyapp.im.presentation.add.IMCoOwnGroupListFragmentEntryPoint;
import cn.garbevel.syyapp.im.presentation.add.IMFriendCardFragmentEntryPoint;
import cn.garbevel.syyapp.im.presentation.application.AcceptFriendApplicationEntryPoint;
import cn.garbevel.syyapp.im.presentation.application.FriendApplicationListEntryPoint;
import cn.garbevel.syyapp.im.presentation.chat.ChatFragmentEntryPoint;
import cn.garbevel.syyapp.im.presentation.chat.ChatListEntryPoint;
import cn.garbevel.syyapp.main.MainFragmentComponent;
import cn.garbevel.syyapp.main.presentation.activity.ActivitiesDetailFragmentInjector;
import cn.garbevel.syyapp.main.presentation.activity.ActivitiesFragmentInjector;
import cn.garbevel.syyapp.main.presentation.activity.SelectGroupActivityListFragmentInjector;
import cn.garbevel.syyapp.main.presentation.activity.publish.PublishNewActivityFragmentInjector;
import cn.garbevel.syyapp.main.presentation.activity.publish.PublishNewActivitySetFragmentInjector;
import cn.garbevel.syyapp.main.presentation.activity.publish.TextActivityFragmentInjector;
import cn.garbevel.syyapp.main.presentation.article.ArticleDetailInjector;
import cn.garbevel.syyapp.main.presentation.comment.AtGroupUserInjector;
import cn.garbevel.syyapp.main.presentation.feed.InviteWebInjector;
import cn.garbevel.syyapp.main.presentation.feed.NotSupportRouteInjector;
import cn.garbevel.syyapp.main.presentation.message.poly.GroupMessageFragmentInjector;
import cn.garbevel.syyapp.main.presentation.message.poly.SuperGroupMessageFragmentInjector;
import cn.garbevel.syyapp.main.presentation.me.FontSetFragmentEntryPoint;
import cn.garbevel.syyapp.main.presentation.me.NewMeFragmentEntryPoint;
import cn.garbevel.syyapp.main.presentation.me.post.NewMyPostFragmentEntryPoint;
import cn.garbevel.syyapp.main.presentation.me.PostFragmentInjector;
import cn.garbevel.syyapp.main.presentation.me.SettingsFragmentInjector;
import cn.garbevel.syyapp.main.presentation.me.UserAvatarFragmentEntryPoint;
import cn.garbevel.syyapp.main.presentation.me.UserProfileFragmentEntryPoint;
import cn.garbevel.syyapp.main.presentation.me.account.AccountBindFragmentEntryPoint;
import cn.garbevel.syyapp.main.presentation.me.AboutFragmentEntryPoint;
import cn.garbevel.syyapp.main.presentation.mygroup.GroupSearchFragmentEntryPoint;
import cn.garbevel.syyapp.main.presentation.mygroup.MyManagedGroupFragmentEntryPoint;
import cn.garbevel.syyapp.main.presentation.mygroup.NewMyGroupFragmentEntryPoint;
import cn.garbevel.syyapp.main.presentation.mygroup.SuperGroupsFragmentEntryPoint;
import cn.garbevel.syyapp.main.presentation.scan.ScanFragmentInjector;
import cn.garbevel.syyapp.main.presentation.scan.ScanLoginPCFragmentInjector;
import cn.garbevel.syyapp.main.presentation.scan.ScanNoPermissionFragmentInjector;
import cn.garbevel.syyapp.main.presentation.tag.TagCreateFragmentEntryPoint;
import cn.garbevel.syyapp.main.presentation.tag.TagsContentFragmentEntryPoint;
import cn.garbevel.syyapp.main.presentation.tag.TagsGroupTagFragmentEntryPoint;
import cn.garbevel.syyapp.main.presentation.tag.TagsManageFragmentEntryPoint;
import cn.garbevel.syyapp.main.widget.dialog.GroupTaskDialogEntryPoint;
import cn.garbevel.syyapp.main.widget.dialog.TagListDialogEntryPoint;
import cn.garbevel.syyapp.main.widget.dialog.UserInfoListDialogEntryPoint;
import cn.garbevel.syyapp.phone.BindTelephoneEntryPoint;
import cn.garbevel.syyapp.phone.OneKeyBindEntryPoint;
import cn.garbevel.syyapp.publish.presentation.album.MyAlbumListFragmentEntryPoint;
import cn.garbevel.syyapp.publish.presentation.article.ArticleCoverChangedFragment_GeneratedInjector;
import cn.garbevel.syyapp.publish.presentation.article.ArticleEditFragment_GeneratedInjector;
import cn.garbevel.syyapp.publish.presentation.article.ArticleMainFragment_GeneratedInjector;
import cn.garbevel.syyapp.publish.presentation.article.ArticlePreviewFragment_GeneratedInjector;
import cn.garbevel.syyapp.publish.presentation.edit.text.TextEditingFragmentInjector;
import cn.garbevel.syyapp.publish.presentation.location.LocationSearchEntryPoint;
import cn.garbevel.syyapp.publish.presentation.mix.MixPublishFragmentEntryPoint;


import dagger.Subcomponent;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Some interfaces are named by full package because their simple name would clash: the Hilt
 * FragmentComponent shares this class's name, and two interfaces are called
 * ActivitiesDetailFragmentInjector, one imported from main.presentation.activity and one from
 * activity.presentation.detail. Code that casts the component to an interface, as
 * Hilt_ArchAppContext does with ArchAppInjector, fails with ClassCastException if that interface
 * is removed from this list; adding one means Dagger must be able to satisfy all of its methods
 * here, or the build fails.
 */
@Subcomponent
@FragmentScoped
public abstract class FragmentComponent implements LoginAccountFragmentInjector, LoginFragmentInjector,
        HomeworkListFragmentInjector, GroupApplyMyFragmentEntryPoint, GroupApplyRelationshipFragmentEntryPoint,
        GroupAddManagerEntryPoint, GroupChangeOwnerEntryPoint,
        GroupManagerListEntryPoint, GroupMemberListInjector, GroupMemberMgrInjector, MemberSearchEntryPoint,
        SelectGroupToMoveMemberEntryPoint, GroupEditDesInjector, GroupMyQuickEnterEditFragmentEntryPoint,
        GroupFollowerListInjector, GroupFollowerSearchInjector,
        OperatorInvitationFragmentEntryPoint, RelationGroupFragmentEntryPoint, RelationGroupInvitationFragmentEntryPoint,
        IMAddFriendFragmentEntryPoint, IMCoOwnGroupListFragmentEntryPoint, IMFriendCardFragmentEntryPoint,
        AcceptFriendApplicationEntryPoint, FriendApplicationListEntryPoint, ChatListEntryPoint,
        MainFragmentComponent,
        ActivitiesDetailFragmentInjector, ActivitiesFragmentInjector, SelectGroupActivityListFragmentInjector,
        PublishNewActivityFragmentInjector, PublishNewActivitySetFragmentInjector,
        TextActivityFragmentInjector, ArticleDetailInjector, AtGroupUserInjector, InviteWebInjector, NotSupportRouteInjector, GroupMessageFragmentInjector,
        SuperGroupMessageFragmentInjector, FontSetFragmentEntryPoint, NewMeFragmentEntryPoint,
        NewMyPostFragmentEntryPoint, PostFragmentInjector,
        SettingsFragmentInjector, UserAvatarFragmentEntryPoint, UserProfileFragmentEntryPoint,
        AccountBindFragmentEntryPoint, AboutFragmentEntryPoint, GroupSearchFragmentEntryPoint,
        MyManagedGroupFragmentEntryPoint, NewMyGroupFragmentEntryPoint,
        SuperGroupsFragmentEntryPoint, ScanFragmentInjector, ScanLoginPCFragmentInjector,
        ScanNoPermissionFragmentInjector, TagCreateFragmentEntryPoint,
        TagsContentFragmentEntryPoint, TagsGroupTagFragmentEntryPoint, TagsManageFragmentEntryPoint,
        GroupTaskDialogEntryPoint,
        TagListDialogEntryPoint, UserInfoListDialogEntryPoint, BindTelephoneEntryPoint, OneKeyBindEntryPoint,
        MyAlbumListFragmentEntryPoint, ArticleCoverChangedFragment_GeneratedInjector,
        ArticleEditFragment_GeneratedInjector, ArticleMainFragment_GeneratedInjector,
        ArticlePreviewFragment_GeneratedInjector, TextEditingFragmentInjector, LocationSearchEntryPoint,
        MixPublishFragmentEntryPoint, dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, cn.garbevel.syyapp.account.presentation.invitation.InvitationCodeFragment_GeneratedInjector,
        cn.garbevel.syyapp.admin.presentation.allIeda.AllIdeaFragmentEntryPoint,
        cn.garbevel.syyapp.admin.presentation.detail.AdminDetailFragmentEntryPoint,
        cn.garbevel.syyapp.admin.presentation.publish.PublishActivityFragmentEntryPoint,
        cn.garbevel.syyapp.im.presentation.friendlist.IMFriendListFragment_GeneratedInjector,
        cn.garbevel.syyapp.im.presentation.set.IMChatSetFragment_GeneratedInjector,
        cn.garbevel.syyapp.im.presentation.set.IMSetRemarkFragment_GeneratedInjector,
        cn.garbevel.syyapp.main.presentation.activity.publish.NewActivityPreviewFragmentInjector,
        cn.garbevel.syyapp.main.presentation.group.GroupHomeFragmentInjector,
        cn.garbevel.syyapp.main.presentation.group.SuperGroupHomeFragmentInjector,
        cn.garbevel.syyapp.main.presentation.me.AccountCancellationFragmentEntryPoint,
        cn.garbevel.syyapp.main.presentation.me.GroupEditNameFragmentEntryPoint,
        cn.garbevel.syyapp.main.presentation.me.more.SettingsMoreFragmentEntryPoint,
        cn.garbevel.syyapp.main.presentation.message.poly.MessageHomeFragmentInjector,
        cn.garbevel.syyapp.main.presentation.scan.ScanBindOpFragmentInjector,
        cn.garbevel.syyapp.main.presentation.task.newcomer.TaskIntroduceMyselfFragment_GeneratedInjector,
        cn.garbevel.syyapp.publish.presentation.edit.PublishFragment_GeneratedInjector,
        cn.garbevel.syyapp.publish.presentation.edit.media.EditTextFragment_GeneratedInjector,
        cn.garbevel.syyapp.publish.presentation.edit.media.EditVideoFragment_GeneratedInjector,
        cn.garbevel.syyapp.publish.presentation.edit.photo.EditingFragment_GeneratedInjector,
        cn.garbevel.syyapp.publish.presentation.photo.PhotoPublsihFragment_GeneratedInjector,
        cn.garbevel.syyapp.publish.presentation.video.MultiVideoPublishFragment_GeneratedInjector,
        com.app.base.widget.dialog.AppLabelDialogComponent,
        cn.garbevel.syyapp.activity.presentation.detail.ActivitiesDetailFragmentInjector,
        cn.garbevel.syyapp.im.presentation.chat.ChatFragmentEntryPoint,
        cn.garbevel.syyapp.activity.presentation.list.ActivityFragmentInjector,
        GeneratedComponent {

}
