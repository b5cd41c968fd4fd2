/*
 * Hilt entry point, installed in the fragment component, through which Hilt_AppLabelDialog injects
 * the fields of an AppLabelDialog.
 */
package com.app.base.widget.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = AppLabelDialog.class)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface AppLabelDialogComponent {
    // Called from Hilt_AppLabelDialog.inject when its component context is first built.
    void injectAppLabelDialog(AppLabelDialog dialog);
}
