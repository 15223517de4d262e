/*
 * Loads the raw XML resource precatagory2 into a PremiumDatad with Simple XML, then publishes its
 * category_key as categoryKey and its categories as premiumCategoryList. Construct with a Context,
 * call premiumCategoryXmlParsing, then read the two public fields. Errors are only logged, leaving
 * the fields at whatever was assigned before the failure.
 */
package module.xml.parsing;

import android.content.Context;
import android.util.Log;

import com.xinora.charadasadivinalapalabra.R;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import module.datanew.PremiumCategory;
import module.datanew.PremiumDatad;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class PremiumCategory2Class 
{

	PremiumDatad data = null;
	Serializer serializer = null ;
	ByteArrayInputStream reader = null;
	/**
	 * Stays null until a parse reaches the assignment, and a document without category_key also
	 * leaves it null.
	 */
	public String categoryKey;
	public List<PremiumCategory> premiumCategoryList;
	Context context;

	public PremiumCategory2Class(Context ctx)
	{
		this.context = ctx;
	}
	public void premiumCategoryXmlParsing()
	{
		try
		{
			String s = readRawTextFile();
			serializer = new Persister();
			reader = new ByteArrayInputStream ( s.getBytes() );
			// false turns off strict mode, so elements PremiumDatad does not map are ignored
			// instead of failing the read.
			data = serializer.read(PremiumDatad.class,reader,false);

			if(data!=null)
			{
				categoryKey= data.category_key;

				premiumCategoryList = data.categories;

				// A null categories list or a category with a null questionlist throws here;
				// premiumCategoryList is already set when that happens.
				for(int i=0;i<premiumCategoryList.size();i++)
				{
					List<String> list = data.categories.get(i).questionlist;

					String[] stringTypArray = new String[list.size()];
					for(int t=0;t<list.size();t++)
					{

						stringTypArray[t]= list.get(t);
					}
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Log.v("TAG", "catch .. "+e.toString()) ;

		}
		finally
		{
			if(reader!=null)
			{
				try
				{
					reader.close();
				}
				catch(Exception e)
				{
					Log.v("TAG", "finallt : "+e.toString()) ;
				}

			}
			// Nulling the stream and serializer after every run means a later call builds fresh
			// ones.
			reader= null;
			serializer=null;
		}
	}
	public String readRawTextFile()
	{
		// Reads the whole resource line by line, re-adding '\n' after each; an IOException returns
		// null, which then makes s.getBytes() throw inside the parse method's try.
		InputStream inputStream = context.getResources().openRawResource(R.raw.precatagory2);

		InputStreamReader inputreader = new InputStreamReader(inputStream);
		BufferedReader buffreader = new BufferedReader(inputreader);
		String line;
		StringBuilder text = new StringBuilder();

		try {
			while (( line = buffreader.readLine()) != null) {
				text.append(line);
				text.append('\n');
			}
		} catch (IOException e) {
			return null;
		} finally {
			try {
				buffreader.close();
			} catch (IOException e) {
			}
		}
		return text.toString();
	}
}
