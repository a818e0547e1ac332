/*
 * A mutable holder with a getter and setter for each field. Ids and updated_at stay strings
 * exactly as received, so any numeric comparison or date parsing is left to the caller. As an
 * ItemModel it can share a list with ad entries, and only the model id tells the two apart.
 */
package hindi.remedies.home.homeremedies.bean;

import app.ads.ItemModel;

/**
 * An article, product or notification. The field names are the server's JSON keys, so Gson fills
 * them directly; read, fav, productImageUrl and modelId come from the database only.
 */
public class HomeBean implements ItemModel {
    /**
     * Every id here is a String, so compare ids with equals rather than ==.
     */
    private String id;
    private String title;
    private String description;
    private String image;
    private String productsId;
    private String companyId;
    private String categoryId;
    /**
     * Gson matches JSON keys by field name, so renaming this to camel case would leave it unfilled
     * after parsing.
     */
    private String updated_at;
    private String productImageUrl;
    /**
     * Both flags default to false, so a bean freshly parsed from JSON reads as unread and not a
     * favourite until they are set.
     */
    private boolean read;
    private boolean fav;
    /**
     * This is 0 after parsing, because the JSON does not fill it; only an explicit setModelId(1)
     * turns the bean into an ad entry.
     */
    private int modelId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getProductsId() {
        return productsId;
    }

    public void setProductsId(String productsId) {
        this.productsId = productsId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * The accessors copy the field's snake-case name exactly rather than JavaBean style.
     */
    public String getupdated_at() {
        return updated_at;
    }

    public void setupdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getProductImageUrl() {
        return productImageUrl;
    }

    public void setProductImageUrl(String productImageUrl) {
        this.productImageUrl = productImageUrl;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isFav() {
        return fav;
    }

    public void setFav(boolean fav) {
        this.fav = fav;
    }

    @Override
    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }
}
