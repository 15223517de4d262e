/*
 * Shared set-up for every screen that extends it. onCreate fills context, the preferences and the
 * Session singleton. It then loads the stored language into the resources' locale, and only after
 * that calls the platform onCreate. On first run it stores the device language, so a language is
 * always present before it is applied.
 */
package module.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import module.application.Session;
import module.data.ApplicationPrefs;

/**
 * Base of the app's screens: the shared preferences, the session and the stored language, applied
 * to the resources before each screen is built.
 */
public abstract class ActivityBase extends AppCompatActivity {

    protected Context context;
    protected ApplicationPrefs appPrefs;
    protected Session session;
    protected boolean isActivitypause;
    /**
     * Being static, one value is shared by every screen of the process.
     */
    protected static boolean isFlagResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        appPrefs = ApplicationPrefs.getInstance(getApplicationContext());
        session = Session.getInstance();
        // The first run stores the device language, so later runs keep it even if the device
        // language changes.
        if (appPrefs.getSelectedLanguage() == null) {
            appPrefs.setSelectedLanguage(Locale.getDefault().getLanguage());
        }
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(new Locale(appPrefs.getSelectedLanguage()));
        // This comes before super.onCreate and the subclass's setContentView, so the strings and
        // layouts load in the stored language.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        super.onCreate(savedInstanceState);
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * SP units scale with the display's font scaling, so 10 sp on a display scaling by 2 gives 20
     * px.
     */
    public float spToPx(float sp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    protected void setScreenHeader() {
        // Puts the window in full screen, hiding the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
