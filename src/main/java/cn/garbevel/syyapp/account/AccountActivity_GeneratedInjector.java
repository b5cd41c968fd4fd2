/*
 * Declares the hook through which the injector fills an AccountActivity's dependencies.
 */
package cn.garbevel.syyapp.account;

public interface AccountActivity_GeneratedInjector {
  void injectAccountActivity(AccountActivity accountActivity);
}
