/*
 * Holds one second-category record: expiry date, sub-category name, language and a nullable
 * Boolean ad-free flag, all set by the constructor.
 */
package module.data;

public class PremiumCategoryTwoModel {


    public String expiry_date;
    public String sub_category_name;
    public String language;
    public Boolean ad_free;

    public PremiumCategoryTwoModel(String expiry_date, String sub_category_name, String language, Boolean ad_free) {
        this.expiry_date = expiry_date;
        this.sub_category_name = sub_category_name;
        this.language = language;
        this.ad_free = ad_free;
    }
}
