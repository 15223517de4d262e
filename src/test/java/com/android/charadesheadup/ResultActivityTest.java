/*
 * Checks ResultActivity against a two-card result list placed in Session before the activity is
 * built. It requires one row per card coloured by its code, a replay button and a back button.
 */
package com.android.charadesheadup;

import static com.android.charadesheadup.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xinora.charadasadivinalapalabra.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import module.application.Session;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void resultsListEveryCardAndReplayOrGoBack() {
        // c marks a correct card and p a pass; the rows must be coloured green and purple to
        // match.
        Session.getInstance().setResultArray(Arrays.asList(new ResultObject("Lion", "c"), new ResultObject("Tiger", "p")));
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class).setup().get();
        RecyclerView list = result.findViewById(R.id.rvResults);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView correct = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvResultWord);
        TextView pass = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvResultWord);
        assertEquals("Lion", correct.getText().toString());
        assertEquals(result.getColor(R.color.colorGreen), correct.getCurrentTextColor());
        assertEquals(result.getColor(R.color.colorPurple), pass.getCurrentTextColor());

        // Replay returns to PlaceOnHeadActivity for a new countdown and finishes this screen.
        result.findViewById(R.id.ivReplay).performClick();
        assertEquals(PlaceOnHeadActivity.class.getName(), nextStarted(result));
        assertTrue(result.isFinishing());

        // A second instance is built because the first is already finishing; it reads the same
        // Session results.
        ResultActivity again = Robolectric.buildActivity(ResultActivity.class).setup().get();
        again.findViewById(R.id.ivBack).performClick();
        assertTrue(again.isFinishing());
    }
}
