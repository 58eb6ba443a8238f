/* Stand-in for the payment kit's CvvListener (the kit of a billing service that cannot be had
 * here; written from its callers): told when the payer picks a saved card or types its CVV, and
 * when the payer deletes a saved card. */
package listeners;

import datamodels.CardDataModel;

public interface CvvListener {
    /** cvvEntered is true for a card that takes a CVV (cvv is what was typed so far, maybe empty). */
    void selectedCardDetails(CardDataModel cardDataModel, String cvv, int position, boolean cvvEntered);

    void deleteCard(CardDataModel cardDataModel, int position);
}
