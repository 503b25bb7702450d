/*
 * Backend stand-in for the app. It replaces the outside services the app talks to, so that the app
 * runs on this machine alone:
 *   - the app's REST backend (the *Biz Retrofit interfaces and WebsiteBiz under BuildConfig.BASE_URL),
 *     answering the envelope {"code", "info", "data"} with 200 for success and 401 for a missing or
 *     unknown token;
 *   - the update server (union-version-mgm/version/checkUpdate and the download path);
 *   - the OSS object store (the upload endpoint comes with the issue that uploads);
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
     * Runs the stand-in until the process is killed. args[0] is the port (default 18086).
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18086;
        BackendServer backend = start(port);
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
     * The last SMS code "sent" to the mobile and not used yet, or null.
     */
    public String lastSmsCode(String mobile) {
        return store.lastSmsCode(mobile);
    }
}
