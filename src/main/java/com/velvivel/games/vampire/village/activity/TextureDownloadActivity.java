/*
 * Downloads one catalogue item, received as JSON in JSON_TEXTURE, into the app's files directory
 * on a background thread. Back on the UI thread it either shows the failure or opens the file
 * through a FileProvider URI with a view intent. The item's file URL is decrypted with the hashkey
 * resource before use.
 */
package com.velvivel.games.vampire.village.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.velvivel.games.vampire.village.R;
import com.velvivel.games.vampire.village.crypto.AesDecryptor;
import com.velvivel.games.vampire.village.pojos.ContentForMcpe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/** Downloads the item's file into the app's storage and hands it to the game. */
public class TextureDownloadActivity extends BaseActivity {

    private TextView statusText;
    private ProgressBar progressBar;

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        this.initActivity(savedInstanceState, R.layout.activity_download, 2);
        TextView nameText = (TextView) findViewById(R.id.textViewDownloadName);
        statusText = (TextView) findViewById(R.id.textViewDownloadStatus);
        progressBar = (ProgressBar) findViewById(R.id.progressBarDownload);

        final ContentForMcpe content = new Gson().fromJson(
                getIntent().getExtras().getString("JSON_TEXTURE"), ContentForMcpe.class);
        nameText.setText(content.getName());
        statusText.setText(getString(R.string.downloading));
        // The file name is the item's name plus its format's extension: name Castle with TEXTURE
        // gives Castle.mcpack.
        final File file = new File(getFilesDir(), content.getName() + content.getFileFormat().getExtension());
        final String link = new AesDecryptor(getString(R.string.hashkey)).decryptToString(content.getFileUrl());

        // The copy runs off the main thread, because Android forbids network access there.
        new Thread(new Runnable() {
            public void run() {
                boolean done = false;
                try (InputStream in = new URL(link).openStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // read returns -1 at the end of the stream, which ends the loop. done is set
                    // only after a full copy, so any exception reports a failed download.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    done = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final boolean downloaded = done;
                // Views may only be touched on the UI thread, so the result is posted there.
                runOnUiThread(new Runnable() {
                    public void run() {
                        finishDownload(file, downloaded);
                    }
                });
            }
        }).start();
    }

    private void finishDownload(File file, boolean downloaded) {
        progressBar.setVisibility(View.GONE);
        if (!downloaded) {
            // A failed copy may leave a partial file behind, so that file is removed.
            file.delete();
            statusText.setText(getString(R.string.download_failed));
            return;
        }
        statusText.setText(getString(R.string.download_done));
        // The authority must match a FileProvider declared for this package whose paths cover
        // getFilesDir, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/octet-stream");
        // Lets the app that receives the intent read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
