package io.flutter.plugin.mouse;

import android.annotation.TargetApi;
import android.view.PointerIcon;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import io.flutter.embedding.engine.systemchannels.MouseCursorChannel;

import java.util.HashMap;

/**
 * PointerIcon only exists from API 24, so both annotations keep this class off older devices.
 */
@TargetApi(24)
@RequiresApi(24)
public class MouseCursorPlugin {

    /**
     * Built on the first lookup and then shared by every instance, so whichever handler is passed
     * first is the one used to build it.
     */
    private static @NonNull HashMap<String, Integer> systemCursorConstants;

    public interface MouseCursorViewDelegate {
        /**
         * Get a standard {@link PointerIcon} by its code.
         * @param pointerType the type code
         * @return {@link PointerIcon}'s related to the type code
         */
        PointerIcon getSystemPointerIcon(int pointerType);

        /**
         * Set the current {@link PointerIcon}
         * @param pointerIcon the mouse pointer icon
         */
        void setPointerIcon(@NonNull PointerIcon pointerIcon);
    }

    private final @NonNull MouseCursorChannel mouseCursorChannel;
    private final @NonNull MouseCursorViewDelegate mView;

    public MouseCursorPlugin(@NonNull MouseCursorViewDelegate iconDelegate,
                                    @NonNull MouseCursorChannel mouseCursorChannel) {

        this.mView = iconDelegate;
        this.mouseCursorChannel = mouseCursorChannel;

        this.mouseCursorChannel.setMethodHandler(
                new MouseCursorChannel.MouseCursorMethodHandler() {
                    @Override
                    public void activateSystemCursor(@NonNull String kind) {
                        // Each cursor kind from the channel is mapped and applied at once; nothing
                        // is queued or deduplicated.
                        iconDelegate.setPointerIcon(MouseCursorPlugin.resolveSystemCursor(MouseCursorPlugin.this, kind));
                    }
                });
    }

    /**
     * Get the pointer icon corresponding to the given {@code kind}.
     *
     * <p>Defaults to {@link PointerIcon#TYPE_DEFAULT} if a {@code kind} string is unrecognized.
     */
    static PointerIcon resolveSystemCursor(MouseCursorPlugin handler, String kind) {
        // Later calls reuse the map even if a different handler is passed.
        if (systemCursorConstants == null) {
            systemCursorConstants = new MouseCursorPlugin$2(handler);
        }
        // An unrecognized or null kind falls back to TYPE_DEFAULT, so the delegate always receives
        // a usable code.
        int pointerIconCode = systemCursorConstants.getOrDefault(kind, PointerIcon.TYPE_DEFAULT);
        return handler.mView.getSystemPointerIcon(pointerIconCode);
    }

    /**
     * Remove the listener from this handler.
     */
    public void destroy() {
        mouseCursorChannel.setMethodHandler(null);
    }
}
