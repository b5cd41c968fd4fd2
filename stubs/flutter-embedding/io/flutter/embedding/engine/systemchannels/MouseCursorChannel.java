// Stand-in for the Flutter embedding (io.flutter, not served): the "flutter/mousecursor" system channel;
// "activateSystemCursor" with a "kind" goes to the method handler.
package io.flutter.embedding.engine.systemchannels;

import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

public class MouseCursorChannel {
    public interface MouseCursorMethodHandler {
        void activateSystemCursor(String kind);
    }

    private final MethodChannel channel;
    private MouseCursorMethodHandler handler;

    public MouseCursorChannel(BinaryMessenger messenger) {
        channel = new MethodChannel(messenger, "flutter/mousecursor");
        channel.setMethodCallHandler((call, result) -> {
            if (handler == null) {
                result.notImplemented();
            } else if ("activateSystemCursor".equals(call.method)) {
                handler.activateSystemCursor((String) ((Map<?, ?>) call.arguments).get("kind"));
                result.success(true);
            } else {
                result.notImplemented();
            }
        });
    }

    public void setMethodHandler(MouseCursorMethodHandler handler) {
        this.handler = handler;
    }
}
