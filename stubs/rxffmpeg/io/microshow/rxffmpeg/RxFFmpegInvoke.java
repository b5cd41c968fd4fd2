// Stand-in for RxFFmpeg (io.microshow.rxffmpeg, not served; its ffmpeg is a native library). A plain
// stand-in: no ffmpeg runs here, so a command ends in onError and media info is empty, and the callers take
// their fallbacks.
package io.microshow.rxffmpeg;

public class RxFFmpegInvoke {
    public interface IFFmpegListener {
        void onFinish();

        void onProgress(int progress, long progressTime);

        void onCancel();

        void onError(String message);
    }

    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();
    private boolean debug;

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public int runCommand(String[] command, IFFmpegListener listener) {
        if (listener != null) {
            listener.onError("ffmpeg is not available on this device");
        }
        return -1;
    }

    public String getMediaInfo(String path) {
        return "";
    }
}
