/*
 * Simple XML fills this holder from the data root element, with the app name, a version and the
 * normal categories. Each element is optional, and a missing one leaves its field null.
 */
package module.datanew;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Maps the <data> root element of res/raw/normal.
 */
@Root(name = "data")
public class MainData implements Serializable
{
	private static final long serialVersionUID = 1L;

	@Element(required=false,data = true)
	public String AppName;

	@Element(required=false,data = true)
	public String version;

	@ElementList(required = false)
	public List<Category> categories;
}
