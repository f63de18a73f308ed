/*
 * Tests of the two AgentWeb screens on Robolectric's shadow WebView, which records the loaded
 * URLs, the history it is given and the clients set on it. web() reaches the WebView inside an
 * AgentWeb, and back() sends a back key press to a screen. The first test covers WebViewActivity's
 * title, user agent and going back through history. The second covers KefuActivity's downloads,
 * the dropping of links that no installed app opens, and back closing the screen when there is no
 * history.
 */
package com.zenlanex.blindbox.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.just.agentweb.AgentWeb;
import com.zenlanex.blindbox.AppTest;
import com.zenlanex.blindbox.ui.activity.KefuActivity;
import com.zenlanex.blindbox.ui.activity.WebViewActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class WebTest extends AppTest {

    static WebView web(AgentWeb agentWeb) {
        return agentWeb.getWebCreator().getWebView();
    }

    static void back(Activity activity) {
        // Only the key-down event is dispatched; both screens act on it, as the finishing checks
        // show.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void webViewShowsTheUrlAndGoesBackThroughItsPages() {
        String invite = server.url() + "invite?code=MH8000", other = server.url() + "invite?code=MH8001";
        WebViewActivity page = open(WebViewActivity.class, new Intent(app, WebViewActivity.class)
                .putExtra("url", invite).putExtra("title", "邀请好友"));
        WebView web = web(page.agentWeb);
        assertEquals("邀请好友", page.tvTitle.getText().toString());
        assertEquals(invite, shadowOf(web).getLastLoadedUrl());
        // The WebView sits in AgentWeb's own wrapper layout, so the screen's container is its
        // grandparent, not its parent.
        assertSame(page.mLinearLayout, ((ViewGroup) web.getParent()).getParent());
        assertTrue(web.getSettings().getUserAgentString().endsWith("/appSharIt"));

        // a link to another page is followed in place (Robolectric's WebView keeps the history it
        // is given); back returns to the first page, then closes the screen
        shadowOf(web).pushEntryToHistory(invite);
        // false means the client leaves the link to the WebView to load in place.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, other));
        shadowOf(web).pushEntryToHistory(other);
        // With two history entries, the first back returns to the invite page and keeps the screen
        // open; the second back finds no history left and finishes it.
        back(page);
        assertEquals(invite, web.getUrl());
        assertFalse(page.isFinishing());
        back(page);
        assertTrue(page.isFinishing());
    }

    @Test
    public void kefuLoadsItsUrlDownloadsFilesAndDropsLinksNoAppOpens() throws Exception {
        String url = server.url() + "invite?code=MH8000";
        KefuActivity kefu = open(KefuActivity.class, new Intent(app, KefuActivity.class).putExtra("url", url));
        WebView web = web(kefu.agentWeb);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertSame(kefu.mLinearLayout, ((ViewGroup) web.getParent()).getParent());

        // a download on the page goes through the page's download listener into the downloads
        String file = server.url() + "files/guide.pdf";
        // The arguments are the URL, user agent, content disposition (null here), MIME type and
        // content length.
        shadowOf(web).getDownloadListener().onDownloadStart(file, "agent", null, "application/pdf", 0);
        // The file lands in the app's external downloads folder, named after the URL's last path
        // segment.
        File saved = new File(kefu.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "guide.pdf");
        byte[] served = "stand-in file files/guide.pdf\n".getBytes(StandardCharsets.UTF_8);
        // The download completes asynchronously, so the test waits for the expected length before
        // comparing the bytes with what the test server serves.
        await(() -> saved.length() == served.length);
        assertArrayEquals(served, Files.readAllBytes(saved.toPath()));

        // a link to an app that isn't installed is dropped, nothing opens
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://dl/chat"));
        // No intent was started, and the page itself did not move off its URL.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // no page to go back to: back closes the screen
        back(kefu);
        assertTrue(kefu.isFinishing());
    }
}
