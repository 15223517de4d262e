/*
 * Counts down on the IntentService worker thread, broadcasting each number from 3 to 0 under
 * ACTION_COUNT with the value in the RESULT extra.
 */
package module.service;

import android.app.IntentService;
import android.content.Intent;

import module.base.inapp.util.LogUtil;

public class ServiceActivity extends IntentService
{
	public static final String ACTION_COUNT = "com.test.ACTION_count";
	public static final String RESULT= "result";
	public ServiceActivity() 
	{
		super("ServiceActivity");
	}
	@Override
	protected void onHandleIntent(Intent intent) 
	{
		LogUtil.debug("FROM SERVICE >>>>>>>>>");

		// Four broadcasts (3, 2, 1, 0) about 1.5 seconds apart, roughly six seconds in all; an
		// interrupted sleep is only logged and the count goes on.
		for(int i = 3; i >= 0;  i--)
		{
			publishGetReady(i);
			LogUtil.debug("i from service : " + i);
			try
			{
				Thread.sleep(1500);
			}
			catch(InterruptedException e) 
			{
				e.printStackTrace();
			}
		}

	}
	private void publishGetReady(int num)
	{
		Intent intent = new Intent(ACTION_COUNT);
		intent.putExtra(RESULT, num);
		sendBroadcast(intent);
	}

}
