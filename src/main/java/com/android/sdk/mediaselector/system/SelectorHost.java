package com.android.sdk.mediaselector.system;

import android.content.Context;
import android.content.Intent;

/**
 * Where a system {@link Instructor} launches: it registers itself with the host, then has the host
 * start the camera, the video recorder or the gallery and take the result.
 */
public interface SelectorHost {

    Context getContext();

    void setInstructor(Instructor instructor);

    void startActivityForResult(Intent intent, int requestCode);

    /** @return true when the video recorder was started. */
    boolean recordVideo();

    /** @return true when the gallery was started. */
    boolean pickFromGallery();
}
