// Stand-in for the ffmpeg-android fork (nl.bravobit.ffmpegv2, served by no registry): the events of one
// ffmpeg run.
package nl.bravobit.ffmpegv2;

public interface FFcommandExecuteResponseHandler {
    void onSuccess(String message);

    void onProgress(String message);

    void onFailure(String message);

    void onStart();

    void onFinish();
}
