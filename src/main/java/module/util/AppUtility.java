/*
 * Collects static helpers shared across screens: in-app product id enums, font setters, timestamp
 * formatting, random tokens, SMS sending, a connectivity check and a broadcast-based message
 * display. Each enum holds one product whose id equals its constant name and looks it up ignoring
 * case. sendTextMessage reports success through displayMessage, which broadcasts the text to any
 * receiver listening on the action named in resources.
 */
package module.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.gsm.SmsManager;
import android.widget.Button;
import android.widget.TextView;

import com.xinora.charadasadivinalapalabra.R;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import module.base.inapp.util.LogUtil;

@SuppressLint("SimpleDateFormat")
public class AppUtility 
{
	/**
	 * Single-constant enum for the first premium product; the product id is the constant name
	 * itself.
	 */
	public enum INAPP_PRODUCTS1_FOR_PREMIUM
	{
		
		premium_categories_1 ;
		private String id;

		private INAPP_PRODUCTS1_FOR_PREMIUM() 
		{
			this.id = this.name();
		}
		public String getProductId() 
		{
			return this.id;
		}
		/**
		 * Compares names ignoring case, so "PREMIUM_CATEGORIES_1" resolves to
		 * premium_categories_1; null or an unknown id yields null instead of the exception valueOf
		 * would throw.
		 */
		public static final INAPP_PRODUCTS1_FOR_PREMIUM parse(String productId)
		{
			if (productId == null)
			{
				return null;
			}
			INAPP_PRODUCTS1_FOR_PREMIUM productTmpRef = null;
			INAPP_PRODUCTS1_FOR_PREMIUM[] products = INAPP_PRODUCTS1_FOR_PREMIUM.values();
			for (INAPP_PRODUCTS1_FOR_PREMIUM product : products) 
			{
				if (product.name().equalsIgnoreCase(productId))
				{
					productTmpRef = product;
					break;
				}
			}
			return productTmpRef;
		}
	}
	public enum INAPP_PRODUCTS2_FOR_PREMIUM
	{
		
		premium_categories_2 ;
		private String id;

		private INAPP_PRODUCTS2_FOR_PREMIUM() 
		{
			this.id = this.name();
		}
		public String getProductId() 
		{
			return this.id;
		}
		/**
		 * Same lookup for the second product: null or no case-insensitive name match returns null.
		 */
		public static final INAPP_PRODUCTS2_FOR_PREMIUM parse(String productId)
		{
			if (productId == null)
			{
				return null;
			}
			INAPP_PRODUCTS2_FOR_PREMIUM productTmpRef = null;
			INAPP_PRODUCTS2_FOR_PREMIUM[] products = INAPP_PRODUCTS2_FOR_PREMIUM.values();
			for (INAPP_PRODUCTS2_FOR_PREMIUM product : products) 
			{
				if (product.name().equalsIgnoreCase(productId))
				{
					productTmpRef = product;
					break;
				}
			}
			return productTmpRef;
		}
	}
	public enum INAPP_PRODUCTS3_FOR_PREMIUM
	{
		
		premium_categories_3 ;
		private String id;

		private INAPP_PRODUCTS3_FOR_PREMIUM() 
		{
			this.id = this.name();
		}
		public String getProductId() 
		{
			return this.id;
		}
		/**
		 * Same lookup for the third product: null or no case-insensitive name match returns null.
		 */
		public static final INAPP_PRODUCTS3_FOR_PREMIUM parse(String productId)
		{
			if (productId == null)
			{
				return null;
			}
			INAPP_PRODUCTS3_FOR_PREMIUM productTmpRef = null;
			INAPP_PRODUCTS3_FOR_PREMIUM[] products = INAPP_PRODUCTS3_FOR_PREMIUM.values();
			for (INAPP_PRODUCTS3_FOR_PREMIUM product : products) 
			{
				if (product.name().equalsIgnoreCase(productId))
				{
					productTmpRef = product;
					break;
				}
			}
			return productTmpRef;
		}
	}

	public static final long A_SECOND = 1000;
	/**
	 * 60 * 1000 = 60000 milliseconds.
	 */
	public static final long A_MINUTE = 60 * A_SECOND;

