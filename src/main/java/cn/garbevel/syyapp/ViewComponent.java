/*
 * Dagger subcomponent for the view scope; one object implements every listed interface, so the
 * feed cards, the group app entry card and the publish card reach their bindings through it,
 * alongside Hilt's own view component.
 */
package cn.garbevel.syyapp;

import cn.garbevel.syyapp.main.presentation.group.card.GroupAppEntryCardInjector;
import cn.garbevel.syyapp.main.widget.card.feed.post.FeedBaseCadEntryPoint;
import cn.garbevel.syyapp.main.widget.card.feed.FeedBrowsingHistoryEntryCardEntryPoint;

import dagger.Subcomponent;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.internal.GeneratedComponent;

@Subcomponent
@ViewScoped
public abstract class ViewComponent implements FeedBaseCadEntryPoint, FeedBrowsingHistoryEntryCardEntryPoint, dagger.hilt.android.components.ViewComponent, GroupAppEntryCardInjector, cn.garbevel.syyapp.publish.presentation.mix.card.PublishBaseCardEntryPoint, GeneratedComponent {

}
