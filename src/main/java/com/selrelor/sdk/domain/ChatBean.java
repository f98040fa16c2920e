/*
 * Holds one chat message as an avatar string, a content string and a boolean left flag. The
 * constructor sets all three, and each has a setter for later change.
 */
package com.selrelor.sdk.domain;

public class ChatBean {
    private String avatar;
    private String content;
    private boolean left;

    public ChatBean(String avatar, String content, boolean left) {
        this.avatar = avatar;
        this.content = content;
        this.left = left;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public boolean isLeft() {
        return left;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLeft(boolean left) {
        this.left = left;
    }
}
