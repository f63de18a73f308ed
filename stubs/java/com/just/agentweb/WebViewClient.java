// Stand-in for AgentWeb (com.just.agentweb): the page client a screen gives AgentWeb; AgentWeb's
// own client (DefaultWebClient) hands it every callback first.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
