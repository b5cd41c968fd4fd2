/*
 * Sorts ConversationInfo values through the raw Comparator interface, casting each argument, so
 * any other type throws ClassCastException. A single shared INSTANCE is exposed because the
 * constructor is private.
 */
package io.im.android.sdk.manager;

import io.im.android.sdk.models.ConversationInfo;

import java.util.Comparator;

/**
 * Pinned conversations first, then by latest of draft time and last message time, newest first.
 */
public final class ConversationOrderComparator implements Comparator {
    public static final ConversationOrderComparator INSTANCE = new ConversationOrderComparator();

    private ConversationOrderComparator() {

    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        ConversationInfo ci1 = (ConversationInfo) lhs;
        ConversationInfo ci2 = (ConversationInfo) rhs;
        // When both sides share a pinned state, the arguments are swapped to sort newest first.
        // For example, ci1 has keys 5 and 8, giving 8, and ci2 has 12 and 3, giving 12, so ci2
        // sorts first. Mixed states return -1 or 1 directly.
        return (ci1.isPinned() && ci2.isPinned()) || (!ci1.isPinned() && !ci2.isPinned())
                ? Long.compare(Math.max(ci2.getDraftTextTime(), ci2.getLatestMsgSendTime()), Math.max(ci1.getDraftTextTime(), ci1.getLatestMsgSendTime()))
                : (ci1.isPinned() && !ci2.isPinned() ? -1 : 1);
    }
}
