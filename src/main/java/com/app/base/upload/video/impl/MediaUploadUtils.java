/*
 * Uploads a stream of media beans as a singleton: local video files are shrunk when needed and
 * sent to the server in chunks, and beans whose url already starts with "http" pass through
 * untouched. createUploadSource runs each bean through CompressMapper, then the video step. That
 * step reads the size with VideoComPressHelp, scales it to fit 1280, compresses, and calls
 * startUpload, falling back to the original file when compression or its upload gives nothing.
 * startUpload asks for chunk info, then sliceUpload sends each missing chunk with a per-chunk
 * voucher and closes with a callback that returns the server's MediaBean, whose fields are copied
 * into the local bean. Progress goes to one shared listener, so setUploadProgressListener must be
 * called before an upload for its steps to be reported.
 */
package com.app.base.upload.video.impl;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import cn.garbevel.library.net.NetLibary;
import com.garbevel.lib.common.bean.ErrorMessage;
import cn.garbevel.syyapp.publish.presentation.upload.bean.ProgressInfo;
import cn.lanvabex.lib.collect.experiment.ExperimentManager;
import cn.lanvabex.lib.videozip.VideoComPressHelp;

import com.app.base.AppContext;
import com.app.base.net.upload.task.CallbackTask;
import com.app.base.net.upload.task.ChunkInfoTask;
import com.app.base.net.upload.task.ChunkUploadTask;
import com.app.base.net.upload.task.ChunkVoucherTask;
import com.app.base.net.upload.task.ResourceByQetagTask;
import com.app.base.upload.img.impl.ImageEtagCalculator;
import com.app.base.upload.video.bean.ChunkInfoBean;
import com.garbevel.lib.common.bean.ChunkVoucherBean;
import com.app.base.upload.video.bean.EtagQueryBean;
import com.app.base.upload.video.bean.MediaBean;
import com.app.base.upload.video.bean.MediaType;
import com.app.base.upload.video.bean.MultiCallbackBean;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.JSONObjectInstrumentation;

import io.reactivex.q;

import java.io.File;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

@Instrumented
public class MediaUploadUtils {
    /**
     * Shared by every upload, since the class is a singleton; set through
     * setUploadProgressListener and read only by postUploadProgress.
     */
    private ProgressListener mUploadProgressListener;
    /**
     * When false, postUploadProgress sends nothing even if a listener is set.
     */
    private boolean postProgress=true;

    /**
     * The instance is built when getInstance first loads this holder class, so creation waits
     * until the first call.
     */
    private static class InstanceHolder {
        static MediaUploadUtils instance = new MediaUploadUtils();
    }
    public static MediaUploadUtils getInstance() {
        return InstanceHolder.instance;
    }

    public static final String UPLOADTAG = "upload_tag";    //视频的上传标记
    public static final long DEFAULT_BYTE_MEGA = 1024L * 1024L;

    /**
     * Bound for the longer side of a landscape video; a wider source is scaled so its width
     * becomes 1280.
     */
    public static final int MaxHorizontalSizeX = 1280;
    /**
     * Bound for the height of a portrait or square video; a taller source is scaled so its height
     * becomes 1280.
     */
    public static final int MaxVerticalSizeY = 1280;

    /**
     * Subdirectory of the cache root that receives compressed output.
     */
    public static final String IMAGE_COMPRESS_DIRS = "image_compress";

