// Stand-in for AgentWeb (com.just.agentweb): the built AgentWeb before its first page.
package com.just.agentweb;

public class PreAgentWeb {
    private final AgentWeb mAgentWeb;
    private boolean isReady;

    PreAgentWeb(AgentWeb agentWeb) {
        this.mAgentWeb = agentWeb;
    }

    /** Applies the settings and clients to the WebView. */
    public PreAgentWeb ready() {
        if (!isReady) {
            mAgentWeb.ready();
            isReady = true;
        }
        return this;
    }

    /** Loads the url (with the extra headers given for it) and returns the AgentWeb. */
    public AgentWeb go(String url) {
        ready();
        mAgentWeb.loadUrl(url);
        return mAgentWeb;
    }
}
