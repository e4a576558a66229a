package com.zaldatia.jzs.custom;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A TextView whose text can carry tappable links (e.g. the user agreement in a consent line).
 * Each link is a character range with a tag; a tap reports the link's text, start and tag.
 */
public class SpanTextView extends TextView {
    private OnTextLinkClickListener listener;

    public interface OnTextLinkClickListener {
        void onTextLinkClick(View view, String linkText, int start, String tag);
    }

    public SpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(0);
    }

    /** Makes text[start, end) a link shown in color, underlined or not, reported with tag. */
    public void setSpanTextLink(final int start, final int end, final String tag, final boolean underline, final int color) {
        SpannableString text = new SpannableString(getText());
        final String linkText = text.subSequence(start, end).toString();
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onTextLinkClick(widget, linkText, start, tag);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(underline);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text, BufferType.SPANNABLE);
    }

    public void setOnTextLinkClickListener(OnTextLinkClickListener listener) {
        this.listener = listener;
    }
}
