/*
 * Hilt entry point in FragmentComponent; Hilt_TextEditingFragment casts its component to this type
 * on first attach and calls injectTextEditingFragment to fill the fragment's injected members.
 */
package cn.garbevel.syyapp.publish.presentation.edit.text;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = TextEditingFragment.class)
@GeneratedEntryPoint
public interface TextEditingFragmentInjector {
    void injectTextEditingFragment(TextEditingFragment textEditingFragment);
}
