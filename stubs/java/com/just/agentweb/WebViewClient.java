// Stand-in for the AgentWeb library (com.just.agentweb): the client an app subclasses; its super
// calls reach AgentWeb's DefaultWebClient through the middleware chain.
package com.just.agentweb;

public class WebViewClient extends MiddlewareWebClientBase {
}
