/*
 * Runs a 60-to-0 countdown on the IntentService worker thread, broadcasting each value in the
 * RESULT extra under ACTION_COUNT.
 */
package module.service;

import android.app.IntentService;
import android.content.Intent;

import module.base.inapp.util.LogUtil;

public class ServiceGameSecond extends IntentService
{
	/**
	 * Same action string as ServiceActivity, so a receiver registered for it gets both countdowns
	 * and cannot tell them apart by action.
	 */
	public static final String ACTION_COUNT = "com.test.ACTION_count";
	public static final String RESULT= "result";
	public ServiceGameSecond() 
	{
		super("GameServiceActivity");
	}
	@Override
	protected void onHandleIntent(Intent intent) 
	{
		LogUtil.debug("FROM SERVICE >>>>>>>>>");

		// 61 broadcasts with a 1.5 second sleep after each, about 91.5 seconds per run.
		for(int i = 60; i >= 0;  i--)
		{
			publishGameSecond(i);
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
	private void publishGameSecond(int num)
	{
		Intent intent = new Intent(ACTION_COUNT);
		intent.putExtra(RESULT, num);
		sendBroadcast(intent);
	}

}
