/*
 * Base for the GroupAppEntryCard view that injects the card while it is being built, through the
 * component reached via a lazily created ViewComponentManager.
 */
package cn.garbevel.syyapp.main.presentation.group.card;

import android.content.Context;
import android.util.AttributeSet;

import com.app.base.card.BaseCard;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import org.jetbrains.annotations.Nullable;

public abstract class Hilt_GroupAppEntryCard extends BaseCard implements GeneratedComponentManager<Object> {
    private ViewComponentManager componentManager;

    /**
     * Injection runs right after super, so BaseCard's constructor runs before any injected member
     * is set, and the subclass constructor body runs after.
     */
    Hilt_GroupAppEntryCard(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        ((GroupAppEntryCardInjector) generatedComponent()).injectGroupAppEntryCard((GroupAppEntryCard) this);
    }

    /**
     * Same as the two-argument constructor, with the style attribute passed through to BaseCard
     * before injection.
     */
    Hilt_GroupAppEntryCard(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        ((GroupAppEntryCardInjector) generatedComponent()).injectGroupAppEntryCard((GroupAppEntryCard) this);
    }

    @Override
    public final Object generatedComponent() {
        // Created on first use with no lock; the first call comes from a constructor, so later
        // calls reuse that one manager.
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this, false);
        }
        return this.componentManager.generatedComponent();
    }
}
