/*
 * Injects FeedBaseCad, a BindingCardImpl view, during construction. Each constructor runs the
 * superclass constructor first, then casts the lazily created view component to
 * FeedBaseCadEntryPoint and injects this view. Injected fields are therefore set only after
 * BindingCardImpl's constructor has returned.
 */
package cn.garbevel.syyapp.main.widget.card.feed.post;

import android.content.Context;
import android.util.AttributeSet;


import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import org.jetbrains.annotations.Nullable;

public abstract class Hilt_FeedBaseCad extends BindingCardImpl implements GeneratedComponentManager<Object> {
    /**
     * Created lazily in generatedComponent; there is no locking, because views are built on one
     * thread.
     */
    private ViewComponentManager componentManager;

    Hilt_FeedBaseCad(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        ((FeedBaseCadEntryPoint) generatedComponent()).injectFeedBaseCad((FeedBaseCad) this);
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this, false);
        }
        return this.componentManager.generatedComponent();
    }

    Hilt_FeedBaseCad(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        ((FeedBaseCadEntryPoint) generatedComponent()).injectFeedBaseCad((FeedBaseCad) this);
    }
}
