/*
 * Hilt entry point in the fragment component through which a LoginFragment receives its injected
 * members from that component.
 */
package cn.garbevel.syyapp.account.presentation.login;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(
    topLevelClass = LoginFragment.class
)
public interface LoginFragmentInjector {
  void inject(LoginFragment fragment);
}
