package adserver;

import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Vector;
import javax.imageio.ImageIO;
import org.json.JSONObject;

/**
 * Stand-in for the ad server and the user-agent service that GetAds calls, whose hosts can't be had here.
 * Start: java adserver.AdServer PORT [threshold]; the app reaches it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.
 */
public class AdServer {

    public static final Vector requests = new Vector();

    public static HttpServer start(int port, boolean threshold) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
            String form = new String(exchange.getRequestBody().readAllBytes());
            String request = exchange.getRequestMethod() + " " + uri + " " + form;
            form = "&" + form + "&";
            byte[] body = null;
            if (uri.getPath().endsWith("/GetUserAgent")) {
                body = ("Mozilla/5.0 (" + uri.getQuery().substring(6) + "; Profile/MIDP-2.0 Configuration/CLDC-1.1)").getBytes();
            } else if (uri.getPath().endsWith("/GetAds")) {
                String aid = form.replaceFirst(".*&aid=([^&]*)&.*|.*", "$1");
                body = new JSONObject().put("image", host + "/banner.png?" + form.replaceFirst(".*&(width=[^&]*)&.*", "$1"))
                        .put("url", host + "/click?aid=" + aid).put("isAdFound", String.valueOf(!aid.isEmpty()))
                        .put("isthreshold", String.valueOf(threshold)).toString().getBytes();
            } else if (uri.getPath().equals("/banner.png")) {
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(new BufferedImage(Integer.parseInt(uri.getQuery().substring(6)), 32, BufferedImage.TYPE_INT_RGB), "png", png);
                body = png.toByteArray();
            }
            requests.addElement(request);
            System.out.println("AdServer: " + request + " -> " + (body == null ? 404 : 200));
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : 0);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        start(Integer.parseInt(args[0]), args.length > 1 && args[1].equals("threshold"));
    }
}
