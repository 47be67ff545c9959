/*
 * Fills a RecyclerView with VpnConfig servers, showing each one's country name and a flag image
 * loaded through Glide. Callers fill the public servers list and set listener. A tap on a row
 * passes that row's server to listener.onServerSelected. A null entry in the list gets the empty
 * view type and is bound with no text, image or click handler.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.vpn.core.model.VpnConfig;

import com.bumptech.glide.Glide;
import com.wecr.supervpn.R;

import java.util.ArrayList;

public class ServerAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<VpnConfig> servers;

    public OnServerSelectedListener listener;
    /**
     * These are the row view types: getItemViewType returns viewTypeEmpty for a null entry and
     * viewTypeItem otherwise.
     */
    public int viewTypeItem = 1;
    public int viewTypeEmpty = 0;

    public ServerAdapter(Context context) {
        this.context = context;
        servers = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return servers.size();
    }

    @Override
    public int getItemViewType(int position) {
        return servers.get(position) == null ? viewTypeEmpty : viewTypeItem;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ServerViewHolder holder = (ServerViewHolder) viewHolder;
        if (getItemViewType(position) == viewTypeItem) {
            holder.countryNameView.setText(servers.get(position).country);
            Glide.with(context).load(servers.get(position).flag).into(holder.flagView);
            // listener must be set before any bound row is tapped, since it is called without a
            // null check.
            holder.itemView.setOnClickListener(view -> listener.onServerSelected(servers.get(position)));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Both view types inflate item_server, so empty rows share the item layout and its view
        // holder.
        if (viewType == viewTypeEmpty) {
            return new ServerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_server, viewGroup, false));
        }
        return new ServerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_server, viewGroup, false));
    }

    public interface OnServerSelectedListener {
        void onServerSelected(VpnConfig server);
    }

    public class ServerViewHolder extends RecyclerView.ViewHolder {
        public ImageView flagView;
        public TextView countryNameView;

        public ServerViewHolder(View view) {
            super(view);
            flagView = view.findViewById(R.id.flag);
            countryNameView = view.findViewById(R.id.countryName);
        }
    }
}
