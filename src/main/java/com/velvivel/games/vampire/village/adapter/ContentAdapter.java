/*
 * Adapter that shows each content item as a card with its decrypted cover image, title, file
 * format label and a premium or free label. Rows are inflated from card_map_mcpe and bound by
 * position from the list given to the constructor. Clicks go through one static listener shared by
 * every adapter instance. The listener set on the first adapter therefore also serves adapters
 * created later for search results, and the last setListener call wins.
 */
package com.velvivel.games.vampire.village.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvivel.games.vampire.village.R;
import com.velvivel.games.vampire.village.crypto.AesDecryptor;
import com.velvivel.games.vampire.village.pojos.ContentForMcpe;

import com.squareup.picasso.Picasso;

import java.util.List;

public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ContentViewHolder> {

    /**
     * The caller's list is stored as given, and both getItemCount and binding read from it.
     */
    private List<ContentForMcpe> contents;
    private Context context;

    /**
     * Static: set through setListener on any instance and read by every view holder.
     */
    private static OnItemClickListener listener;

    public ContentAdapter(List<ContentForMcpe> contents, Context context) {
        this.contents = contents;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.contents.size();
    }

    @Override
    public void onBindViewHolder(ContentAdapter.ContentViewHolder holder, int position) {

        // A new decryptor is built on every bind, using the hashkey string resource. The cover is
        // stored encrypted and is decrypted to a string before it is handed to Picasso.
        AesDecryptor decryptor = new AesDecryptor(context.getString(R.string.hashkey));
        String cover = decryptor.decryptToString(this.contents.get(position).getCover());

        // Picasso loads the image into the recycled ImageView and replaces any earlier request
        // made for that view.
        Picasso.with(context)
                .load(cover)
                .into(holder.imageView);
        holder.nameView.setText(this.contents.get(position).getTitle());
        holder.formatView.setText(this.contents.get(position).getFileFormat().getLabel());
        // Both branches set the text and the colour, so a recycled card never keeps the other
        // state.
        if (this.contents.get(position).isPremium()){
            holder.premiumView.setText("Only for Premium");
            holder.premiumView.setTextColor(Color.GREEN);
        }else{
            holder.premiumView.setText("Free content");
            holder.premiumView.setTextColor(Color.GRAY);
        }        
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Inflated without attaching, because the RecyclerView adds the row itself.
        View view = layoutInflater.inflate(R.layout.card_map_mcpe, parent, false);
        return new ContentViewHolder(view);
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        ImageView imageView;
        TextView nameView;
        TextView premiumView;
        TextView formatView;

        ContentViewHolder(View itemView) {
            super(itemView);
            // The holder is its own click handler, and onClick forwards the click to the static
            // listener.
            itemView.setOnClickListener(this);
            nameView = (TextView)itemView.findViewById(R.id.textViewMapName);
            imageView = (ImageView)itemView.findViewById(R.id.imageViewMapMcpe);
            premiumView = (TextView)itemView.findViewById(R.id.textViewMapPremium);
            formatView = (TextView)itemView.findViewById(R.id.textViewFileFormat);
        }

        @Override
        public void onClick(View v) {
            // The position passed on is getAdapterPosition(). The static listener must already be set.
            listener.onItemClick(getAdapterPosition(), v);
        }

        @Override
        public boolean onLongClick(View v) {
            // Return true if this callback handled the long click event or false otherwise.
            listener.onItemLongClick(getAdapterPosition(), v);
            return false;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int pos, View v);
        void onItemLongClick(int pos, View v);
    }

    /**
     * Assigns the static field, so the new listener replaces the old one for every adapter
     * instance, not just this one.
     */
    public void setListener(final ContentAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }
}
