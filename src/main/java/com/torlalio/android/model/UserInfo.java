/*
 * Holds the five strings of a register request as plain fields; each stays null until its setter
 * runs, and the getters hand back exactly what was set, with no trimming, checks or copies.
 */
package com.torlalio.android.model;

/**
 * The register form sent by UserManager.apiRegister (request only).
 */
public class UserInfo {

    private String phone;
    private String captcha;
    private String nickName;
    private String pwd;
    private String cPwd;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    /**
     * The accessor pair keeps the field name cPwd as written, giving getcPwd and setcPwd.
     */
    public String getcPwd() {
        return cPwd;
    }

    public void setcPwd(String cPwd) {
        this.cPwd = cPwd;
    }
}
