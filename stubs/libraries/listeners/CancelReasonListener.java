/* Stand-in for the payment kit's CancelReasonListener (the kit of a billing service that cannot
 * be had here; written from its callers): told when the payer taps a cancel reason. */
package listeners;

import datamodels.CancellationReasonModel;

public interface CancelReasonListener {
    void selectReason(CancellationReasonModel cancellationReasonModel, boolean selected, int position);
}
