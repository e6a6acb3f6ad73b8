/*
 * Stand-in for the game's billing server that signs pay orders (DevSdk's pay-sign request).
 * An HTTP server on 127.0.0.1 answering /sdkapi/alqNew/payAuth: with uid, amount, app_id,
 * timestamp and cporder all given it answers {"msg":"ok","sign":S}, S the MD5 hex of those values
 * joined with '&'; otherwise a msg other than ok. DevSdk reaches it through the JDK's proxy
 * setting: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>.
 */
package paysign;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class PaySignServer {

	private static final String[] SIGNED = {"uid", "amount", "app_id", "timestamp", "cporder"};

	private final HttpServer server;
	private volatile Map<String, String> lastQuery;

	public PaySignServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/sdkapi/alqNew/payAuth", this::answer);
		server.start();
	}

	public static void main(String[] args) throws IOException {
		PaySignServer server = new PaySignServer(Integer.parseInt(args[0]));
		System.out.println("pay-sign stand-in on 127.0.0.1:" + server.getPort());
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The query of the latest request, first value of each name; null before any. */
	public Map<String, String> getLastQuery() {
		return lastQuery;
	}

	/** The sign of a query that holds every signed value, or null. */
	public static String sign(Map<String, String> query) {
		StringBuilder joined = new StringBuilder();
		for (String name : SIGNED) {
			String value = query.get(name);
			if (value == null || value.isEmpty()) {
				return null;
			}
			joined.append(joined.length() == 0 ? "" : "&").append(value);
		}
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(joined.toString().getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private void answer(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			query.putIfAbsent(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		lastQuery = query;
		String sign = sign(query);
		byte[] body = (sign == null ? "{\"msg\":\"missing parameters\"}"
				: "{\"msg\":\"ok\",\"sign\":\"" + sign + "\"}").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
