package io.im.android.sdk.models;

/**
 * Named by the listener interfaces; the SDK sends no ReadReceiptInfo yet, so it has no fields.
 */
public class ReadReceiptInfo {
}
