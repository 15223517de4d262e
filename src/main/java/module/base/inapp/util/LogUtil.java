package module.base.inapp.util;

import android.util.Log;

/**
 * Everything that gets logged goes through Log.e under AppUtility.TAG.
 */
public class LogUtil {
    
    private static final boolean DEBUG = false;
    private static final boolean DEBUG2 = false;
    private static final boolean DEBUG_ERROR = false;
    
    
    private static final String ERROR_RECEIVER_NOT_REGISTERED = "Receiver not registered";
    
    /**Always logged, regardless of the debug flags.
     */
    public static void info(String message) {
        Log.e(AppUtility.TAG, message);
    }
    
    /**
     * With no message, the stack trace is printed directly. Otherwise the message only reaches the
     * log when DEBUG_ERROR is set, but the stack trace is printed whatever the flags say.
     */
    public static void error(Exception e) {
        final String err = e.getMessage();
        if (err == null) {
            e.printStackTrace();
            return;
        }
        error(err);
        // unregistering a receiver that was never registered is expected and not worth a stack trace
        if (err.contains(ERROR_RECEIVER_NOT_REGISTERED))
            return;
        
        e.printStackTrace();
    }
    
    public static void error(String message) {
        if (DEBUG_ERROR)
            Log.e(AppUtility.TAG, message);
    }
    
    public static void debug(String message) {
        if (DEBUG)
            Log.e(AppUtility.TAG, message);
        
    }
    
    
    
}
