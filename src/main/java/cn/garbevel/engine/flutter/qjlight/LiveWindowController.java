/*
 * Backs one Flutter platform view. Each instance wraps a new LiveWindow built from the view id and
 * opens a method channel for that view, named by a fixed prefix followed by the id. getView hands
 * the LiveWindow to the host. The channel answers "reloadView" with an empty success and any other
 * method with notImplemented. dispose detaches the channel handler. The attach, detach and
 * input-connection hooks only print a trace line.
 */
package cn.garbevel.engine.flutter.qjlight;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import cn.garbevel.engine.LiveWindow;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

class LiveWindowController implements PlatformView, MethodChannel.MethodCallHandler {
    private int viewId;
    private Context context;
    private Object args;
    private BinaryMessenger binaryMessenger;
    private Activity activity;
    private MethodChannel channel;
    private View liveWindow;

    public LiveWindowController(Context context, int id, Object args,
                               BinaryMessenger messenger, Activity activity) {
        this.context = context;
        this.viewId = id;
        this.args = args;
        this.binaryMessenger = messenger;
        this.activity = activity;

        // The view id also becomes the LiveWindow's native window id, so native code and the
        // channel below share one key per view.
        this.liveWindow = new LiveWindow(context, id);

        // The id is appended with no separator; for example, id 3 yields a name ending in
        // "live_window_23". The Dart side must build exactly the same string.
        this.channel = new MethodChannel(binaryMessenger,
                "plugins.flutter.garbevel.cn/live_window_2" + id);
        this.channel.setMethodCallHandler(this);
    }

    @Override
    public void onFlutterViewAttached(View flutterView) {
        System.out.print("-- STREAMCONTEXT_TAG: LiveWindowController onFlutterViewAttached");
    }

    @Override
    public void onFlutterViewDetached() {
        System.out.print("-- STREAMCONTEXT_TAG: LiveWindowController onFlutterViewDetached");
    }

    @Override
    public void onInputConnectionLocked() {
        System.out.print("-- STREAMCONTEXT_TAG: LiveWindowController onInputConnectionLocked");
    }

    @Override
    public void onInputConnectionUnlocked() {
        System.out.print("-- STREAMCONTEXT_TAG: LiveWindowController onInputConnectionUnlocked");
    }

    @Override
    public View getView() {
        return liveWindow;
    }

    @Override
    public void dispose() {
        System.out.print("-- STREAMCONTEXT_TAG: LiveWindowController dispose");
        // Clearing the handler stops calls on this view's channel from reaching the disposed
        // controller.
        channel.setMethodCallHandler(null);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method){
            case "reloadView":
                // No work is done for "reloadView"; the caller's future simply completes with
                // null.
                result.success(null);
                break;
            default:
                result.notImplemented();
                break;
        }
    }
}
