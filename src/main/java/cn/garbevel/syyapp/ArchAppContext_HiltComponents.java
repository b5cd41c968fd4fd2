/*
 * Declares the app's dependency-injection component tree as Hilt and Dagger see it. A singleton
 * application component sits at the root, with a retained component below it, then activity,
 * fragment and view components, and a service component hanging off the root. Each *BuilderModule
 * names one child subcomponent and binds Hilt's generic builder type to that child's Builder; the
 * parent installs that module, which is how the tree is linked. Hilt's component managers reach
 * these builders through the entry-point interfaces each parent implements. They inject activities
 * and fragments through the injector interfaces that the activity and fragment components
 * implement.
 */
package cn.garbevel.syyapp;

import androidx.hilt.lifecycle.ViewModelFactoryModules;

import cn.garbevel.syyapp.account.AccountActivity_GeneratedInjector;
import cn.garbevel.syyapp.account.injection.AccountInjectionModule;
import cn.garbevel.syyapp.account.presentation.login.AccountLoginViewModel_HiltModule;
import cn.garbevel.syyapp.account.presentation.login.LoginAccountFragment_GeneratedInjector;
import cn.garbevel.syyapp.account.presentation.login.LoginFragment_GeneratedInjector;
import cn.garbevel.syyapp.account.presentation.login.LoginViewModel_HiltModule;
import cn.garbevel.syyapp.admin.AdminViewModule_HiltModule;
import cn.garbevel.syyapp.admin.injection.AdminInjectionModule;
import cn.garbevel.syyapp.admin.presentation.allIeda.AllIdeaFragment_GeneratedInjector;
import cn.garbevel.syyapp.admin.presentation.detail.AdminDetailFragment_GeneratedInjector;
import cn.garbevel.syyapp.admin.presentation.publish.PublishActivityFragment_GeneratedInjector;
import cn.garbevel.syyapp.admin.presentation.publish.PublishViewModule_HiltModule;
import cn.garbevel.syyapp.launcher.AppLauncherActivity_GeneratedInjector;
import cn.garbevel.syyapp.launcher.LauncherViewModule_HiltModule;
import cn.garbevel.syyapp.main.MainActivity_GeneratedInjector;
import cn.garbevel.syyapp.main.MainFragment_GeneratedInjector;
import cn.garbevel.syyapp.main.injection.MainInjectionModule;
import cn.garbevel.syyapp.main.presentation.activity.ActivitiesDetailFragment_GeneratedInjector;
import cn.garbevel.syyapp.main.presentation.activity.ActivityViewModule_HiltModule;
import cn.garbevel.syyapp.main.presentation.comment.CommentDetailFragment_GeneratedInjector;
import cn.garbevel.syyapp.main.presentation.comment.CommentViewModule_HiltModule;
import cn.garbevel.syyapp.main.presentation.feed.FeedFragment_GeneratedInjector;
import cn.garbevel.syyapp.main.presentation.feed.FeedViewModule_HiltModule;
import cn.garbevel.syyapp.main.presentation.feed.InviteWebFragment_GeneratedInjector;
import cn.garbevel.syyapp.main.presentation.group.GroupHomeFragment_GeneratedInjector;
import cn.garbevel.syyapp.main.presentation.me.AboutFragment_GeneratedInjector;
import cn.garbevel.syyapp.main.presentation.me.MeFragment_GeneratedInjector;
import cn.garbevel.syyapp.main.presentation.me.MeViewModel_HiltModule;
import cn.garbevel.syyapp.main.presentation.me.SettingsFragment_GeneratedInjector;
import cn.garbevel.syyapp.main.presentation.message.MessageViewModel_HiltModule;
import cn.garbevel.syyapp.main.presentation.task.TaskIntroduceFragment_GeneratedInjector;
import cn.garbevel.syyapp.main.presentation.task.TaskInviteFragment_GeneratedInjector;
import cn.garbevel.syyapp.main.presentation.task.TaskPactFragment_GeneratedInjector;
import cn.garbevel.syyapp.main.presentation.task.TaskPostFragment_GeneratedInjector;
import cn.garbevel.syyapp.main.presentation.task.TaskReleaseReportFragment_GeneratedInjector;
import cn.garbevel.syyapp.main.presentation.task.TaskSetBgFragment_GeneratedInjector;
import cn.garbevel.syyapp.main.presentation.task.TaskWriteInvitationFragment_GeneratedInjector;
import cn.garbevel.syyapp.main.widget.GroupNewcomerTaskDialog_GeneratedInjector;
import cn.garbevel.syyapp.module_group.GroupMainActivity_GeneratedInjector;
import cn.garbevel.syyapp.module_group.GroupViewModule_HiltModule;
import cn.garbevel.syyapp.module_group.injection.GroupSetInjectionModule;
import cn.garbevel.syyapp.group.presentation.apply.GroupApplyMyFragmentEntryPoint;
import cn.garbevel.syyapp.group.presentation.cover.GroupCoverSettingFragmentEntryPoint;
import cn.garbevel.syyapp.group.presentation.create.GroupCreateFragmentEntryPoint;
import cn.garbevel.syyapp.module_group.presentation.groupweb.GroupWebFragment_GeneratedInjector;
import cn.garbevel.syyapp.module_group.presentation.introduction.GroupIntroductionFragment_GeneratedInjector;
import cn.garbevel.syyapp.group.presentation.set.GroupEditDesInjector;
import cn.garbevel.syyapp.group.presentation.set.GroupEditNameInjector;
import cn.garbevel.syyapp.group.presentation.set.GroupSetInjector;
import cn.garbevel.syyapp.module_group.presentation.task.GroupPactGuestBookFragment_GeneratedInjector;
import cn.garbevel.syyapp.module_group.presentation.task.GroupPactWebFragment_GeneratedInjector;
import cn.garbevel.syyapp.publish.PublishActivity_GeneratedInjector;
import cn.garbevel.syyapp.publish.presentation.edit.EditingFragment_GeneratedInjector;
import cn.garbevel.syyapp.publish.presentation.location.LocationSearchFragment_GeneratedInjector;
import cn.garbevel.syyapp.publish.presentation.location.LocationSearchViewModel_HiltModule;
import cn.garbevel.syyapp.publish.presentation.publish.PublishFragment_GeneratedInjector;

