// Stand-in for the ffmpeg-android fork (nl.bravobit.ffmpegv2, not served): a handle on one ffmpeg run.
package nl.bravobit.ffmpegv2;

public interface FFtask {
    void sendQuitSignal();

    boolean isProcessCompleted();

    boolean killRunningProcess();
}
