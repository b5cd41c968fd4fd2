// Stand-in for the ffmpeg-android fork (nl.bravobit.ffmpegv2, served by no registry; it runs a bundled
// ffmpeg binary). A plain stand-in: no ffmpeg binary is here, so isSupported() is false, a synchronous run
// answers an error report and an asynchronous one fails; the callers take their MediaMetadataRetriever
// fallbacks.
package nl.bravobit.ffmpegv2;

import android.content.Context;

public class FFmpeg {
    static final String NOT_AVAILABLE = "error: ffmpeg is not available on this device";

    private static FFmpeg instance;

    private FFmpeg() {
    }

    public static synchronized FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    public boolean isSupported() {
        return false;
    }

    public String executeSync(String[] command) {
        return NOT_AVAILABLE;
    }

    public FFtask executeAsync(String[] command, FFcommandExecuteResponseHandler handler) {
        handler.onStart();
        handler.onFailure(NOT_AVAILABLE);
        handler.onFinish();
        return new FFtask() {
            @Override
            public void sendQuitSignal() {
            }

            @Override
            public boolean isProcessCompleted() {
                return true;
            }

            @Override
            public boolean killRunningProcess() {
                return false;
            }
        };
    }
}
