/*
 * Shows one texture from the JSON string passed in the "JSON_TEXTURE" extra; its image URL is
 * decrypted before Picasso loads it. The download button stays hidden behind a progress bar for
 * 3500 ms, or 1 ms for premium users. A click shows a loaded ad if there is one and otherwise
 * opens TextureDownloadActivity directly. Closing an ad reloads it and opens the download screen,
 * which gets the texture JSON, appKey and the premium flag. initActivity, loadAds, hasLoadedAd,
 * showAd, reloadAd, appKey and isPremium come from BaseActivity.
 */
package com.velvivel.games.vampire.village.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvivel.games.vampire.village.R;
import com.velvivel.games.vampire.village.crypto.AesDecryptor;
import com.velvivel.games.vampire.village.pojos.ContentForMcpe;
import com.velvivel.games.vampire.village.pojos.Publicidad;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;

public class TextureDetailActivity extends BaseActivity {

    private ContentForMcpe content;
    private ProgressDialog progressDialog;
    private String jsonTexture;
    private Button downloadButton;
    private ProgressBar progressBar;

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate is not called here directly, and the SuppressLint annotation silences the
        // lint check for that.
        initActivity(savedInstanceState, R.layout.activity_detail, 2);
        ImageView imageViewProdctDetail = (ImageView) findViewById(R.id.imageViewTexture);
        TextView textName = (TextView) findViewById(R.id.textViewTextureName);
        TextView textDescription = (TextView) findViewById(R.id.textViewDescription);
        downloadButton = (Button) findViewById(R.id.button);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);


        try {
            Gson gson = new Gson();
            Type type = new TypeToken<ContentForMcpe>() {
            }.getType();
            // Missing extras or bad JSON fall back to an empty ContentForMcpe so the screen still
            // builds; jsonTexture then keeps whatever was read, possibly null.
            String json = getIntent().getExtras().getString("JSON_TEXTURE");
            jsonTexture = json;
            content = gson.fromJson(json, type);
        } catch (Exception e) {
            content = new ContentForMcpe();
        }

        AesDecryptor decryptor = new AesDecryptor(getString(R.string.hashkey));
        // The image URL is stored encrypted in the content and decrypted with the same hashkey
        // resource as the rest of the app.
        String imageUrl = decryptor.decryptToString(content.getImageUrl());
        Picasso.with(this).load(imageUrl).into(imageViewProdctDetail);

        textName.setText(content.getName());
        textDescription.setText(content.getDescription());

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.downloading));
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);


        // boton descargar
        downloadButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (hasLoadedAd()) {
                    showAd();
                } else {

                    openTextureDownloadActivity();
                }

            }
        });


        // The sleep runs on its own thread so the UI thread is not blocked; only the view changes
        // go back through runOnUiThread.
        new Thread(new Runnable() {
            public void run() {
                try {
                    if (isPremium) {
                        Thread.sleep(1);
                    } else {
                        Thread.sleep(3500);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                runOnUiThread(new Runnable() {
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        downloadButton.setVisibility(View.VISIBLE);
                    }
                });
            }
        }).start();

        // A failure while loading ads is only printed, so the screen stays usable and a click goes
        // straight to the download.
        try {
            loadAds();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onAdClosed(Publicidad ad) {
        // After the base handling, the closed ad is reloaded, and closing it is what carries the
        // user on to the download.
        super.onAdClosed(ad);
        reloadAd(ad);
        openTextureDownloadActivity();
    }

    private void openTextureDownloadActivity() {
        // Unlike the splash, this screen is not finished, so back from the download returns here.
        Intent intent = new Intent(this.getApplicationContext(),
                TextureDownloadActivity.class);
        intent.putExtra("APP_C_KEY", appKey);
        intent.putExtra("JSON_TEXTURE", jsonTexture);
        intent.putExtra("IS_PREMIUM", isPremium);
        startActivity(intent);
    }

}
