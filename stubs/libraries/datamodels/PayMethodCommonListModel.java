/* Stand-in for the payment kit's PayMethodCommonListModel (the kit of a billing service that
 * cannot be had here; written from its callers): one tile of the payment-option grid. */
package datamodels;

public class PayMethodCommonListModel {

    public String name;
    public int imageId;
    /** The option's code, e.g. "wallet_card" or "saved_card". */
    public String unique_code;

    public PayMethodCommonListModel(String name, int imageId, String unique_code) {
        this.name = name;
        this.imageId = imageId;
        this.unique_code = unique_code;
    }
}
