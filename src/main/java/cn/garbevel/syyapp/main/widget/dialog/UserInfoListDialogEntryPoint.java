/*
 * Declares the single inject method that the FragmentComponent implements; Hilt_UserInfoListDialog
 * calls it on its first attach.
 */
package cn.garbevel.syyapp.main.widget.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@OriginatingElement(topLevelClass = UserInfoListDialog.class)
@InstallIn(FragmentComponent.class)
public interface UserInfoListDialogEntryPoint {
    void injectUserInfoListDialog(UserInfoListDialog userInfoListDialog);
}
