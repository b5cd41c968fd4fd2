/*
 * Hilt entry point in the fragment component whose inject method fills the injectable members of a
 * LoginAccountFragment from that component.
 */
package cn.garbevel.syyapp.account.presentation.login;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(
    topLevelClass = LoginAccountFragment.class
)
public interface LoginAccountFragmentInjector {
  void inject(LoginAccountFragment fragment);
}
