/*
 * Holds a trim-in and trim-out pair of long values, fixed at construction with no setters.
 */
package com.app.base.media;

public class TrimInfo {

    public TrimInfo(long trimIn, long trimOut) {
        this.trimIn = trimIn;
        this.trimOut = trimOut;
    }

    private long trimIn;

    private long trimOut;

    public long getTrimIn() {
        return trimIn;
    }

    public long getTrimOut() {
        return trimOut;
    }

}
