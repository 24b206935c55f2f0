/*
 * Pairs a phone number with a verification code, both kept as Strings so leading zeros in either
 * survive unchanged.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

/**
 * 验证码信息（gen_code 等接口）
 */
public class VeryCode implements Serializable {
    private String phone;   // 手机号
    private String vercode; // 验证码

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVercode() {
        return vercode;
    }

    public void setVercode(String vercode) {
        this.vercode = vercode;
    }
}
