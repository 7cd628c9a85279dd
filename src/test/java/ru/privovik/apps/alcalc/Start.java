/*
 * Resolves the launcher from the manifest and builds it fully started, so tests begin on whatever
 * screen Android would open first.
 */
package ru.privovik.apps.alcalc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the manifest's launcher activity as Android would and prints each text its screen shows.
 * The README runs it; the tests start the app through launch().
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when no activity is marked as launcher, and the
        // next line would then throw.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate and resume and makes the window visible, as a real
        // launch would.
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    @Test
    public void start() throws ClassNotFoundException {
        print(launch().get().getWindow().getDecorView());
    }

    /**
     * Depth-first walk; buttons are TextViews so their captions print too, while other leaf views
     * print nothing.
     */
    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
