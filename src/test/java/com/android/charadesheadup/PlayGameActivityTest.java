/*
 * Plays rounds of PlayGameActivity with fake accelerometer events and a fake clock, checking
 * scoring, timing, bonus seconds, phone-call pauses and teardown. setUp registers an accelerometer
 * so the activity has a sensor to listen to. play puts the cards into Session before building the
 * activity, and tilt sends z readings to every registered listener. wait advances the main
 * looper's clock so timed work fires, and results reads the Session list the activity fills with
 * one ResultObject per scored card, marked c or p.
 */
package com.android.charadesheadup;

import static com.android.charadesheadup.TestSupport.idle;
import static com.android.charadesheadup.TestSupport.nextStarted;
import static com.android.charadesheadup.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.xinora.charadasadivinalapalabra.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import module.application.Session;

@RunWith(RobolectricTestRunner.class)
public class PlayGameActivityTest {

    private ActivityController<PlayGameActivity> round;
    private PlayGameActivity game;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // This must run before any activity is built, or getDefaultSensor would find no
        // accelerometer.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    /**
     * Cards are set before the build because the activity reads the question list during setup.
     */
    private void play(String... cards) {
        Session.getInstance().setQuestionList(new ArrayList<>(Arrays.asList(cards)));
        round = Robolectric.buildActivity(PlayGameActivity.class).setup();
        game = round.get();
        idle();
    }

    /** Tilts the phone: z below -7 is face down (correct), above 7 face up (pass). */
    private void tilt(float z) {
        SensorManager sensors = (SensorManager) game.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, z}).build());
    }

    /**
     * idleFor moves the looper's fake clock forward by the whole span and runs every task that
     * falls due within it.
     */
    private void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource id the feedback panel's background came from. This tells green
     * (correct), purple (pass) and red (after feedback ends) apart.
     */
    private int background() {
        return shadowOf(game.findViewById(R.id.relativeLayoutCorrectPass).getBackground()).getCreatedFromResId();
    }

    private List<ResultObject> results() {
        return Session.getInstance().getResultArray();
    }

    @Test
    public void roundScoresTiltsAndEndsInTheResults() {
        // With a 90-second setting, the counter already reads 89 after setup and idle.
        prefs().setAppSettings("90");
        play("Lion", "Tiger");
        assertEquals("89", text(R.id.textViewCounter));

        tilt(-9);
        // During feedback the card just scored stays on screen in upper case.
        assertEquals(results().get(0).question.toUpperCase(), text(R.id.textViewQuestion));
        assertEquals(R.drawable.green_back, background());
        assertEquals(game.getString(R.string.Correct), text(R.id.textViewCorrectPass));
        // Feedback ends within two seconds. The panel returns to red, and the pass tilt then
        // scores the next card.
        wait(2);
        assertEquals(R.drawable.red_back, background());
        tilt(9);
        assertEquals(R.drawable.purple_back, background());
        assertEquals(game.getString(R.string.Pass), text(R.id.textViewCorrectPass));
        assertEquals("c", results().get(0).result);
        assertEquals("p", results().get(1).result);

        // 100 seconds exceeds the 90-second round, so the timer runs out, ResultActivity starts
        // and the game finishes.
        wait(100);
        assertEquals(ResultActivity.class.getName(), nextStarted(game));
        assertTrue(game.isFinishing());
    }

    @Test
    public void aRoundPausedByThePermissionDialogStillEndsInTheResults() {
        play("Lion", "Tiger");
        // Pausing and then delivering a permission result mimics the system permission dialog
        // covering the game. The default round, 60 seconds going by theLastSecondScoresAPass, must
        // still run out after resume.
        round.pause();
        game.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
        round.resume();
        wait(100);
        assertEquals(ResultActivity.class.getName(), nextStarted(game));
    }

    @Test
    public void bonusSecondsRestartTheTimerOnACorrectAnswerButNotOnAPass() {
        // Bonus of 6 seconds. The expected counters after each two-second wait are 64 after the
        // correct answer and then 62 after the pass, so a pass adds nothing and the clock keeps
        // falling by one per second.
        prefs().setAppGameSeconds(6);
        play("Lion", "Tiger", "Bear");
        tilt(-9);
        wait(2);
        assertEquals("64", text(R.id.textViewCounter));
        tilt(9);
        wait(2);
        assertEquals("62", text(R.id.textViewCounter));
    }

    @Test
    public void theLastSecondScoresAPass() {
        // After 58 seconds the counter shows 1, the final second. A face-down tilt then must
        // record a pass, not a correct answer, and only one result.
        play("Lion", "Tiger");
        wait(58);
        assertEquals("1", text(R.id.textViewCounter));
        tilt(-9);
        assertEquals(1, results().size());
        assertEquals("p", results().get(0).result);
    }

    @Test
    public void cardCounterWrapsAfterTheLastCard() {
        // Two cards: after a correct and a pass, the level tilt(0) brings back the first card. The
        // deck wraps to its start while the results list still holds two entries.
        play("Lion", "Tiger");
        tilt(-9);
        String firstCard = results().get(0).question;
        wait(2);
        tilt(9);
        wait(2);
        tilt(0);
        assertEquals(firstCard.toUpperCase(), text(R.id.textViewQuestion));
        assertEquals(2, results().size());
    }

    @Test
    public void anAnsweredCallPausesScoringOnceThePhonePermissionIsGranted() {
        play("Lion", "Tiger");
        // The activity asks for READ_PHONE_STATE on start. Granting it in the shadow app and
        // delivering the result with request code 100 lets the activity watch the call state.
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(game).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        game.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});

        TelephonyManager telephony = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);
        // While a call is off-hook, tilts score nothing and results stays null. Back at idle, a
        // tilt scores c.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        idle();
        tilt(-9);
        assertNull(results());
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        idle();
        tilt(-9);
        assertEquals("c", results().get(0).result);

        // The round runs out during a call, and once the call ends, ResultActivity must still
        // start.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        wait(100);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        idle();
        assertEquals(ResultActivity.class.getName(), nextStarted(game));
    }

    @Test
    public void backRightAfterACorrectAnswerLeavesNoCountdownBehind() {
        // Back right after a correct tilt, followed by full teardown. After 10 more seconds the
        // counter text must be unchanged, so no countdown keeps updating the destroyed activity.
        play("Lion", "Tiger");
        tilt(-9);
        String shown = text(R.id.textViewCounter);
        game.onBackPressed();
        round.pause().stop().destroy();
        wait(10);
        assertEquals(shown, text(R.id.textViewCounter));
    }
}
