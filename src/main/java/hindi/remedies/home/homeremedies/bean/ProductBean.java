package hindi.remedies.home.homeremedies.bean;

/**
 * A product as the products API sends it; Gson fills the fields by their JSON keys.
 */
public class ProductBean {
    private String id;
    private String comapnyId;
    private String name;
    private String des;
    private String image;
    private String productLiveUrl;
    private String crons;

    public String getId() {
        return id;
    }

    public String getComapnyId() {
        return comapnyId;
    }

    public String getName() {
        return name;
    }

    public String getDes() {
        return des;
    }

    public String getImage() {
        return image;
    }

    public String getProductLiveUrl() {
        return productLiveUrl;
    }

    public String getCrons() {
        return crons;
    }
}
