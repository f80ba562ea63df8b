/*
 * Full-screen page viewer that StartWebView opens with a "urlToOpen" extra. It lays out a WebView
 * that fills the screen above a Close button, then loads that URL with JavaScript on. http and
 * https links stay in the viewer. Links with any other scheme go to an external ACTION_VIEW app
 * and close the viewer. A progress dialog shows from page start until the page finishes, Close is
 * pressed or the activity is destroyed.
 */
package com.sm.banner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

public class WebViewActivity extends Activity {
    private WebView webView;
    private Button close;
    public ProgressDialog pd = null;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout LL = new LinearLayout(this);
        LL.setOrientation(LinearLayout.VERTICAL);
        webView = new WebView(this);
        // The IDs let findViewById fetch the same two views back after setContentView.
        webView.setId(1003);
        close = new Button(this);
        close.setId(1005);
        LL.addView(webView);
        LL.addView(close);
        setContentView(LL);
        webView = (WebView) findViewById(1003);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A weight of 1 with a wrapped height makes the WebView take all the height the Close
        // button leaves.
        layoutParams.weight = 1;
        webView.setLayoutParams(layoutParams);
        close = (Button) findViewById(1005);
        close.setText("Close");
        LinearLayout.LayoutParams btn_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        btn_params.gravity = Gravity.BOTTOM;
        close.setLayoutParams(btn_params);

        Intent intent = getIntent();

        String url = intent.getExtras().getString("urlToOpen");
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new SMWebViewClient());
        close.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                // The dialog is dismissed before finish so it is not left showing over a closing
                // window.
                if (pd != null && pd.isShowing()){ pd.dismiss();}

                finish();
            }
        });
    }
    private class SMWebViewClient extends WebViewClient
    {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            Log.d("shouldOverrideUrlLoading", url);
            boolean await = false;
            try
            {
                // Web URLs are loaded into this same view. For other schemes, await is set to true
                // before startActivity, so the WebView's own load is cancelled even when no app
                // accepts the intent and the exception is caught.
                if (url.startsWith("http://") || url.startsWith("https://"))
                {

                    Log.d("shouldOverrideUrlLoading opening ", url );
                    await = false;
                    view.loadUrl(url);
                }
                else
                {
                    Log.d("shouldOverrideUrlLoading passing ", url );
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    await = true;
                    startActivity(intent);
                    if (pd != null && pd.isShowing()){ pd.dismiss();pd = null;}
                    finish();
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
            return await;
        }
        @Override
        public void onPageFinished(WebView view, String url)
        {
            if (pd != null && pd.isShowing()){ pd.dismiss();pd = null;}
            super.onPageFinished(view, url);
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            // The null check stops redirects from stacking dialogs; onPageFinished clears pd, so
            // the next page shows a fresh one.
            if (pd == null){pd = ProgressDialog.show(WebViewActivity.this, "", "Loading...", true);}
            super.onPageStarted(view, url, favicon);
        }
    }
    @Override
    protected void onDestroy()
    {
        // Dismissing here keeps a showing dialog from staying attached to the destroyed activity's
        // window.
        if (pd != null && pd.isShowing()){ pd.dismiss();}
        super.onDestroy();
    }
}
