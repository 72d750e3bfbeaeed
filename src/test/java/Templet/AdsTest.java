/*
 * Checks the banner ad path end to end against the local HTTP server that App places behind the
 * proxy. It covers what the menu shows and requests, that the result screen opens the ad, and how
 * a threshold ad and an unreachable server are handled. Each check first polls the canvas for a
 * click URL.
 */
package Templet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import adserver.AdServer;
import com.sun.net.httpserver.HttpServer;
import com.velmebex.adlib.Configuration;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class AdsTest {

    static MenuCanvas withAd(MenuCanvas canvas) throws Exception {
        // Polls up to 30 times at 100 ms for a click URL and returns the canvas either way, so a
        // missing ad shows up as an empty URL.
        for (int i = 0; i < 30 && canvas.addURL1.equals(""); i++) {
            Thread.sleep(100);
        }
        return canvas;
    }

    @Test
    public void theBannersShowTheAdAskedWithTheDevicesUserAgent() throws Exception {
        MenuCanvas menu = withAd(App.menu());
        assertEquals("http://api.adserver.example/click?aid=FanQuiz", menu.addURL1);
        assertEquals("image 240x32@0,0", App.screen().elementAt(0));
        String userAgent = Configuration.Get("deviceuseragent");
        assertTrue(userAgent.indexOf("(" + System.getProperty("microedition.platform") + ";") > 0);
        assertTrue(AdServer.requests.contains("POST http://api.adserver.example/AdServer/Advertisement/1.0/GetAds aid=FanQuiz&width=240&height=320&ua=" + userAgent));
    }

    @Test
    public void fireOrATapOnAnAdInTheResultOpensIt() throws Exception {
        MenuCanvas menu = withAd(App.menu());
        menu.Currentscreen = MenuCanvas.RScreen;
        App.key(-5);
        assertTrue(App.opened(menu.addURL1));
        App.tap(120, 300);
        assertTrue(App.opened(menu.addURL1));
    }

    static MenuCanvas adFrom(HttpServer server) throws Exception {
        App.menu();
        App.proxy(server);
        try {
            // A new MenuCanvas starts its own ad request, which goes through the proxy just set.
            // The finally block stops that server and points the proxy back at the shared one for
            // the other tests.
            return withAd(new MenuCanvas(MIDletBridge.getCurrentMIDlet()));
        } finally {
            server.stop(0);
            App.proxy(App.server);
        }
    }

    @Test
    public void aThresholdAdIsOpenedAsItArrives() throws Exception {
        assertTrue(App.opened(adFrom(AdServer.start(0, true)).addURL1));
    }

    @Test
    public void anAdServerThatIsDownLeavesThePlaceholder() throws Exception {
        HttpServer down = AdServer.start(0, false);
        down.stop(0);
        MenuCanvas canvas = adFrom(down);
        assertEquals("", canvas.addURL1);
        assertEquals(30, canvas.addImg.getHeight());
    }
}
