/*
 * Runs one timed round of a tilt-to-answer word game. A countdown drives the clock, and
 * accelerometer events show the current word and score it by which way the screen faces. Each turn
 * is stored in a sorted map that is copied into the session after every handled sensor event. A
 * correct answer stops the clock and restarts it two seconds later with bonus seconds; a pass
 * leaves the clock running. Phone-call state, lifecycle callbacks and static flags decide whether
 * scoring and sound are active, and when the results screen opens.
 */
package com.android.charadesheadup;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.xinora.charadasadivinalapalabra.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import module.activity.ActivityBase;
import module.custom.AutoResizeTextView;
import module.util.AppUtility;
import module.base.inapp.util.LogUtil;

public class PlayGameActivity extends ActivityBase implements SensorEventListener {
    PhoneStateListener phoneStateListener;
    TelephonyManager mgr;
    CountDownTimer countDownTimer;
    /**
     * Keyed by the 1-based turn number (counter + 1), so values() comes out in turn order; each
     * value holds the word and "c" for correct or "p" for pass.
     */
    Map<Integer, Object> treeMap;
    private CardView cvCounter;
    String[] questionBank;
    /**
     * counter is the index into questionBank for the word on screen; storeCounter copies each
     * whole-second value shown by the clock.
     */
    int counter = 0, storeCounter = 0, incrementSecond = 0;
    RelativeLayout relativeLayoutCorrectPass;
    AutoResizeTextView textViewQuestion;
    TextView textViewCorrectPass, textViewCounter;
    /**
     * timeCounter is the last whole second shown by the clock. gameSecond is the bonus read from
     * preferences on each sensor event and added after a correct answer.
     */
    int timeCounter, gameSecond;
    /**
     * Scoring needs timeCounter above this value, so tilts are only scored while at least 2 whole
     * seconds remain.
     */
    private int stopCorrPass = 1;
    String lastResult = "";
    private SensorManager mSensorManager;
    private Sensor mAccelerometer;
    /**
     * Size of the counter card while it shows two digits, used to pin the card so it does not
     * shrink at one digit.
     */
    private int cvHeight = 0;
    private int cvWidth = 0;
    private boolean isLayoutSet = false;

    /**
     * Ticks once per second; the activity cancels and replaces its instance after every correct
     * answer.
     */
    public class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {
            // Set before navigating so that a later onResume, or the end of a call, can still open
            // the results if this callback could not.
            flagTimesUp = true;
            countDownTimer.cancel();
            timesUp();

