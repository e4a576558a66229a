// Stand-in for MuPDF's Android viewer (com.artifex.mupdfdemo): one entry of a document outline,
// its nesting level, title and target page.
package com.artifex.mupdfdemo;

public class OutlineItem {
    public final int level;
    public final String title;
    public final int page;

    public OutlineItem(int level, String title, int page) {
        this.level = level;
        this.title = title;
        this.page = page;
    }
}
