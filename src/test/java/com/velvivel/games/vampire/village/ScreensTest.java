/*
 * Robolectric tests that start the app's screens with chosen intent extras and check what each
 * screen shows and which activity or dialog it opens. The screens covered are the catalogue list
 * with its search and drawer, the rate and premium dialogs, the item detail, the download, the
 * skins list and the privacy policy. Items pass between screens as the Gson JSON of a
 * ContentRepository entry under JSON_TEXTURE, and tests steer the network side through
 * StubServer.overrides. The helpers build an activity and run the main looper's due tasks, or lay
 * out a RecyclerView so a card can be read and clicked; the latest dialog is read from
 * ShadowDialog.
 */
package com.velvivel.games.vampire.village;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.velvivel.games.vampire.village.activity.ContentRepository;
import com.velvivel.games.vampire.village.activity.MainActivity;
import com.velvivel.games.vampire.village.activity.PrivacyPolicyActivity;
import com.velvivel.games.vampire.village.activity.SkinsActivity;
import com.velvivel.games.vampire.village.activity.TextureDetailActivity;
import com.velvivel.games.vampire.village.activity.TextureDownloadActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import stub.StubServer;

public class ScreensTest extends AppTestBase {

    /**
     * Runs the activity through setup to the resumed state, then runs the main looper's tasks that
     * are due now, such as the stub ad SDKs' undelayed load callbacks; delayed tasks stay queued
     * until a test reaches them with idleFor.
     */
    private <T extends Activity> T start(Class<T> activity, Intent intent) {
        T started = Robolectric.buildActivity(activity, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    /**
     * main(false) starts with the rate dialog and main(true) with the premium dialog, as the
     * dialog tests below show.
     */
    private MainActivity main(boolean premium) {
        return start(MainActivity.class, extras(MainActivity.class, premium));
    }

    /**
     * A missing id gives null from findViewById, and getText then throws a NullPointerException.
     */
    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    private static View card(Activity activity, int list, int position) {
        RecyclerView recycler = activity.findViewById(list);
        // A RecyclerView creates and binds view holders only during layout. Measure spec 0 is
        // UNSPECIFIED mode, and the 1000 by 5000 box leaves room for the first rows, so positions
        // 0 and 1 get holders; for an unbound position findViewHolderForAdapterPosition returns
        // null and .itemView throws.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 5000);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The JSON that a screen receives under JSON_TEXTURE for that catalogue entry; the detail test
     * checks that the download screen is handed this string unchanged.
     */
    private static String item(int position) throws Exception {
        return new Gson().toJson(ContentRepository.getContents().get(position));
    }

    /**
     * Adds the item JSON under JSON_TEXTURE, the key from which the detail and download screens
     * take their item.
     */
    private Intent itemExtras(Class<?> activity, String item, boolean premium) {
        return extras(activity, premium).putExtra("JSON_TEXTURE", item);
    }

    @Test
    public void theListShowsTheCatalogueWithCoversAndABanner() {
        MainActivity main = main(false);
        // Position 1 is the premium-only item and position 0 a free one, so both labels are
        // checked.
        View card = card(main, R.id.recyclerViewFilms, 1);
        assertEquals("Night Textures", text(card, R.id.textViewMapName));
        assertEquals("Texture Pack", text(card, R.id.textViewFileFormat));
        assertEquals("Only for Premium", text(card, R.id.textViewMapPremium));
        assertEquals("Free content", text(card(main, R.id.recyclerViewFilms, 0), R.id.textViewMapPremium));
        assertEquals(5, ((RecyclerView) main.findViewById(R.id.recyclerViewFilms)).getAdapter().getItemCount());
        // The cover may arrive after setup. Each check of the condition advances the main looper's
        // clock by 300 ms so delayed posts can run, and waiting ends once the image at position 1
        // has a drawable.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return ((android.widget.ImageView) card.findViewById(R.id.imageViewMapMcpe)).getDrawable() != null;
        });
        // The banner container's first child is one of the stub banner views, which show the word
        // Ad.
        RelativeLayout ad = main.findViewById(R.id.ad);
        assertEquals("Ad", ((TextView) ad.getChildAt(0)).getText().toString());
        // A non-premium start leaves the rate dialog as the latest dialog.
        assertEquals("Rate us", ((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    }

    @Test
    public void searchNarrowsCaseInsensitivelyAndATapOpensTheFilteredItemAfterItsAdOnce() {
        MainActivity main = main(false);
        SearchView search = main.findViewById(R.id.searcher);
        RecyclerView recycler = main.findViewById(R.id.recyclerViewFilms);
        // An upper-case query still matches two entries, so the filter ignores case; adding " S"
        // narrows it to one.
        search.setQuery("VAMPIRE", false);
        assertEquals(2, recycler.getAdapter().getItemCount());
        search.setQuery("VAMPIRE S", false);
        assertEquals(1, recycler.getAdapter().getItemCount());
        search.setQuery("", false);
        search.setQuery("skin", false);
        assertEquals(2, recycler.getAdapter().getItemCount());

        // Position 1 of the filtered skin list is the Villager Skin, while position 1 of the full
        // list is Night Textures (checked in the first test), so the intent shows that the click
        // follows the filtered list.
        card(main, R.id.recyclerViewFilms, 1).performClick();
        assertTrue(next(main, TextureDetailActivity.class).getStringExtra("JSON_TEXTURE").contains("Villager Skin"));
        // A further second of main-looper time must start nothing more, so the tap opens the item
        // only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theDrawerOpensEachScreenAndCloses() {
        MainActivity main = main(true);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        NavigationView nav = main.findViewById(R.id.nav_view);
        drawer.openDrawer(GravityCompat.START);
        nav.getMenu().performIdentifierAction(R.id.nav_gallery_skins, 0);
        // The user is premium, so the skins screen must get IS_PREMIUM true.
        assertTrue(next(main, SkinsActivity.class).getBooleanExtra("IS_PREMIUM", false));
        // The check comes after a second of looper time, so a close that is posted or animated
        // after the tap has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        nav.getMenu().performIdentifierAction(R.id.nav_share, 0);
        Intent share = next(main, null);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text names the app by its package.
        assertEquals("Get the best add-ons for your game! App: com.velvivel.games.vampire.village",
                share.getStringExtra(Intent.EXTRA_TEXT));
        nav.getMenu().performIdentifierAction(R.id.nav_policy, 0);
        // The policy screen gets the inherited config string under APP_C_KEY.
        assertEquals(config, next(main, PrivacyPolicyActivity.class).getStringExtra("APP_C_KEY"));
        nav.getMenu().performIdentifierAction(R.id.nav_rate_me, 0);
        // Rate me shows a dialog even for a premium user.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void thePremiumDialogShowsUntilOkIsPressed() {
        // A premium start shows the Congratulations dialog; pressing OK stores PREMIUM_SHOWED as
        // true in the C_PREFERENCES file.
        main(true);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Congratulations!", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This starts a second premium MainActivity. Its preferences hold the flag, and the latest
        // dialog is still the first one, so no new premium dialog appears once OK has been
        // pressed.
        assertTrue(main(true).getSharedPreferences("C_PREFERENCES", Context.MODE_PRIVATE).getBoolean("PREMIUM_SHOWED", false));
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void theRateDialogOpensTheStorePageOrCloses() {
        MainActivity main = main(false);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button opens the store page through a market URI that carries the app's
        // package.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("market://details?id=com.velvivel.games.vampire.village", next(main, null).getDataString());
        // showRateDialog is called directly to get a fresh dialog, because the first one was used
        // for the positive button.
        main.showRateDialog();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button closes the dialog once the looper has run.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theDetailShowsTheItemAndDownloadsAfterAnAd() throws Exception {
        // Entry 0 is the free VampireVillage item, opened here by a non-premium user.
        String item = item(0);
        TextureDetailActivity detail = start(TextureDetailActivity.class, itemExtras(TextureDetailActivity.class, item, false));
        assertEquals("VampireVillage", ((TextView) detail.findViewById(R.id.textViewTextureName)).getText().toString());
        assertEquals("A village of vampires to explore at night.", ((TextView) detail.findViewById(R.id.textViewDescription)).getText().toString());
        View button = detail.findViewById(R.id.button);
        // The download button starts hidden and must appear only after more than 2500 ms of
        // wall-clock time, measured around waitFor.
        assertEquals(View.GONE, button.getVisibility());
        long start = System.currentTimeMillis();
        waitFor(() -> button.getVisibility() == View.VISIBLE);
        assertTrue(System.currentTimeMillis() - start > 2500);
        button.performClick();
        // The download screen gets the config and the item JSON unchanged.
        Intent download = next(detail, TextureDownloadActivity.class);
        assertEquals(config, download.getStringExtra("APP_C_KEY"));
        assertEquals(item, download.getStringExtra("JSON_TEXTURE"));
    }

    @Test
    public void aPremiumDetailDownloadsAtOnce() throws Exception {
        // Entry 1 is the premium-only item, opened here by a premium user.
        TextureDetailActivity detail = start(TextureDetailActivity.class, itemExtras(TextureDetailActivity.class, item(1), true));
        View button = detail.findViewById(R.id.button);
        waitFor(() -> button.getVisibility() == View.VISIBLE);
        button.performClick();
        // The started activity is read right after the click without running the looper. The stub
        // ads report their callbacks through main-looper posts, so a download that waited for an
        // ad to close would not be recorded yet; the premium download has to start at once.
        assertTrue(shadowOf(detail).getNextStartedActivity().getComponent().getClassName().endsWith("TextureDownloadActivity"));
    }

    @Test
    public void theDownloadIsSavedAndHandedToTheGame() throws Exception {
        TextureDownloadActivity download = start(TextureDownloadActivity.class, itemExtras(TextureDownloadActivity.class, item(0), false));
        // Setup alone runs the download; the started intent hands the saved file on through a
        // FileProvider content URI with read permission granted.
        Intent view = next(download, null);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The file is named after the item plus .mcworld, so entry 0, VampireVillage, becomes
        // VampireVillage.mcworld under the downloads path.
        assertEquals("content://com.velvivel.games.vampire.village.fileprovider/downloads/VampireVillage.mcworld", view.getDataString());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The file saved in getFilesDir, read as text, must equal the stub server's copy under
        // stubs/server/files/dl.
        assertEquals(new String(Files.readAllBytes(new File("stubs/server/files/dl/village.mcworld").toPath())),
                new String(Files.readAllBytes(new File(download.getFilesDir(), "VampireVillage.mcworld").toPath())));
        assertEquals("Downloaded: opening it in the game", ((TextView) download.findViewById(R.id.textViewDownloadStatus)).getText().toString());
    }

    @Test
    public void aFailedDownloadSaysSoAndStartsNothing() throws Exception {
        // An empty body registered for the file's path in StubServer.overrides makes this download
        // fail, as the status checked below shows.
        StubServer.overrides.put("/dl/village.mcworld", new byte[0]);
        TextureDownloadActivity download = start(TextureDownloadActivity.class, itemExtras(TextureDownloadActivity.class, item(0), false));
        TextView status = download.findViewById(R.id.textViewDownloadStatus);
        waitFor(() -> status.getText().toString().equals("Download failed"));
        // A failed download starts no activity.
        assertNull(shadowOf(download).getNextStartedActivity());
    }

    @Test
    public void skinsOpenTheirDetailWithoutTakingTheMainListsTaps() {
        // Main is started first and kept, to check that starting SkinsActivity afterwards still
        // leaves main's card clicks opening main's own items.
        MainActivity main = main(true);
        SkinsActivity skins = start(SkinsActivity.class, extras(SkinsActivity.class, true));
        assertEquals(2, ((RecyclerView) skins.findViewById(R.id.recyclerViewSkins)).getAdapter().getItemCount());
        card(skins, R.id.recyclerViewSkins, 1).performClick();
        assertTrue(next(skins, TextureDetailActivity.class).getStringExtra("JSON_TEXTURE").contains("Villager Skin"));
        // Main's position 0 still opens the Vampire Village Map, not a skin.
        card(main, R.id.recyclerViewFilms, 0).performClick();
        assertTrue(next(main, TextureDetailActivity.class).getStringExtra("JSON_TEXTURE").contains("Vampire Village Map"));
    }

    @Test
    public void thePrivacyPolicyLoadsWithABanner() {
        PrivacyPolicyActivity policy = start(PrivacyPolicyActivity.class, extras(PrivacyPolicyActivity.class, false));
        // The policy WebView loads privacy.html from the local stub server's address and port.
        assertEquals("http://127.0.0.1:18765/privacy.html", shadowOf((WebView) policy.findViewById(R.id.webview)).getLastLoadedUrl());
        // A non-premium user gets one banner view in the ad container.
        assertEquals(1, ((RelativeLayout) policy.findViewById(R.id.ad)).getChildCount());
    }

    @Test
    public void anOutOfRangeAdListFallsBackToTheFirstAndPremiumShowsNoBanner() {
        // Replaces the inherited config with one whose only ad list holds only the AdMob ad with
        // id 1.
        config = "{\"ads\":[{\"id\":1,\"network\":\"ADMOB\"}],\"adLists\":[[1]]}";
        PrivacyPolicyActivity policy = start(PrivacyPolicyActivity.class, extras(PrivacyPolicyActivity.class, false));
        // Even with this config the non-premium screen gets a banner, which comes from the first
        // list according to the test name.
        assertEquals(1, ((RelativeLayout) policy.findViewById(R.id.ad)).getChildCount());
        policy = start(PrivacyPolicyActivity.class, extras(PrivacyPolicyActivity.class, true));
        // A premium user gets no banner at all.
        assertEquals(0, ((RelativeLayout) policy.findViewById(R.id.ad)).getChildCount());
    }
}
