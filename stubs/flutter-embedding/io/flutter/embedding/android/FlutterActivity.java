// Stand-in for the Flutter embedding (io.flutter, not served; Flutter is a host program): an activity that
// makes an engine, lets the subclass configure it (by default: registers the generated plugins), attaches the engine's plugins to itself, and shows an
// empty frame, since no Dart UI runs here. The engine is destroyed with the activity. Like Flutter's it is a LifecycleOwner
// (a FragmentActivity here, which also gives the pages' media selector its fragment manager).
package io.flutter.embedding.android;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends FragmentActivity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
        configureFlutterEngine(flutterEngine);
        flutterEngine.getPlugins().attachToActivity(this);
        setContentView(new FrameLayout(this));
    }

    /** As Flutter's: registers the app's generated plugins (io.flutter.plugins.GeneratedPluginRegistrant) when there are any. */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        try {
            Class.forName("io.flutter.plugins.GeneratedPluginRegistrant")
                    .getMethod("registerWith", FlutterEngine.class).invoke(null, flutterEngine);
        } catch (ReflectiveOperationException ignored) {
            // no generated plugins
        }
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (flutterEngine != null) {
            flutterEngine.destroy();
        }
    }
}