    /**
     * 上传源文件
     */
    public q<MediaBean> createUploadSource(final q<MediaBean> sourceFlowable) {
        // The user token is set on the network library before any request in the chain, so every
        // task below goes out under the logged-in user.
        if(AppContext.getUserManager().userLogined()){
            NetLibary.setX_token_id(AppContext.getUserManager().user().getToken());
        }
        timber.log.Timber.d(String.format("开始正式上传>>>> 开始上传"));
        // Computed once per call and shared by every bean in the stream; null when no cache root
        // is found, and then compression is skipped.
        final File file = mkCacheFile(AppContext.getInstance(), IMAGE_COMPRESS_DIRS);
        // Each source bean gets its own inner chain, so a timeout or error on one item falls back
        // to that item's own sourceBean instead of ending the whole stream.
        return sourceFlowable.flatMap(sourceBean -> q.just(sourceBean)
                        .map(new CompressMapper(MediaUploadUtils.this,sourceFlowable))
                        .map(mediaBean -> {
                                timber.log.Timber.d(String.format("开始正式上传>>>> 压缩步骤 当前%s开始查询",mediaBean.toString()));
                                postUploadProgress(20,"");
                                /**
                                 * 上传的是本地视频 正式启动上传流程
                                 */
                                if (!mediaBean.getUrl().startsWith("http")) {
                                    // A non-empty cutPath means the clipped file is the one sent,
                                    // both for compression and for the original-file fallback.
                                    boolean isClip = !TextUtils.isEmpty(mediaBean.cutPath);
                                    String videoPath = isClip ? mediaBean.cutPath : mediaBean.getUrl();
                                    try {
                                        timber.log.Timber.d(String.format("开始正式上传>>>> 本地视频数据>>>> %s",
                                                mediaBean.toString()));
                                        File videoFile =new File(videoPath);
                                        timber.log.Timber.v(">>>>%s",isClip?"裁剪后的视频，跳过压缩":"非裁剪视频，走压缩流程");
                                        // Indexes used below: 0 width, 1 height, 2 duration, 3
                                        // frame rate, 4 bitrate, all as strings.
                                        String [] strings =  VideoComPressHelp.getVideoInfo(videoPath);
                                        timber.log.Timber.d(String.format("开始正式上传>>>> 本地视频数据 需要压缩>>>> %s", mediaBean.toString()));
                                        postUploadProgress(30,"压缩");
                                        String lengthStr = strings[0];
                                        String heightStr = strings[1];
                                        String durationStr = strings[2];
                                        String frameRate = strings[3];
                                        String bitRate = strings[4];
                                        JSONObject videoInfo = new JSONObject();
                                        //填充源视频的分辨率和大小
                                        long duration=0;
                                        int fps = 0;
                                        int s_width = 0,s_height = 0;
                                        int bitrate = 0;
                                        // Parsed in order, so a failure keeps that value and the
                                        // ones after it at 0 and skips all four videoInfo puts; a
                                        // width or height of 0 then rules out compression below.
                                        try {
                                            duration =Long.valueOf(durationStr);
                                            s_width = Integer.valueOf(lengthStr);
                                            s_height = Integer.valueOf(heightStr);
                                            // The rate handed to the compressor is a third of the
                                            // reported frame rate, with integer division, so 30
                                            // becomes 10.
                                            fps =Integer.parseInt(frameRate)/3;
                                            bitrate = Integer.parseInt(bitRate);
                                            videoInfo.put("s_height", heightStr);
                                            videoInfo.put("s_width", lengthStr);
                                            videoInfo.put("s_size", videoFile.length());
                                            videoInfo.put("s_qetag", mediaBean.getQetag());
                                        }catch (Exception e){
                                            timber.log.Timber.d("bitrateString error:"+e.toString());
                                        }
                                        postUploadProgress(30,"");
                                        boolean isCompress = false;
                                        int width=0;
                                        int height=0;
                                        //判断需不需要压缩，给参数。
                                        if (s_width > s_height) {
                                            if (s_width > MaxHorizontalSizeX) {
                                                height = (int) ((float) s_height / s_width * MaxHorizontalSizeX);
                                                width = MaxHorizontalSizeX;
                                            }else {
                                                width =s_width;
                                                height =s_height;
                                            }
                                        } else {
                                            if (s_height > MaxVerticalSizeY) {
                                                height = MaxVerticalSizeY;
                                                width = (int) ((float) s_width / s_height * MaxVerticalSizeY);
                                            }else{
                                                width =s_width;
                                                height =s_height;
                                            }
                                        }
                                        // Any positive size turns compression on, including a
                                        // source already within bounds, which keeps its own
                                        // dimensions; only an unparsed size of 0 skips it.
                                        if (height >0&& width >0){
                                            isCompress =true;
                                            timber.log.Timber.d(String.format("开始正式上传>>>> 本地视频数据 需要压缩>>>> %s", mediaBean.toString()));
                                        }

                                        if (isCompress && file != null) {
                                            /**
                                             * 压缩开始 启动压缩
                                             */
                                            // 根据远程开关选择压缩模式
                                            final int headswitch = "a1".equals(ExperimentManager.getInstance().getExperiment("cygs_video_compression_switch").getVersion())?0:2;
                                            String destFile = VideoComPressHelp.videoCompress(AppContext.getInstance(), mediaBean.getLocal_id(),videoPath, file.getAbsolutePath(), width, height
                                                    , fps, bitrate, headswitch);
                                            postUploadProgress(50,"上传");
                                            // An empty path, a missing file or an empty file all
                                            // fall through to uploading the original video.
                                            if (!TextUtils.isEmpty(destFile)) {
                                                timber.log.Timber.d(String.format("开始正式上传>>>> 本地视频数据压缩结束>>>> %s", destFile));
                                                File target = new File(destFile);
                                                if (target.exists() && target.length()>0) {
                                                    //获取真实的视频文件 qetag
                                                    String mqetag = ImageEtagCalculator.getQetag(target.getAbsoluteFile());
                                                    videoInfo.put("o_height", height);
                                                    videoInfo.put("o_width", width);
                                                    videoInfo.put("o_size", target.length());
                                                    videoInfo.put("o_qetag", mqetag);
                                                    timber.log.Timber.d(String.format("videoInfo>>>> %s", JSONObjectInstrumentation.toString(videoInfo)));
                                                    String ext_info = packVideoMediaExtInfo(duration,width, height, target.length(), "h264", "mp4");
                                                    postUploadProgress(60,"");
                                                    // A null result does not stop the flow; control
                                                    // drops out of this block and the original file is
                                                    // uploaded next.
                                                    MediaBean response = startUpload(mqetag, mediaBean.getTy(), target.length(), target.getAbsolutePath(), ext_info);
                                                    if (response != null) {
                                                        timber.log.Timber.d(String.format("开始正式上传>>>> 本地视频数据需压缩 >>>> 压缩文件上传成功 %s", response.toString()));
                                                        CloudMediaToLocalMedia(mediaBean, response);
                                                        postUploadProgress(90,"");
                                                        return mediaBean;
                                                    }
                                                }else {
                                                    timber.log.Timber.d("开始正式上传>>>> 本地视频数据压缩失败，开始上传原视频");
                                                }
                                            }else {
                                                timber.log.Timber.d("开始正式上传>>>> 本地视频数据压缩失败，开始上传原视频");
                                            }
                                        }
                                        // Reached when compression is off, failed, or its upload
                                        // returned null.
                                        timber.log.Timber.d("开始正式上传>>>> 本地视频数据不需要压缩，开始上传原视频");
                                        postUploadProgress(50,"上传");
                                        /**
                                         * 上传原始视频文件
                                         */
                                        String ext_info = "";
                                        // ext_info stays empty if parsing fails, and the upload
                                        // still goes ahead without it.
                                        try {
                                            // A clipped file is always described as h264/mp4,
                                            // while an unclipped one reports its detected codec
                                            // and no format.
                                            if (isClip) {
                                                long duration_value =Long.valueOf(strings[2]);
                                                int s_width_value = Integer.valueOf(strings[0]);
                                                int s_height_value = Integer.valueOf(strings[1]);
                                                ext_info = packVideoMediaExtInfo(duration_value, s_width_value, s_height_value, mediaBean.getSize(), "h264", "mp4");
                                            } else {
                                                String video_coding = VideoComPressHelp.getVideoCoding(videoPath);
                                                long duration_value =Long.valueOf(strings[2]);
                                                int s_width_value = Integer.valueOf(strings[0]);
                                                int s_height_value = Integer.valueOf(strings[1]);
                                                ext_info = packVideoMediaExtInfo(duration_value, s_width_value, s_height_value, mediaBean.getSize(), video_coding, "");
                                            }

                                        }catch (Exception e){
                                            timber.log.Timber.d("bitrateString error:"+e.toString());
                                        }
                                        postUploadProgress(60,"");
                                        // The bean's own qetag and size are sent here, not values
                                        // recomputed from videoPath.
                                        MediaBean response = startUpload(mediaBean.getQetag(), mediaBean.getTy(), mediaBean.getSize(), videoPath, ext_info);
                                        if (response != null) {
                                            timber.log.Timber.d(String.format("开始正式上传>>>> 本地数据不压缩 >>>> 压缩文件上传成功 %s", response.toString()));
                                            CloudMediaToLocalMedia(mediaBean, response);
                                            postUploadProgress(90,"");
                                            return mediaBean;
                                        }
                                    } catch (Exception e) {
                                        timber.log.Timber.d(String.format("开始正式上传>>>> video compressor error %s",e.toString()));
                                    }
                                } else {
                                    timber.log.Timber.d(String.format("开始正式上传>>>> 线上数据,无需压缩 %s", mediaBean.toString()));
                                }
                                // Shared exit for remote beans and failed uploads: the bean still
                                // carries its local data.
                                postUploadProgress(90,"");
                                return mediaBean;
                        }).timeout(20,TimeUnit.MINUTES)  //超过20分钟 整个上传流程停止
                        .doFinally(new CleanupAction(MediaUploadUtils.this))
                        .doOnError(throwable -> timber.log.Timber.d(String.format("doOnError exception: %s", throwable.toString())))
                        .onErrorReturnItem(
                                sourceBean));
    }

