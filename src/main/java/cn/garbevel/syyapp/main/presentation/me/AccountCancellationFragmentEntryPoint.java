/*
 * Hilt entry point in the fragment component; calling inject fills the injected members of an
 * AccountCancellationFragment instance when it attaches.
 */
package cn.garbevel.syyapp.main.presentation.me;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(value={FragmentComponent.class})
@GeneratedEntryPoint
@OriginatingElement(topLevelClass=AccountCancellationFragment.class)
public interface AccountCancellationFragmentEntryPoint {
    public void inject(AccountCancellationFragment fragment);
}
