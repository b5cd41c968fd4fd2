package com.android.sdk.mediaselector.custom;

import com.android.sdk.mediaselector.common.StorageUtils;
import java.io.OutputStream;
import java.io.InputStream;
import java.io.IOException;
import java.io.FileOutputStream;
import android.webkit.MimeTypeMap;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.android.sdk.mediaselector.common.MediaSelectCallback;
import com.android.sdk.mediaselector.common.MediaTakeListener;
import com.android.sdk.mediaselector.common.MediaUtils;
import com.android.sdk.mediaselector.system.SelectorHost;
import com.bilibili.boxing.model.BoxingManager;
import com.bilibili.boxing.model.callback.MediaFilter;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.TemplateWrappers;
import com.bilibili.boxing.presenter.PickerPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Picks media for an activity or a page with the system's pickers and reports the picked uris and
 * their medias to a {@link MediaTakeListener}. The pickers run from a {@link SelectorFragment}
 * added to the host, which hands the results back; {@code SelectorLifecycleBinder.bind} makes a
 * selector created again (after the host was recreated) take the results of that fragment.
 */
public class BaseMediaSelector implements Callback, SelectorHost {

    static final int REQUEST_PICK = 10710;
    /** The code the system instructor starts the camera with. */
    static final int REQUEST_CAMERA = 10711;
    static final int REQUEST_RECORD = 10712;
    static final int REQUEST_GALLERY = 10713;
    /** Where the selector fragment's arguments keep the options of the pick it started. */
    private static final String KEY_INSTRUCTOR = "instructor";
    private static final String KEY_SYSTEM_INSTRUCTOR = "system_instructor";

    @Nullable
    private final FragmentActivity mActivity;
    @Nullable
    private final Fragment mFragment;
    private final MediaTakeListener mListener;

    @Nullable
    private Instructor mInstructor;
    @Nullable
    private com.android.sdk.mediaselector.system.Instructor mSystemInstructor;

    public BaseMediaSelector(@NonNull FragmentActivity activity, @NonNull MediaTakeListener listener) {
        mActivity = activity;
        mFragment = null;
        mListener = listener;
    }

    public BaseMediaSelector(@NonNull Fragment fragment, @NonNull MediaTakeListener listener) {
        mActivity = null;
        mFragment = fragment;
        mListener = listener;
    }

    /** Options for the picker; {@link Instructor#start2()} opens it. */
    public Instructor getInstructor() {
        return new Instructor(this);
    }

    /** Takes a photo with the camera; the listener gets it like a picked image. */
    public boolean openCamera() {
        return new com.android.sdk.mediaselector.system.Instructor(this, 1).launch();
    }

    @Override
    public Context getContext() {
        return mActivity != null ? mActivity : mFragment.requireContext();
    }

    @Override
    public void setInstructor(com.android.sdk.mediaselector.system.Instructor instructor) {
        mSystemInstructor = instructor;
    }

    @Override
    public boolean start(Instructor instructor) {
        mInstructor = instructor;
        if (mListener instanceof MediaSelectCallback) {
            ((MediaSelectCallback) mListener).onStart();
        }
        if (instructor.isShowCamera()) {
            com.android.sdk.mediaselector.system.Instructor camera = new com.android.sdk.mediaselector.system.Instructor(this, 1);
            return (instructor.isCropEnabled() ? camera.enableCrop() : camera).launch();
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        switch (instructor.getMode()) {
            case 2:
                intent.setType("video/*");
                break;
            case 3:
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
                break;
            default:
                intent.setType("image/*");
                break;
        }
        // One video at a time; images and mixed picks up to the limit.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, instructor.getMode() != 2 && maxCountOf(instructor) > 1);
        return launch(intent, REQUEST_PICK);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (!launch(intent, requestCode)) {
            throw new ActivityNotFoundException("No activity for " + intent);
        }
    }

    @Override
    public boolean recordVideo() {
        return launch(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), REQUEST_RECORD);
    }