    /**
     * 进度监听
     * @param progress
     */
    final void postUploadProgress(int progress,String mes){
        // With no listener or with posting off, calls are dropped; values outside 0 to 100 are
        // ignored rather than clamped.
        if(mUploadProgressListener!=null && postProgress){
            if(progress<0 ||progress>100){
                return;
            }
            ProgressInfo progressInfo = new ProgressInfo(progress,mes);
            mUploadProgressListener.onProgress(progressInfo);
        }
    }

    /**
     * Gets a ProgressInfo holding a percent and a short stage message, which is often empty.
     */
    public interface ProgressListener {
        void onProgress(ProgressInfo progressInfo);
    }


    /**
     * Looks up an existing resource by etag in one synchronous request and returns its photo bean,
     * or null after logging whether the cause was the network, a failed ret, or empty data.
     */
    final MediaBean resourceByQetag(String qetag) {
        EtagQueryBean processModelJM = null;
        ResourceByQetagTask resourceByQetagTask = new ResourceByQetagTask(qetag);
        ErrorMessage exception = resourceByQetagTask.runPostSync();
        timber.log.Timber.d(resourceByQetagTask.getArgument()+"---getArgument");
        if (exception == null) {
            processModelJM = resourceByQetagTask.getProcessModelJM();
        } else {
            timber.log.Timber.d(String.format("开始正式上传>>>> resource_by_qetag %s --> net error : %s", qetag,
                    resourceByQetagTask.getOkError()));
        }
        // A null model covers both a network error and a response that could not be parsed, and
        // both are logged with the same message.
        if (processModelJM != null) {
            if (processModelJM.isSuccess()) {
                if (processModelJM.getData() != null && processModelJM.getData().getPhoto() != null) {
                    return processModelJM.getData().getPhoto();
                } else {
                    timber.log.Timber.d(String.format("开始正式上传>>>> resource_by_qetag %s --> data is empty ->%s", qetag,
                            processModelJM.toString()));
                }
            } else {
                timber.log.Timber.d(String.format("开始正式上传>>>> resource_by_qetag %s --> ret is not success ->%s", qetag,
                        processModelJM.toString()));
            }
        } else {
            timber.log.Timber.d(String.format("开始正式上传>>>> resource_by_qetag %s --> 数据gson格式化错误", qetag));
        }
        return null;
    }


