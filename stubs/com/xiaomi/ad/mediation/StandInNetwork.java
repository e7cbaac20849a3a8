// Stand-in for Xiaomi's ad network, which is not rebuilt here: what its loaders and ads share.
// Every answer is posted to the main looper, as the real network's come later, never inside the
// call. The ads' image is a small PNG that this stand-in serves itself over HTTP on 127.0.0.1.
package com.xiaomi.ad.mediation;

import android.os.Handler;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.function.Consumer;

public class StandInNetwork {
    /** A test sets this to have every load answer with a load error (no fill) in place of an ad. */
    public static boolean noFill = false;
    /** A test sets this to have the player skip the reward video in place of watching it. */
    public static boolean skipVideo = false;

    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static String sImageUrl;

    public static void post(Runnable answer) {
        sHandler.post(answer);
    }

    /** Posts a loader's answer: the ad, or a load error when no fill is set. */
    public static void answerLoad(final Runnable loaded, final Consumer<MMAdError> loadError) {
        post(() -> {
            if (noFill) {
                loadError.accept(new MMAdError(-300, "no fill"));
            } else {
                loaded.run();
            }
        });
    }

    /** The URL of the ads' image, served from a free port on 127.0.0.1 from the first call on. */
    public static synchronized String imageUrl() {
        if (sImageUrl == null) {
            try (InputStream in = StandInNetwork.class.getResourceAsStream("ad.png")) {
                final byte[] png = in.readAllBytes();
                HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                server.createContext("/ad.png", exchange -> {
                    exchange.getResponseHeaders().set("Content-Type", "image/png");
                    exchange.sendResponseHeaders(200, png.length);
                    exchange.getResponseBody().write(png);
                    exchange.close();
                });
                server.start();
                sImageUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/ad.png";
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return sImageUrl;
    }
}
