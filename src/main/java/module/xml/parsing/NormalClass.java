/*
 * Loads the bundled raw XML resource normal into a MainData object with Simple XML and exposes its
 * categories as listdata. Construct with a Context and call normalXmlParsing before reading
 * listdata; readRawTextFile supplies the whole resource as one string. Any failure is only logged,
 * so listdata stays null if it occurs before the assignment.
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

import module.datanew.Category;
import module.datanew.MainData;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class NormalClass 
{
	MainData mainData = null;
	Serializer serializer = null ;
	ByteArrayInputStream reader = null;
	Context context;
	public List<Category> listdata;

	public NormalClass(Context ctx)
	{
		this.context = ctx;
	}
	public void normalXmlParsing()
	{
		try
		{
			String s = readRawTextFile();
			serializer = new Persister();
			reader = new ByteArrayInputStream ( s.getBytes() );
			// Non-strict read (false) lets the XML carry elements that MainData does not map.
			mainData = serializer.read(MainData.class,reader,false);

			if(mainData!=null)
			{
				
				listdata = mainData.categories;

				// A null categories list or a category whose questionslist is null throws here,
				// and the catch logs it after listdata is already set.
				for(int i=0;i<listdata.size();i++)
				{
					List<String> list = mainData.categories.get(i).questionslist;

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
			// Nulling the stream and serializer after each run means the next call builds fresh
			// ones.
			reader= null;
			serializer = null ;
		}
	}
	public String readRawTextFile()
	{
		// Decodes with the platform default charset, the same one getBytes re-encodes with; lines
		// are rejoined with '\n', and an IOException returns null, which makes getBytes in
		// normalXmlParsing throw into its catch.
		InputStream inputStream = context.getResources().openRawResource(R.raw.normal);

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
