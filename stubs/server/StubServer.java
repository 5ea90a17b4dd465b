// Stand-in for the app's backend (the game site API), used by tests and RunApp only.
// Reached through an HTTP proxy (http.proxyHost/Port), serving answers computed from stubs/data.json.
package cn.lorvaria.matchmanassist;

import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.Executors;
import org.json.*;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {
	static JSONObject data;
	/**
	 * Claimed codes live only in this map, so every code becomes free again when the JVM restarts.
	 */
	static final Map<String, Map<String, String>> claims = new HashMap<>(); // gift id -> uid -> code

	public static synchronized void start() {
		// The proxy property doubles as the started flag, so a repeat call returns at once, even
		// through another classloader's copy of this class; so does a JVM launched with
		// http.proxyPort already set.
		if (System.getProperty("http.proxyPort") != null) return; // once per JVM, whatever the classloader
		try {
			data = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("stub.data", "stubs/data.json"))), UTF_8));
			HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			s.setExecutor(Executors.newFixedThreadPool(4, r -> {
				Thread t = new Thread(r, "stub-server");
				t.setDaemon(true);
				return t;
			}));
			s.createContext("/", StubServer::handle);
			Thread t = new Thread(s::start); // started from a daemon thread so its dispatcher is a daemon too
			t.setDaemon(true);
			t.start();
			t.join();
			// Only http.proxyHost/Port are set, so only plain-HTTP connections opened in this JVM
			// reach the stub.
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(s.getAddress().getPort()));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static void handle(HttpExchange x) throws IOException {
		byte[] b;
		int code = 200;
		String type = "application/json; charset=utf-8";
		try {
			// The target host in this absolute URI is never checked, so every host reached through
			// the proxy gets the same answers.
			URI u = x.getRequestURI(); // absolute when proxied
			String p = u.getPath();
			if (p.equals("/index.php")) b = api(query(u.getRawQuery())).toString().getBytes(UTF_8);
			else if (p.equals("/update.json")) b = data.getJSONObject("update").toString().getBytes(UTF_8);
			else {
				Path root = Paths.get("stubs/www").toAbsolutePath().normalize(), f = root.resolve(p.substring(1)).normalize();
				if (f.startsWith(root) && Files.isRegularFile(f)) {
					b = Files.readAllBytes(f);
					type = p.endsWith(".png") ? "image/png" : "application/octet-stream";
				} else {
					b = "not found".getBytes(UTF_8);
					code = 404;
					type = "text/plain";
				}
			}
		} catch (Exception e) {
			b = String.valueOf(e).getBytes(UTF_8);
			code = 500;
			type = "text/plain";
		}
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(code, b.length);
		try (OutputStream o = x.getResponseBody()) {
			o.write(b);
		}
	}

	static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
		if (raw != null) for (String kv : raw.split("&")) {
			int i = kv.indexOf('=');
			String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8);
			if (!v.isEmpty()) q.put(i < 0 ? kv : kv.substring(0, i), v); // empty values count as absent
		}
		return q;
	}

	static JSONObject api(Map<String, String> q) throws Exception {
		String uid = q.get("uid"), kw = q.get("keyword");
		JSONArray out = new JSONArray();
		switch (q.get("m") + "." + q.get("a")) {
		case "Article.lists":
			for (JSONObject a : list("articles"))
				if (any(a, "typeid", q.get("typeid")) && any(a, "arcenumid", q.get("arcenumid")) && any(a, "flag", q.get("flag")) && (kw == null || a.getString("title").contains(kw)))
					out.put(pick(a, "aid", "title", "shorttitle", "litpic", "pubdate", "description"));
			return page(out, q);
		case "Article.show":
			for (JSONObject a : list("articles"))
				if (a.getString("aid").equals(q.get("aid"))) return pick(a, "aid", "title", "pubdate", "body");
			return err("文章不存在");
		case "Adver.show":
			JSONObject ad = data.optJSONObject("startAd");
			return ad == null ? new JSONObject() : ad;
		case "Adver.lists":
			return new JSONObject().put("data", data.getJSONArray("apps"));
		case "Gift.lists":
			for (JSONObject g : list("gifts"))
				if (any(g, "typeid", q.get("typeid"))) out.put(pick(g, "id", "title").put("cardno", ""));
			return page(out, q);
		case "Gift.get":
			synchronized (claims) {
				for (JSONObject g : list("gifts")) {
					if (!g.getString("id").equals(q.get("id"))) continue;
					Map<String, String> c = claims.computeIfAbsent(g.getString("id"), k -> new HashMap<>());
					if (!c.containsKey(uid)) { // hand out the next unused code
						JSONArray codes = g.getJSONArray("codes");
						for (int i = 0; i < codes.length() && !c.containsKey(uid); i++)
							if (!c.containsValue(codes.getString(i))) c.put(uid, codes.getString(i));
					}
					if (c.containsKey(uid)) return new JSONObject().put("cardno", c.get(uid));
				}
				return err("礼包已领完");
			}
		case "Gift.my":
			synchronized (claims) {
				for (JSONObject g : list("gifts")) {
					Map<String, String> c = claims.get(g.getString("id"));
					if (c != null && c.containsKey(uid)) out.put(pick(g, "id", "title").put("cardno", c.get(uid)));
				}
			}
			return new JSONObject().put("data", out);
		case "User.login":
			for (JSONObject u : list("users"))
				if (u.getString("username").equals(q.get("username")) && u.getString("password").equals(q.get("password")))
					return pick(u, "uid", "username");
			return err("用户名或密码错误");
		}
		return err("未知接口");
	}

	static List<JSONObject> list(String key) throws Exception {
		JSONArray a = data.getJSONArray(key);
		List<JSONObject> l = new ArrayList<>();
		for (int i = 0; i < a.length(); i++) l.add(a.getJSONObject(i));
		return l;
	}

	// true when no filter is given, or the item's array holds any of the comma-separated values
	static boolean any(JSONObject o, String key, String want) {
		if (want == null) return true;
		JSONArray a = o.optJSONArray(key);
		if (a == null) a = new JSONArray().put(o.opt(key));
		for (String w : want.split(","))
			for (int i = 0; i < a.length(); i++)
				if (String.valueOf(a.opt(i)).equals(w.trim())) return true;
		return false;
	}

	static JSONObject pick(JSONObject o, String... keys) throws Exception {
		JSONObject r = new JSONObject();
		for (String k : keys) r.put(k, o.opt(k));
		return r;
	}

	static JSONObject page(JSONArray all, Map<String, String> q) throws Exception {
		int p = Math.max(1, Integer.parseInt(q.getOrDefault("page", "1"))), n = Math.max(1, Integer.parseInt(q.getOrDefault("pageSize", "20")));
		JSONArray d = new JSONArray();
		for (int i = (p - 1) * n; i < Math.min(all.length(), p * n); i++) d.put(all.get(i));
		return new JSONObject().put("next", all.length() > p * n).put("data", d);
	}

	static JSONObject err(String msg) throws Exception {
		return new JSONObject().put("error", msg);
	}
}
