/*
 * Builds one LiveWindowController for each platform view the framework requests. It passes along
 * the messenger and activity given at construction, together with the view id and the creation
 * arguments, which StandardMessageCodec has already decoded.
 */
package cn.garbevel.engine.flutter.qjlight;

import android.app.Activity;
import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

public class LiveWindowFactory extends PlatformViewFactory {

    private BinaryMessenger binaryMessenger;
    private Activity activity;

    public LiveWindowFactory(BinaryMessenger mMessenger, Activity mActivity) {
        super(StandardMessageCodec.INSTANCE);
        this.binaryMessenger = mMessenger;
        this.activity = mActivity;
    }

    @Override
    public PlatformView create(Context context, int id, Object args) {
        // Each call yields a fresh controller; the framework-supplied id becomes both its channel
        // suffix and its native window id.
        return new LiveWindowController(context, id, args,
                this.binaryMessenger, this.activity);
    }
}
