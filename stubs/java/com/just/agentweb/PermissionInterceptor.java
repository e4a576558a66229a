// Stand-in for the AgentWeb library (com.just.agentweb): asked before a page gets a permission
// (location, camera, microphone); returning true refuses it.
package com.just.agentweb;

public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
