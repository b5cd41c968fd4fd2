/*
 * ConstraintLayout base for PublishBaseCard that injects itself through Hilt during construction.
 * Each constructor first calls its super constructor, then gets the component from a
 * ViewComponentManager built on first use, and injects through PublishBaseCardEntryPoint.
 */
package cn.garbevel.syyapp.publish.presentation.mix.card;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PublishBaseCard extends ConstraintLayout implements GeneratedComponentManager<Object> {
    private ViewComponentManager componentManager;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // Built without locking on the first call, unlike the fragment variant; later calls
            // reuse the same manager.
            this.componentManager = new ViewComponentManager(this, false);
        }
        return this.componentManager.generatedComponent();
    }

    Hilt_PublishBaseCard(Context context, @Nullable AttributeSet attributeSet) {
        // Injection runs right after the super constructor, so injected fields are set before the
        // subclass constructor body runs.
        super(context, attributeSet);
        ((PublishBaseCardEntryPoint) generatedComponent()).inject((PublishBaseCard) this);
    }

    Hilt_PublishBaseCard(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        ((PublishBaseCardEntryPoint) generatedComponent()).inject((PublishBaseCard) this);
    }
}
