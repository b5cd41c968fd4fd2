/*
 * Small file and video helpers for the compression code: deleting and renaming local files,
 * reading a video's width and height from the MP4 track header, and rewriting an MP4 so its index
 * sits at the front. Every method catches its own exceptions, logs them, and returns false or an
 * empty result instead of throwing.
 */
package cn.lanvabex.lib.videozip;

import android.net.Uri;
import android.text.TextUtils;

import cn.garbevel.common.xlog.XngLogger;

import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.Box;
import com.coremedia.iso.boxes.MovieBox;
import com.coremedia.iso.boxes.TrackBox;
import com.coremedia.iso.boxes.TrackHeaderBox;

import java.io.File;
import java.util.List;

public class Utils {

    /**
     * Returns File.delete's result for an existing file, and false for an empty path, a missing
     * file, or any exception.
     */
    public static boolean deleteLocalFile(String localPath){
        try {
            if(TextUtils.isEmpty(localPath)){
                XngLogger.i(VideoComPressHelp.TAG, String.format("deleteLocalFile path is empty:%s",localPath));
                return false;
            }
            File file = new File(localPath);
            if(file.exists()){
                return file.delete();
            }else {
                XngLogger.i(VideoComPressHelp.TAG, "the file is null or not exist");
                return false;
            }
        }catch (Exception e){
            XngLogger.e(VideoComPressHelp.TAG, "deleteLocalFile error:" + e.toString());
            return false;
        }
    }

    /**
     * Treats null and a zero-size list the same way.
     */
    public static boolean isEmpty(List list){
        return list == null || list.size() <= 0;
    }

    /**
     * 获取本地视频的宽高信息
     * @param videoPath 视频地址
     * @return int[2]分别代表宽度 高度
     */
    public static int[] getLocalVideoTrackWH(String videoPath) {
        // Stays {0, 0} unless a track header with positive width and height is found, so callers
        // can test for zero to detect failure.
        int[] wh = new int[2];

        //参数检查
        if(TextUtils.isEmpty(videoPath)){
            XngLogger.i(VideoComPressHelp.TAG, "getLocalVideoTrackWH videoPath is empty");
            return wh;
        }
        // The check is by substring, so any path containing "http" or "rtmp" anywhere counts as
        // remote and gets {0, 0}.
        if(videoPath.contains("http") || videoPath.contains("https") || videoPath.contains("rtmp")){
            return wh;
        }
        IsoFile isoFile = null;
        try {
            Uri uri = Uri.parse(videoPath);
            // Going through Uri.getPath lets both plain paths and file URIs reach IsoFile as a
            // filesystem path.
            isoFile = new IsoFile(uri.getPath());
            if(!isEmpty(isoFile.getBoxes())){
                for(Box box : isoFile.getBoxes()){
                    if(box instanceof MovieBox){
                        if(!isEmpty(((MovieBox) box).getBoxes())){
                            for(Box bb : ((MovieBox) box).getBoxes()){
                                if(bb instanceof TrackBox){
                                    if(((TrackBox) bb).getTrackHeaderBox() != null){
                                        TrackHeaderBox trackHeaderBox = ((TrackBox) bb).getTrackHeaderBox();
                                        // Tracks with zero size, such as audio tracks, are
                                        // skipped, so the first track with a visible size wins;
                                        // the break only leaves the inner track loop.
                                        if(trackHeaderBox.getWidth() > 0 && trackHeaderBox.getHeight() > 0){
                                            // The cast drops any fractional part of the header's
                                            // width and height.
                                            wh[0] = (int)trackHeaderBox.getWidth();
                                            wh[1] = (int)trackHeaderBox.getHeight();
                                            XngLogger.i(VideoComPressHelp.TAG, String.format("video track head width:%s : height:%s", trackHeaderBox.getWidth(), trackHeaderBox.getHeight()));
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            XngLogger.e(VideoComPressHelp.TAG, "getLocalVideoTrackWH error:" +e.toString());
        } finally {
            // The close runs on success and on failure so the parsed file is released; a failing
            // close is only logged and the collected size is still returned.
            if(isoFile != null){
                try {
                    isoFile.close();
                } catch (Exception e) {
                    XngLogger.e(VideoComPressHelp.TAG, "getLocalVideoTrackWH close error:" +e.toString());
                }
            }
        }
        return wh;
    }

    /**
     * 快编视频索引区到头部
     * @param inPath 输入视频地址
     * @param outPath 输出视频地址
     * @return 是否成功
     */
    public static boolean modifyVideoFastStart(String inPath, String outPath) {
        // Remote inputs are rejected because the rewrite needs a local file it can read.
        if(TextUtils.isEmpty(inPath) || inPath.contains("http") || inPath.contains("https") || inPath.contains("rtmp")){
            XngLogger.i(VideoComPressHelp.TAG, "modifyVideoFastStart inputPath not correct");
            return false;
        }
        if(TextUtils.isEmpty(outPath)){
            XngLogger.i(VideoComPressHelp.TAG, "modifyVideoFastStart outPath is empty");
            return false;
        }
        File f = new File(inPath);
        // An unreadable or zero-length input fails before QtFastStart is called.
        if (!(f.canRead() && f.length() > 0)) {
            XngLogger.i(VideoComPressHelp.TAG, "modifyVideoFastStart inputFile not correct");
            return false;
        }
        File out = new File(outPath);
        try {
            // The return value is QtFastStart.fastStart's own result; an exception from it becomes
            // false.
            boolean result = QtFastStart.fastStart(f, out);
            XngLogger.i(VideoComPressHelp.TAG, "modifyVideoFastStart result:" + result);
            return result;
        } catch (Exception e) {
            XngLogger.e(VideoComPressHelp.TAG, "modifyVideoFastStart error:" + e.toString());
            return false;
        }
    }

    public static boolean swapFileName(String oldPath, String newPath) {
        boolean result = false;
        try {
            // Moves oldPath to newPath with File.renameTo; false means the rename failed or threw.
            result = new File(oldPath).renameTo(new File(newPath));
            XngLogger.i(VideoComPressHelp.TAG, "swapFileName result:"+result);
        } catch (Exception e) {
            XngLogger.e(VideoComPressHelp.TAG, "swapFileName error:" +e.toString());
        }
        return result;
    }

}
