/*
 * Lists only the SKIN items of the catalogue in a one-column grid. Each card opens
 * TextureDetailActivity with the item as JSON, plus the config and the premium flag so the next
 * screen can set up its own ads. This screen's ads come from ad list 2 of the config.
 */
package com.velvivel.games.vampire.village.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velvivel.games.vampire.village.R;
import com.velvivel.games.vampire.village.adapter.ContentAdapter;
import com.velvivel.games.vampire.village.pojos.ContentForMcpe;
import com.velvivel.games.vampire.village.pojos.FileFormat;

import java.util.ArrayList;
import java.util.List;

/** The catalogue's skins in the card grid; a tap opens that skin's detail. */
public class SkinsActivity extends BaseActivity {

    private final List<ContentForMcpe> skins = new ArrayList<ContentForMcpe>();

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        // initActivity calls super.onCreate itself, which is why the lint check is suppressed.
        // List 2 falls back to list 0 when the config has fewer lists.
        this.initActivity(savedInstanceState, R.layout.activity_skins, 2);
        this.adLayout = (RelativeLayout) findViewById(R.id.ad);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerViewSkins);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        try {
            // A failure while reading the catalogue is only printed and leaves the grid empty.
            for (ContentForMcpe item : ContentRepository.getContents()) {
                if (item.getFileFormat() == FileFormat.SKIN) {
                    skins.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The adapter's item listener is shared with the main list, so the cards get their own.
        recyclerView.setAdapter(new ContentAdapter(skins, this) {
            @Override
            public void onBindViewHolder(ContentViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openSkin(skins.get(position));
                    }
                });
            }
        });
        // Guarded so that a failure while setting up ads cannot end onCreate after the list is
        // already in place.
        try {
            this.initAds();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void openSkin(ContentForMcpe skin) {
        Intent intent = new Intent(getApplicationContext(), TextureDetailActivity.class);
        // APP_C_KEY and IS_PREMIUM are passed on because every BaseActivity reads them in
        // initActivity.
        intent.putExtra("JSON_TEXTURE", new Gson().toJson(skin));
        intent.putExtra("APP_C_KEY", appKey);
        intent.putExtra("IS_PREMIUM", isPremium);
        startActivity(intent);
    }
}
