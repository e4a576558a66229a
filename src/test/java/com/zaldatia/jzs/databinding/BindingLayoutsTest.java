/*
 * Scans the compiled main classes of the databinding package for names ending in Binding. It loads
 * each one and calls its static inflate with a themed inflater, collecting every failure instead
 * of stopping at the first. All failures are reported together in one assertion message.
 */
package com.zaldatia.jzs.databinding;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import com.zaldatia.jzs.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Every class of databinding/ binds the layout it names: inflating through it finds each view it
 * looks up, of the type it declares (a missing id or another view class makes inflate throw).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BindingLayoutsTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme1));
        // This is the test class's own directory under test-classes. Replacing that segment with
        // classes points at the same package in the main build output.
        File dir = new File(BindingLayoutsTest.class.getResource("BindingLayoutsTest.class").toURI()).getParentFile();
        String classes = dir.getAbsolutePath().replace("test-classes", "classes");
        List<String> failed = new ArrayList<>();
        int n = 0;
        for (String f : new File(classes).list()) {
            if (!f.endsWith("Binding.class")) continue;
            Class<?> c = Class.forName("com.zaldatia.jzs.databinding." + f.replace(".class", ""));
            n++;
            try {
                try {
                    // Bindings of ordinary layouts have inflate(LayoutInflater); those without it
                    // are tried again with a parent view.
                    Method m = c.getMethod("inflate", LayoutInflater.class);
                    m.invoke(null, inflater);
                } catch (NoSuchMethodException merge) {
                    // a <merge> layout binds into the caller's parent
                    c.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class)
                            .invoke(null, inflater, new FrameLayout(inflater.getContext()));
                }
            } catch (InvocationTargetException e) {
                // InvocationTargetException wraps what inflate threw, so the cause names the
                // missing or mistyped view.
                failed.add(c.getSimpleName() + ": " + e.getCause());
            }
        }
        // A floor on the count catches a scan of the wrong directory, which would otherwise find
        // nothing and pass.
        assertTrue("binding classes found", n > 80);
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }
}
