/*
 * Stand-in for the app's listings server, JDK only. It answers GET /products with the listings of
 * stubs/data/listings.json and GET /images/<img> with the photo of that name from stubs/data, on
 * the port of AppUtils.BASE_URL on this machine.
 */
package com.zalnetra.d2b.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zalnetra.d2b.utils.AppUtils;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;

public class ListingsServer implements HttpHandler {
    private static final File DATA = new File("stubs/data");

    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", new URL(AppUtils.BASE_URL).getPort()), 0);
        server.createContext("/products", new ListingsServer());
        server.createContext("/images/", new ListingsServer());
        server.start();
        return server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = new File(DATA, path.equals("/products") ? "listings.json" : new File(path).getName());
        if (file.isFile()) {
            byte[] body = Files.readAllBytes(file.toPath());
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        } else {
            exchange.sendResponseHeaders(404, -1);
        }
        exchange.close();
    }
}
