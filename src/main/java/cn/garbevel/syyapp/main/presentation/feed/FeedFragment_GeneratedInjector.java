/*
 * Declares the single method through which a FeedFragment gets its dependencies set.
 */
package cn.garbevel.syyapp.main.presentation.feed;

public interface FeedFragment_GeneratedInjector {
  void injectFeedFragment(FeedFragment feedFragment);
}
