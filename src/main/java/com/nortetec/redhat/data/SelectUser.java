/*
 * Holds a user's avatar, name and userId behind plain getters and setters, with userId kept as a
 * String; only avatar starts non-null, as an empty string.
 */
package com.nortetec.redhat.data;

public class SelectUser {
    private String avatar = "";
    private String name;
    private String userId;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
