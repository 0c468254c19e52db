/*
 * Immutable: granted is fixed at construction and read as a public final field.
 */
package com.cysaria.health.common.permission;

/**
 * 一次权限请求的结果：请求的权限是否全部授予
 */
public class PermissionResult {

    public final boolean granted;

    public PermissionResult(boolean granted) {
        this.granted = granted;
    }
}
