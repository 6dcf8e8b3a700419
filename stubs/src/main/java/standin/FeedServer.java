// Stand-in for the host of the plug-in's file feed: serves one RSS file on 127.0.0.1 for any path,
// read anew for each request. Usage: FeedServer PORT FILE
package standin;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FeedServer {
    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            System.out.println("Request: " + exchange.getRequestURI());
            byte[] feed = Files.readAllBytes(Paths.get(args[1]));
            exchange.sendResponseHeaders(200, feed.length);
            exchange.getResponseBody().write(feed);
            exchange.close();
        });
        server.start();
        System.out.println("Serving " + args[1] + " on 127.0.0.1:" + args[0]);
    }
}
