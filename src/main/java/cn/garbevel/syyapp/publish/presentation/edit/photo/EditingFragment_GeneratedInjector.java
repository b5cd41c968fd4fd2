package cn.garbevel.syyapp.publish.presentation.edit.photo;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * What Hilt generates for EditingFragment: the fragment component implements it to fill the fragment's injected fields.
 */
@OriginatingElement(topLevelClass = EditingFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface EditingFragment_GeneratedInjector {
    void injectEditingFragment(EditingFragment editingFragment);
}
