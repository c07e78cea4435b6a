/*
 * Holds one permission name string, JPUSH_MESSAGE, as a constant other code can reference.
 */
package com.bradevia.wandawenwen;

/**
 * 权限管理类
 */
public final class Manifest {
    /**
     * 推送广播权限
     */
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.bradevia.wandawenwen.permission.JPUSH_MESSAGE";
    }
}
