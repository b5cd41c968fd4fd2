/*
 * Root singleton Dagger component: it exposes the ArchAppInjector method for the application and
 * the builder entry point that creates activity-retained components.
 */
package cn.garbevel.syyapp;

import dagger.Component;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

@Component
@Singleton
public abstract class ApplicationComponent implements ArchAppInjector, HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint, GeneratedComponent {

}
