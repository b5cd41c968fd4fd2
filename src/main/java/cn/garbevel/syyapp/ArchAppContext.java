/*
 * Hilt-enabled application class whose default activity hook opens the launcher activity.
 */
package cn.garbevel.syyapp;

import android.app.Activity;
import android.content.Intent;

import cn.garbevel.syyapp.launcher.AppLauncherActivity;

import dagger.hilt.android.HiltAndroidApp;

import org.jetbrains.annotations.NotNull;

@HiltAndroidApp
public class ArchAppContext extends Hilt_ArchAppContext {
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onActivityDefault(@NotNull Activity activity) {
        Intent intent = new Intent(this, AppLauncherActivity.class);
        // Needed because the activity is started from the application context rather than from an
        // activity, and Android requires a new task in that case.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
