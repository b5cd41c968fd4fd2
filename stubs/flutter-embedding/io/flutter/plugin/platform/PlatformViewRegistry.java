// Stand-in for the Flutter embedding (io.flutter, not served): the platform view factories by view type.
// createView is what the host runs when Dart asks for a view of a type.
package io.flutter.plugin.platform;

import android.content.Context;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public final class PlatformViewRegistry {
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();

    public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        if (factories.containsKey(viewTypeId)) {
            return false;
        }
        factories.put(viewTypeId, factory);
        return true;
    }

    public PlatformView createView(Context context, String viewTypeId, int viewId, ByteBuffer creationParams) {
        PlatformViewFactory factory = factories.get(viewTypeId);
        if (factory == null) {
            throw new IllegalStateException("No factory for view type " + viewTypeId);
        }
        Object args = creationParams == null ? null : factory.getCreateArgsCodec().decodeMessage(creationParams);
        return factory.create(context, viewId, args);
    }
}
