// Stand-in for the AgentWeb library (com.just.agentweb): the chrome client an app subclasses and
// passes to setWebChromeClient; its super calls reach AgentWeb's own chrome client.
package com.just.agentweb;

public class WebChromeClient extends MiddlewareWebChromeBase {
}
