/*
 * Declares the single method through which a CommentDetailFragment gets its dependencies set.
 */
package cn.garbevel.syyapp.main.presentation.comment;

public interface CommentDetailFragment_GeneratedInjector {
  void injectCommentDetailFragment(CommentDetailFragment commentDetailFragment);
}
