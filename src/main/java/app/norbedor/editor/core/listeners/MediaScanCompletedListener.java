/*
 * Completion callback handed to the media scanner for the sticker screen; it only writes two info
 * lines under the ExternalStorage tag.
 */
package app.norbedor.editor.core.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.belvavik.norbedor.mensuitphotoeditor.activity.StickerActivity;

/**
 * Logs the path and Uri of a scanned file.
 */
public class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final StickerActivity activity;

    public MediaScanCompletedListener(StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i("ExternalStorage", "Scanned " + path + ":");
        // uri is null when the scan failed, and the concatenation then logs the text null.
        Log.i("ExternalStorage", "-> uri=" + uri);
    }
}
