/*
 * Creates a PostMapper around a PostTextBuilder supplied by a provider, making a new mapper on
 * every get().
 */
package cn.garbevel.syyapp.main.common;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostMapper_Factory implements Factory<PostMapper> {
  private final Provider<PostTextBuilder> postTextBuilderProvider;

  public PostMapper_Factory(Provider<PostTextBuilder> postTextBuilderProvider) {
    this.postTextBuilderProvider = postTextBuilderProvider;
  }

  @Override
  public PostMapper get() {
    // The text builder is resolved here rather than at construction, so a provider that builds
    // fresh builders gives each mapper its own.
    return newInstance(postTextBuilderProvider.get());
  }

  public static PostMapper_Factory create(Provider<PostTextBuilder> postTextBuilderProvider) {
    return new PostMapper_Factory(postTextBuilderProvider);
  }

  public static PostMapper newInstance(PostTextBuilder postTextBuilder) {
    return new PostMapper(postTextBuilder);
  }
}
