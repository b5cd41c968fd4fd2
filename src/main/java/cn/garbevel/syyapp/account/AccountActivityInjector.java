/*
 * Hilt entry point, installed in the activity component, whose inject method fills the injectable
 * members of an AccountActivity from that component.
 */
package cn.garbevel.syyapp.account;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
@OriginatingElement(
    topLevelClass = AccountActivity.class
)
public interface AccountActivityInjector {
  void inject(AccountActivity activity);
}