import com.app.base.di.AppModule;
import com.app.base.di.DataModule;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ApplicationComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Only a holder for the nested modules and components; the private constructor keeps it from being
 * instantiated.
 */
public final class ArchAppContext_HiltComponents {
  private ArchAppContext_HiltComponents() {
  }

  /**
   * Installed in ApplicationC. Declaring ActivityRetainedC as a subcomponent here is what makes it
   * a child of the root, and the binding lets code that asks for the generic
   * ActivityRetainedComponentBuilder receive this component's own Builder.
   */
  @dagger.Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so every ActivityC is built from a retained component and sees
   * the ViewModel bindings installed there.
   */
  @dagger.Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in ApplicationC next to the retained builder module, so services hang directly off
   * the root and never see activity or fragment bindings.
   */
  @dagger.Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed in ActivityC, so a FragmentC can resolve anything bound in ActivityC,
   * ActivityRetainedC or ApplicationC.
   */
  @dagger.Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Also installed in ActivityC, which makes ViewC a sibling of FragmentC: a view built this way
   * can reach activity bindings but not fragment ones.
   */
  @dagger.Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in FragmentC, so ViewWithFragmentC sits under a fragment and can use that fragment's
   * bindings as well.
   */
  @dagger.Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(
        ViewWithFragmentC.Builder builder);
  }

  @Component(modules = {
      DataModule.class,
      AppModule.class,
      ApplicationContextModule.class,
      ActivityRetainedCBuilderModule.class,
      ServiceCBuilderModule.class
  })
  @Singleton
  public abstract static class ApplicationC extends cn.garbevel.syyapp.ApplicationComponent implements ApplicationComponent,
      HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      GeneratedComponent {
  }

  /**
   * Holds the listed ViewModel modules one level above ActivityC. Through Dagger's parent-to-child
   * visibility their bindings reach ActivityC and FragmentC, whose ViewModelFactoryModules and
   * DefaultViewModelFactories modules turn them into factories. A new ViewModel module is not
   * installed in this component unless it is added to this list.
   */
  @Subcomponent(modules = {
      AdminViewModule_HiltModule.class,
      AccountLoginViewModel_HiltModule.class,
      CommentViewModule_HiltModule.class,
      MeViewModel_HiltModule.class,
      MessageViewModel_HiltModule.class,
      LocationSearchViewModel_HiltModule.class,
      PublishViewModule_HiltModule.class,
      GroupViewModule_HiltModule.class,
      FeedViewModule_HiltModule.class,
      ActivityViewModule_HiltModule.class,
      LoginViewModel_HiltModule.class,
      LauncherViewModule_HiltModule.class,
      ActivityCBuilderModule.class
  })
  public abstract static class ActivityRetainedC extends cn.garbevel.syyapp.ActivityRetainedComponent implements ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      ActivityRetainedComponent,
      GeneratedComponent {
    // The Builder that ActivityRetainedCBuilderModule binds; it adds nothing to the Hilt builder
    // interface, so creating this component takes no extra seed values here.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Per-activity component that installs the feature injection modules, the builder modules for
   * FragmentC and ViewC, and the activity-level ViewModel factory modules. Each
   * *_GeneratedInjector interface it implements contributes the inject method for one activity
   * type, so an activity missing from this list cannot be injected through this component.
   */
  @Subcomponent(modules = {
      AdminInjectionModule.class,
      AccountInjectionModule.class,
      MainInjectionModule.class,
      GroupSetInjectionModule.class,
      FragmentCBuilderModule.class,
      ViewCBuilderModule.class,
      HiltWrapper_ActivityModule.class,
      DefaultViewModelFactories.ActivityModule.class,
      ViewModelFactoryModules.ActivityModule.class
  })
  public abstract static class ActivityC extends cn.garbevel.syyapp.ActivityComponent implements MainActivity_GeneratedInjector,
      PublishActivity_GeneratedInjector,
      GroupMainActivity_GeneratedInjector,
      AccountActivity_GeneratedInjector,
      AppLauncherActivity_GeneratedInjector,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      ActivityComponent,
      GeneratedComponent {
    // Bound by ActivityCBuilderModule in the retained component and reached through
    // ActivityComponentBuilderEntryPoint.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * The CommentDetailFragment injector implemented here is the comment package's. The message
   * package's older copy of that fragment, with its injector, is out of the build, so it has none.
   */
  @Subcomponent(modules = {
      ViewWithFragmentCBuilderModule.class,
      DefaultViewModelFactories.FragmentModule.class,
      ViewModelFactoryModules.FragmentModule.class
  })
  public abstract static class FragmentC extends cn.garbevel.syyapp.FragmentComponent implements AdminDetailFragment_GeneratedInjector,
      LoginFragment_GeneratedInjector,
      PublishActivityFragment_GeneratedInjector,
      AllIdeaFragment_GeneratedInjector,
      LoginAccountFragment_GeneratedInjector,
      ActivitiesDetailFragment_GeneratedInjector,
      CommentDetailFragment_GeneratedInjector,
      FeedFragment_GeneratedInjector,
      InviteWebFragment_GeneratedInjector,
      GroupHomeFragment_GeneratedInjector,
      AboutFragment_GeneratedInjector,
      SettingsFragment_GeneratedInjector,
      MainFragment_GeneratedInjector,
      MeFragment_GeneratedInjector,
      TaskIntroduceFragment_GeneratedInjector,
      TaskPactFragment_GeneratedInjector,
      TaskPostFragment_GeneratedInjector,
      TaskSetBgFragment_GeneratedInjector,
      TaskWriteInvitationFragment_GeneratedInjector,
      TaskInviteFragment_GeneratedInjector,
      TaskReleaseReportFragment_GeneratedInjector,
      GroupNewcomerTaskDialog_GeneratedInjector,
      GroupCoverSettingFragmentEntryPoint,
      GroupCreateFragmentEntryPoint,
      GroupWebFragment_GeneratedInjector,
      GroupIntroductionFragment_GeneratedInjector,
      GroupEditDesInjector,
      GroupEditNameInjector,
      GroupSetInjector,
      GroupPactGuestBookFragment_GeneratedInjector,
      GroupPactWebFragment_GeneratedInjector,
      PublishFragment_GeneratedInjector,
      EditingFragment_GeneratedInjector,
      LocationSearchFragment_GeneratedInjector,
      GroupApplyMyFragmentEntryPoint,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      FragmentComponent,
      GeneratedComponent {
    // Bound by FragmentCBuilderModule and exposed through FragmentComponentBuilderEntryPoint on
    // ActivityC. FragmentC's injector and entry-point list works like ActivityC's: each listed
    // interface adds the members one fragment or dialog needs, and a type that is not listed has
    // no way in.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Carries no modules of its own, so everything a view receives comes from ActivityC and its
   * ancestors. Unlike ViewWithFragmentC and ServiceC, it also extends an app-package type.
   */
  @Subcomponent
  public abstract static class ViewC extends cn.garbevel.syyapp.ViewComponent implements ViewComponent, GeneratedComponent {
    /**
     * Bound by ViewCBuilderModule and exposed through ViewComponentBuilderEntryPoint on ActivityC.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Has no modules, like ViewC, but is a child of FragmentC, so it also sees fragment bindings.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Bound by ViewWithFragmentCBuilderModule and exposed through
     * ViewWithFragmentComponentBuilderEntryPoint on FragmentC.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Child of ApplicationC with no modules, so a service gets only the root's singleton and
   * app-wide bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Bound by ServiceCBuilderModule and fetched through ServiceComponentBuilderEntryPoint on
     * ApplicationC.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
