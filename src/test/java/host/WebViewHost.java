package host;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The page loading of the platform web view (X5 falls back to it), which Robolectric leaves out: its ShadowWebView
 * only records loadUrl. Registered with {@code @Config(shadows = WebViewHost.class)}, a loadUrl is carried out on the
 * main looper after the caller's turn, as on a phone: a page on this machine (http://127.0.0.1 or localhost) is
 * fetched over HTTP; each redirect is offered to the app's WebViewClient (shouldOverrideUrlLoading) and followed
 * unless the client takes it; the client hears onPageStarted, onReceivedHttpError for an HTTP error status,
 * onReceivedError when the page cannot be reached, and onPageFinished; the chrome client hears the progress.
 * Other hosts count as unreachable (the tests call no outside address). A newer loadUrl replaces a pending one.
 * No JavaScript runs.
 */
@Implements(WebView.class)
public class WebViewHost extends ShadowWebView {
    @RealObject
    private WebView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private int loads;

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        super.loadUrl(url, additionalHttpHeaders);
        int load = ++loads;
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            main.post(() -> {
                if (load == loads) {
                    navigate(url, load);
                }
            });
        }
    }

    private void navigate(String url, int load) {
        WebViewClient client = getWebViewClient() != null ? getWebViewClient() : new WebViewClient();
        for (int redirects = 0; redirects < 20 && load == loads; redirects++) {
            Uri uri = Uri.parse(url);
            if (!"127.0.0.1".equals(uri.getHost()) && !"localhost".equals(uri.getHost())) {
                fail(client, url, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED");
                return;
            }
            HttpURLConnection connection;
            int status;
            String reason;
            byte[] body;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setInstanceFollowRedirects(false);
                status = connection.getResponseCode();
                reason = connection.getResponseMessage();
                try (InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream()) {
                    body = in == null ? new byte[0] : in.readAllBytes();
                }
            } catch (IOException e) {
                fail(client, url, WebViewClient.ERROR_CONNECT, "net::ERR_CONNECTION_REFUSED");
                return;
            }
            String location = connection.getHeaderField("Location");
            if (status / 100 == 3 && location != null) {
                try {
                    url = URI.create(url).resolve(location).toString();
                } catch (IllegalArgumentException e) {
                    url = location;
                }
                if (client.shouldOverrideUrlLoading(view, new Request(url, true))) {
                    return;
                }
                continue;
            }
            started(client, url);
            if (status >= 400) {
                Map<String, String> headers = new HashMap<>();
                for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                    if (header.getKey() != null) {
                        headers.put(header.getKey(), String.join(",", header.getValue()));
                    }
                }
                client.onReceivedHttpError(view, new Request(url, false), new WebResourceResponse(connection.getContentType(),
                        "utf-8", status, reason == null ? "Error" : reason, headers, new ByteArrayInputStream(body)));
            }
            finished(client, url);
            return;
        }
    }

    private void started(WebViewClient client, String url) {
        pushEntryToHistory(url);
        client.onPageStarted(view, url, null);
    }

    private void finished(WebViewClient client, String url) {
        WebChromeClient chrome = getWebChromeClient();
        if (chrome != null) {
            chrome.onProgressChanged(view, 100);
        }
        client.onPageFinished(view, url);
    }

    private void fail(WebViewClient client, String url, int code, String description) {
        started(client, url);
        client.onReceivedError(view, new Request(url, false), new WebResourceError() {
            @Override
            public int getErrorCode() {
                return code;
            }

            @Override
            public CharSequence getDescription() {
                return description;
            }
        });
        finished(client, url);
    }

    /** A main-frame GET, as the web view hands it to its client. */
    private static class Request implements WebResourceRequest {
        private final Uri url;
        private final boolean redirect;

        Request(String url, boolean redirect) {
            this.url = Uri.parse(url);
            this.redirect = redirect;
        }

        @Override
        public Uri getUrl() {
            return url;
        }

        @Override
        public boolean isForMainFrame() {
            return true;
        }

        @Override
        public boolean isRedirect() {
            return redirect;
        }

        @Override
        public boolean hasGesture() {
            return false;
        }

        @Override
        public String getMethod() {
            return "GET";
        }

        @Override
        public Map<String, String> getRequestHeaders() {
            return new HashMap<>();
        }
    }
}
