/*
 * Hilt entry point installed in the fragment component; calling its one method with a
 * GroupMyQuickEnterEditFragment fills that fragment's injected members.
 */
package cn.garbevel.syyapp.main.presentation.mygroup;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = GroupMyQuickEnterEditFragment.class)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface GroupMyQuickEnterEditFragmentEntryPoint {
    void injectGroupMyQuickEnterEditFragment(GroupMyQuickEnterEditFragment groupMyQuickEnterEditFragment);
}
