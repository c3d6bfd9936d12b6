/*
 * Downloads a voice clip for HisHomeActivity. parseNetworkResponse writes the response body to
 * dir/fileName and returns the file. onResponse then passes the file's Uri to playVoice. onError
 * clears the playing flag, restores the play image and shows a toast.
 */
package com.pellevel.youxiclient.module.me;

import android.net.Uri;
import android.widget.Toast;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.util.okhttp.callback.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Saves the user's voice intro as dir/fileName and plays it; a failed download turns the play
 * button back.
 */
class VoiceDownloadCallback extends Callback<File> {
    final HisHomeActivity activity;
    final String dir;
    final String fileName;

    VoiceDownloadCallback(HisHomeActivity activity, String dir, String fileName) {
        this.activity = activity;
        this.dir = dir;
        this.fileName = fileName;
    }

    @Override
    public File parseNetworkResponse(Response response, int id) throws Exception {
        File file = new File(dir, fileName);
        // Creates any missing folders above the file; the mkdirs result is not checked, so a
        // failure only shows when the output stream opens.
        file.getParentFile().mkdirs();
        // try-with-resources closes both streams even if a read or write throws.
        try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks; a read returning 0 or -1 ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return file;
    }

    @Override
    public void onResponse(File file, int id) {
        activity.playVoice(Uri.fromFile(file));
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Flag and image are reset together so the button again shows nothing playing.
        activity.isPlaying = false;
        activity.voiceButton.setBackgroundResource(R.drawable.btn_radio_play);
        Toast.makeText(activity, "语音加载失败", Toast.LENGTH_SHORT).show();
    }
}
