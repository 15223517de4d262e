/*
 * Checks SettingActivity's round-length, bonus and language choices. Each tap is stored in prefs
 * at once, and a fresh activity reads the stored values back to highlight the matching options.
 * OPTIONS holds all seven choice views, and background reports which drawable each view was given.
 */
package com.android.charadesheadup;

import static com.android.charadesheadup.TestSupport.clickItem;
import static com.android.charadesheadup.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xinora.charadasadivinalapalabra.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Three round lengths (60, 90, 120) and four bonus values (0, 3, 6, 8).
     */
    private static final int[] OPTIONS = {R.id.textViewGameTime60, R.id.textViewGameTime90, R.id.textViewGameTime120,
            R.id.TextViewBonus0, R.id.TextViewBonus3, R.id.TextViewBonus6, R.id.TextViewBonus8};

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    private static int background(SettingActivity settings, int id) {
        return shadowOf(settings.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void roundLengthAndBonusAreStoredAndShownAgainOnReturn() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.textViewGameTime120).performClick();
        settings.findViewById(R.id.TextViewBonus8).performClick();
        // The round length is stored as a string and the bonus as an int.
        assertEquals("120", prefs().getAppSettings());
        assertEquals(8, prefs().getAppGameSeconds());
        settings.findViewById(R.id.ivBack).performClick();

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        for (int id : OPTIONS) {
            // Exactly the stored length and bonus show rb_selected with white text; every other
            // option shows rb_unselected with brown_title text.
            boolean chosen = id == R.id.textViewGameTime120 || id == R.id.TextViewBonus8;
            assertEquals(chosen ? R.drawable.rb_selected : R.drawable.rb_unselected, background(again, id));
            assertEquals(again.getColor(chosen ? R.color.white : R.color.brown_title),
                    ((TextView) again.findViewById(id)).getCurrentTextColor());
        }
    }

    @Test
    public void storedValuesOutsideTheOptionsHighlightNone() {
        // 75 and 5 match no option, so all seven views stay unselected and no default is
        // highlighted.
        prefs().setAppSettings("75");
        prefs().setAppGameSeconds(5);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        for (int id : OPTIONS) {
            assertEquals(R.drawable.rb_unselected, background(settings, id));
        }
    }

    @Test
    public void choosingALanguageStoresAndAppliesIt() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        RecyclerView languages = controller.get().findViewById(R.id.rvLanguage);
        // 24 languages: position 14 shows the hebrew flag, and position 2 is de.
        assertEquals(24, languages.getAdapter().getItemCount());
        ImageView flag = languages.findViewHolderForAdapterPosition(14).itemView.findViewById(R.id.ivFlag);
        assertEquals(R.drawable.hebrew, shadowOf(flag.getDrawable()).getCreatedFromResId());

        clickItem(controller.get(), R.id.rvLanguage, 2);
        assertEquals("de", prefs().getSelectedLanguage());
        // Choosing a language must also switch the activity's resource locale, not only store the
        // code.
        assertEquals("de", controller.get().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
