/*
 * Stand-in for the game's billing server that signs pay orders (DevSdk's pay-sign request).
 * An HTTPS server on 127.0.0.1 answering /sdkapi/alqNew/payAuth: with uid, amount, app_id,
 * timestamp and cporder all given it answers {"msg":"ok","sign":S}, S the MD5 hex of those values
 * joined with '&'; otherwise a msg other than ok. Its key and certificate (for pay-sign.example)
 * are in KEYSTORE, which the build makes with keytool. DevSdk reaches it through a tunnel on the
 * given port that takes the JDK's proxy CONNECT: -Dhttps.proxyHost=127.0.0.1
 * -Dhttps.proxyPort=<port>, with -Djavax.net.ssl.trustStore=KEYSTORE and its password.
 */
package paysign;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class PaySignServer {

	private static final String[] SIGNED = {"uid", "amount", "app_id", "timestamp", "cporder"};

	public static final String KEYSTORE = "target/pay-sign.p12";
	public static final String KEYSTORE_PASSWORD = "pay-sign";

	private final HttpsServer server;
	private final ServerSocket tunnel;
	private volatile Map<String, String> lastQuery;

	public PaySignServer(int port) throws IOException, GeneralSecurityException {
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(KEYSTORE)) {
			keys.load(in, KEYSTORE_PASSWORD.toCharArray());
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, KEYSTORE_PASSWORD.toCharArray());
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/sdkapi/alqNew/payAuth", this::answer);
		server.start();
		tunnel = new ServerSocket(port, 0, InetAddress.getByName("127.0.0.1"));
		Thread accept = new Thread(this::acceptTunnels);
		accept.setDaemon(true);
		accept.start();
	}

	public static void main(String[] args) throws IOException, GeneralSecurityException {
		PaySignServer server = new PaySignServer(Integer.parseInt(args[0]));
		System.out.println("pay-sign stand-in on 127.0.0.1:" + server.getPort());
	}

	public int getPort() {
		return tunnel.getLocalPort();
	}

	public void stop() {
		server.stop(0);
		try {
			tunnel.close();
		} catch (IOException ignored) {
		}
	}

	/** Answers each proxy CONNECT, whatever host it names, with a byte pipe to the HTTPS server. */
	private void acceptTunnels() {
		while (!tunnel.isClosed()) {
			try {
				Socket client = tunnel.accept();
				InputStream in = client.getInputStream();
				for (int ends = 0, b; ends < 4 && (b = in.read()) >= 0; ) {
					ends = (b == '\r' || b == '\n') ? ends + 1 : 0;
				}
				client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
				Socket target = new Socket("127.0.0.1", server.getAddress().getPort());
				pipe(client, target);
				pipe(target, client);
			} catch (IOException e) {
				// closed by stop(), or a client gone
			}
		}
	}

	private static void pipe(Socket from, Socket to) {
		Thread copy = new Thread(() -> {
			try {
				from.getInputStream().transferTo(to.getOutputStream());
			} catch (IOException ignored) {
			}
			try {
				from.close();
				to.close();
			} catch (IOException ignored) {
			}
		});
		copy.setDaemon(true);
		copy.start();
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
