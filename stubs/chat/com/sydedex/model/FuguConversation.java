// Stands in for the chat SDK's conversation model (com.sydedex, not served).
package com.sydedex.model;

public class FuguConversation {

    public Long channelId, userId, labelId;
    public String enUserId, label;
    public int disableReply;
    public boolean openChat, startChannelsActivity;

    public Long getChannelId() {
        return channelId;
    }

    public Long getLabelId() {
        return labelId;
    }
}
