package com.zaldatia.jzs;

import android.content.Context;
import android.support.v7.app.AppCompatViewInflater;
import android.util.AttributeSet;
import android.view.View;

/**
 * The app uses both the support-28 and the androidx appcompat libraries, whose abc_* layouts share
 * names; in one resource table the androidx copies win. The support activities' theme names this
 * inflater (viewInflaterClass), which builds the support class for an androidx widget name, so the
 * support decor finds its own classes. androidx activities ignore it and keep their default.
 */
public class SupportViewInflater extends AppCompatViewInflater {
    @Override
    protected View createView(Context context, String name, AttributeSet attrs) {
        String family = name.startsWith("androidx.appcompat.widget.") ? "android.support.v7.widget."
                : name.startsWith("androidx.core.widget.") ? "android.support.v4.widget." : null;
        if (family == null) return null;
        try {
            return (View) Class.forName(family + name.substring(name.lastIndexOf('.') + 1))
                    .getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
