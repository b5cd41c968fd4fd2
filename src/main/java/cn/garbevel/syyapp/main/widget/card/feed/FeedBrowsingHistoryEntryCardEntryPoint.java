/*
 * Declares the inject method that the ViewComponent implements; Hilt_FeedBrowsingHistoryEntryCard
 * calls it from both of its constructors.
 */
package cn.garbevel.syyapp.main.widget.card.feed;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@OriginatingElement(topLevelClass = FeedBrowsingHistoryEntryCard.class)
@InstallIn(ViewComponent.class)
public interface FeedBrowsingHistoryEntryCardEntryPoint {
    void injectFeedBrowsingHistoryEntryCard(FeedBrowsingHistoryEntryCard feedBrowsingHistoryEntryCard);
}
