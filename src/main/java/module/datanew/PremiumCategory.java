package module.datanew;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * One category of a premium group: its name, description and the words to act out.
 */
@Root(name = "category")
public class PremiumCategory implements Serializable
{
	private static final long serialVersionUID = 1L;

	@Element(required=false,data = true)
	public String name;

	@Element(required=false,data = true)
	public String description;

	@ElementList(required = false, entry = "question")
	public List<String> questionlist;
}
