/*
 * Flutter plugin entry point that serves a method channel for texture-backed renderers and
 * registers the live-window platform view factory. onAttachedToEngine must run first, because it
 * stores the binding, texture registry and application context that onMethodCall and
 * onAttachedToActivity read. Created TextureControllers are kept in a map keyed by texture id:
 * "create" adds one, "test" and "resize" look one up, and "dispose" removes one. "init" and engine
 * detachment dispose and clear all of them.
 */
package cn.garbevel.engine.flutter.qjlight;

import android.content.Context;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.TextureRegistry;

import java.util.HashMap;
import java.util.Map;

/** QjlightPlugin */
public class QjlightPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
    private static final String ChannelName = "plugins.flutter.garbevel.cn/streamcontext/methodchannel";

    private Context context;

    private FlutterPlugin.FlutterPluginBinding flutterPluginBinding;

    private MethodChannel channel;

    private TextureRegistry textureRegistry;

    /**
     * Keys are texture ids from the registry, the same values the Dart side sends back as
     * "textureId".
     */
    private Map<Long, TextureController> videoPlayers = new HashMap();


    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
        flutterPluginBinding = binding;
        textureRegistry = flutterPluginBinding.getTextureRegistry();
        context = flutterPluginBinding.getApplicationContext();
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), ChannelName);
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        System.out.println("--STREAMCONTEXT_TAG call.method: " + call.method);
        switch (call.method) {
            case "init":
                // Each controller releases its native registration and texture before the map is
                // emptied, so after "init" no textures remain.
                for (TextureController player : videoPlayers.values()) {
                    player.dispose();
                }

                videoPlayers.clear();
                result.success(null);
                break;
            case "create":
                TextureController player = new TextureController(context, textureRegistry);

                // The key and the reply both come from getId, so Dart holds exactly the id used
                // for later lookups.
                videoPlayers.put(player.getId(), player);

                HashMap<String, Long> reply = new HashMap<>();
                reply.put("textureId", player.getId());
                result.success(reply);
                break;
            case "test":
                // Arguments are read as Number because the codec delivers small integers as
                // Integer and larger ones as Long; longValue covers both.
                long textureId = ((Number) call.argument("textureId")).longValue();
                String path = call.argument("path").toString();
                // The id must belong to a controller created by "create"; otherwise get returns
                // null and this line throws before any reply is sent.
                videoPlayers.get(textureId).test(path);
                result.success(null);
                break;
            case "resize":
                long textureIdsize = ((Number) call.argument("textureId")).longValue();
                int width = ((Number) call.argument("width")).intValue();
                int height = ((Number) call.argument("height")).intValue();
                // The same precondition applies here; the new size goes both to the buffer and to
                // native code.
                videoPlayers.get(textureIdsize).setSize(width, height);
                result.success(null);
                break;
            case "dispose":
                long textureId1 = ((Number) call.argument("textureId")).longValue();

                TextureController player1 = videoPlayers.get(textureId1);
                // An unknown or already-disposed id is ignored, and success is still returned.
                if (player1 != null) {
                    player1.dispose();
                    videoPlayers.remove(textureId1);
                }
                result.success(null);
                break;
            default:
                result.notImplemented();
                break;
        }


    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        // This depends on flutterPluginBinding set in onAttachedToEngine. The view-type string
        // must match the one the Dart side uses, and the factory keeps the activity that is
        // current at this moment.
        flutterPluginBinding.getPlatformViewRegistry()
                .registerViewFactory(
                        "plugins.flutter.garbevel.cn/live_window_2",
                        new LiveWindowFactory(flutterPluginBinding.getBinaryMessenger(), binding.getActivity()));
    }

    /**
     * The config-change and activity-detach hooks do nothing, so the registered factory keeps the
     * activity it was given.
     */
    @Override
    public void onDetachedFromActivityForConfigChanges() {

    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {

    }

    @Override
    public void onDetachedFromActivity() {

    }

    /**
     * Performs the same teardown as the "init" case, minus the channel reply.
     */
    void onDestroy() {
        for (TextureController player : videoPlayers.values()) {
            player.dispose();
        }

        videoPlayers.clear();
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        onDestroy();
    }
}
