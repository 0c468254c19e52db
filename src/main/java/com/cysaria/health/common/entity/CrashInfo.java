/*
 * Immutable holder for one crash report: the constructor fills all nine string fields at once and
 * only getters follow, so a report is never changed after it is built. Values are stored as given,
 * with no checks, so any of them may be null.
 */
package com.cysaria.health.common.entity;

/**
 * 奔溃信息
 */
public class CrashInfo {
    private String buildDate;       //应用编译日期
    private String buildVersion;    //应用编译版本
    private String currentTime;     //当前运行时间
    private String deviceCode;      //设备号
    private String mobileNumber;    //手机号码
    private String stackTrace;      //异常堆栈跟踪
    private String userActions;      //用户最近的操作
    private String userId;          //用户登录的id
    private String userName;        //用户登录的当个名字

    /**
     * Argument order differs from field order: user id, name and mobile number come first, then
     * build version before build date, then time, device, stack trace and actions. Since every
     * argument is a String, swapping two of them still compiles.
     */
    public CrashInfo(String userId, String userName, String mobileNumber, String buildVersion, String buildDate, String currentTime, String deviceCode, String stackTrace, String userActions) {
        this.userId = userId;
        this.userName = userName;
        this.mobileNumber = mobileNumber;
        this.buildVersion = buildVersion;
        this.buildDate = buildDate;
        this.currentTime = currentTime;
        this.deviceCode = deviceCode;
        this.stackTrace = stackTrace;
        this.userActions = userActions;
    }

    public String getBuildDate() {
        return buildDate;
    }

    public String getBuildVersion() {
        return buildVersion;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getStackTrace() {
        return stackTrace;
    }

    public String getUserActions() {
        return userActions;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
