package com.garbevel.cutsame.flutter;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.garbevel.engine.plt.PLTTask;
import com.garbevel.engine.plt.PLTVideoItem;

import java.util.List;

/**
 * 剪同款预览页：flutter 页面的宿主。flutter 加载完成后（appInit）告知场景 id；收到初始化数据后
 * （initTask）由子类在 onInit 里填好任务，再把任务交给 flutter。添加素材、下一步、更新、返回等
 * 事件交给子类处理。
 */
public abstract class LightVideoPreviewActivity extends BaseFlutterActivity {

    /** The task being edited; set by initTask, and by subclasses when they take a task over. */
    protected PLTTask mTask;

    /** 场景 id */
    public abstract long getSceneId();

    /** Fills the new task from the intent; may finish the page when there is nothing to edit. */
    public abstract void onInit(Activity activity, Intent intent, PLTTask task);

    public abstract void onDeleteMaterial(String filePath);

    public abstract void onNeedsUpgrade();

    /** Picks more materials for the task; the callback gets the new items. */
    public abstract void onWillAppendMaterials(Activity activity, PLTTask task, AsyncTaskCallback<List<PLTVideoItem>> callback);

    public abstract void onWillBack(Activity activity, PLTTask task);

    public abstract void onWillChangeTemplate(long templateId);

    public abstract void onWillGoNext(Activity activity, PLTTask task, double currentPosition);

    public abstract void onDidChange(Activity activity, PLTTask task);

    /** flutter 页面加载成功 */
    public void appInit() {
        qjsNativeToFlutterData(NativeEventKey.APP_INIT, String.valueOf(getSceneId()));
    }

    /** flutter 初始化数据已到：建任务并交给 flutter */
    public void initTask() {
        PLTTask task = new PLTTask();
        // set before onInit, so the task it fills from the intent and keeps carries the scene
        task.setTplSceneId(getSceneId());
        onInit(this, getIntent(), task);
        if (isFinishing()) {
            return;
        }
        mTask = task;
        qjsNativeToFlutterData(NativeEventKey.TASK_INIT, task.toString());
    }

    /** 把添加的素材交给 flutter */
    public void onAppendMaterials(Activity activity, List<PLTVideoItem> items) {
        qjsNativeToFlutterData(NativeEventKey.RESULT_ADD_MATERIAL_DATA, new Gson().toJson(items));
    }

    @Override
    public void onBackPressed() {
        if (mTask != null) {
            onWillBack(this, mTask);
        }
        super.onBackPressed();
    }
}
