package module.bean;

/**
 * A language offered in the settings: its display name, its code and its flag drawable.
 */
public class LanguageDetail {

    public String name;
    public String code;
    public int flag;

    public LanguageDetail(String name, String code, int flag) {
        this.name = name;
        this.code = code;
        this.flag = flag;
    }
}
