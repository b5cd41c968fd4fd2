/*
 * Declares the hook through which the injector fills a LoginAccountFragment's fields.
 */
package cn.garbevel.syyapp.account.presentation.login;

public interface LoginAccountFragment_GeneratedInjector {
  void injectLoginAccountFragment(LoginAccountFragment loginAccountFragment);
}
