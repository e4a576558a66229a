package com.zaldatia.jzs.eventbus;

/**
 * Event posted on the default EventBus. The flag tells receivers what happened (1 = account data
 * changed, 3 = payment finished, 4 = a message was typed); content carries text where needed.
 */
public class MessageEvent {
    private int flag;
    private String content;

    public MessageEvent(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
