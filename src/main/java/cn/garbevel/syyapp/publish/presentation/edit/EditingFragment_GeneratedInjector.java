/*
 * Declares the single injection entry point a component uses to fill an EditingFragment.
 */
package cn.garbevel.syyapp.publish.presentation.edit;

public interface EditingFragment_GeneratedInjector {
  void injectEditingFragment(EditingFragment editingFragment);
}
