/*
 * Declares the injection hook that the activity's Hilt component provides, so
 * Hilt_QRCodeGroupActivity can inject a QRCodeGroupActivity by casting its component to this type.
 */
package com.app.base.qrcode.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = QRCodeGroupActivity.class)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface QRCodeGroupActivityEntryPoint {
    void inject(QRCodeGroupActivity qRCodeGroupActivity);
}