            // While paused or muted, nothing navigates from here. Because flagTimesUp is static,
            // onResume, or the end of the call, sees it and opens the results instead.
            if (isActivitypause) {
            } else {
                if (isSongPlay) {
                    mPlayerTimesUp = MediaPlayer.create(getApplicationContext(), R.raw.times_up);
                    mPlayerTimesUp.start();
                    mPlayerTimesUp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        public void onCompletion(MediaPlayer player) {
                            player.release();
                        }
                    });
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing()) {
                                Intent intent = new Intent(PlayGameActivity.this, ResultActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }, 2000);
                }
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (millisUntilFinished > 0) {
                // Integer division truncates; for example, 9,800 ms left shows 9, and 10,999 ms
                // shows 10.
                timeCounter = (int) (millisUntilFinished / 1000);
                storeCounter = timeCounter;
                textViewCounter.setText(timeCounter + "");
                if (isActivitypause) {
                } else {
                    // Beeps on every tick from 10 down, but only while not paused by a call and
                    // while sound is on.
                    if (timeCounter <= 10) {
                        if (isSongPlay) {
                            mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                            mPlayer.start();
                            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                public void onCompletion(MediaPlayer player) {
                                    PlayGameActivity.this.mPlayer.release();
                                }
                            });
                        }
                    }

                }
            }
        }

    }
    MediaPlayer mPlayerCorrect, mPlayerPass, mPlayerTimesUp, mPlayer;
    /**
     * Both flags are static, so their values outlive this instance. isEligibleForTimeCounter
     * blocks further scoring during the 2-second feedback after a tilt, and isSongPlay is false
     * between onPause/onStop and the next onStart/onResume.
     */
    static boolean isEligibleForTimeCounter = true, isSongPlay = true;
    List<String> retrieveQuestionList;
    private static final int REQUEST_CODE = 100;
    static boolean flagTimesUp = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_game);

        cvCounter = findViewById(R.id.cvCounter);
        treeMap = new TreeMap<>();
        whenCalling();
        // If the permission is already granted, whenCalling has already set mgr and started
        // listening. Otherwise a grant arrives later in onRequestPermissionsResult.
        checkPermission(Manifest.permission.READ_PHONE_STATE, REQUEST_CODE);
        relativeLayoutCorrectPass = findViewById(R.id.relativeLayoutCorrectPass);
        textViewQuestion = findViewById(R.id.textViewQuestion);
        textViewCorrectPass = findViewById(R.id.textViewCorrectPass);
        textViewCounter = findViewById(R.id.textViewCounter);
        textViewQuestion.setTextColor(getResources().getColor(R.color.white));
        AppUtility.setTitleFonts(this, textViewQuestion);
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // The stored setting is parsed as the round length in seconds; a value that is not an
        // integer makes parseInt throw. The timer starts here, before questionBank is filled.
        setValues(Integer.parseInt(appPrefs.getAppSettings()));
        retrieveQuestionList = new ArrayList<>();

        // With no stored list, questionBank stays null, and every sensor event only shows the
        // load-failure message.
        if (session.getQuestionList() != null) {
            retrieveQuestionList = session.getQuestionList();
            // Shuffles the list returned by the session, then copies it into the array that
            // counter indexes.
            Collections.shuffle(retrieveQuestionList);
            questionBank = new String[retrieveQuestionList.size()];
            for (int i = 0; i < retrieveQuestionList.size(); i++) {
                questionBank[i] = retrieveQuestionList.get(i);
            }
        }

        textViewCounter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Captures the card size while the text is still two digits, just before it
                // changes; for example, during "10" becoming "9".
                if (charSequence.toString().length() == 2) {
                    cvHeight = cvCounter.getMeasuredHeight();
                    cvWidth = cvCounter.getMeasuredWidth();
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The first switch to one digit fixes the card at the captured two-digit size;
                // isLayoutSet makes this happen only once.
                if (editable.toString().length() == 1) {
                    if (cvWidth > 0 && cvHeight > 0) {
                        if (!isLayoutSet) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cvCounter.getLayoutParams();
                            layoutParams.height = cvHeight;
                            layoutParams.width = cvWidth;
                            cvCounter.setLayoutParams(layoutParams);
                            isLayoutSet = true;
                        }
                    }
                }
            }
        });
    }

    public void setValues(int secondsToPlay) {
        // The value is multiplied as an int before widening to long; ticks come every 1,000 ms,
        // and onFinish fires at zero.
        countDownTimer = new MyCountDownTimer(secondsToPlay * 1000, 1000);
        countDownTimer.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAccelerometer != null) {
            // Sensor listening only runs while the activity is in the foreground, so tilts are
            // ignored when it is not visible.
            mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
        isActivitypause = false;
        isSongPlay = true;
        // Catches a round that ended while sound was off or a call was active, where onFinish did
        // not navigate.
        if (flagTimesUp) {
            Intent intent = new Intent(PlayGameActivity.this, ResultActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isSongPlay = false;
        if (mAccelerometer != null) {
            mSensorManager.unregisterListener(this);
        }
    }

    @Override
    protected void onStop() {
        // Muting here also stops onFinish from opening the results, which leaves that to onResume.
        isSongPlay = false;
        if (mAccelerometer != null) {
            mSensorManager.unregisterListener(this, mAccelerometer);
        }
        super.onStop();
    }

    @Override
    protected void onStart() {
        isSongPlay = true;
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        // Cancelling first keeps onFinish from firing and opening the results after the user has
        // left.
        countDownTimer.cancel();
        super.onBackPressed();
        finish();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        // Values are in m/s² along the device axes; z is close to +9.8 when flat face up and close
        // to -9.8 when face down.
        float z = event.values[2];

        if (!isActivitypause) {
            if (questionBank == null) {
                showMessage("Couldn't load data");
                return;
            }
            // Turns are keyed from 1. Once counter wraps back to 0, keys start again at 1, and put
            // replaces the earlier entries.
            int mapcounter = counter + 1;
            gameSecond = appPrefs.getAppGameSeconds();
            lastResult = questionBank[counter].toUpperCase();
            // With 1 as the threshold, a clock showing 2 still scores, but once it shows 1 or 0
            // each event records the current word as a pass and ignores tilts.
            if (stopCorrPass < timeCounter) {
                LogUtil.debug("textsize " + spToPx(90, this));
                // The word is reset on every event, so it reappears at full size after each
                // correct or pass screen.
                textViewQuestion.setTextSize(spToPx(90, PlayGameActivity.this));
                textViewQuestion.setSingleLine();
                textViewQuestion.setText(questionBank[counter].toUpperCase());
                LogUtil.debug("text==>>" + textViewQuestion.getText().toString());

                // Screen tilted face down counts as correct, face up as pass
                if (z < -7) {
                    correctCategory(mapcounter);
                }
                if (z > 7) {
                    passCategory(mapcounter);
                }
            } else {
                treeMap.put(mapcounter, new ResultObject(questionBank[counter], "p"));
            }
            // The session gets a fresh copy of the results, in turn order, after every event that
            // is not skipped by the pause check.
            session.setResultArray(new ArrayList<>(treeMap.values()));
            LogUtil.debug(":::::::    " + treeMap.values());
        }
    }

    /**
     * Shows only the times-up banner; the word, the counter and its card are hidden.
     */
    private void timesUp() {
        relativeLayoutCorrectPass.setBackgroundResource(R.drawable.purple_back);
        textViewCorrectPass.setVisibility(View.VISIBLE);
        textViewQuestion.setVisibility(View.GONE);
        textViewCounter.setVisibility(View.GONE);
        cvCounter.setVisibility(View.GONE);
        textViewCorrectPass.setText(R.string.TIMES_UP);
        textViewCounter.setTextColor(getResources().getColor(R.color.colorPurple));
        AppUtility.setTitleFonts(this, textViewCorrectPass);
    }

    private void correctCategory(int mapcounter) {
        // Has no effect during the 2-second feedback window after a previous tilt.
        if (isEligibleForTimeCounter) {
            treeMap.put(mapcounter, new ResultObject(questionBank[counter], "c"));
            counter++;
            relativeLayoutCorrectPass.setBackgroundResource(R.drawable.green_back);
            textViewCorrectPass.setVisibility(View.VISIBLE);
            textViewCorrectPass.setText(getResources().getString(R.string.Correct));
            textViewCounter.setTextColor(getResources().getColor(R.color.colorGreen));
            AppUtility.setTitleFonts(this, textViewCorrectPass);
            mPlayerCorrect = MediaPlayer.create(getApplicationContext(), R.raw.correct0sound);
            mPlayerCorrect.start();
            mPlayerCorrect.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mPlayer) {
                    mPlayerCorrect.release();
                }
            });
            textViewQuestion.setVisibility(View.GONE);
            // Stops the clock, so timeCounter stays frozen during the 2-second feedback.
            countDownTimer.cancel();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Adds the bonus to the frozen value and restarts the clock from there; for
                    // example, 25 seconds left and a 5-second bonus restarts at 30. The restart is
                    // skipped if the activity is finishing.
                    timeCounter += gameSecond;
                    if (!isFinishing()) {
                        setValues(timeCounter);
                    }
                    relativeLayoutCorrectPass.setBackgroundResource(R.drawable.red_back);
                    textViewCounter.setTextColor(getResources().getColor(R.color.colorRed));
                    textViewQuestion.setTextSize(spToPx(90, PlayGameActivity.this));
                    textViewQuestion.setSingleLine();
                    textViewQuestion.setVisibility(View.VISIBLE);
                    textViewCorrectPass.setVisibility(View.GONE);
                    isEligibleForTimeCounter = true;
                }
            }, 2000);
            // Wraps to the first word once every word has been used, so the shuffled order
            // repeats.
            if (counter == questionBank.length) {
                counter = 0;
            }
            // Runs immediately, before the delayed runnable, which sets the flag back to true two
            // seconds later.
            isEligibleForTimeCounter = false;
        }
    }

    /**
     * Same flow as correctCategory, except that the clock is not stopped and no time is added.
     */
    private void passCategory(int mapcounter) {
        if (isEligibleForTimeCounter) {

            // Uses counter before it is incremented, so the word recorded is the one the player
            // just saw.
            treeMap.put(mapcounter, new ResultObject(questionBank[counter], "p"));
            counter++;
            relativeLayoutCorrectPass.setBackgroundResource(R.drawable.purple_back);
            textViewCorrectPass.setVisibility(View.VISIBLE);
            textViewCorrectPass.setText(getResources().getString(R.string.Pass));
            textViewCounter.setTextColor(getResources().getColor(R.color.colorPurple));
            AppUtility.setTitleFonts(this, textViewCorrectPass);
            mPlayerPass = MediaPlayer.create(getApplicationContext(), R.raw.pass_ans);
            mPlayerPass.start();
            mPlayerPass.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mPlayer) {
                    mPlayerPass.release();
                }
            });
            textViewQuestion.setVisibility(View.GONE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    relativeLayoutCorrectPass.setBackgroundResource(R.drawable.red_back);
                    textViewCounter.setTextColor(getResources().getColor(R.color.colorRed));
                    textViewQuestion.setTextSize(spToPx(90, PlayGameActivity.this));
                    textViewQuestion.setSingleLine();
                    textViewQuestion.setVisibility(View.VISIBLE);
                    textViewCorrectPass.setVisibility(View.GONE);
                    isEligibleForTimeCounter = true;
                }
            }, 2000);
            if (counter == questionBank.length) {
                counter = 0;
            }
            isEligibleForTimeCounter = false;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * isActivitypause, which this listener sets, gates onSensorChanged and the ticking and
     * finishing sounds.
     */
    private void whenCalling() {
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                // Only an answered call (OFFHOOK) pauses scoring, and IDLE resumes it. A call that
                // is still ringing leaves the state unchanged. A round that ran out during the call
                // ends here, unless the screen is away and onResume ends it.
                if (state == TelephonyManager.CALL_STATE_IDLE) {
                    isActivitypause = false;
                    // Opens the results only if sound is on; otherwise onResume does this when the
                    // screen returns.
                    if (flagTimesUp && isSongPlay) {
                        startActivity(new Intent(PlayGameActivity.this, ResultActivity.class));
                        finish();
                    }
                } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    isActivitypause = true;
                }
                super.onCallStateChanged(state, phoneNumber);
            }
        };

        // Call-state listening starts here only if READ_PHONE_STATE is already granted. Otherwise
        // it starts after a grant for REQUEST_CODE arrives.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            if (mgr != null) {
                mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE: {
                // Only the first result is checked, matching the single permission that
                // checkPermission requests.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // mgr is still null here when the permission was not granted during onCreate.
                    if (mgr == null) {
                        mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                    }
                    if (mgr != null) {
                        mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                    }
                }
                return;
            }
        }
    }

    public void checkPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        } else {
            // Reached when the permission is already granted; whenCalling has then set mgr, so
            // this registers the same listener again.
            if (mgr != null) {
                mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so that onTick and onFinish don't touch this activity after it is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        isSongPlay = false;
        // Clears the static flag so the next game instance does not jump straight to the results
        // on its first onResume.
        flagTimesUp = false;
        if (mgr != null) {
            // LISTEN_NONE stops call-state callbacks, which otherwise could keep running after
            // this activity is gone.
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        super.onDestroy();
    }
}
