/*
 * Declares the inject method for FeedBaseCad in the ViewComponent; Hilt_FeedBaseCad calls it from
 * each of its constructors.
 */
package cn.garbevel.syyapp.main.widget.card.feed.post;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@OriginatingElement(topLevelClass = FeedBaseCad.class)
@InstallIn(ViewComponent.class)
public interface FeedBaseCadEntryPoint {
    void injectFeedBaseCad(FeedBaseCad feedBaseCad);
}
