/*
 * Describes one media request (camera photo, video recording or gallery pick) and carries its
 * options through a Parcel so the request can be restored. Options are set with chained setters
 * that return this. Then launch registers the instance on its SelectorHost and delegates according
 * to mode. The host is not parcelled, so a restored instance needs setSelector before launch or
 * getFilePath, because both dereference it with !!.
 */
package com.android.sdk.mediaselector.system

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.android.sdk.mediaselector.common.CropOptions
import com.android.sdk.mediaselector.common.MediaUtils
import com.android.sdk.mediaselector.common.StorageUtils
import java.io.File

class Instructor : Parcelable {

  /**
   * A value of 1 means camera photo, 2 means video recording and 3 means gallery pick; any other
   * value makes launch return false.
   */
  private var mode: Int = 0
  private var title: String? = null
  private var selector: SelectorHost? = null
  private var cropOptions: CropOptions? = null
  private var cropEnabled: Boolean = false
  private var filePath: String? = null
  private var original: Boolean = false
  private var compressed: Boolean = false

  internal constructor(selector: SelectorHost?, mode: Int) {
    this.mode = mode
    this.selector = selector
  }

  fun getTitle(): String? {
    return title
  }

  fun isCompressed(): Boolean {
    return compressed
  }

  fun isOriginal(): Boolean {
    return original
  }

  fun isCropEnabled(): Boolean {
    return cropEnabled
  }

  internal fun setSelector(selector: SelectorHost?) {
    this.selector = selector
  }

  fun getCropOptions(): CropOptions? {
    return cropOptions
  }

  /**
   * This also replaces any existing crop options with a default CropOptions.
   */
  fun enableCrop(): Instructor {
    cropEnabled = true
    cropOptions = CropOptions()
    return this
  }

  /**
   * 启动
   */
  fun launch(): Boolean {
    var result = false

    when (mode) {
      // Returns false without starting anything when no camera is reported or starting the capture
      // intent throws.
      1 -> {
        selector!!.setInstructor(this)
        if (MediaUtils.hasCamera(selector!!.getContext())) {
          val output = File(getFilePath())
          val provider = ""
          // Because provider is empty, the authority becomes the package name plus
          // ".file.provider".
          val authority = if (provider.isEmpty()) selector!!.getContext().packageName +
              ".file.provider" else provider
          val intent: Intent = MediaUtils.makeCaptureIntent(selector!!.getContext(), output, authority)
          try {
            selector!!.startActivityForResult(intent, 10711)
            return true
          } catch (e: Exception) {
            timber.log.Timber.e(e, "takePhotoFromCamera error")
          }
        }
      }
      2 -> {
        selector!!.setInstructor(this)
        return selector!!.recordVideo()
      }
      3 -> {
        selector!!.setInstructor(this)
        return selector!!.pickFromGallery()
      }
    }
    return result
  }

  /**
   * The write order must match the parcel constructor exactly; each boolean is stored as one byte,
   * with 1 meaning true.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(mode)
    dest.writeString(title)
    dest.writeParcelable(cropOptions, flags)
    dest.writeByte((if (cropEnabled) 1 else 0).toByte())
    dest.writeString(filePath)
    dest.writeByte((if (original) 1 else 0).toByte())
    dest.writeByte((if (compressed) 1 else 0).toByte())
  }

  fun getFilePath(): String? {
    // The path is created lazily and then kept, so repeated calls and a copy restored from a
    // parcel return the same file path.
    if (filePath.isNullOrEmpty()) {

      filePath = StorageUtils.createInternalPicturePath(
          selector!!.getContext(), ".jpeg")
    }
    return filePath
  }

  protected constructor(parcel: Parcel) {
    mode = parcel.readInt()
    title = parcel.readString()
    cropOptions = parcel.readParcelable<CropOptions>(CropOptions::class
        .java.classLoader)
    cropEnabled = parcel.readByte()
        .toInt() != 0
    filePath = parcel.readString()
    original = parcel.readByte()
        .toInt() != 0
    compressed = parcel.readByte()
        .toInt() != 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Instructor> = object : Parcelable.Creator<Instructor> {
      override fun createFromParcel(source: Parcel): Instructor {
        return Instructor(source)
      }

      override fun newArray(size: Int): Array<Instructor?> {
        return arrayOfNulls(size)
      }
    }
  }

  fun setTitle(title: String?): Instructor {
    this.title = title
    return this
  }
  override fun describeContents(): Int {
    return 0
  }
}
