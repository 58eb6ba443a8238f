/* Stand-in for the payment kit's CardDataModel (the kit of a billing service that cannot be had
 * here; written from its callers): one of the payer's saved cards. */
package datamodels;

public class CardDataModel {

    public int card_id;
    /** Masked, e.g. "XXXXXXXXXXXX1111". */
    public String card_number;
    public String card_type;

    public CardDataModel(int card_id, String card_number, String card_type) {
        this.card_id = card_id;
        this.card_number = card_number;
        this.card_type = card_type;
    }
}
