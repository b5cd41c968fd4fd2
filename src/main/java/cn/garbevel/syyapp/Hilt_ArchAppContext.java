/*
 * Base of the application class that owns the root Dagger component and injects the application at
 * startup, before AppContext's own onCreate runs.
 */
package cn.garbevel.syyapp;

import androidx.annotation.CallSuper;

import com.app.base.AppContext;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManager;

abstract class Hilt_ArchAppContext extends AppContext implements GeneratedComponentManager<Object> {
    // Creates the application-level component on first use
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            DaggerArchAppContext_HiltComponents_ApplicationC.Builder builder = new DaggerArchAppContext_HiltComponents_ApplicationC.Builder();
            // Wraps this application so that bindings which need the application context can get
            // it.
            builder.applicationContextModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(Hilt_ArchAppContext.this));
            return builder.build();
        }
    });

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    /**
     * Subclasses must call super, as ArchAppContext does, or the injection is skipped.
     */
    @CallSuper
    @Override
    public void onCreate() {
        ((ArchAppInjector) generatedComponent()).inject((ArchAppContext) this);
        super.onCreate();
    }
}
