/*
 * Android activity that hosts the Flutter UI and registers generated plugins on its engine.
 */
package cn.garbevel.syyapp;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;

public final class MainActivity extends FlutterActivity {
    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        // Lets Dart code reach the plugins' native side on this engine.
        GeneratedPluginRegistrant.registerWith(flutterEngine);
    }
}
