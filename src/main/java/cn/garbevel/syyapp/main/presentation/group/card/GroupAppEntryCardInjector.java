/*
 * Declares the one injection entry point for the GroupAppEntryCard view, installed in the view
 * component; Hilt_GroupAppEntryCard calls it from its constructors.
 */
package cn.garbevel.syyapp.main.presentation.group.card;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ViewComponent.class})
@OriginatingElement(topLevelClass = GroupAppEntryCard.class)
@GeneratedEntryPoint
public interface GroupAppEntryCardInjector {
    void injectGroupAppEntryCard(GroupAppEntryCard groupAppEntryCard);
}