    /**
     * 本地的数据 转化成 正式的bean
     *
     * @param cloudResponseModel
     * @param localMedia
     */
    final void CloudMediaToLocalMedia(MediaBean localMedia, MediaBean cloudResponseModel) {
        // Fills the local bean in place from the server result; the server qetag goes to
        // changeEtag, so the local qetag keeps its value.
        localMedia.setNativePhoto(false);
        localMedia.setId(cloudResponseModel.getId());
        localMedia.setQid(cloudResponseModel.getQid());
        localMedia.setUrl(cloudResponseModel.getUrl());
        localMedia.setThumb_url(cloudResponseModel.getThumb_url());
        localMedia.setUpt((cloudResponseModel.getUpt()));
        localMedia.setSize(cloudResponseModel.getSize());
        localMedia.setChangeEtag(cloudResponseModel.getQetag());
        localMedia.setV_url(cloudResponseModel.getV_url());
    }


    /**
     * unit 字节
     *
     * @param content
     * @return
     */
    private String byteMd5(byte[] content) {
        // Returns the Base64 text of the 16-byte MD5 digest, with no line breaks, so it is always
        // 24 characters; on any failure it returns an empty string.
        String sig = "";
        try {
            MessageDigest md5algorithm = MessageDigest.getInstance("MD5");
            md5algorithm.update(content);
            byte[] digest = md5algorithm.digest();
            sig = Base64.encodeToString(digest, Base64.NO_WRAP);
            return sig;
        } catch (Exception e) {
            timber.log.Timber.d("simpleLowEncrypt error:" + e.toString());
        }
        return sig;
    }

