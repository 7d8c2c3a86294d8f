/*
 * Shows one web page requested by an inter-app link. onCreate sets up the toolbar and WebView,
 * then loads the intent's url query parameter; a bad link shows a toast and closes the activity.
 * File uploads from the page go through ChromeClient, which offers a permission snackbar when
 * storage or camera access is missing and otherwise opens a chooser that includes the camera;
 * onActivityResult returns the picked or captured URI to the pending callback. The activity also
 * acts as a permission registry that forwards results to its listeners. It registers with the
 * location provider in onCreate and unregisters in onDestroy.
 */
package de.talnolor.app;

import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.webkit.WebChromeClient;
import java.io.File;
import de.talnolor.app.permission.ExternalStoragePermissionChecker;
import de.talnolor.app.permission.PermissionRequester;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import de.talnolor.android.arriva.R;
import de.talnolor.app.permission.PermissionRequestRegistry;
import de.talnolor.app.permission.PermissionResultListener;
import de.talnolor.app.permission.StorageAndCameraPermissionChecker;
import de.talnolor.location.LocationProviderFactory;
import de.talnolor.nav.AppUtils;
import de.talnolor.utils.AndroidUtils;
import de.talnolor.utils.ViewUtils;
import de.talnolor.webview.client.AppWebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WebViewActivity extends AppCompatActivity implements PermissionRequestRegistry {

    /**
     * Listeners that receive every permission result; they are added immediately and removed later
     * on the main looper by PostResultRunnable.
     */
    final List<PermissionResultListener> permissionListeners = new ArrayList<>();
    StorageAndCameraPermissionChecker chooserHelper;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WebView webView;
    /**
     * Token from registering with the location provider in onCreate, handed back to it in
     * onDestroy.
     */
    private int requestToken;
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending WebView upload callback from ChromeClient.onShowFileChooser; the code gives each one
     * a single value and then sets the field back to null.
     */
    ValueCallback<Uri[]> uploadMessageArray;
    ProgressBar progressBar;
    private Toolbar toolbar;
    /* package */ String cameraImagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.haf_activity_webview);
        chooserHelper = new StorageAndCameraPermissionChecker(this);
        progressBar = findViewById(R.id.progress_webview);

        setupToolbar();
        setupWebView();
        loadUrlFromIntent();

        requestToken = LocationProviderFactory.getInstance(this).register();

        // Locks the screen to portrait unless AndroidUtils.testOverride is set.
        if(!AndroidUtils.testOverride) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocationProviderFactory.getInstance(this).unregister(requestToken);
    }

    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.haf_action_clear);
        toolbar.setNavigationContentDescription(R.string.haf_descr_close_action);

        // An absent or empty title extra leaves the toolbar title unchanged.
        final String title = getTitleExtra();
        if (title != null) {
            setToolbarTitle(title);
        }

        // Installing the toolbar as the action bar makes its close icon arrive as
        // android.R.id.home in onOptionsItemSelected.
        setSupportActionBar(toolbar);
    }

    @Nullable
    final String getTitleExtra() {
        if (getIntent() != null) {
            String title = getIntent().getStringExtra("title");
            if (!TextUtils.isEmpty(title)) {
                return title;
            }
        }
        return null;
    }

    private void setToolbarTitle(CharSequence title) {
        // Toolbar must exist
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        webView = findViewById(R.id.webview);

        // Both clients get this activity; ChromeClient uses it for the progress bar, the upload
        // callback and the permission snackbars.
        webView.setWebChromeClient(new ChromeClient(this));
        webView.setWebViewClient(new AppWebViewClient(this));

        WebSettings webViewSettings = webView.getSettings();
        webViewSettings.setJavaScriptEnabled(true);

        // set custom user agent string
        if (AppSettings.getInstance().getBoolean("WEBVIEW_SET_USER_AGENT", false)) {
            webViewSettings.setUserAgentString(AppUtils.getUserAgent(this));
        }

        // allow mixed content for api level >= 21
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webViewSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    final void showStoragePermissionSnackbar() {
        // show snackbar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ViewUtils.makeSnackbar(findViewById(android.R.id.content),
                    R.string.haf_permission_external_storage_images_snackbar,
                    Snackbar.LENGTH_SHORT)
                    .setAction(R.string.haf_permission_external_storage_snackbar_action, new StoragePermissionListener(this))
                    .show();
        }
    }

    final void showCameraPermissionSnackbar() {
        // show snackbar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Uses the same message as the storage snackbar with a camera action label;
            // CameraPermissionListener inherits the storage listener's click, so both send the
            // same request.
            ViewUtils.makeSnackbar(findViewById(android.R.id.content),
                    R.string.haf_permission_external_storage_images_snackbar,
                    Snackbar.LENGTH_SHORT)
                    .setAction(R.string.haf_permission_camera_snackbar_photo, new CameraPermissionListener(this))
                    .show();
        }
    }

    private void loadUrlFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            // The intent URI must use the haf_inter_app_scheme scheme with host webview; the url
            // query parameter is then decoded as UTF-8, so %2F becomes a slash.
            if (isValidIntentUri(uri)) {
                String url = uri.getQueryParameter("url");
                if (url != null) {
                    try {
                        // After decoding, the URL must be http or https, and its host must exactly
                        // equal one entry of the comma-separated URL_ARRIVA_DOMAIN setting, whose
                        // entries are not trimmed; a URL with no host never matches.
                        url = URLDecoder.decode(url, "UTF-8");

                        // only the app's own pages (the hosts of URL_ARRIVA_DOMAIN) open here
                        if (URLUtil.isNetworkUrl(url) && Arrays.asList(AppSettings.getInstance().getString("URL_ARRIVA_DOMAIN", "").split(",")).contains(URI.create(url).getHost())) {
                            webView.loadUrl(url);
                        } else {
                            showErrorAndFinish(R.string.haf_error_url_invalid);
                        }
                    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                        showErrorAndFinish(R.string.haf_error_url_invalid);
                    }
                } else {
                    showErrorAndFinish(R.string.haf_error_url_invalid);
                }
            } else {
                showErrorAndFinish(R.string.haf_error_url_invalid);
            }
        } else {
            // Only a missing intent gives the url-missing message; every other failure reports an
            // invalid URL.
            showErrorAndFinish(R.string.haf_error_url_missing);
        }
    }

    private boolean isValidIntentUri(Uri uri) {
        return uri != null && getString(R.string.haf_inter_app_scheme).equals(uri.getScheme()) && "webview".equals(uri.getHost());
    }

    private void showErrorAndFinish(@StringRes int message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's history first and leaves the activity only when there
        // is none.
        if ((webView != null) && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Without all permissions, any pending callback gets null and is cleared so the page is
        // not left waiting, and no result is read.
        if (!chooserHelper.hasAllPermissions()) {
            if (uploadMessageArray != null) {
                uploadMessageArray.onReceiveValue(null);
            }
            uploadMessageArray = null;
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
            }
            uploadMessage = null;
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Uri[] result = null;
            // Request code 1 is the chooser started in ChromeClient; a cancelled result or another
            // code hands null to the callback.
            if (resultCode == Activity.RESULT_OK && requestCode == 1) {
                if (uploadMessageArray == null) {
                    return;
                }

                if (intent != null) {

                    // A picked file arrives as the intent's data string; otherwise the photo path
                    // prepared in onShowFileChooser is returned, and the same happens when no
                    // intent comes back.
                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        result = new Uri[]{Uri.parse(dataString)};
                    } else {
                        result = new Uri[]{Uri.parse(cameraImagePath)};
                    }
                } else if (cameraImagePath != null) {
                    result = new Uri[]{Uri.parse(cameraImagePath)};
                }
            }
            uploadMessageArray.onReceiveValue(result);
            uploadMessageArray = null;

        } else {
            // Pre-Lollipop path: only a successful result with an intent yields a URI, and in
            // every other case null is delivered.
            if (requestCode == 1 && uploadMessage != null) {
                Uri result = null;
                if (intent != null && resultCode == Activity.RESULT_OK) {
                    result = intent.getData();
                }
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    @Override
    public void registerListener(PermissionResultListener listener) {
        permissionListeners.add(listener);
    }

    @Override
    public void unregisterListener(PermissionResultListener listener) {
        // Removal is posted to the main looper instead of happening here, so a listener may
        // unregister from inside onPermissionsResult while the loop in onRequestPermissionsResult
        // is iterating the list.
        handler.post(new PostResultRunnable(this, listener));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every registered listener gets each result, whatever its request code.
        for (PermissionResultListener listener : permissionListeners) {
            listener.onPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Shows the loading progress and opens the file chooser (gallery or camera) for uploads once
     * storage and camera may be used; otherwise offers the permission in a snackbar.
     */
    static class ChromeClient extends WebChromeClient {
        final WebViewActivity activity;

        ChromeClient(WebViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            activity.progressBar.setProgress(progress);
            // The bar is visible while progress is below 100 and hidden at 100.
            activity.progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
        }

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
            // An earlier unanswered callback is answered with null before it is replaced, so only
            // one upload is pending at a time.
            if (activity.uploadMessageArray != null) {
                activity.uploadMessageArray.onReceiveValue(null);
            }
            activity.uploadMessageArray = callback;
            // When permissions are missing, the storage snackbar takes priority over the camera
            // one, and the callback gets null at once. Returning true tells the WebView that this
            // method has dealt with the callback.
            if (!activity.chooserHelper.hasAllPermissions()) {
                if (!new ExternalStoragePermissionChecker(activity).hasAllPermissions()) {
                    activity.showStoragePermissionSnackbar();
                } else {
                    activity.showCameraPermissionSnackbar();
                }
                activity.uploadMessageArray.onReceiveValue(null);
                activity.uploadMessageArray = null;
                return true;
            }
            // Photo target in the app's external pictures directory, named from the current time,
            // for example upload_1000.jpg at 1000 ms. The camera writes through a FileProvider
            // content URI whose authority is the package name plus .haf_fileprovider, with write
            // permission granted, while cameraImagePath keeps the plain file URI.
            File photo = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "upload_" + System.currentTimeMillis() + ".jpg");
            activity.cameraImagePath = Uri.fromFile(photo).toString();
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".haf_fileprovider", photo))
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // The chooser starts from the page's own file-chooser intent and adds the camera as an
            // extra option; request code 1 is matched in onActivityResult.
            Intent chooser = Intent.createChooser(params.createIntent(), null).putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
            activity.startActivityForResult(chooser, 1);
            return true;
        }
    }

    /**
     * The snackbar action that asks for the storage (and camera) permission.
     */
    static class StoragePermissionListener implements View.OnClickListener {
        final WebViewActivity activity;

        StoragePermissionListener(WebViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // Requests permissions through a PermissionRequester built with this activity, which
            // is also the PermissionRequestRegistry, and with its chooserHelper.
            new PermissionRequester(activity, activity, activity.chooserHelper, null, null).checkPermissions();
        }
    }

    static class CameraPermissionListener extends StoragePermissionListener {
        CameraPermissionListener(WebViewActivity activity) {
            super(activity);
        }
    }

    static class PostResultRunnable implements Runnable {
        final WebViewActivity activity;
        final PermissionResultListener listener;

        PostResultRunnable(WebViewActivity activity, PermissionResultListener listener) {
            this.activity = activity;
            this.listener = listener;
        }

        @Override
        public void run() {
            // Runs after the current main-looper message, so this removal never overlaps the
            // result loop in onRequestPermissionsResult.
            activity.permissionListeners.remove(listener);
        }
    }
}
