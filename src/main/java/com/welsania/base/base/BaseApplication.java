/*
 * Application base that splits startup by process. The main process initialises utilities, turns
 * on logging, registers a foreground tracker, runs initComponents(true) and creates the state
 * notifier. Other processes only run initComponents(false).
 */
package com.welsania.base.base;

import androidx.multidex.MultiDexApplication;

import com.welsania.base.utils.LogUtils;
import com.welsania.base.utils.ProcessUtils;
import com.welsania.base.utils.Utils;

import common.kit.app.state.AppStateNotifier;

public abstract class BaseApplication extends MultiDexApplication {

    /**
     * Number of started but not yet stopped activities. ForegroundTracker changes it, so it is
     * package-private.
     */
    int activeActivityCount;
    AppStateNotifier helper;

    @Override
    public void onCreate() {
        super.onCreate();
        // 判断是否是主进程
        if (ProcessUtils.isMainProcess()) {
            // 主进程初始化一些第三方库
            Utils.init(this);
            // 打开log日志
            LogUtils.getConfig().setLogSwitch(true);

            registerActivityLifecycleCallbacks(new ForegroundTracker(this));

            initComponents(true);

            // ForegroundTracker calls this notifier, so it is created only in the main process,
            // where the tracker is registered.
            helper = new AppStateNotifier();

        }else{
            // 非主进程初始化
            initComponents(false);
        }
    }

    /**
     * 初始化项目中的组件
     */
    public abstract void initComponents(boolean isMainProcess);

}
