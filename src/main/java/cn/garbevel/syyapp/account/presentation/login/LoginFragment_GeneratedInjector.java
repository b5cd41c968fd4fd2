package cn.garbevel.syyapp.account.presentation.login;

/**
 * Component entry point that fills LoginFragment's injected fields before the fragment uses them.
 */
public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