    @Override
    public boolean pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        return launch(intent, REQUEST_GALLERY);
    }

    /** The most medias the instructor takes: one per template slot, else its limit. */
    private static int maxCountOf(Instructor instructor) {
        TemplateWrappers wrappers = instructor.getTemplateWrappers();
        if (wrappers != null && wrappers.getTemplates() != null && !wrappers.getTemplates().isEmpty()) {
            return wrappers.getTemplates().size();
        }
        return instructor.getMaxCount();
    }

    private boolean launch(Intent intent, int requestCode) {
        try {
            SelectorFragment fragment = attach();
            if (fragment == null) {
                fragment = new SelectorFragment();
                fragment.setArguments(new Bundle());
                fragmentManager().beginTransaction().add(fragment, SelectorFragment.TAG).commitNow();
                fragment.selector = this;
            }
            fragment.requireArguments().putParcelable(KEY_INSTRUCTOR, mInstructor);
            fragment.requireArguments().putParcelable(KEY_SYSTEM_INSTRUCTOR, mSystemInstructor);
            fragment.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            Timber.e(e, "no picker for %s", intent);
            return false;
        }
    }

    private FragmentManager fragmentManager() {
        return mActivity != null ? mActivity.getSupportFragmentManager() : mFragment.getChildFragmentManager();
    }

    /**
     * The host's selector fragment, if it has one, now handing its results to this selector; a
     * selector created again (no pick of its own yet) takes the options of the pick it started.
     */
    @Nullable
    public SelectorFragment attach() {
        SelectorFragment fragment = (SelectorFragment) fragmentManager().findFragmentByTag(SelectorFragment.TAG);
        if (fragment != null) {
            fragment.selector = this;
            if (mInstructor == null && mSystemInstructor == null) {
                mInstructor = fragment.requireArguments().getParcelable(KEY_INSTRUCTOR);
                mSystemInstructor = fragment.requireArguments().getParcelable(KEY_SYSTEM_INSTRUCTOR);
            }
        }
        return fragment;
    }

    /** Stops handing results to this selector. */
    public void detach() {
        SelectorFragment fragment = (SelectorFragment) fragmentManager().findFragmentByTag(SelectorFragment.TAG);
        if (fragment != null && fragment.selector == this) {
            fragment.selector = null;
        }
    }

    /** The uri the listener gets for a picked one. */
    protected Uri resultUri(Uri uri) {
        return uri;
    }

    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode < REQUEST_PICK || requestCode > REQUEST_GALLERY) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            mListener.onCancel();
            return;
        }
        List<Uri> picked = new ArrayList<>();
        if (requestCode == REQUEST_CAMERA) {
            String path = mSystemInstructor == null ? null : mSystemInstructor.getFilePath();
            if (path != null) {
                picked.add(Uri.fromFile(new File(path)));
            }
        } else if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    if (clip.getItemAt(i).getUri() != null) {
                        picked.add(clip.getItemAt(i).getUri());
                    }
                }
            } else if (data.getData() != null) {
                picked.add(data.getData());
            }
        }
        boolean fromPicker = requestCode == REQUEST_PICK && mInstructor != null;
        if (fromPicker && mInstructor.isCopyToInternal()) {
            final List<Uri> source = picked;
            final int maxCount = maxCountOf(mInstructor);
            final MediaFilter filter = mInstructor.getMediaFilter();
            final int mode = mInstructor.getMode();
            final Context context = getContext();
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                List<Uri> copies = new ArrayList<>();
                for (Uri uri : source) {
                    Uri copy = copyToInternal(context, uri, copies.size());
                    if (copy == null) {
                        main.post(mListener::onTakeFail);
                        return;
                    }
                    copies.add(copy);
                }
                main.post(() -> {
                    if (mFragment == null || mFragment.isAdded()) {
                        deliver(copies, maxCount, filter, mode);
                    }
                });
            }).start();
            return;
        }
        deliver(picked, fromPicker ? maxCountOf(mInstructor) : 1,
                fromPicker ? mInstructor.getMediaFilter() : null, fromPicker ? mInstructor.getMode() : 1);
    }

    /** A copy of the picked file in the app's pictures folder; null when it can't be read. */
    @Nullable
    private Uri copyToInternal(Context context, Uri uri, int index) {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        File copy = new File(StorageUtils.createInternalPicturePath(context, "_" + index + (extension == null ? "" : "." + extension)));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | SecurityException e) {
            Timber.w(e, "picked media not copied: %s", uri);
            copy.delete();
            return null;
        }
        return Uri.fromFile(copy);
    }

    /**
     * Hands the picked uris on as medias, at most maxCount of them. A uri that can't be read (its file
     * deleted) fails the whole pick, as does a pick that is empty once the filter has dropped what it
     * leaves out.
     */
    void deliver(List<Uri> picked, int maxCount, @Nullable MediaFilter filter, int mode) {
        Context context = getContext();
        List<Uri> uris = new ArrayList<>();
        List<BaseMedia> medias = new ArrayList<>();
        for (Uri uri : picked) {
            if (medias.size() >= maxCount) {
                break;
            }
            Uri result = resultUri(uri);
            BaseMedia media = MediaUtils.toMedia(context, result);
            if (media == null) {
                Timber.w("picked media not readable: %s", uri);
                mListener.onTakeFail();
                return;
            }
            if (filter != null && (filter.filerSize(media.getSize()) || filter.filterPath(result))) {
                continue;
            }
            uris.add(result);
            medias.add(media);
        }
        if (medias.isEmpty()) {
            mListener.onTakeFail();
            return;
        }
        BoxingManager.getInstance().setSelectedMedias(medias);
        PickerPresenter.setLoadedMedia(mode == 2 ? 1 : 0, medias);
        mListener.onTakeSuccess(uris, medias);
    }
}
