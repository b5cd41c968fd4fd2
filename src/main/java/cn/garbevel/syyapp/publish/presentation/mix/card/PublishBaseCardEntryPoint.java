/*
 * Hilt entry point, installed in the view component, used to inject the members of a
 * PublishBaseCard.
 */
package cn.garbevel.syyapp.publish.presentation.mix.card;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ViewComponent.class)
@OriginatingElement(topLevelClass = PublishBaseCard.class)
@GeneratedEntryPoint
public interface PublishBaseCardEntryPoint {
    void inject(PublishBaseCard publishBaseCard);
}
