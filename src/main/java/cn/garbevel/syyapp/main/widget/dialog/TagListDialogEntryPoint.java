/*
 * Declares the inject method for TagListDialog in the FragmentComponent; Hilt_TagListDialog calls
 * it on its first attach.
 */
package cn.garbevel.syyapp.main.widget.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@OriginatingElement(topLevelClass = TagListDialog.class)
@InstallIn(FragmentComponent.class)
public interface TagListDialogEntryPoint {
    void injectTagListDialog(TagListDialog tagListDialog);
}
