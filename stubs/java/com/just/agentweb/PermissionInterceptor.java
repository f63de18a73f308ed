// Stand-in for AgentWeb (com.just.agentweb): asked before the web page starts something that needs
// permissions (here: a download); returning true stops it.
package com.just.agentweb;

public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
