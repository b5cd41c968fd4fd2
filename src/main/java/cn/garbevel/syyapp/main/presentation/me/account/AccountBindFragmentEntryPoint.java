/*
 * Hilt entry point in the fragment component; calling inject fills the injected members of an
 * AccountBindFragment instance.
 */
package cn.garbevel.syyapp.main.presentation.me.account;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(value={FragmentComponent.class})
@GeneratedEntryPoint
@OriginatingElement(topLevelClass=AccountBindFragment.class)
public interface AccountBindFragmentEntryPoint {
    public void inject(AccountBindFragment fragment);
}
