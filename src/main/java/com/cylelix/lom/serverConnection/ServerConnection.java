/*
 * Holds one shared OkHttp client and uses it to download a file from a URL into the app-specific
 * external "tempFolder" directory. After the download it either opens the file in another app or
 * hands the file's content URI to caller code. initialize must run first. Both download methods
 * show a blocking progress dialog before enqueuing the request. They hide it when the request
 * fails, returns a non-2xx status, or the file has been written, and show a localized error alert
 * on failure. The saved file is named after the URL's last path segment, so two URLs ending in the
 * same segment write to the same file.
 */
package com.cylelix.lom.serverConnection;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.cylelix.framework.utils.AlertsUtils;
import com.cylelix.framework.utils.DialogUtils;
import com.cylelix.lom.utils.localization.LocalizationManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ServerConnection {

    public static final String TAG = "ServerConnection";

    /**
     * Set only by initialize; each further initialize call replaces it with a new instance and
     * client.
     */
    private static ServerConnection sharedInstance;
    private OkHttpClient httpClient;

    /**
     * Returns null until initialize has been called.
     */
    public static ServerConnection sharedInstance() {
        return sharedInstance;
    }

    /**
     * Builds the one client both download methods share; a read or write that stalls for 60
     * seconds fails the call, which then lands in onFailure.
     */
    private ServerConnection(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        httpClient = builder.build();
    }

    public static void initialize(final Context context) {
        sharedInstance = new ServerConnection(context);
    }

    /**
     * Resolves the MIME type from the URL's extension before any network work, so a URL ending in
     * /docs/report.pdf gives extension pdf and type application/pdf. If either lookup yields null,
     * the method returns with no dialog and no alert.
     */
    public void downloadFileToTempFolderAndOpenIt(final Context activity, final String url) {

        String mimeType;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if(extension == null) {
            return;
        }

        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if(mimeType == null) {
            return;
        }

        final Request request = new Request.Builder()
                .url(url)
                .build();

        // The dialog blocks input until one of the callback branches below hides it.
        DialogUtils.sharedInstance().showBlockingProcessing(activity, LocalizationManager.localizedString("globals.loading"));

        // OkHttp runs these callbacks on a background thread, not on the caller's thread.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Reached for connection errors, timeouts or cancellation; no file is written.
                e.printStackTrace();
                DialogUtils.sharedInstance().hideBlockingProcessing(activity);
                AlertsUtils.alertError(LocalizationManager.localizedString("globals.standard.network.error.message"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any status outside 200–299 is treated as a network error and nothing is saved.
                if (response.isSuccessful() == false) {
                    DialogUtils.sharedInstance().hideBlockingProcessing(activity);
                    AlertsUtils.alertError(LocalizationManager.localizedString("globals.standard.network.error.message"));
                    return;
                }

                // For a URL ending in /docs/report.pdf the target is report.pdf inside tempFolder;
                // FileOutputStream truncates an existing file with that name.
                File file = new File(activity.getExternalFilesDir("tempFolder"), Uri.parse(url).getLastPathSegment());
                Uri fileUri;
                try {
                    // The content URI is derived from the path alone, so it can be built before
                    // the file exists. getUriForFile throws IllegalArgumentException when the path
                    // lies outside the roots configured for this authority, and the catch below
                    // turns that into the error alert.
                    fileUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileproviderlegacy", file);
                    FileOutputStream outputStream = new FileOutputStream(file);
                    // Reads the whole response body into memory, then writes it out in one call.
                    outputStream.write(response.body().bytes());
                    outputStream.close();
                } catch (IOException | IllegalArgumentException e) {
                    e.printStackTrace();
                    DialogUtils.sharedInstance().hideBlockingProcessing(activity);
                    AlertsUtils.alertError(LocalizationManager.localizedString("globals.standard.network.error.message"));
                    return;
                }

                DialogUtils.sharedInstance().hideBlockingProcessing(activity);
                Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                // Without this grant the receiving app could not read the content URI.
                pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                pdfIntent.setDataAndType(fileUri, mimeType);

                try {
                    // startActivity throws ActivityNotFoundException when no installed app handles
                    // this MIME type; that case gets its own alert.
                    activity.startActivity(pdfIntent);
                } catch (ActivityNotFoundException e) {
                    AlertsUtils.alertError(LocalizationManager.localizedString("MainActivity.noApplicationFoundError.message"));
                }
            }
        });
    }

    /**
     * Follows the same download flow without the extension or MIME checks. Once the file is
     * written, the content URI is stored in the runnable and run is called directly on OkHttp's
     * callback thread.
     */
    public void downloadFileToTempFolderAndExecuteCode(final Context activity, final String url, final UriRunnable runnable) {

        final Request request = new Request.Builder()
                .url(url)
                .build();

        DialogUtils.sharedInstance().showBlockingProcessing(activity, LocalizationManager.localizedString("globals.loading"));

        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                DialogUtils.sharedInstance().hideBlockingProcessing(activity);
                AlertsUtils.alertError(LocalizationManager.localizedString("globals.standard.network.error.message"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful() == false) {
                    DialogUtils.sharedInstance().hideBlockingProcessing(activity);
                    AlertsUtils.alertError(LocalizationManager.localizedString("globals.standard.network.error.message"));
                    return;
                }


                File file = new File(activity.getExternalFilesDir("tempFolder"), Uri.parse(url).getLastPathSegment());
                Uri fileUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileproviderlegacy", file);

                FileOutputStream outputStream = new FileOutputStream(file);
                outputStream.write(response.body().bytes());
                outputStream.close();

                DialogUtils.sharedInstance().hideBlockingProcessing(activity);

                // With a null runnable the file is still downloaded and saved, but no code is run
                // afterwards.
                if (runnable != null){
                    runnable.setUri(fileUri);
                    runnable.run();
                }
            }
        });
    }

    /**
     * Lets a Runnable receive the downloaded file's content URI before run is called; subclasses
     * read uri inside run.
     */
    public static abstract class UriRunnable implements Runnable {
        protected Uri uri;
        public void setUri(Uri uri) {
            this.uri = uri;
        }
    }

}
