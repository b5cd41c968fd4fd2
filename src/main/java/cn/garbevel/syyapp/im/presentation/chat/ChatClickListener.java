/*
 * Click handler for the chat fragment whose kind picks the action. Kind 0 calls
 * DimenUtils.exitFragment on the owning IMChatFragment, and kind 1 opens chat settings for its
 * current conversation.
 */
package cn.garbevel.syyapp.im.presentation.chat;

import android.view.View;

import cn.garbevel.syyapp.im.IMManager;

import io.im.android.sdk.models.ConversationInfo;

public final class ChatClickListener implements View.OnClickListener {
    // Selects the click action: 0 leaves the fragment, 1 opens the conversation
    public final int kind;
    /**
     * Must be an IMChatFragment, because both branches cast it to that type.
     */
    public final Object owner;

    public ChatClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ConversationInfo conversationInfo;
        int i = this.kind;
        if (i == 0) {
            cn.garbevel.library.net_lib.utils.etag.DimenUtils.exitFragment((IMChatFragment) this.owner, false, 1);
        } else {
            if (i != 1) {
                throw null;
            }
            // The conversation is read only after checkNetwork passes, and a null conversation
            // ends the click without navigating.
            if (!IMManager.getInstance().checkNetwork() || (conversationInfo = ((IMChatFragment) this.owner).getConversationInfo()) == null) {
                return;
            }
            ((IMChatFragment) this.owner).getNavigator().openChatSettings(conversationInfo, ((IMChatFragment) this.owner).getProcessId(), ((IMChatFragment) this.owner).getFromPageCache());
        }
    }
}
