// 替身（stand-in）：友盟一键登录（U-Verify）SDK 未在 Maven Central 提供，此为按调用方写的最小实现（环境不可用，取号失败）
package com.umeng.umverify.model;

/** 取号结果（由 JSON 解析） */
public class UMTokenRet {
    private String code;
    private String msg;
    private String token;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
