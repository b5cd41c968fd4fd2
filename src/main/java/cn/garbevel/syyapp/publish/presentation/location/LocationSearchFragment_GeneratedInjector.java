/*
 * Declares the injection entry point a component uses to fill a LocationSearchFragment.
 */
package cn.garbevel.syyapp.publish.presentation.location;

public interface LocationSearchFragment_GeneratedInjector {
  void injectLocationSearchFragment(LocationSearchFragment locationSearchFragment);
}
