/*
 * Component hook that fills the injected fields of a CommentDetailFragment.
 */
package cn.garbevel.syyapp.main.presentation.message;

public interface CommentDetailFragment_GeneratedInjector {
  void injectCommentDetailFragment(CommentDetailFragment commentDetailFragment);
}
