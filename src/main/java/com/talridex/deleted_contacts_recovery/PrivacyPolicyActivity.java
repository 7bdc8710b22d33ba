/*
 * Shows the bundled privacy policy page in a full-screen WebView that is built in code rather than
 * from a layout, with JavaScript enabled for the page. Load errors reported by the WebView appear
 * as a short toast carrying the error description.
 */
package com.talridex.deleted_contacts_recovery;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class PrivacyPolicyActivity extends AppCompatActivity {
    private WebView webView;
   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(PrivacyPolicyActivity.this, description, Toast.LENGTH_SHORT).show();
            }
        });
        webView.loadUrl("file:///android_asset/ContactsRecovery_Pro.html");

        setContentView(webView);
    }
}
