/*
 * Binds the user's addresses to a RecyclerView with two layouts: an AddrInfo of type 3 gets the
 * add-address row, and every other AddrInfo gets an address row with receiver, phone, address and
 * the default marker. A tap goes to the AddAddressClick listener, as onAddClick for the add row
 * and as onSelectClick with the row's AddrInfo otherwise. With no listener set, taps do nothing.
 */
package com.tornerex.dongqu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.AddrInfo;

import java.util.List;

/**
 * The user's delivery addresses (receiver, phone, address, 默认 on the default one) and, for an
 * AddrInfo of type 3, the row that adds a new address.
 */
public class AddressSelectAdapter extends RecyclerView.Adapter<AddressSelectAdapter.AddressHolder> {

    /**
     * Type value of the add-address row, also used as its view type; all address rows share view
     * type 0.
     */
    private static final int TYPE_ADD = 3;

    /**
     * Receives the row taps; set through setAddAddressClick.
     */
    public interface AddAddressClick {
        void onAddClick();

        void onSelectClick(AddrInfo info);
    }

    private final Context context;
    private List<AddrInfo> data;
    private AddAddressClick addAddressClick;

    public AddressSelectAdapter(Context context, List<AddrInfo> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Replaces the list reference and redraws every row; null shows an empty list.
     */
    public void setData(List<AddrInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setAddAddressClick(AddAddressClick addAddressClick) {
        this.addAddressClick = addAddressClick;
    }

    @Override
    public int getItemViewType(int position) {
        // Every type other than 3 maps to 0, so only two layouts are ever inflated.
        return data.get(position).getType() == TYPE_ADD ? TYPE_ADD : 0;
    }

    @Override
    public AddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_ADD ? R.layout.item_address_add : R.layout.item_address_select;
        return new AddressHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(AddressHolder holder, int position) {
        final AddrInfo info = data.get(position);
        // The add row's text fields are left unbound.
        if (info.getType() != TYPE_ADD) {
            holder.receiver.setText(info.getReceiver());
            holder.phone.setText(info.getPhone());
            holder.address.setText(info.getAddress());
            // Only status 1 shows the default marker; GONE also frees its space on the other rows.
            holder.isDefault.setVisibility(info.getStatus() == 1 ? View.VISIBLE : View.GONE);
        }
        // The listener field is read at tap time, so a listener set after binding still gets the
        // taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addAddressClick == null) {
                    return;
                }
                if (info.getType() == TYPE_ADD) {
                    addAddressClick.onAddClick();
                } else {
                    addAddressClick.onSelectClick(info);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty; the other methods read data without a null check, and
        // RecyclerView calls them only for positions below this count.
        return data == null ? 0 : data.size();
    }

    /**
     * Looks up the row's views once per holder, so binding does not repeat findViewById.
     */
    static class AddressHolder extends RecyclerView.ViewHolder {
        TextView receiver;
        TextView phone;
        TextView address;
        View isDefault;

        AddressHolder(View itemView) {
            super(itemView);
            receiver = (TextView) itemView.findViewById(R.id.address_item_receiver);
            phone = (TextView) itemView.findViewById(R.id.address_item_phone);
            address = (TextView) itemView.findViewById(R.id.address_item_address);
            isDefault = itemView.findViewById(R.id.address_item_default);
        }
    }
}
