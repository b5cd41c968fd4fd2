package cn.garbevel.syyapp.launcher

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Base class of AppLauncherActivity: builds the activity component once and injects the activity
 * before it is created, then sets the content from [layoutId] and applies the launcher's window
 * choices (transparent status bar, white status bar icons, back disabled).
 */
abstract class Hilt_AppLauncherActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val componentLock = Any()
    private val statusBarWhite = AtomicBoolean(false)

    /** The content: a layout id or a view. */
    abstract val layoutId: Any

    open fun isTransparentStatusBar(): Boolean = false

    open fun isBackEnabled(): Boolean = true

    /** Set to true for white status bar icons; applied once the content is created. */
    fun statusBarWhite(): AtomicBoolean = statusBarWhite

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) componentManager = ActivityComponentManager(this)
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getActivityFactory(this) ?: super.getDefaultViewModelProviderFactory()

    override fun onCreate(savedInstanceState: Bundle?) {
        (generatedComponent() as AppLauncherActivity_GeneratedInjector).injectAppLauncherActivity(this as AppLauncherActivity)
        super.onCreate(savedInstanceState)
        when (val layout = layoutId) {
            is Int -> setContentView(layout)
            is View -> setContentView(layout)
        }
        if (isTransparentStatusBar()) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars = !statusBarWhite.get()
    }

    override fun onBackPressed() {
        if (isBackEnabled()) super.onBackPressed()
    }
}
