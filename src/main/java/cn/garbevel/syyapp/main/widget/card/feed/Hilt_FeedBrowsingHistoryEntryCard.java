/*
 * Injects FeedBrowsingHistoryEntryCard, a BindingCardImpl view, while it is being constructed.
 * Each constructor first runs the superclass constructor, then casts the view component to the
 * entry point and injects this view. Because of that, injected members are available as soon as
 * construction finishes, but not inside BindingCardImpl's constructor.
 */
package cn.garbevel.syyapp.main.widget.card.feed;

import android.content.Context;
import android.util.AttributeSet;

import cn.garbevel.syyapp.main.widget.card.feed.post.BindingCardImpl;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import org.jetbrains.annotations.Nullable;

public abstract class Hilt_FeedBrowsingHistoryEntryCard extends BindingCardImpl implements GeneratedComponentManager<Object> {
    /**
     * Created on the first call to generatedComponent, without a lock, since a view is built on a
     * single thread.
     */
    private ViewComponentManager componentManager;

    Hilt_FeedBrowsingHistoryEntryCard(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        ((FeedBrowsingHistoryEntryCardEntryPoint) generatedComponent()).injectFeedBrowsingHistoryEntryCard((FeedBrowsingHistoryEntryCard) this);
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this, false);
        }
        return this.componentManager.generatedComponent();
    }

    Hilt_FeedBrowsingHistoryEntryCard(Context context, @Nullable AttributeSet attributeSet) {
        // The constructor without a style argument injects in the same way, so neither
        // construction path skips injection.
        super(context, attributeSet);
        ((FeedBrowsingHistoryEntryCardEntryPoint) generatedComponent()).injectFeedBrowsingHistoryEntryCard((FeedBrowsingHistoryEntryCard) this);
    }
}
