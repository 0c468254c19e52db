package com.cysaria.health.misc;

import android.content.Intent;
import android.widget.TextView;

import com.cysaria.health.R;
import com.cysaria.health.ui.activity.AdvertiseActivity;
import com.cysaria.health.ui.activity.HealthWebViewActivity;
import com.cysaria.health.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import standin.server.StandInServer;
import standin.server.Xml;

import static com.cysaria.health.account.StandInApp.*;
import static org.junit.Assert.assertEquals;

/** News: the home screen's hot news list, then an article in the app's web page. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Test
    public void hotNewsListOpensTheArticle() throws Exception {
        StandInServer server = start();
        try {
            // the news desk publishes an article
            String page = server.baseUrl() + "/news/40.html";
            // The row is inserted while holding the server's lock, the same object the other
            // tests' reads go through.
            synchronized (server) {
                // The test relies on typeCode hot_news and state 1 to put the row in the hot news
                // list.
                server.table("advert").add(new Xml("advert").set("id", 40).set("title", "春季过敏怎么办").set("typeCode", "hot_news")
                        .set("typeId", 3).set("typeName", "热点资讯").set("imgURL", "").set("contentURL", page)
                        .set("description", "花粉季的防护").set("appType", 0).set("state", 1)
                        .set("createTime", 1700000400000L).set("updateTime", 1700000400000L));
            }
            // No login is done first, so the news list is reached without a user.
            MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
            click(main, R.id.tv_news);
            AdvertiseActivity news = next(AdvertiseActivity.class);
            waitFor("the hot news", () -> describe(news).contains("[春季过敏怎么办]"));
            assertEquals("热点", ((TextView) news.findViewById(R.id.tv_title)).getText().toString());

            Misc.tap(news, "春季过敏怎么办");
            HealthWebViewActivity article = next(HealthWebViewActivity.class);
            assertEquals("春季过敏怎么办", ((TextView) article.findViewById(R.id.tv_title)).getText().toString());
            ShadowWebView web = Shadows.shadowOf((android.webkit.WebView) article.findViewById(R.id.webview));
            // The web view loaded the row's contentURL unchanged.
            assertEquals(page, web.getLastLoadedUrl());
        } finally {
            stop(server);
        }
    }
}