	public static final String TAG = "Charades Heads Up";
	
	//font change
	
	public static  void setTitleFonts(Context context, TextView tv)
	{

	     	// Loads a new Typeface from the asset file on every call and forces upper-case
	     	// display.
	     	Typeface myfont = Typeface.createFromAsset(context.getAssets(),"font/BebasNeue-Regular.ttf");
	     	tv.setTypeface(myfont);
			tv.setAllCaps(true);
	}

	public static  void setCategoryTitleFonts(Context context, TextView tv)
	{

	     	Typeface myfont = Typeface.createFromAsset(context.getAssets(),"font/Helvetica-Bold.ttf");
	     	tv.setTypeface(myfont);
			tv.setAllCaps(true);
	}
	
	/**
	 * A Button argument picks this overload over the TextView one, so it gets the font but not
	 * setAllCaps.
	 */
	public static  void setCategoryTitleFonts(Context context, Button tv)
	{

	     	Typeface myfont = Typeface.createFromAsset(context.getAssets(),"font/Helvetica-Bold.ttf");
	     	tv.setTypeface(myfont);
	}

	public static final String getCurrentDate()
	{
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());

		// The Calendar round trip yields the same value as System.currentTimeMillis().
		long timeStamp = cal.getTimeInMillis();
		// format accepts the long as milliseconds since the epoch and renders it in the default
		// time zone; a new formatter is built per call, so no instance is shared between threads.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(timeStamp);
	}

	public static final String getCurrentDateOnly()
	{
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());

		long timeStamp = cal.getTimeInMillis();
		// Date part only, with no time of day.
		return new SimpleDateFormat("yyyy-MM-dd").format(timeStamp);
	}
	
	public static final  String getCurrentDate(Calendar c)
	{
		long timeStamp = c.getTimeInMillis();
		// Formats the given Calendar's instant with the same pattern as the no-argument version.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(timeStamp);
	}

	public static final  String getCurrentDate(long timeStamp)
	{
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(timeStamp);
	}

	public static final String generateToken()
	{
		SecureRandom random = new SecureRandom();
		// A random non-negative 35-bit integer in base 32 gives at most 7 digits (35 / 5 bits per
		// digit); leading zero bits make it shorter.
		return new BigInteger(35, random).toString(32);
	}

	public static final String generateDeveloperPayload()
	{
		SecureRandom random = new SecureRandom();
		// 198 random bits give at most 40 base-32 digits (198 / 5 rounded up).
		return new BigInteger(198, random).toString(32);
	}
	
	public static final void sendTextMessage(Context  context, String number, String textMesg)
	{
		try
		{
			SmsManager smsManager = SmsManager.getDefault();
			// Sends with no sent or delivery intents, so only an exception signals failure; "SMS
			// Sent!" is shown only when this call returns without throwing.
			smsManager.sendTextMessage(number, null, textMesg, null, null);
			displayMessage(context, "SMS Sent!");
		}
		catch(Exception pExc)
		{
			LogUtil.error(pExc);
		}
	}

	@SuppressWarnings("deprecation")
	public static final boolean isInternetAvailable(Context context)
	{
		ConnectivityManager conMgr  = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if(conMgr != null)
		{
			// Returns true as soon as any network reports CONNECTED; a null manager, a null array
			// or no connected network gives false.
			NetworkInfo[] netInfo = conMgr.getAllNetworkInfo();
			if (netInfo != null) 
			{
				for (int i = 0; i < netInfo.length; i++) 
				{
					if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) 
					{
						return true;
					}
				}
			}
		}
		return false;
	}
	
	public static void displayMessage(Context pContext, String message)
	{
		// Action and extra key both come from string resources, so a receiver must register for
		// the same RECEIVER_DISPLAY_MESSAGE value to get the text.
		Intent lIntent = new Intent(pContext.getString(R.string.RECEIVER_DISPLAY_MESSAGE));
		lIntent.putExtra(pContext.getString(R.string.EXTRA_MESSAGE), message);
		pContext.sendBroadcast(lIntent);
	}
}
