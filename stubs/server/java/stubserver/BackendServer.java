/*
 * Backend stand-in for the app. It replaces the outside services the app talks to, so that the app
 * runs on this machine alone:
 *   - the app's REST backend (the *Biz Retrofit interfaces and WebsiteBiz under BuildConfig.BASE_URL),
 *     answering the envelope {"code", "info", "data"} with 200 for success and 401 for a missing or
 *     unknown token;
 *   - the update server (union-version-mgm/version/checkUpdate and the download path);
 *   - the OSS object store (ReceiptRoutes: objects PUT into the bucket and read back);
 *   - the SMS gateway: a code is "sent" by writing it to this server's log (stdout).
 * State lives in memory, seeded from stubserver/seed.json on the class path, for one run.
 * Each area registers its routes in a class of its own (UserRoutes, MenuRoutes, ...).
 */
package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * The backend stand-in: an HTTP server on 127.0.0.1 whose router hands each request to the
 * routes the area classes registered.
 */
public final class BackendServer {

    private final HttpServer server;
    private final Store store;

    private BackendServer(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    /**
     * Runs the stand-in until the process is killed. args[0] is the port (default 18086). The
     * environment variable STUB_UPDATE publishes newer versions for the run, e.g.
     * "android_app:1.1.0:force H5:1.0.1" (type, version name, and "force" for a forced update).
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18086;
        BackendServer backend = start(port);
        String offers = System.getenv("STUB_UPDATE");
        if (offers != null && !offers.isBlank()) {
            for (String offer : offers.trim().split("\\s+")) {
                String[] parts = offer.split(":");
                backend.publish(parts[0], parts[1], "1. 新版本 " + parts[1], parts.length > 2 && "force".equals(parts[2]));
                System.out.println("update offered: " + offer);
            }
        }
        System.out.println("backend stand-in listening on http://127.0.0.1:" + backend.port() + "/");
    }

    /**
     * Starts the stand-in on the port (0 picks a free one) with a fresh state from the seed.
     */
    public static BackendServer start(int port) throws IOException {
        Store store = Store.fromSeed();
        Router router = new Router(store);
        UserRoutes.register(router, store);
        MenuRoutes.register(router, store);
        BranchRoutes.register(router, store);
        UpdateRoutes.register(router, store);
        SheetRoutes.register(router, store);
        TransportRoutes.register(router, store);
        PrintRoutes.register(router, store);
        ReceiptRoutes.register(router, store);
        DisputeRoutes.register(router, store);

        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", router);
        server.start();
        return new BackendServer(server, store);
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /**
     * Publishes a newer latest version of "android_app" or "H5" (and its file) for this run.
     */
    public void publish(String typeId, String versionName, String content, boolean forceUpdate) {
        UpdateRoutes.publish(store, typeId, versionName, content, forceUpdate);
    }

    /**
     * The last SMS code "sent" to the mobile and not used yet, or null.
     */
    public String lastSmsCode(String mobile) {
        return store.lastSmsCode(mobile);
    }
}
