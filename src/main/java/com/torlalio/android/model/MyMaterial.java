/*
 * Carries the user's nickname, phone and profile as plain strings, with no checks or formatting.
 */
package com.torlalio.android.model;

/**
 * The user's own profile (material).
 */
public class MyMaterial {

    private String nickname;
    private String phone;
    /**
     * Stored exactly as given; this class does no validation.
     */
    private String profile;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }
}
