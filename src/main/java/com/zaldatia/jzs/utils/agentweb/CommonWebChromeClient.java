package com.zaldatia.jzs.utils.agentweb;

import com.just.agentweb.WebChromeClient;

/**
 * The app's chrome client for AgentWeb pages: it keeps AgentWeb's default handling (progress,
 * title, permission prompts), which its super calls reach.
 */
public class CommonWebChromeClient extends WebChromeClient {
}
