package com.android.sdk.mediaselector.custom;

/**
 * Starts the picker an {@link Instructor} describes; {@link Instructor#start2()} hands itself here.
 */
interface Callback {

    /** @return true when the picker was started. */
    boolean start(Instructor instructor);
}
