/*
 * Acts as the entry screen: it decrypts a config URL from string resources, fetches a JSON config
 * on a background task, and from it builds an ordered ad list and, when enabled, a subscription
 * panel. The fetch starts only when the device has a network and no active VPN; otherwise a retry
 * button repeats that check. Once a config arrives, refresh loads each listed ad through its
 * network adapter, and the adapter callbacks write each ad's state back into the shared list. When
 * the subscription is not enabled, the first loaded ad schedules a delayed showAd. Closing an ad,
 * failing, or having nothing to show leads to openOpenAppActivity, which forwards the raw config
 * JSON and the premium flag and finishes this screen.
 */
package com.velvivel.games.vampire.village.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.velvivel.games.vampire.village.R;
import com.velvivel.games.vampire.village.adapters.AdNetwork;
import com.velvivel.games.vampire.village.adapters.AdNetworkAdapter;
import com.velvivel.games.vampire.village.adapters.AdmobAdapter;
import com.velvivel.games.vampire.village.adapters.AppnextAdapter;
import com.velvivel.games.vampire.village.adapters.FacebookAdapter;
import com.velvivel.games.vampire.village.adapters.StartAppAdapter;
import com.velvivel.games.vampire.village.crypto.AesDecryptor;
import com.velvivel.games.vampire.village.crypto.ConnectionUtils;
import com.velvivel.games.vampire.village.listeners.AdEventListener;
import com.velvivel.games.vampire.village.listeners.Refreshable;
import com.velvivel.games.vampire.village.pojos.Configuracion;
import com.velvivel.games.vampire.village.pojos.EstadoPublicidad;
import com.velvivel.games.vampire.village.pojos.Publicidad;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import d.c.a.a.a.c_2;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashActivity extends AppCompatActivity implements AdEventListener, Refreshable, c_2.c_3 {

    private VideoView premiumVideo;
    private RelativeLayout subscribeLayout;
    private ImageView closeSubscribeImage;
    private Button subscribeButton;
    private TextView priceText, trialText;

    /**
     * ConfigTask.getConfig writes both of these from its background thread; until then jsonConfig
     * keeps its initial value, and that is what openOpenAppActivity forwards if it runs first.
     */
    private Configuracion config;
    private String jsonConfig = "";
    /**
     * ads holds the ads of the chosen list in list order, and adsById indexes every configured ad
     * by id; fillAdsFromConfig rebuilds both, which drops any earlier states.
     */
    private List<Publicidad> ads;
    private Map<Integer, Publicidad> adsById;

    /**
     * firstLoad lets only the first onAdLoaded schedule showAd; configLoaded is set when the
     * subscription is enabled, and it stops both that automatic start and the all-failed
     * navigation in onAdFailed.
     */
    private boolean firstLoad = true;
    private boolean isPremium = false;
    private boolean configLoaded = false;

    /**
     * One adapter per network; showAd picks the adapter by the ad's network, so if two ads share a
     * network, the later load replaces the earlier adapter instance.
     */
    private AdNetworkAdapter admobAd, facebookAd, startAppAd, appnextAd;

    private c_2 billingProcessor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_cross);

        // A failed Mobile Ads init is only printed, so the splash still goes on; the listener is
        // empty and nothing waits for it.
        try {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        subscribeLayout = (RelativeLayout) findViewById(R.id.relativeLayoutSuscribe);
        closeSubscribeImage = (ImageView) findViewById(R.id.ivCloseSuscribe);
        subscribeButton = (Button) findViewById(R.id.suscribeButton);
        TextView tv = (TextView) findViewById(R.id.premiumVersionTextView);
        Animation anim = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.bounce);
        subscribeButton.setAnimation(anim);
        anim.start();

        premiumVideo = (VideoView) findViewById(R.id.ivPremium);
        // The video comes from a raw resource through an android.resource URI; it only starts
        // playing in q, when the subscription is enabled.
        premiumVideo.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.premium));
        priceText = (TextView) findViewById(R.id.priceText);
        trialText = (TextView) findViewById(R.id.tvTryit);

        loadHouseAds();
    }

    private void loadHouseAds() {
        try {
            // The config URL is stored encrypted in resources and decrypted with the hashkey
            // resource.
            AesDecryptor decryptor = new AesDecryptor(getString(R.string.hashkey));
            String url = decryptor.decryptToString(getString(R.string.house_ads));

            // The config is fetched only with a network available and no VPN active.
            final boolean hasInternetAndVpnStatus = ConnectionUtils.isNetworkAvailable(this) && !ConnectionUtils.isVpnActive();

            if (hasInternetAndVpnStatus) {
                ConfigTask task = new ConfigTask();
                task.refreshable = this;
                task.execute(url);

            } else {
                showNoInternetDialog();
                // The retry button runs the same check again; on success it hides itself and
                // starts a new ConfigTask with the same decrypted url.
                final Button retryButton = (Button) findViewById(R.id.buttonRetry);
                retryButton.setVisibility(View.VISIBLE);
                retryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final boolean hasInternetAndVpnStatus = ConnectionUtils.isNetworkAvailable(SplashActivity.this) && !ConnectionUtils.isVpnActive();

                        if (hasInternetAndVpnStatus) {
                            retryButton.setVisibility(View.INVISIBLE);
                            ConfigTask task = new ConfigTask();
                            task.refreshable = SplashActivity.this;
                            task.execute(url);
                        } else {
                            showNoInternetDialog();
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Any exception while decrypting or starting up also ends in the dialog, but no retry
            // button is shown on this path.
            showNoInternetDialog();
        }
    }

    /* Llena la lista de anuncios segun el orden configurado en la posicion dada */
    private void fillAdsFromConfig(int position) {
        adsById = new HashMap<>();
        ads = new ArrayList<>();
        try {
            for (Publicidad ad : config.getAds()) {
                adsById.put(ad.getId(), ad);
            }

            // A position past the last list falls back to list 0; with 2 lists, position 5 becomes
            // 0.
            if (position >= config.getAdLists().length)
                position = 0;
            int[] adIds = config.getAdLists()[position];
            // Ads come out in the order of the list, not of getAds: with ads {1,2,3} and list
            // {3,7,1}, ads becomes [ad 3, ad 1]. An id listed twice adds the same ad twice.
            for (int id : adIds) {
                // Each id should match an ad from getAds(); an unmatched id is skipped.
                if (adsById.containsKey(id))
                    ads.add(adsById.get(id));
            }
        } catch (Exception exc) {
        }
    }

    private void initBilling() {
        try {
            // Runs only from ConfigTask.onPostExecute when the subscription is enabled, so
            // billingProcessor stays null otherwise. This activity is passed as the callback for
            // c_2.
            billingProcessor = new c_2(this, getResources().getString(R.string.chorizo_largo), this);
            billingProcessor.x();

            // Closing the panel shows an ad that has already loaded, or else goes straight to the
            // next screen.
            closeSubscribeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subscribeLayout.setVisibility(View.GONE);
                    if (hasLoadedAd()) {
                        showAd();
                    } else {
                        openOpenAppActivity();
                    }
                }
            });

            subscribeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the subscription id resource to K.
                    billingProcessor.K(SplashActivity.this, getResources().getString(R.string.subscription_id));
                }
            });
        } catch (Exception e) {
            Log.e("INIT BILLING PROCESSOR", e.getMessage());
        }
    }

    private void openOpenAppActivity() {
        final Intent intent = new Intent(getApplicationContext(),
                OpenAppActivity.class);
        // The raw config text goes on under "APP_C_KEY", and finish takes the splash off the back
        // stack.
        intent.putExtra("APP_C_KEY", jsonConfig);
        intent.putExtra("IS_PREMIUM", isPremium);
        startActivity(intent);
        this.finish();
    }

    /** Reemplaza un anuncio en la lista */
    private void replaceAd(Publicidad ad) {
        // Writes the ad back at the position indexOf finds for it; each state callback calls this
        // after setting the state.
        int index = ads.indexOf(ad);
        ads.set(index, ad);
    }

    protected void loadAdProvider(Publicidad ad) {
        AdNetwork adNetwork;
        try {
            adNetwork = AdNetwork.valueOf(ad.getNetwork());
        } catch (IllegalArgumentException e) {
            // nombres desconocidos se tratan como DUMMY
            adNetwork = AdNetwork.DUMMY;
        }

        // Each case makes a fresh adapter, registers this activity as its listener, then loads;
        // DUMMY and any other value load nothing, so no adapter callback reports a state for that
        // ad.
        switch (adNetwork) {
            case ADMOB:
                this.admobAd = new AdmobAdapter();
                this.admobAd.listener = this;
                this.admobAd.load(this, ad);
                break;
            case STARTAPP:
                this.startAppAd = new StartAppAdapter();
                this.startAppAd.listener = this;
                this.startAppAd.load(this, ad);
                break;
            case FACEBOOK:
                this.facebookAd = new FacebookAdapter();
                this.facebookAd.listener = this;
                this.facebookAd.load(this, ad);
                break;
            case APPNEXT:
                this.appnextAd = new AppnextAdapter();
                this.appnextAd.listener = this;
                this.appnextAd.load(this, ad);
                break;
            default:
                break;
        }
    }

    // show dialog that says you have no internet; the button only closes the dialog.
    public void showNoInternetDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(getString(R.string.dialog_internet_mandatory_title));
        dialog.setMessage(getString(R.string.noInternetConnection));
        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        dialog.create().show();
    }

    /** Muestra el anuncio cargado */
    protected void showAd() {
        boolean isAdLoaded = false;
        // Premium users never see an ad and go straight to the next screen.
        if (!isPremium) {
            // Only the first LOADED ad in list order is shown; the break after the switch ignores
            // the rest.
            for (Publicidad ad : ads) {
                if (ad.getState().equals(EstadoPublicidad.LOADED)) {
                    isAdLoaded = true;
                    final AdNetwork adNetwork = AdNetwork.valueOf(ad.getNetwork());
                    switch (adNetwork) {
                        case ADMOB:
                            admobAd.show(ad);
                            break;
                        case STARTAPP:
                            startAppAd.show(ad);
                            break;
                        case FACEBOOK:
                            facebookAd.show(ad);
                            break;
                        case APPNEXT:
                            appnextAd.show(ad);
                            break;
                        default:
                            break;
                    }
                    break;
                }
            }
        }
        // With nothing shown, the splash moves on at once instead of waiting for onAdClosed.
        if (!isAdLoaded) {
            openOpenAppActivity();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to billingProcessor.w first, and the default handling runs only when w
        // returns false.
        if (!billingProcessor.w(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        if (billingProcessor != null) {
            // G is called only if initBilling created the instance.
            billingProcessor.G();
        }
        super.onDestroy();
    }


    @Override
    public void q() {
        // se realiza la inicializacion de la subscripcion
        try {
            // The panel is set up only when the config enables the subscription; any exception,
            // including a null sd at the price line, is printed and stops the remaining setup.
            if (config.isSubscriptionEnabled()) {
                if (config.isTrialVisible()) {
                    trialText.setVisibility(View.VISIBLE);
                }

                subscribeLayout.setVisibility(View.VISIBLE);
                subscribeButton.setText(config.getSubscribeButtonText());
                premiumVideo.start();
                // Restarting on completion makes the video loop for as long as the panel is shown.
                premiumVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        premiumVideo.start();
                    }
                });

                // isPremium takes the result of B for the subscription id; showAd and hasLoadedAd
                // read it.
                isPremium = billingProcessor.B(getString(R.string.subscription_id));

                final d.c.a.a.a.h sd = billingProcessor.u(getString(R.string.subscription_id));
                try {
                    // When either flag is set, the trial text is shown with a fixed message, even
                    // if the config hid it above.
                    if (sd.i || sd.l) {
                        trialText.setVisibility(View.VISIBLE);
                        trialText.setText("Try it 3 days free!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The price line joins the fields f and e of sd, then the weekly suffix.
                priceText.setText("After " + sd.f + sd.e + " / week");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* Carga el listado de ADS en un ASYNC Task */
    class ConfigTask extends AsyncTask<String, String, Configuracion> {

        /**
         * Set by the caller before execute; onPostExecute calls its refresh.
         */
        private Refreshable refreshable;

        protected Configuracion doInBackground(String... uri) {
            Configuracion result = null;

            try {
                // The first request uses the primary URL with a 10000 ms timeout;
                // ignoreContentType lets Jsoup accept a non-HTML body, and text() takes the
                // document's text as the JSON.
                final Connection httpRequest = Jsoup.connect(uri[0]);

                httpRequest.ignoreContentType(true);
                httpRequest.timeout(10000);
                result = getConfig(httpRequest.get().text(), false);

            } catch (Exception ex) {
                // Any failure of the first request falls back to a second encrypted URL, whose
                // body carries the JSON after a "#JSON#" marker.
                try {
                    AesDecryptor decryptor = new AesDecryptor(getString(R.string.hashkey));
                    String url = decryptor.decryptToString(getString(R.string.house_ads_2));

                    final Connection httpRequest = Jsoup.connect(url);

                    httpRequest.ignoreContentType(true);
                    httpRequest.timeout(10000);
                    result = getConfig(httpRequest.get().text(), true);

                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            // Null when both requests fail, or when the first response parses to nothing.
            return result;
        }

        protected void onPostExecute(Configuracion result) {
            super.onPostExecute(result);
            // onPostExecute runs on the UI thread, so the dialog and views can be touched here.
            if (result == null) {
                // Neither request gave a config: the splash says so with the no-internet dialog.
                showNoInternetDialog();
                return;
            }
            // configLoaded is set here, before refresh loads any ad, so onAdLoaded and onAdFailed
            // already see it.
            if (result.isSubscriptionEnabled()) {
                configLoaded = true;
                initBilling();
            }
            refreshable.refresh();
        }

        private Configuracion getConfig(String result, boolean addKey) {
            Type type = new TypeToken<Configuracion>() {
            }.getType();
            final Gson gson = new Gson();

            if (addKey) {
                // Keeps the part after the first marker: "abc#JSON#{...}" gives "{...}". A body
                // without the marker throws, and doInBackground catches it, so result stays null.
                result = result.split("#JSON#")[1];
            }

            // jsonConfig is set before parsing, so it holds the text even when fromJson throws.
            jsonConfig = result;

            config = gson.fromJson(result, type);
            return config;
        }
    }

    /* Carga los anuncios de la configuracion */
    @Override
    public void refresh() {

        try {
            // The ad list at position 0 is always used here.
            fillAdsFromConfig(0);
            // Every ad in the list is loaded at once; their callbacks race, and showAd later picks
            // the first LOADED one in list order.
            if (ads.size() > 0) {
                for (Publicidad ad : ads) {
                    loadAdProvider(ad);
                }
            } else if (!config.isSubscriptionEnabled()) {
                openOpenAppActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Retorna true si por lo menos uno de los anuncios ya se cargo */
    protected boolean hasLoadedAd() {
        boolean loaded = false;

        // Premium users always get false, which matches showAd.
        if (!isPremium) {
            for (Publicidad ad : ads) {
                if (ad.getState().equals(EstadoPublicidad.LOADED)) {
                    loaded = true;
                    break;
                }
            }
        }
        return loaded;
    }

    @Override
    public void onAdInit(Publicidad ad) {
        ad.setState(EstadoPublicidad.INIT);
        replaceAd(ad);
    }

    @Override
    public void onAdClicked(Publicidad ad) {
    }

    @Override
    public void onAdRewarded(Publicidad ad) {

    }

    @Override
    public void g() {

    }

    @Override
    public void onAdImpression(Publicidad ad) {

    }

    @Override
    public void onAdShowed(Publicidad ad) {
        ad.setState(EstadoPublicidad.SHOWED);
        replaceAd(ad);
    }

    @Override
    public void onAdLoaded(Publicidad ad) {
        ad.setState(EstadoPublicidad.LOADED);
        replaceAd(ad);
        // Only the first load schedules the start, and only when the subscription is off: 0 ms for
        // premium users, where showAd then skips ads and moves on, and 3500 ms otherwise.
        if (firstLoad && !configLoaded) {
            firstLoad = false;
            if(isPremium) {
                DelayedStartTask task = new DelayedStartTask();
                task.execute(0);
            } else {
                DelayedStartTask task = new DelayedStartTask();
                task.execute(3500);
            }
        }
    }

    @Override
    public void onAdCompleted(Publicidad ad) {

    }

    @Override
    public void onAdOpened(Publicidad ad) {
        ad.setState(EstadoPublicidad.OPENED);
        replaceAd(ad);
    }

    @Override
    public void onAdLeftApplication(Publicidad ad) {

    }

    @Override
    public void onAdClosed(Publicidad ad) {
        ad.setState(EstadoPublicidad.CLOSED);
        replaceAd(ad);
        // Cierra el Activity de Inicio
        openOpenAppActivity();
    }

    @Override
    public void onAdFailed(Publicidad ad) {
        ad.setState(EstadoPublicidad.FAILED);
        replaceAd(ad);
        // The splash moves on after a failure when the list holds a single ad, or, unless the
        // subscription screen is in control, once every ad of the list has failed.
        boolean allFailed = !configLoaded;
        for (Publicidad other : ads) {
            allFailed &= other.getState().equals(EstadoPublicidad.FAILED);
        }
        if (ads.size() == 1 || allFailed) {
            this.openOpenAppActivity();
        }
    }

    @Override
    public void onAdExpired(Publicidad ad) {

    }

    @Override
    public void x(String productId, d.c.a.a.a.i details) {
        // Only the configured subscription id marks the user premium and moves on; other product
        // ids are ignored.
        if (productId.equals(getResources().getString(R.string.subscription_id))) {
            isPremium = true;
            openOpenAppActivity();

        }
    }

    @Override
    public void p(int errorCode, Throwable error) {

        Log.d("ERROR_BILLING", String.valueOf(errorCode));

        // si hubo un error al cargar el billing processor y ya hay algun anuncio cargado, mostrarlo
        if (hasLoadedAd()) {
            showAd();

        } else {
            // sino, continuar a la siguiente pantalla
            openOpenAppActivity();
        }
    }

    /**
     * Task para retardar el anuncio de inicio
     */
    class DelayedStartTask extends AsyncTask<Integer, String, String> {

        /**
         * doInBackground returns at once; its own thread sleeps for the delay and then posts
         * showAd to the UI thread.
         */
        protected String doInBackground(Integer... singleDelay) {
            final int delayMillis = singleDelay[0];
            new Thread(new Runnable() {
                public void run() {
                    try {
                        Thread.sleep(delayMillis);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    runOnUiThread(new Runnable() {
                        public void run() {
                            showAd();
                        }
                    });
                }
            }).start();
            return null;
        }
    }

}
