/*
 * Collects the options for one media pick and passes itself to a Callback when started. Setters
 * and their many alias methods change fields and return this so calls can be chained; start() and
 * start2() hand the instance to callback.start and return its result. The instance is Parcelable,
 * carrying every option except callback and tag, so a copy needs setCallback before it can start.
 * The static block passes a new MediaLoaderImpl to BoxingMediaLoader's init once, when the class
 * is first initialized.
 */
package com.android.sdk.mediaselector.custom;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.android.sdk.mediaselector.common.CropOptions;
import com.bilibili.boxing.BoxingMediaLoader;
import com.bilibili.boxing.model.callback.MediaFilter;
import com.bilibili.boxing.model.entity.MediaSelectTag;
import com.bilibili.boxing.model.entity.Tag;
import com.bilibili.boxing.model.entity.TemplateWrappers;

import org.jetbrains.annotations.NotNull;

public class Instructor implements Parcelable {
    static {
        BoxingMediaLoader.getInstance().init(new MediaLoaderImpl());
    }

    /**
     * Mode codes: 1 from modeSingle and its aliases, 2 from modeVideo and its aliases, 3 from
     * modeMix; 1 is the default.
     */
    private int mode = 1;
    private boolean showCamera;
    private CropOptions cropOptions;
    private boolean compressed;
    /**
     * Set true by setMaxCount and setTemplateWrappers even when the value does not change; reset
     * clears it.
     */
    private boolean limitSet;
    private int maxCount = 9;
    /**
     * Boxed; setStartTime accepts null, but getStartTime and writeToParcel unbox it and would
     * throw NullPointerException.
     */
    private Long startTime = 0L;

    private MediaFilter mediaFilter;

    /**
     * Null on an instance made from a parcel until setCallback runs; start2 calls it without a
     * check.
     */
    private Callback callback;

    private TemplateWrappers templateWrappers;


    private Tag tag;

    private MediaSelectTag selectTag;

    private boolean copyToInternal;

    /**
     * Package-private, so instances come from this package or from a parcel.
     */
    Instructor(Callback callback) {
        this.callback = callback;
    }

    public Instructor setMaxCount(int maxCount) {
        limitSet = true;
        // Capped at 9 but not bounded below: 12 stores 9, 3 stores 3, and 0 or a negative value is
        // stored as given.
        this.maxCount = maxCount > 9 ? 9 : maxCount;
        return this;
    }

    /**
     * enable to crop.
     *
     * @return Instructor.
     */
    public Instructor enableCrop() {
        // A fresh default CropOptions replaces any earlier one; isCropEnabled only tests that it
        // is non-null.
        this.cropOptions = new CropOptions();
        return this;
    }

