/*
 * Plain getter and setter holder for the login screen's saved credentials; until set, phone and
 * password are null and remember is false, so a fresh instance reads as not remembered.
 */
package com.cysaria.health.bean;

/**
 * 登录页“记住密码”保存的账号和密码
 */
public class RememberPassword {
    private String phone;
    private String password;
    private boolean remember;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isRemember() {
        return remember;
    }

    public void setRemember(boolean remember) {
        this.remember = remember;
    }
}
