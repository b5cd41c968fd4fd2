package cn.garbevel.syyapp.admin;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/** Gives AdminActivity its activity component; injection runs before super.onCreate. */
public abstract class Hilt_AdminActivity extends BasePagActivity<AdminViewModule, AdminActivityBindBinding> implements GeneratedComponentManager<Object> {
    /**
     * Builds the activity component lazily, at most once. The volatile field and the second null
     * check inside the lock stop concurrent callers from creating two managers.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Uses the activity view model factory when one is returned, and otherwise falls back to
        // the base class factory.
        ViewModelProvider.Factory c = DefaultViewModelFactories.getActivityFactory(this); if (c != null) return c; return super.getDefaultViewModelProviderFactory();
    }

    /**
     * Injection runs before super.onCreate, so injected fields are already set while the base
     * class's onCreate runs.
     */
    @Override
    @CallSuper protected void onCreate(@Nullable Bundle savedInstanceState) {
        ((AdminActivity_GeneratedInjector) generatedComponent()).injectAdminActivity((AdminActivity) this);
        super.onCreate(savedInstanceState);
    }
}
