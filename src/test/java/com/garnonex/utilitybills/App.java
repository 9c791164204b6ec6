package com.garnonex.utilitybills;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the app the way a user does: from its launcher, screen to screen. */
final class App {
    private App() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the manifest's launcher activity, as the home screen icon does. */
    static Activity launch() throws ClassNotFoundException {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.garnonex.utilitybills");
        assertNotNull("no launcher activity in the manifest", launch);
        return start(launch);
    }

    /** Opens the screen that the given one started last. */
    static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", intent);
        return start(intent);
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Taps the row at position in the list screen's RecyclerView. */
    static void tapRow(Activity list, int recyclerId, int position) {
        RecyclerView recyclerView = list.findViewById(recyclerId);
        recyclerView.scrollToPosition(position);
        idle();
        recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }
}
