/*
 * Captures a view as a bitmap, saves it as a JPEG named after the QR code URL, and then makes it
 * visible in the device gallery. Below Android 10 the file is written straight into DCIM/Camera on
 * external storage and a media-scan broadcast is sent. From Android 10 the file first goes into
 * the app's private files directory. It is then copied into the shared DCIM/Camera collection, and
 * the private file is deleted. On older versions a caller should obtain the storage permission
 * through the request helpers before calling save, or the external write fails.
 */
package com.app.base.qrcode.ui

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.viewModelScope
import cn.garbevel.common.permission.PermissionRequester
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.android.base.app.mvvm.RxViewModel
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.AppContext
import com.app.base.data.app.AppDataSource
import com.app.base.upload.img.impl.ImageUtil
import com.app.base.utils.AndroidQMediaUtils
import com.blankj.utilcode.util.FileUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class QRCodeViewModel @ViewModelInject constructor(
    val appDataSource: AppDataSource
) : RxViewModel() {

    /**
     * 获取控件的Bitmap
     *
     * @param view View
     */
    private fun getViewBitmap(view: View): Bitmap {
        //开启缓存
        view.isDrawingCacheEnabled = true
        //获取当前view的Bitmap，此处拿到的是缓存的Bitmap
        val bitmap: Bitmap
        // The cache bitmap is copied because turning the cache off on the next line may recycle
        // the original, which would leave the caller with an unusable bitmap.
        bitmap = Bitmap.createBitmap(view.drawingCache)
        //关闭缓存，释放资源
        view.isDrawingCacheEnabled = false
        return bitmap
    }

    /**
     * Asks for both read and write access, while requestWriteStoragePermission asks for write
     * access only; the result goes to the caller's callback.
     */
    fun requestSDPermission(activity: AppCompatActivity, callback: PermissionRequester.PermissionCallback){
        PermissionRequester.requestPermissions(activity,
            arrayOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE),
                callback)
    }

    fun requestWriteStoragePermission(activity: AppCompatActivity, callback: PermissionRequester.PermissionCallback){
        PermissionRequester.requestPermissions(activity, arrayOf(WRITE_EXTERNAL_STORAGE), callback)
    }

    fun save(qrCodeUrl: String, view: View){

        var path: String = Environment.getExternalStorageDirectory().absolutePath + File.separator +
                Environment.DIRECTORY_DCIM + File.separator + "Camera"
        // Shared storage paths can't be written directly here, so the JPEG goes to the private
        // files directory first and refreshPhoto copies it out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path = AppContext.AppLocator.getContext().filesDir.absolutePath
        }
        // The same URL always gives the same file path, for example files/<name>.jpg on Android 10
        // and above.
        val filePath = path + "/" + DimenUtils.toFileName(qrCodeUrl) + ".jpg"
        // The view is read on the calling thread before the IO coroutine starts, so the background
        // work only touches the detached bitmap.
        val bitmap = getViewBitmap(view)
        viewModelScope.launch(Dispatchers.IO) {
            // A JPEG quality of 90 is on the 0 to 100 scale.
            if (ImageUtil.saveBitmapToSDCardJPEG(bitmap, filePath, 90)) {
                val file: File? = FileUtils.getFileByPath(filePath)
                refreshPhoto(file!!)
            } else {
                BaseTipsManager.showMessage("保存失败")
            }
        }
    }

    private fun refreshPhoto(file: File){
        // Android 10 及以上复制到相册目录，否则通知媒体扫描
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            viewModelScope.launch(Dispatchers.Main) {
                // The copy runs on IO, but it is awaited inside the Main coroutine, so the delete,
                // broadcast and message below run on the main thread; a null result means the copy
                // failed.
                val uri = viewModelScope.async(Dispatchers.IO){
                    val filePath = Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator
                    AndroidQMediaUtils.copyToMediaStore(
                        // 原文件
                        file.absolutePath,
                        // 新图片名称
                        file.name,
                                    AndroidQMediaUtils.MediaType.IMAGE,
                    // 应用目录
                        "product_media",
                    // 图片存放子目录
                        filePath
                    )
                }.await()
                if (uri != null) {
                    // 成功
                    if (file.exists()) {
                        // The private file is deleted only after a successful copy, so it stays on
                        // disk when the copy fails.
                        file.delete()
                    }
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    intent.data = uri
                    AppContext.AppLocator.getContext().sendBroadcast(intent)
                    BaseTipsManager.showMessage("已保存至相册")
                } else {
                    BaseTipsManager.showMessage("保存失败")
                }
            }
        } else {
            // Below Android 10 the file already sits in DCIM/Camera, so a scan broadcast for its
            // file URI is enough to list it.
            val uri = Uri.fromFile(file)
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = uri
            AppContext.AppLocator.getContext().sendBroadcast(intent)
            BaseTipsManager.showMessage("已保存至相册")
        }
    }

}
