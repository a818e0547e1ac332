/*
 * A plain list-row holder with a getter and setter for each of its fields. It also exposes a model
 * id through ItemModel, so an adapter can mix these rows with ad entries.
 */
package hindi.remedies.home.homeremedies.bean;

import app.ads.ItemModel;

/**
 * A category (or company) row: its id, name and drawable resource.
 */
public class CategoryBean implements ItemModel {
    private int categoryId;
    private String categoryName;
    /**
     * This is an int resource id, not a URL, so it can be set on a view directly.
     */
    private int categoryImage;
    /**
     * This defaults to 0, so a new bean is not an ad entry until setModelId(1) is called.
     */
    private int modelId;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getCategoryImage() {
        return categoryImage;
    }

    public void setCategoryImage(int categoryImage) {
        this.categoryImage = categoryImage;
    }

    @Override
    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }
}
