/*
 * Declares the one method through which an ActivitiesDetailFragment receives its injected fields.
 */
package cn.garbevel.syyapp.main.presentation.activity;

public interface ActivitiesDetailFragment_GeneratedInjector {
  void injectActivitiesDetailFragment(ActivitiesDetailFragment activitiesDetailFragment);
}
