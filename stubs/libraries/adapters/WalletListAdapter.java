/* Stand-in for the payment kit's WalletListAdapter (the kit of a billing service that cannot be
 * had here; written from its callers): the wallets and cash cards as a list, an icon beside the
 * name. filter(text) narrows the caller's own list in place to the names containing the text
 * (ignoring case), so positions in the caller's list match the rows shown. */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellalix.payment.kit.R;

import java.util.ArrayList;
import java.util.Locale;

import datamodels.CashCardWalletDataModel;

public class WalletListAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<CashCardWalletDataModel> shown;
    private final ArrayList<CashCardWalletDataModel> all;

    public WalletListAdapter(Context context, ArrayList<CashCardWalletDataModel> wallets) {
        this.context = context;
        this.shown = wallets;
        this.all = new ArrayList<>(wallets);
    }

    public void filter(String text) {
        String wanted = text.toLowerCase(Locale.getDefault()).trim();
        shown.clear();
        for (CashCardWalletDataModel wallet : all) {
            if (wanted.isEmpty() || wallet.cash_card_name.toLowerCase(Locale.getDefault()).contains(wanted)) {
                shown.add(wallet);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public Object getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.pwe_item_wallet, parent, false);
        }
        CashCardWalletDataModel wallet = shown.get(position);
        ((ImageView) row.findViewById(R.id.pwe_img_wallet)).setImageResource(wallet.image_id);
        ((TextView) row.findViewById(R.id.pwe_txt_wallet_name)).setText(wallet.cash_card_name);
        return row;
    }
}
