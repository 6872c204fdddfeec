/*
 * Main screen that lists content items in a grid, filters them by title as the user types, and
 * opens a detail screen for a clicked item, possibly after an ad. A click stores the index and a
 * pending action. openFilmDetail carries that action out either at once or from onAdLoaded, and it
 * reads from the filtered list once any search has run. The drawer opens the skins and privacy
 * screens, shares text, or shows the rate dialog. Premium users see a congratulation dialog until
 * they press its OK button.
 */
package com.velvivel.games.vampire.village.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.velvivel.games.vampire.village.R;
import com.velvivel.games.vampire.village.adapter.ContentAdapter;
import com.velvivel.games.vampire.village.pojos.ContentForMcpe;
import com.velvivel.games.vampire.village.pojos.Publicidad;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Full list loaded in onCreate. It is the source for any search that does not extend the
     * previous query.
     */
    private List<ContentForMcpe> contents;
    private ContentAdapter adapter;
    private RecyclerView recyclerView;
    private SearchView searchView;
    /**
     * Null until the first text change. Afterwards its presence makes filteredContents the list
     * that clicks index into.
     */
    private String lastQuery;
    private List<ContentForMcpe> filteredContents = new ArrayList<ContentForMcpe>();
    /**
     * Index of the last clicked item in whichever list the adapter was showing.
     */
    private int selectedIndex = 0;

    /**
     * The PREMIUM_SHOWED flag in C_PREFERENCES records that the premium dialog was acknowledged;
     * it defaults to false.
     */
    private boolean isPremiumShown() {
        SharedPreferences prefs = this.getSharedPreferences("C_PREFERENCES", Context.MODE_PRIVATE);
        return prefs.getBoolean("PREMIUM_SHOWED", false);
    }

    private void markPremiumShown() {
        SharedPreferences prefs = this.getSharedPreferences("C_PREFERENCES", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Written only from the dialog's OK button. Closing the dialog any other way leaves the
        // flag false, so the dialog appears again on the next onCreate.
        editor.putBoolean("PREMIUM_SHOWED", true);
        // Commit the changes
        editor.apply();
    }

    /**
     * Tries every start offset from the last possible one down to 0 with a case-insensitive
     * regionMatches. For example, "Vampire" and "PIRE" give length 4, offsets 3 to 0, and a match
     * at 3. An empty search string matches any non-null str. A search string longer than str
     * starts at a negative offset, so the method returns false.
     */
    public static boolean containsIgnoreCase(String str, String searchStr)     {
        if(str == null || searchStr == null) return false;

        final int length = searchStr.length();
        if (length == 0)
            return true;

        for (int i = str.length() - length; i >= 0; i--) {
            if (str.regionMatches(true, i, searchStr, 0, length))
                return true;
        }
        return false;
    }
    private void openFilmDetail(){
        // Acts only when a click left pendingAction at VIEW_FILM, which lets both the click
        // handler and onAdLoaded call it. Clearing the action at the end stops a later call from
        // opening the detail again.
        if(pendingAction.equalsIgnoreCase("VIEW_FILM")) {
            Gson gson = new Gson();
            Intent intent = new Intent(getApplicationContext(), TextureDetailActivity.class);
            intent.putExtra("APP_C_KEY", appKey);
            intent.putExtra("APP_MODE", "MODE_FILMS");
            intent.putExtra("IS_PREMIUM", isPremium);
            // Once a search has run, the list shown (and clicked) is the filtered one
            List<ContentForMcpe> shownContents = this.lastQuery != null ? this.filteredContents : this.contents;
            // The chosen item travels to the detail screen as Gson JSON.
            intent.putExtra("JSON_TEXTURE", gson.toJson(shownContents.get(this.selectedIndex)));
            startActivity(intent);
            pendingAction = "";
        }
    }

    private void setupAdapter(){
        try {
            this.adapter = new ContentAdapter(this.contents, this);
            this.adapter.notifyDataSetChanged();
            // ContentAdapter keeps this listener in a static field, so the adapters built later by
            // the search still report their clicks here.
            this.adapter.setListener(new ContentAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int pos, View v) {
                    try {
                        selectedIndex = pos;
                        // Records the choice before any ad is involved, so openFilmDetail can act
                        // on it when onAdLoaded runs.
                        pendingAction = "VIEW_FILM";
                        if(shouldShowAd()){
                            showAd();
                        }else{
                            openFilmDetail();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onItemLongClick(int pos, View v) {
                }
            });
            this.recyclerView.setAdapter(this.adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // The channels entry only makes the list visible again.
        if (id == R.id.nav_gallery_channels) {
            this.recyclerView.setVisibility(View.VISIBLE);
        } else if (id == R.id.nav_gallery_skins) {
            Intent intent = new Intent(getApplicationContext(), SkinsActivity.class);
            intent.putExtra("APP_C_KEY", appKey);
            intent.putExtra("IS_PREMIUM", isPremium);
            startActivity(intent);
        } else if (id == R.id.nav_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // The shared text is the share_text string followed directly by the package name.
            sendIntent.putExtra(Intent.EXTRA_TEXT,
                    this.getString(R.string.share_text)+this.getPackageName());
            sendIntent.setType("text/plain");
            startActivity(sendIntent);

        } else if (id == R.id.nav_policy) {
            Intent intent = new Intent(getApplicationContext(), PrivacyPolicyActivity.class);
            intent.putExtra("APP_C_KEY", appKey);
            intent.putExtra("IS_PREMIUM", isPremium);
            startActivity(intent);

        } else if (id == R.id.nav_rate_me) {
            this.showRateDialog();
        }

        // Every menu choice closes the drawer and is reported as handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate is not called directly in this method, which is why the MissingSuperCall
        // lint check is suppressed.
        this.initActivity(savedInstanceState, R.layout.activity_main, 1);

        this.searchView = (SearchView) findViewById(R.id.searcher);
        this.adLayout = (RelativeLayout) findViewById(R.id.ad);
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);

        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerViewFilms);
        this.recyclerView.setHasFixedSize(true);

        // One column in portrait and two in any other orientation.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        } else {
            this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        }
        // Loading and adapter setup share one try. If loading fails, no adapter is set, and
        // onCreate still goes on to the dialog, the search listener and the ads.
        try {
            this.contents = ContentRepository.getContents();
            this.setupAdapter();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            if (this.isPremium){
                // The congratulation dialog appears only for premium users who have not yet
                // pressed its OK button.
                if (!this.isPremiumShown()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(this.getString(R.string.congrats_premium));
                    builder.setMessage(this.getString(R.string.premium_desc));
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // User clicked OK button
                            markPremiumShown();
                        }
                    });
                    // Create the AlertDialog
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                List<ContentForMcpe> elementsToFilter = contents;
                // When the new text contains the previous query, such as "vam" then "vamp", every
                // match was already in the last result, so only that smaller list is scanned.
                // Otherwise, including when the query is shortened, the full list is filtered
                // again.
                if(lastQuery != null ) {
                    if (newText.contains(lastQuery)) {
                        elementsToFilter = filteredContents;
                    }
                }
                // A new list is made each time, so the previous result, which may be the list
                // being scanned, is not modified during iteration.
                filteredContents = new ArrayList<ContentForMcpe>();

                for (ContentForMcpe item : elementsToFilter) {
                    if(containsIgnoreCase(item.getTitle(), newText)) {
                        filteredContents.add(item);
                    }
                }

                // A fresh adapter replaces the old one. An empty query matches every title, so
                // clearing the box shows the full list again.
                adapter = new ContentAdapter(filteredContents, MainActivity.this);
                adapter.notifyDataSetChanged();
                recyclerView.setAdapter(adapter);
                // Saved after filtering so the next change can compare against it. Once set it is
                // never null again, so from then on clicks index into filteredContents.
                lastQuery = newText;
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }
        });

        try {
            this.initAds();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // showRateDialog is called on every onCreate for non-premium users.
        if(!this.isPremium){
            this.showRateDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    public void onAdLoaded(Publicidad publicidad){
        super.onAdLoaded(publicidad);
        this.handleAdResult(publicidad);
        // openFilmDetail does nothing unless a click is still pending, so an ad load with no click
        // pending opens nothing.
        this.openFilmDetail();
    }
}
