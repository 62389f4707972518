/*
 * Stand-in for the platform's server, which can't be had here: an in-process HTTP server on
 * 127.0.0.1 that answers the SDK's login, order and real-name requests from what they carry.
 * start() is the setting that points the SDK at it: commons-httpclient's "https" protocol then
 * connects, plain, to this server, so no request reaches another address.
 */
package com.belvotia.platform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.commons.httpclient.params.HttpConnectionParams;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.commons.httpclient.protocol.ProtocolSocketFactory;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PlatformServer {
	private final HttpServer server;
	/** ssoid of the game centre → platform uid */
	private final Map<String, String> uids = new HashMap<>();
	/** platform uid → real name and ID card */
	private final Map<String, String[]> realNames = new HashMap<>();
	private int orders;

	public PlatformServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/user-api_oppologin", exchange -> answer(exchange, this::login));
		server.createContext("/paymentoppo/pay", exchange -> answer(exchange, this::order));
		server.createContext("/user-api_realname", exchange -> answer(exchange, this::realName));
	}

	/** What one path answers to the form it was posted. */
	private interface Reply {
		String answer(Map<String, String> form) throws JSONException;
	}

	public void start() {
		server.start();
		final int port = server.getAddress().getPort();
		Protocol.registerProtocol("https", new Protocol("https", new ProtocolSocketFactory() {
			public Socket createSocket(String host, int p, InetAddress local, int localPort) throws IOException {
				return createSocket(host, p);
			}

			public Socket createSocket(String host, int p, InetAddress local, int localPort,
					HttpConnectionParams params) throws IOException {
				return createSocket(host, p);
			}

			public Socket createSocket(String host, int p) throws IOException {
				return new Socket(InetAddress.getLoopbackAddress(), port);
			}
		}, 443));
	}

	/** The SDK's https calls stay pointed at this machine, where they are now refused. */
	public void stop() {
		server.stop(0);
	}

	/** Stores the real-name data of a platform account. */
	public synchronized void putRealName(String uid, String realname, String idCard) {
		realNames.put(uid, new String[] { realname, idCard });
	}

	private void answer(HttpExchange exchange, Reply reply) throws IOException {
		Map<String, String> form = new HashMap<>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2) {
				form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
			}
		}
		byte[] out;
		try {
			synchronized (this) {
				out = reply.answer(form).getBytes(StandardCharsets.UTF_8);
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		exchange.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
		try (OutputStream stream = exchange.getResponseBody()) {
			stream.write(out);
		}
	}

	private String login(Map<String, String> form) throws JSONException {
		String ssoid = form.getOrDefault("uid", "");
		if (ssoid.isEmpty() || form.getOrDefault("accessToken", "").isEmpty()) {
			return new JSONObject().put("state", 0).put("msg", "token missing").toString();
		}
		String platformUid = uids.computeIfAbsent(ssoid, k -> String.valueOf(10001 + uids.size()));
		JSONObject user = new JSONObject().put("uid", platformUid)
				.put("session_id", UUID.randomUUID().toString())
				.put("username", "oppo_" + ssoid).put("pay", "1");
		return new JSONObject().put("state", 1).put("user", user).toString();
	}

	private String order(Map<String, String> form) throws JSONException {
		int cash = Integer.parseInt(form.getOrDefault("cash", "0"));
		return cash <= 0 ? "" : new JSONObject().put("cpOrderId",
				form.get("game_id") + "_" + form.get("openid") + "_" + ++orders).toString();
	}

	private String realName(Map<String, String> form) throws JSONException {
		String[] realName = realNames.getOrDefault(form.get("uid"), new String[] { "boom", "boom" });
		return new JSONObject().put("realname", realName[0]).put("id_card", realName[1]).toString();
	}
}
