/* Stand-in for the payment kit's PaymentOptionAdapter (the kit of a billing service that cannot
 * be had here; written from its callers): the payment options as grid tiles, an icon above the
 * option's name. */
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

import datamodels.PayMethodCommonListModel;

public class PaymentOptionAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<PayMethodCommonListModel> options;

    public PaymentOptionAdapter(Context context, ArrayList<PayMethodCommonListModel> options) {
        this.context = context;
        this.options = options;
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View tile = convertView;
        if (tile == null) {
            tile = LayoutInflater.from(context).inflate(R.layout.pwe_item_payment_option, parent, false);
        }
        PayMethodCommonListModel option = options.get(position);
        ((ImageView) tile.findViewById(R.id.pwe_img_payment_option)).setImageResource(option.imageId);
        ((TextView) tile.findViewById(R.id.pwe_txt_payment_option)).setText(option.name);
        return tile;
    }
}