    @Nullable
    public com.android.sdk.mediaselector.common.CropOptions getCropOptions() {
        return cropOptions;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public MediaFilter getMediaFilter() {
        return mediaFilter;
    }

    public long getStartTime() {
        return startTime;
    }

    public Tag getTag() {
        return tag;
    }

    public int getMode() {
        return mode;
    }

    public TemplateWrappers getTemplateWrappers() {
        return templateWrappers;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public boolean isLimitSet() {
        return limitSet;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public boolean isCropEnabled() {
        return cropOptions != null;
    }

    public Instructor enableCompress() {
        compressed = true;
        return this;
    }

    public boolean start2() {
        timber.log.Timber.d("start()", new Object[0]);
        // Returns whatever callback.start reports; this instance itself is passed, not a copy.
        return callback.start(this);
    }

    public Instructor modeMix() {
        this.mode = 3;
        return this;
    }

    public Instructor modeSingle() {
        this.mode = 1;
        return this;
    }

    public Instructor modeVideo() {
        this.mode = 2;
        return this;
    }

    /* The pages' other names for the verbs above. */

    public boolean start() {
        // start and start2 do the same: both log and call the callback.
        return start2();
    }

    public Instructor imageMode() {
        return modeSingle();
    }

    public Instructor pickImage() {
        return modeSingle();
    }

    public Instructor selectImage() {
        return modeSingle();
    }

    public Instructor selectVideo() {
        return modeVideo();
    }

    public Instructor maxCount(int maxCount) {
        return setMaxCount(maxCount);
    }

    public Instructor enableMultiSelect() {
        return enableMultiple();
    }

    public Instructor withTag(Tag tag) {
        return setTag(tag);
    }

    public Instructor withTemplates(TemplateWrappers wrappers) {
        return setTemplateWrappers(wrappers);
    }

    /** Back to the first options (single image, up to 9, nothing else set); the selector stays. */
    public Instructor reset() {
        // Each value matches its field initializer, so the result behaves like a new instance.
        mode = 1;
        showCamera = false;
        cropOptions = null;
        compressed = false;
        limitSet = false;
        maxCount = 9;
        startTime = 0L;
        mediaFilter = null;
        templateWrappers = null;
        tag = null;
        selectTag = null;
        copyToInternal = false;
        return this;
    }

    /** Drops the options of an earlier pick before a new one is set up. */
    public Instructor stop() {
        // Same as reset, as is prepare.
        return reset();
    }

    public Instructor prepare() {
        return reset();
    }

    /** One image (a cover, an avatar). */
    public Instructor configure() {
        return modeSingle();
    }

    /** The picker shows the camera tile as well. */
    public Instructor show() {
        return enableCamera();
    }

    public Instructor takeImage() {
        return modeSingle();
    }

    /** The photo is taken with the camera instead of picked. */
    public Instructor fromCamera() {
        return enableCamera();
    }

    public Instructor crop() {
        return enableCrop();
    }

    public Instructor videoMode() {
        return modeVideo();
    }

    public Instructor pickVideo() {
        return modeVideo();
    }

    /** Images and videos, one per slot of the template given with {@link #setTemplate}. */
    public Instructor templateMode() {
        return modeMix();
    }

    public Instructor setTemplate(TemplateWrappers wrappers) {
        return setTemplateWrappers(wrappers);
    }

    /** Several images at once, up to the max count (9 unless set). */
    public Instructor enableMultiple() {
        // Changes no field; how many may be picked comes only from maxCount.
        return this;
    }

    public Instructor needMulti(int maxCount) {
        return setMaxCount(maxCount);
    }

    /** The publish entry the picked medias are for. */
    public Instructor setSelectTag(MediaSelectTag selectTag) {
        this.selectTag = selectTag;
        return this;
    }

    public MediaSelectTag getSelectTag() {
        return selectTag;
    }

    /** The listener gets copies of the picked files in the app's own folder, not the picker's uris. */
    public Instructor copyToInternal() {
        copyToInternal = true;
        return this;
    }

    public boolean isCopyToInternal() {
        return copyToInternal;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these fields must match the Parcel constructor exactly. Callback and tag
        // are not parceled, so they come back null.
        dest.writeByte(compressed ? (byte) 1 : 0);
        dest.writeInt(mode);
        dest.writeByte(showCamera ? (byte) 1 : 0);
        // writeParcelable writes a null marker for an unset option and readParcelable turns it
        // back into null, so unset crop, filter, select tag and templates stay unset.
        dest.writeParcelable(cropOptions, flags);
        dest.writeByte(limitSet ? (byte) 1 : 0);
        dest.writeLong(startTime);
        dest.writeInt(maxCount);
        dest.writeParcelable(mediaFilter, flags);
        dest.writeParcelable(selectTag, flags);
        dest.writeByte(copyToInternal ? (byte) 1 : 0);
        dest.writeParcelable(templateWrappers, flags);
    }

    public static final Creator<Instructor> CREATOR = new Creator<Instructor>() {
        @Override
        public Instructor createFromParcel(Parcel in) {
            return new Instructor(in);
        }

        @Override
        public Instructor[] newArray(int size) {
            return new Instructor[size];
        }
    };

    protected Instructor(Parcel in) {
        // A byte reads as true when non-zero, matching the 1 or 0 written.
        compressed = in.readByte() != 0;
        mode = in.readInt();
        showCamera = in.readByte() != 0;
        // Each option is read with its own class's loader so its type can be resolved.
        cropOptions = in.readParcelable(CropOptions.class.getClassLoader());
        limitSet = in.readByte() != 0;
        // read in the same order as writeToParcel writes
        startTime = in.readLong();
        maxCount = in.readInt();
        mediaFilter = in.readParcelable(MediaFilter.class.getClassLoader());
        selectTag = in.readParcelable(MediaSelectTag.class.getClassLoader());
        copyToInternal = in.readByte() != 0;
        templateWrappers = in.readParcelable(TemplateWrappers.class.getClassLoader());

    }

    public Instructor setTemplateWrappers(TemplateWrappers wrappers) {
        // Giving templates also marks a limit as set, like setMaxCount.
        limitSet = true;
        this.templateWrappers = wrappers;
        return this;
    }

    public Instructor setTag(Tag tag) {
        this.tag = tag;
        return this;
    }

    public Instructor setStartTime(Long startTime) {
        this.startTime = startTime;
        return this;
    }

    /**
     * enable to take a photo.
     *
     * @return Instructor.
     */
    public Instructor enableCamera() {
        this.showCamera = true;
        return this;
    }

    public Instructor setMediaFilter(MediaFilter onlyMediaFilter) {
        this.mediaFilter = onlyMediaFilter;
        return this;
    }

    /**
     * Package-private; lets the owner attach or replace the callback, for example on an instance
     * rebuilt from a parcel.
     */
    void setCallback(@NotNull Callback callback) {
        this.callback = callback;
    }
}
