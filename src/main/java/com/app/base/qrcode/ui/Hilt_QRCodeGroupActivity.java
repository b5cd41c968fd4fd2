/*
 * Wires a QR-code group activity into Hilt. generatedComponent lazily builds one
 * ActivityComponentManager per activity and returns its component. onCreate casts that component
 * to QRCodeGroupActivityEntryPoint and injects fields before the base onCreate runs. View models
 * get Hilt's activity factory when one exists.
 */
package com.app.base.qrcode.ui;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.app.base.app.AppBaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_QRCodeGroupActivity extends AppBaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a fully built manager
     * that another thread set.
     */
    private volatile ActivityComponentManager activityComponentManager;
    private final Object componentManagerLock = new Object();

    @Override
    public final Object generatedComponent() {
        if (this.activityComponentManager == null) {
            synchronized (this.componentManagerLock) {
                // Checked again under the lock so that two racing first calls build only one
                // manager.
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.activityComponentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getActivityFactory(this);
        // When Hilt gives no activity factory, the base class's default factory is used.
        if (factory != null) {
            return factory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle bundle) {
        ((QRCodeGroupActivityEntryPoint) generatedComponent()).inject((QRCodeGroupActivity) this);
        // Runs after injection so that setup in the base class already sees the injected fields.
        super.onCreate(bundle);
    }
}
