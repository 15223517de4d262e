/*
 * Static helpers for timestamp formatting, random token strings, SMS sending, a connectivity check
 * and a broadcast that carries a message to display. sendTextMessage reports success through
 * displayMessage and failures through LogUtil.error, and TAG is the log tag LogUtil writes under.
 * Three single-constant enums map product ids to typed values and back, matching names without
 * regard to case.
 */
package module.base.inapp.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.gsm.SmsManager;

import com.xinora.charadasadivinalapalabra.R;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AppUtility {

    public static final long A_SECOND = 1000;
    /**
     * A_SECOND is in milliseconds, so A_MINUTE equals 60000.
     */
    public static final long A_MINUTE = A_SECOND * 60;
    public static final String TAG = "Charades Heads Up";
    //1 - success
    public static final int INT_STATUS_SUCCESS = 1;
    //any negative value
    public static final int INT_STATUS_FAILED_DOWNLOAD = -10;
    public static final int INT_STATUS_FAILED_CLIENT = -11;
    public static final int INT_STATUS_FAILED_IO = -12;
    public static final int INT_STATUS_FAILED_TIMEOUT = -13;
    
    
    @SuppressLint("SimpleDateFormat")
    public static final String getCurrentDate() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        // HH is the 24-hour hour (00-23).
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTimeInMillis());
    }
    
    @SuppressLint("SimpleDateFormat")
    public static final String getCurrentDateOnly() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTimeInMillis());
    }
    
    @SuppressLint("SimpleDateFormat")
    public static final String getCurrentDate(Calendar c) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTimeInMillis());
    }
    
    @SuppressLint("SimpleDateFormat")
    public static final String getCurrentDate(long timeInMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(timeInMillis);
    }
    
    
    /**
     * Draws a uniform random number from 0 to 2^35 - 1 and writes it in base 32; each base-32
     * digit carries 5 bits, so the result has at most 7 characters, and fewer when the leading
     * digits are zero.
     */
    public static final String generateToken() {
        SecureRandom keygen = new SecureRandom();
        return new BigInteger(35, keygen).toString(32);
    }
    
    public static final void sendTextMessage(Context mContext, String phoneNumber, String message) {
        try {
            SmsManager smsManager = SmsManager.getDefault();
            // A null service centre selects the default one, and null sent and delivery intents
            // mean no result callback, so the message below only says the call returned.
            smsManager.sendTextMessage(phoneNumber, null, message, null, null);
            displayMessage(mContext, "SMS Sent!");
        } catch (Exception e) {
            LogUtil.error(e);
        }
    }
    
    /**
     * Returns true as soon as any network reports the CONNECTED state, and false when the service
     * is absent, the array is null or no network is connected.
     */
    public static final boolean isInternetAvailable(Context context) {
        boolean isAvailable = false;
        ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (mgr != null) {
            NetworkInfo ni[] = mgr.getAllNetworkInfo();
            if (ni != null) {
                for (int i = 0; i < ni.length; i++) {
                    if (ni[i].getState() == NetworkInfo.State.CONNECTED) {
                        isAvailable = true;
                        break;
                    }
                }
            }
        }
        return isAvailable;
    }
    
    public static void displayMessage(Context context, String message) {
        // The broadcast action and the extra key both come from string resources, so a receiver
        // must use the same resource values to get the text.
        Intent intent = new Intent(context.getString(R.string.RECEIVER_DISPLAY_MESSAGE));
        intent.putExtra(context.getString(R.string.EXTRA_MESSAGE), message);
        context.sendBroadcast(intent);
    }
    
    
    /**
     * Works like generateToken but with 198 random bits, giving up to 40 base-32 characters, since
     * 39 digits hold only 195 bits.
     */
    public static final String generateDeveloperPayload() {
        SecureRandom keygen = new SecureRandom();
        return new BigInteger(198, keygen).toString(32);
    }
    
    
    
    /**
     * The product id is simply the constant name, so renaming the constant changes what
     * getProductId returns.
     */
    public static enum INAPP_PRODUCTS1_FOR_PREMIUM {
        /**Put your app's non-subscription product Ids here*/
        premium_categories_1;
        
        private String id;
        
        private INAPP_PRODUCTS1_FOR_PREMIUM() {
            id = name();
        }
        
        
        public String getProductId() {
            return id;
        }
        
        /**
         * Returns null for null or unknown ids; matching ignores case, so PREMIUM_CATEGORIES_1
         * resolves to premium_categories_1.
         */
        public static final INAPP_PRODUCTS1_FOR_PREMIUM parse(String id) {
            if (id == null)
                return null;
            
            for (INAPP_PRODUCTS1_FOR_PREMIUM itemType : INAPP_PRODUCTS1_FOR_PREMIUM.values()) {
                if (itemType.name().equalsIgnoreCase(id))
                    return itemType;
            }
            
            return null;
        }
    }
    
    
    
    public static enum INAPP_PRODUCTS2_FOR_PREMIUM {
        /**Put your app's non-subscription product Ids here*/
        premium_categories_2;
        
        private String id;
        
        private INAPP_PRODUCTS2_FOR_PREMIUM() {
            id = name();
        }
        
        
        public String getProductId() {
            return id;
        }
        
        public static final INAPP_PRODUCTS2_FOR_PREMIUM parse(String id) {
            if (id == null)
                return null;
            
            for (INAPP_PRODUCTS2_FOR_PREMIUM itemType : INAPP_PRODUCTS2_FOR_PREMIUM.values()) {
                if (itemType.name().equalsIgnoreCase(id))
                    return itemType;
            }
            
            return null;
        }
    }
    
    
    
    public static enum INAPP_PRODUCTS3_FOR_PREMIUM {
        /**Put your app's non-subscription product Ids here*/
        premium_categories_3;
        
        private String id;
        
        private INAPP_PRODUCTS3_FOR_PREMIUM() {
            id = name();
        }
        
        
        public String getProductId() {
            return id;
        }
        
        public static final INAPP_PRODUCTS3_FOR_PREMIUM parse(String id) {
            if (id == null)
                return null;
            
            for (INAPP_PRODUCTS3_FOR_PREMIUM itemType : INAPP_PRODUCTS3_FOR_PREMIUM.values()) {
                if (itemType.name().equalsIgnoreCase(id))
                    return itemType;
            }
            
            return null;
        }
    }
   
}
