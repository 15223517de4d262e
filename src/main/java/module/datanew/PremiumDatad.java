/*
 * Maps a <datad> XML document onto a category key, app name, version and list of PremiumCategory
 * entries through Simple XML annotations; every element is optional, so absent ones stay null.
 */
package module.datanew;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "datad")
public class PremiumDatad implements Serializable 
{
	private static final long serialVersionUID = 1L;
	
	@Element(required=false,data = true)
	public String category_key ;

	@Element(required=false,data = true)
	public String AppName;

	@Element(required=false,data = true)
	public String Version;
	
	/**
	 * The parser classes read this list without a null check, so a document lacking it makes them
	 * throw.
	 */
	@ElementList(required = false)
    public List<PremiumCategory>  categories;
}
