/*
 * Plain holder: the setters store values as given, without parsing or checks, so price and
 * quantity stay text until a caller converts them, and a null passes through unchanged.
 */
package socials.smm.tool.models;

/**
 * One package row of getPackageListNew. Every field, price and quantity included, is a string.
 */
public class BuyPackageModel {
    String package_id;
    String package_name;
    String package_type;
    String quantity;
    String price;

    public String getPackage_id() {
        return package_id;
    }

    public void setPackage_id(String package_id) {
        this.package_id = package_id;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    /**
     * package_type and quantity have setters but no getters here, so this class lets them be
     * written but not read.
     */
    public void setPackage_type(String package_type) {
        this.package_type = package_type;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
