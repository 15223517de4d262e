/*
 * Clears static state that would otherwise carry from one test into the next inside Robolectric's
 * sandbox. It sets two singleton fields to null through reflection, empties the billing store,
 * gives every MediaPlayer a fixed duration and restores two PlayGameActivity flags. reset must run
 * before any test that needs this fresh state. The other helpers run the main looper, click a list
 * row and read which activity was started.
 */
package com.android.charadesheadup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.LocalStore;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

import module.application.Session;
import module.data.ApplicationPrefs;

/**
 * Resets what outlives a test in Robolectric's sandbox, and a few steps the tests share.
 */
public class TestSupport {

    public static void reset() throws Exception {
        nullField(ApplicationPrefs.class, "prefs");
        nullField(Session.class, "session");
        LocalStore.reset();
        // Every data source reports a 250 ms duration and finishes preparing with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(250, 0));
        PlayGameActivity.isEligibleForTimeCounter = true;
        PlayGameActivity.flagTimesUp = false;
    }

    /**
     * The null target works only for a static field, and a wrong name throws NoSuchFieldException.
     */
    private static void nullField(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    public static ApplicationPrefs prefs() {
        return ApplicationPrefs.getInstance(RuntimeEnvironment.getApplication());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void clickItem(Activity activity, int recyclerViewId, int position) {
        RecyclerView list = activity.findViewById(recyclerViewId);
        // The row must already be laid out, since findViewHolderForAdapterPosition gives null for
        // a row that is not.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** The class name of the activity that the given one started last, or null. */
    public static String nextStarted(Activity activity) {
        // Each call takes the intent off Robolectric's record, so a second call returns an earlier
        // one or null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
