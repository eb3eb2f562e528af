/*
 * Shows the bundled privacy policy HTML in a fullscreen WebView, covered by a cancelable progress
 * dialog until a page finishes loading. The WebView loads http and https links itself and hands
 * every other URL scheme to an external app. The back icon goes through the same back handling as
 * the system back button.
 */
package norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.adcontent;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.R;

public class PrivacyPolicyActivity extends AppCompatActivity implements View.OnClickListener {
    public WebView webView;
    public ImageView ivBack;

    @Override
    public void onBackPressed() {
        // Delegates to the dispatcher, so registered back callbacks run first; with none, the
        // activity finishes.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Only ivBack is registered with this listener, but the id check keeps other views from
        // triggering back handling if they are registered later.
        if (view.getId() == R.id.ivBack) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_privacypolicy);
        // Shown before loading starts and cancelable, so the user can close it if the page never
        // finishes; onPageFinished therefore checks isShowing before dismissing.
        final ProgressDialog progressDialog = ProgressDialog.show(this, "", "Please Wait...");
        progressDialog.setCancelable(true);
        this.webView = (WebView) findViewById(R.id.webView);
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only the error description is shown in a toast; the progress dialog stays up
                // until onPageFinished runs or the user cancels it.
                Toast.makeText(PrivacyPolicyActivity.this, description, Toast.LENGTH_SHORT).show();
            }

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load web links itself. A link such as
                // "mailto:x" goes to a VIEW intent instead, and if no app handles it, a toast
                // appears. The method returns true on both paths, so the WebView never tries to
                // load a non-web scheme.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                try {
                    PrivacyPolicyActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(PrivacyPolicyActivity.this, R.string.app_not_install, Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });
        // Loaded after the client is set, so the progress and error callbacks cover this first
        // load.
        this.webView.loadUrl("file:///android_asset/privacy.html");
        this.ivBack = (ImageView) findViewById(R.id.ivBack);
        this.ivBack.setOnClickListener(this);
    }
}
