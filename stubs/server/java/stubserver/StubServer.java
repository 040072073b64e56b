// Stands in for the SDK's account, config and pay servers: one small HTTP server on 127.0.0.1.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Accounts live in memory. Replies are JSON with code ("1000" ok, "1006" known third-party id,
 * other codes are errors whose message the SDK shows), message and, for logins, userId,
 * timestamp and sign (MD5 hex of userId + timestamp). Data files are read from the directory in
 * the system property "stubserver.dir" (default "stubs/server").
 */
public class StubServer {
	/** An account; name is null while a guest or third-party account is not bound. */
	public static class Account {
		public final String userId;
		public String name;
		public String password;
		public String email;
		/** Bound ids by platform (mac, fb, google, twitter, vk). */
		public final Map<String, String> thirdIds = new LinkedHashMap<>();
		/** Guest (mac) logins made on this account. */
		public int guestLogins;

		Account(String userId) {
			this.userId = userId;
		}
	}

	private static final Map<Integer, StubServer> RUNNING = new HashMap<>();

	private final String base;
	private final Path dir = Paths.get(System.getProperty("stubserver.dir", "stubs/server"));
	private final List<Account> accounts = Collections.synchronizedList(new ArrayList<>());
	private final List<Map<String, String>> payRecords = Collections.synchronizedList(new ArrayList<>());
	private final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<>());
	private int nextUserId = 10001;

	private StubServer(int port) {
		base = "http://127.0.0.1:" + port + "/";
	}

	/** Starts the server on port (once per port, daemon threads) and returns it. */
	public static synchronized StubServer start(int port) throws IOException, InterruptedException {
		StubServer running = RUNNING.get(port);
		if (running != null) {
			return running;
		}
		StubServer stub = new StubServer(port);
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", stub::handle);
		http.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stubserver");
			t.setDaemon(true);
			return t;
		}));
		// The dispatcher thread takes its daemon flag from the thread that starts it.
		Thread starter = new Thread(http::start);
		starter.setDaemon(true);
		starter.start();
		starter.join();
		RUNNING.put(port, stub);
		return stub;
	}

	public static void main(String[] args) throws Exception {
		StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
		System.out.println("StubServer listening on " + stub.base);
		Thread.currentThread().join();
	}

	public String baseUrl() {
		return base;
	}

	/** Live list of the accounts. */
	public List<Account> accounts() {
		return accounts;
	}

	/** Live list of the pay records posted to data/payRecord. */
	public List<Map<String, String>> payRecords() {
		return payRecords;
	}

	/** Live list of every request: its params plus "path". */
	public List<Map<String, String>> requests() {
		return requests;
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
			Map<String, String> p = parse(ex.getRequestURI().getRawQuery());
			p.putAll(parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
			Map<String, String> logged = new LinkedHashMap<>(p);
			logged.put("path", path);
			requests.add(logged);
			if (path.startsWith("login/")) {
				send(ex, 200, "application/json", account(path.substring("login/".length()), p));
			} else if (path.equals("dynamic/urlConfig")) {
				send(ex, 200, "application/json", file("urlConfig.json")
						.replace("${base}", base).replace("${gameCode}", p.getOrDefault("gameCode", "")));
			} else if (path.equals("dynamic/gameNotice")) {
				send(ex, 200, "application/json", file("gameNotice.json"));
			} else if (path.startsWith("Switch/") && !path.contains("..") && Files.isRegularFile(dir.resolve(path))) {
				send(ex, 200, "text/plain", file(path));
			} else if (path.matches("policy/all/[^/]+/efun\\.html")) {
				send(ex, 200, "text/html", file("agreement.html").replace("${lang}", path.split("/")[2]));
			} else if (path.equals("pay/googleCheck")) {
				boolean paid = !p.getOrDefault("orderId", "").isEmpty() && !p.getOrDefault("sku", "").isEmpty()
						&& !p.getOrDefault("purchaseToken", "").isEmpty();
				send(ex, 200, "application/json", paid ? json("code", "1000", "message", "purchase verified")
						: json("code", "1001", "message", "purchase not verified"));
			} else if (path.equals("pay/wallet")) {
				StringBuilder html = new StringBuilder("<html><body><h1>Wallet</h1><ul>");
				p.forEach((k, v) -> html.append("<li id=\"").append(esc(k)).append("\">").append(esc(k)).append(": ")
						.append(esc(v)).append("</li>"));
				String query = ex.getRequestURI().getRawQuery();
				html.append("</ul><a id=\"pay\" href=\"").append(base).append("pay/walletFinish?")
						.append(esc(query == null ? "" : query)).append("\">Pay</a></body></html>");
				send(ex, 200, "text/html", html.toString());
			} else if (path.equals("pay/walletFinish")) {
				send(ex, 200, "text/html", "<html><body><p id=\"result\">Payment done</p></body></html>");
			} else if (path.equals("data/payRecord")) {
				payRecords.add(p);
				send(ex, 200, "application/json", json("code", "1000", "message", "recorded"));
			} else {
				send(ex, 404, "text/plain", "not found");
			}
		} catch (Exception e) {
			send(ex, 500, "text/plain", String.valueOf(e));
		}
	}

	/** The account endpoints. */
	private synchronized String account(String op, Map<String, String> p) {
		String name = p.getOrDefault("userName", "").trim();
		String password = p.getOrDefault("password", "");
		String plat = p.getOrDefault("thirdPlate", p.getOrDefault("platType", "")).trim().toLowerCase();
		String thirdId = p.getOrDefault("thirdPlateId", p.getOrDefault("thirdId", "")).trim();
		Account byName = byName(name);
		Account byThird = byThird(plat, thirdId);
		switch (op) {
		case "login":
			if (byName == null) {
				return json("code", "1001", "message", "Account does not exist");
			}
			if (!byName.password.equals(password)) {
				return json("code", "1002", "message", "Wrong password");
			}
			return login("1000", "Login succeeded", byName);
		case "register":
			if (name.isEmpty() || password.isEmpty()) {
				return json("code", "1007", "message", "Missing parameters");
			}
			if (byName != null) {
				return json("code", "1003", "message", "Account name already taken");
			}
			Account created = newAccount();
			created.name = name;
			created.password = password;
			created.email = p.getOrDefault("email", "");
			return login("1000", "Registration succeeded", created);
		case "changePassword":
			if (byName == null) {
				return json("code", "1001", "message", "Account does not exist");
			}
			if (!byName.password.equals(p.getOrDefault("oldPassword", ""))) {
				return json("code", "1002", "message", "Wrong password");
			}
			if (p.getOrDefault("newPassword", "").isEmpty()) {
				return json("code", "1007", "message", "Missing parameters");
			}
			byName.password = p.get("newPassword");
			return json("code", "1000", "message", "Password changed");
		case "forgetPassword":
			if (byName == null) {
				return json("code", "1001", "message", "Account does not exist");
			}
			if (!byName.email.equalsIgnoreCase(p.getOrDefault("email", "").trim())) {
				return json("code", "1004", "message", "The email does not match the account");
			}
			return json("code", "1000", "message", "Your password was sent to " + byName.email);
		case "bind":
			if (plat.isEmpty() || thirdId.isEmpty() || name.isEmpty() || password.isEmpty()) {
				return json("code", "1007", "message", "Missing parameters");
			}
			if (byName != null) {
				return json("code", "1003", "message", "Account name already taken");
			}
			if (byThird != null && byThird.name != null) {
				return json("code", "1005", "message", "This id is already bound to an account");
			}
			Account bound = byThird != null ? byThird : newAccount();
			bound.thirdIds.put(plat, thirdId);
			bound.name = name;
			bound.password = password;
			bound.email = p.getOrDefault("email", "");
			return login("1000", "Bind succeeded", bound);
		case "thirdPlatLoginOrReg":
			if (plat.isEmpty() || thirdId.isEmpty()) {
				return json("code", "1007", "message", "Missing parameters");
			}
			boolean known = byThird != null;
			if (!known) {
				byThird = newAccount();
				byThird.thirdIds.put(plat, thirdId);
			}
			if (plat.equals("mac")) {
				byThird.guestLogins++;
			}
			return known ? login("1006", "Login succeeded", byThird) : login("1000", "Account created", byThird);
		case "hasBind":
			if (thirdId.isEmpty()) {
				return json("code", "1007", "message", "Missing parameters");
			}
			int times = byThird == null ? 0 : byThird.guestLogins;
			return json("code", "1000", "message", "ok", "bindEfunAccount", String.valueOf(byThird != null && byThird.name != null),
					"alreadyMacLogin", String.valueOf(times > 0), "loginTimes", String.valueOf(times));
		default:
			return json("code", "1008", "message", "Unknown request");
		}
	}

	private Account newAccount() {
		Account a = new Account(String.valueOf(nextUserId++));
		accounts.add(a);
		return a;
	}

	/** Names and ids are matched ignoring case, as the SDK lower-cases them in some requests. */
	private Account byName(String name) {
		synchronized (accounts) {
			for (Account a : accounts) {
				if (a.name != null && a.name.equalsIgnoreCase(name)) {
					return a;
				}
			}
		}
		return null;
	}

	private Account byThird(String plat, String id) {
		synchronized (accounts) {
			for (Account a : accounts) {
				if (id.equalsIgnoreCase(a.thirdIds.get(plat))) {
					return a;
				}
			}
		}
		return null;
	}

	private String login(String code, String message, Account a) {
		String timestamp = String.valueOf(System.currentTimeMillis());
		return json("code", code, "message", message, "userId", a.userId, "timestamp", timestamp,
				"sign", md5(a.userId + timestamp));
	}

	private String file(String name) throws IOException {
		return new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8);
	}

	private static Map<String, String> parse(String form) {
		Map<String, String> map = new LinkedHashMap<>();
		if (form != null && !form.isEmpty()) {
			for (String pair : form.split("&")) {
				int eq = pair.indexOf('=');
				String k = eq < 0 ? pair : pair.substring(0, eq);
				String v = eq < 0 ? "" : pair.substring(eq + 1);
				map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
			}
		}
		return map;
	}

	private static String json(String... kv) {
		StringBuilder sb = new StringBuilder("{");
		for (int i = 0; i < kv.length; i += 2) {
			sb.append(i == 0 ? "" : ",").append('"').append(kv[i]).append("\":\"")
					.append(kv[i + 1].replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
		}
		return sb.append('}').toString();
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static String md5(String s) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
