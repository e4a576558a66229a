package com.zaldatia.jzs.utils.agentweb;

import com.just.agentweb.MiddlewareWebChromeBase;

/**
 * The app's link in AgentWeb's chrome-client chain: every callback is handed on to the next
 * client unchanged. Screens subclass it where they need to look at a callback.
 */
public class MiddlewareChromeClient extends MiddlewareWebChromeBase {
}
