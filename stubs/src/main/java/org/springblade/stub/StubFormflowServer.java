// Stand-in for the platform's form-flow (workflow) server (outside this service), which FormflowAPI calls over
// HTTP at the SysCache parameters NGINX_ADDR and FLOW_FORM_URL (stubs-schema.sql: http://127.0.0.1:18099/).
// A plain HTTP endpoint on this machine (setting stub.formflow.port, default 18099) answering FormflowAPI's two calls:
//   GET v1/openApi/poa/getToken?account=<encrypted account>      -> {"success":"true","data":{"token":"..."}}
//   GET v1/runTimeTask/getTaskIdByprocInstId?processId=<id>       -> {"flag":"true","data":"<task id>"} (header X-id-token)
// It keeps the tokens it gave and one open task per process instance in memory. If the port is already taken
// (another instance of this service on the machine holds it), that instance's stand-in answers instead.
package org.springblade.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import lombok.extern.slf4j.Slf4j;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@Slf4j
public class StubFormflowServer {

	private final int port;

	private HttpServer server;

	private final Set<String> tokens = ConcurrentHashMap.newKeySet();

	private final Map<String, String> tasks = new ConcurrentHashMap<>();

	private final AtomicLong taskSeq = new AtomicLong(1);

	public StubFormflowServer(int port) {
		this.port = port;
	}

	public void start() {
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		} catch (IOException e) {
			log.warn("表单流程服务替身未启动：端口 {} 已被占用（{}）", port, e.getMessage());
			return;
		}
		server.createContext("/v1/openApi/poa/getToken", this::getToken);
		server.createContext("/v1/runTimeTask/getTaskIdByprocInstId", this::getTaskId);
		server.start();
		log.info("表单流程服务替身已启动：http://127.0.0.1:{}/", port);
	}

	public void stop() {
		if (server != null) {
			server.stop(0);
		}
	}

	private void getToken(HttpExchange exchange) throws IOException {
		String account = query(exchange, "account");
		if (account == null || account.isEmpty()) {
			write(exchange, "{\"success\":\"false\",\"msg\":\"account不能为空\"}");
			return;
		}
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.add(token);
		write(exchange, "{\"success\":\"true\",\"data\":{\"token\":\"" + token + "\"}}");
	}

	private void getTaskId(HttpExchange exchange) throws IOException {
		String token = exchange.getRequestHeaders().getFirst("X-id-token");
		if (token == null || !tokens.contains(token)) {
			write(exchange, "{\"flag\":\"false\",\"msg\":\"token无效\"}");
			return;
		}
		String processId = query(exchange, "processId");
		if (processId == null || processId.isEmpty() || "null".equals(processId)) {
			write(exchange, "{\"flag\":\"false\",\"msg\":\"processId不能为空\"}");
			return;
		}
		String taskId = tasks.computeIfAbsent(processId, k -> "TASK-" + taskSeq.getAndIncrement());
		write(exchange, "{\"flag\":\"true\",\"data\":\"" + taskId + "\"}");
	}

	private static String query(HttpExchange exchange, String name) {
		String query = exchange.getRequestURI().getRawQuery();
		if (query == null) {
			return null;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0 && pair.substring(0, eq).equals(name)) {
				return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
			}
		}
		return null;
	}

	private static void write(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

}
