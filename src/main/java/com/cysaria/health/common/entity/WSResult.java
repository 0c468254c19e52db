/*
 * Parses a service reply of the form action:message into a status and a code. Only the static get
 * factory can build one, and it always sets both.
 */
package com.cysaria.health.common.entity;

import android.text.TextUtils;

/**
 * 接口返回数据的类
 */
public class WSResult {
    private String code;
    private String extra;
    private STATUS status;

    private WSResult() {
    }

    public static WSResult get(String ret) {
        WSResult result = new WSResult();
        // A null or empty reply, or one without a colon, becomes ERROR with an empty code; for
        // example, timeout gives ERROR and an empty code.
        if (TextUtils.isEmpty(ret) || !ret.contains(":")) {//如果ret没有任何有用的信息，说明，请求出错了。
            result.setStatus(STATUS.ERROR);
            result.setCode("");
        } else {//存在我们需要用的到的信息
            // Splits at the first colon, so success:12:ab gives action success and code 12:ab. The
            // match on success is exact and case-sensitive, so Success:12 becomes an error with
            // code 12.
            String action = ret.substring(0, ret.indexOf(':'));
            String msg = ret.substring(ret.indexOf(':') + 1);

            if (action.equals("success")) {//请求成功了
                result.setStatus(STATUS.SUCCESS);
                result.setCode(msg);
            } else {//请求出错了
                result.setStatus(STATUS.ERROR);
                result.setCode(msg);
            }
        }
        return result;
    }

    public String getCode() {
        return code;
    }

    public String getExtra() {
        return extra;
    }

    public STATUS getStatus() {
        return status;
    }

    public boolean isError() {
        return status == STATUS.ERROR;
    }

    public boolean isSuccess() {
        return status == STATUS.SUCCESS;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setStatus(STATUS status) {
        this.status = status;
    }

    public enum STATUS {SUCCESS, ERROR}
}
