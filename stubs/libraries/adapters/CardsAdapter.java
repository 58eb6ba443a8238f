/* Stand-in for the payment kit's CardsAdapter (the kit of a billing service that cannot be had
 * here; written from its callers): the payer's saved cards, each with a CVV box and a delete
 * button. Tapping a card, or typing in its CVV box, chooses it and tells the CvvListener the card
 * and the CVV typed so far; the delete button asks the listener to delete the card. */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mellalix.payment.kit.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import datamodels.CardDataModel;
import listeners.CvvListener;

public class CardsAdapter extends RecyclerView.Adapter<CardsAdapter.CardHolder> {

    private ArrayList<CardDataModel> cards;
    private final Context context;
    private final Activity activity;
    private CvvListener cvvListener;
    private int selectedPosition = RecyclerView.NO_POSITION;
    /** The CVV typed for each card id. */
    private final Map<Integer, String> typedCvv = new HashMap<>();

    public CardsAdapter(ArrayList<CardDataModel> cards, Context context, Activity activity) {
        this.cards = cards;
        this.context = context;
        this.activity = activity;
    }

    public void setSelectedCvvListener(CvvListener listener) {
        this.cvvListener = listener;
    }

    /** Shows the given list after a card was deleted; no card is chosen any more. */
    public void removeCard(ArrayList<CardDataModel> cards) {
        this.cards = cards;
        selectedPosition = RecyclerView.NO_POSITION;
        notifyDataSetChanged();
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(activity).inflate(R.layout.pwe_item_saved_card, parent, false);
        return new CardHolder(row);
    }

    @Override
    public void onBindViewHolder(final CardHolder holder, int position) {
        final CardDataModel card = cards.get(position);
        holder.textNumber.setText(card.card_number);
        holder.textType.setText(card.card_type);
        holder.radioCard.setChecked(position == selectedPosition);

        holder.editCvv.removeTextChangedListener(holder.watcher);
        String cvv = typedCvv.get(card.card_id);
        holder.editCvv.setText(cvv == null ? "" : cvv);
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int at = holder.getAdapterPosition();
                if (at == RecyclerView.NO_POSITION) {
                    return;
                }
                typedCvv.put(cards.get(at).card_id, s.toString());
                choose(holder, at);
            }
        };
        holder.editCvv.addTextChangedListener(holder.watcher);

        View.OnClickListener pick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int at = holder.getAdapterPosition();
                if (at != RecyclerView.NO_POSITION) {
                    choose(holder, at);
                }
            }
        };
        holder.itemView.setOnClickListener(pick);
        holder.radioCard.setOnClickListener(pick);

        holder.buttonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int at = holder.getAdapterPosition();
                if (at != RecyclerView.NO_POSITION && cvvListener != null) {
                    cvvListener.deleteCard(cards.get(at), at);
                }
            }
        });
    }

    private void choose(CardHolder holder, int position) {
        int before = selectedPosition;
        selectedPosition = position;
        holder.radioCard.setChecked(true);
        if (before != position && before != RecyclerView.NO_POSITION) {
            notifyItemChanged(before);
        }
        CardDataModel card = cards.get(position);
        String cvv = typedCvv.get(card.card_id);
        if (cvvListener != null) {
            cvvListener.selectedCardDetails(card, cvv == null ? "" : cvv, position, true);
        }
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    static class CardHolder extends RecyclerView.ViewHolder {
        final RadioButton radioCard;
        final TextView textNumber;
        final TextView textType;
        final EditText editCvv;
        final Button buttonDelete;
        TextWatcher watcher;

        CardHolder(View itemView) {
            super(itemView);
            radioCard = itemView.findViewById(R.id.pwe_radio_saved_card);
            textNumber = itemView.findViewById(R.id.pwe_txt_saved_card_number);
            textType = itemView.findViewById(R.id.pwe_txt_saved_card_type);
            editCvv = itemView.findViewById(R.id.edit_saved_card_cvv);
            buttonDelete = itemView.findViewById(R.id.btn_delete_saved_card);
        }
    }
}
