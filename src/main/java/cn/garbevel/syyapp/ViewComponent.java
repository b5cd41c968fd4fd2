package cn.garbevel.syyapp;

import cn.garbevel.syyapp.main.presentation.group.card.GroupAppEntryCardInjector;
import cn.garbevel.syyapp.main.widget.card.feed.post.FeedBaseCadEntryPoint;
import cn.garbevel.syyapp.main.widget.card.feed.FeedBrowsingHistoryEntryCardEntryPoint;
import cn.garbevel.syyapp.publish.presentation.mix.card.MixBaseCardInjector;

import dagger.Subcomponent;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.internal.GeneratedComponent;

/**
 * View-scoped subcomponent; the card injectors and entry points listed here get their members from
 * it, one instance per view.
 */
@Subcomponent
@ViewScoped
public abstract class ViewComponent implements MixBaseCardInjector, FeedBaseCadEntryPoint, FeedBrowsingHistoryEntryCardEntryPoint, dagger.hilt.android.a.d, GroupAppEntryCardInjector, GeneratedComponent {

}
