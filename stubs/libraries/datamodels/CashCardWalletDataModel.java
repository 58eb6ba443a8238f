/* Stand-in for the payment kit's CashCardWalletDataModel (the kit of a billing service that
 * cannot be had here; written from its callers): one wallet or cash card of the wallet list. */
package datamodels;

public class CashCardWalletDataModel {

    public String cash_card_name;
    /** The payment server's bank_id of the wallet. */
    public String cash_card_id;
    public String cash_card_image;
    public int image_id;

    public CashCardWalletDataModel(String name, String bank_code, String img, int imgId) {
        this.cash_card_name = name;
        this.cash_card_id = bank_code;
        this.cash_card_image = img;
        this.image_id = imgId;
    }
}