    /**
     * Returns an empty string for a null context or a null cache dir; otherwise the path ends with
     * a separator so a name can be added to it.
     */
    private String getCacheRoot(Context context) {
        String cacheRoot = "";
        if (context == null) {
            return cacheRoot;
        }
        File cacheDir = getRootCachePath(context);
        if (cacheDir != null) {
            cacheRoot = cacheDir.getAbsolutePath() + File.separator;
        }
        return cacheRoot;
    }

    /**
     * desc : 获取缓存文件根目
     *
     * @param context
     * @return
     */
    private File getRootCachePath(Context context) {
        // Uses the app's external cache when external storage is mounted and the internal cache
        // otherwise; either call may return null.
        File cacheDir;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            cacheDir = context.getApplicationContext().getExternalCacheDir();
        } else {
            cacheDir = context.getApplicationContext().getCacheDir();
        }
        return cacheDir;
    }

    /**
     * Despite the name, this returns the directory itself, created when it does not exist, or null
     * when there is no cache root.
     */
    private File mkCacheFile(Context context, String cacheDirName) {
        String cacheRoot = getCacheRoot(context);
        if (TextUtils.isEmpty(cacheRoot)) {
            return null;
        }
        File cacheDir = new File(cacheRoot, cacheDirName);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    /**
     * Builds the ext_info JSON: w, h and du always, size only when above 0, code and fmt only when
     * non-empty. For example, (15000, 1280, 720, 0, "h264", "") gives w, h, du and code, with no
     * size or fmt. A JSON error yields an empty string.
     */
    private String packVideoMediaExtInfo(long du, int w,  int h, long size, String code, String fmt) {
        String resouce_ext_Info = "";
        try {
            JSONObject video_ext = new JSONObject();
            video_ext.put("w", w);
            video_ext.put("h", h);
            video_ext.put("du", du);
            if(size>0){
                video_ext.put("size", size);
            }
            if(!TextUtils.isEmpty(code)){
                video_ext.put("code", code);
            }
            if(!TextUtils.isEmpty(fmt)){
                video_ext.put("fmt", fmt);
            }
            resouce_ext_Info = JSONObjectInstrumentation.toString(video_ext);
            return resouce_ext_Info;

        } catch (Exception e) {
            timber.log.Timber.d("packVideoMediaExtInfo error:" + e.toString());
            return resouce_ext_Info;
        }

    }

    /**
     * Asks the server for chunk info on the file's etag, type and size; the result decides between
     * a chunked upload and reuse of a resource the server already returns.
     */
    private MediaBean startUpload(String qetag, @MediaType.Type int ty, long file_size, String file_path, String ext_info) {
        ChunkInfoTask chunkInfoTask = new ChunkInfoTask(qetag, ty, file_size);
        ErrorMessage exception = chunkInfoTask.runPostSync();
        if (exception == null) {
            ChunkInfoBean processModelJM = chunkInfoTask.getProcessModelJM();
            postUploadProgress(65,"");
            if (processModelJM != null) {
                // Data present with success starts the chunk loop, whose result or null is
                // returned as is.
                if (processModelJM.isSuccess() && processModelJM.getData() != null) {
                    return sliceUpload(processModelJM, file_path, qetag, ty, ext_info);
                } else if (processModelJM.getRet() == 8 && processModelJM.getData() != null && processModelJM.getData().getPhoto() != null) {
                    timber.log.Timber.d(String.format("开始正式上传>>>> chunk_info  reqetag=%s voucher is exist -> %s",
                            qetag, processModelJM.toString()));
                    postUploadProgress(80,"");
                    return processModelJM.getData().getPhoto();
                } else {
                    timber.log.Timber.d(String.format("开始正式上传>>>> chunk_info  reqetag=%s voucher ret is not success -> %s",
                            qetag, processModelJM.toString()));
                }
            } else {
                timber.log.Timber.d(String.format("开始正式上传>>>> chunk_info  reqetag=%s voucher 数据gson格式化错误", qetag));
            }
            // Reached only on a failed or unparsed response, which still moves progress to 80
            // before returning null.
            postUploadProgress(80,"");
        } else {
            timber.log.Timber.d(String.format("开始正式上传>>>> chunk_info  reqetag=%s net error ->%s", qetag, chunkInfoTask.getOkError()));
        }
        return null;
    }

    /**
     * Sends every chunk not yet recorded and then runs the closing callback. It returns the
     * server's bean only when the count of recorded parts matches chunk_cnt and the callback
     * succeeds; any other path returns null.
     */
    private MediaBean sliceUpload(final ChunkInfoBean chunkInfoBean, String file_path, String
            qEtag, @MediaType.Type int ty, String ext_info) {
        final ChunkInfoBean.DataBean chunkInfoBeanData = chunkInfoBean.getData();
        if (chunkInfoBeanData == null) {
            timber.log.Timber.d(String.format("开始正式上传>>>> sliceUpload  chunkinfo data is null ->%s", chunkInfoBean.toString()));
            return null;
        }

        // The parts list is written back into the data bean when it is missing, so the parts added
        // below are the ones CallbackTask later receives through chunkInfoBeanData.
        List<ChunkInfoBean.DataBean.PartBean> completeList = chunkInfoBeanData.getParts();
        if (completeList ==null){
            completeList = new ArrayList<>();
            chunkInfoBeanData.setParts(completeList);
        }

        int chunkCount = chunkInfoBeanData.getChunks().size();
        File originFile = new File(file_path);
        ChunkInfoBean.DataBean.ChunksBean item;
        long offset = 0;
        try {
        for (int index = 0; index < chunkCount; index++) {
            item = chunkInfoBeanData.getChunks().get(index);
            long chunk_size = item.getChunk_size();
            // Only logs; a small chunk that is not the last one is still uploaded.
            if(chunk_size<10 && index != chunkCount-1){
                timber.log.Timber.d(String.format("开始正式上传>>>> 分片小于10kb error: index:%d size = %d",index,chunk_size));
            }
            // A chunk is skipped only if the server marks it ready and a non-null part sits at the
            // same index in the parts list; otherwise it is sent again.
            if(item.isReady() && index < completeList.size() && completeList.get(index)!=null){
                timber.log.Timber.d(String.format("开始正式上传>>>> 分片上传: 当前分片已经上传 ->%s",item.toString()));
            }else {
                // The file is opened and closed for each chunk, and the bytes at the server-given
                // offset, chunk_size of them, are read into a fresh buffer.
                offset = item.getOffset();
                RandomAccessFile randomAccessFile = new RandomAccessFile(originFile, "r");
                byte[] buffer = new byte[(int) chunk_size];
                try {
                    randomAccessFile.seek(offset);
                    randomAccessFile.read(buffer);
                } finally {
                    randomAccessFile.close();
                }

                // The chunk's MD5 goes into the voucher request, which returns the url, method and
                // headers used for the byte upload.
                String md5 = byteMd5(buffer);
                ChunkVoucherTask chunkVoucherTask = new ChunkVoucherTask(
                        chunkInfoBeanData.getKey()
                        , chunkInfoBeanData.getUpload_id()
                        , md5
                        , item.getChunk_num()
                        , item.getChunk_size()
                        , null);
                ChunkVoucherBean voucher = null;
                ErrorMessage exception = chunkVoucherTask.runPostSync();
                if(exception==null){
                    voucher = chunkVoucherTask.getProcessModelJM();
                }else{
                    timber.log.Timber.d(String.format("getChunkVoucherError is not null->>>> %s", exception.toString()));
                }

                // A missing voucher or missing headers stops the whole upload with null, because
                // the byte upload cannot be signed without them.
                if (voucher == null || voucher.getData() == null||voucher.getData().getHeaders()==null) {
                    timber.log.Timber.d(String.format("开始正式上传>>>> 分片上传: index:%d chunk_voucher net error ->%s",index,
                            chunkVoucherTask.getOkError()));
                    return null;
                }
                ChunkUploadTask sliceUploadTask = new ChunkUploadTask(voucher.getData().getUrl());
                exception = sliceUploadTask.runByteSyncUpload(voucher.getData().getMethod(), buffer, voucher.getData().getHeaders());
                timber.log.Timber.d(String.format("sliceUploadTask Info>>>> %s", sliceUploadTask.getArgument()));
                if (exception == null) {
                    //分片上传成功
                    ChunkInfoBean.DataBean.PartBean partBean = sliceUploadTask.getProcessModelJM();
                    if(partBean!=null){
                        // The chunk number is set on the returned part before it is stored, so
                        // each part carries the chunk it belongs to.
                        partBean.setNum(item.getChunk_num());
                        // contains depends on PartBean equality. A matching part replaces that
                        // entry, and otherwise the part is appended.
                        if(completeList.contains(partBean)){
                            completeList.set(completeList.indexOf(partBean),partBean);
                        }else{
                            completeList.add(partBean);
                        }
                    }else{
                        timber.log.Timber.d(String.format("MaterialSliceUploadTask return is null>>>> %s", chunkInfoBeanData.toString()));
                    }
                } else {
                    timber.log.Timber.d(String.format("errorMessageMaterial is not null->>>> %s", exception.toString()));
                }
                timber.log.Timber.d(String.format("开始正式上传>>>> 分片上传完成"));
            }
            // Progress 75 is posted for each index from the midpoint on; with 5 chunks, 5/2 = 2,
            // so it fires for indexes 2, 3 and 4.
            if(index>=chunkCount/2){
                postUploadProgress(75,"");
            }
        }

        // Counts every entry in the parts list, including parts that were already there before
        // this loop.
        if (completeList.size() == chunkInfoBeanData.getChunk_cnt()) {
            postUploadProgress(80, "");
            timber.log.Timber.d("开始正式上传>>>> 全部分片信息上传成功 执行callback方法");
                // Sends the chunk data with its parts, etag, type, source file and ext_info so the
                // server can join the chunks; only a successful reply that carries a photo is
                // returned.
                CallbackTask callbackTask = new CallbackTask(chunkInfoBeanData,qEtag,ty,originFile,true,ext_info);
            ErrorMessage errorMessage = callbackTask.runPostSync();
                if(errorMessage!=null){
                    timber.log.Timber.d(String.format("开始正式上传>>>> callback  reqetag=%s net error ->%s",
                            qEtag, callbackTask.getOkError()));
                }else{
                    MultiCallbackBean callbackBean = callbackTask.getProcessModelJM();
                    if (callbackBean != null) {
                        if (callbackBean.isSuccess() && callbackBean.getData() != null && callbackBean.getData().getPhoto() != null) {
                            return callbackBean.getData().getPhoto();
                        } else {
                            timber.log.Timber.d(String.format("开始正式上传>>>> callback  reqetag=%s callback ret is not success -> %s",
                                    qEtag, callbackBean.toString()));
                        }
                    } else {
                        timber.log.Timber.d(String.format("开始正式上传>>>> callback  reqetag=%s callback 数据gson格式化错误", qEtag));
                    }
                }

        } else {
            // Reached when some part is missing; the source size is logged and null is returned.
            timber.log.Timber.d(String.format("开始正式上传>>>> 部分切片未上传成功 原视频大小:%s",originFile.length()));
        }
        } catch (Exception e) {
            timber.log.Timber.d(String.format("开始正式上传>>>> 分片上传异常 error:%s",e.toString()));
        }
        return null;
    }

    /**
     * Sets the listener and the flag on the shared instance, so they apply to every upload that
     * follows until they are set again.
     */
    public void setUploadProgressListener(ProgressListener uploadProgressListener, boolean postProgress) {
        this.mUploadProgressListener = uploadProgressListener;
        this.postProgress = postProgress;
    }


}
