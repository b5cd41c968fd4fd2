package io.im.android.sdk.models;

/**
 * Named by the listener interfaces; the SDK sends no BlacklistInfo yet, so it has no fields.
 */
public class BlacklistInfo {
}
