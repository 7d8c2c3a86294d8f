// Stand-in for the cloud server's account service, a host this project does not rebuild: answers the
// app's LoginClient at <path>/register, /login, /refresh and /logout with a JSON user (id, userToken,
// validType). Accounts and logins live in memory while the server runs; a taken name, a wrong password
// or an unknown token is answered with validType FALSE.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class SignInService implements HttpHandler {

    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, Integer> ids = new ConcurrentHashMap<>();
    /** The user of each login token. */
    private final Map<String, String> logins = new ConcurrentHashMap<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        JsonObject request = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        String user = text(request, "user");
        String passwd = text(request, "passwd");
        String token = text(request, "userToken");
        String action = exchange.getRequestURI().getPath().substring(exchange.getHttpContext().getPath().length());
        String signedIn = null;
        synchronized (this) {
            if ("/register".equals(action) && user != null && passwd != null && !passwords.containsKey(user)) {
                passwords.put(user, passwd);
                ids.put(user, ids.size() + 1);
                signedIn = user;
            } else if ("/login".equals(action) && passwd != null && passwd.equals(passwords.get(user))) {
                signedIn = user;
            } else if ("/refresh".equals(action) && token != null) {
                signedIn = logins.remove(token);
            } else if ("/logout".equals(action) && token != null) {
                logins.remove(token);
            }
        }
        JsonObject answer = new JsonObject();
        if (signedIn != null) {
            String newToken = UUID.randomUUID().toString();
            logins.put(newToken, signedIn);
            answer.addProperty("id", ids.get(signedIn));
            answer.addProperty("userToken", newToken);
        }
        answer.addProperty("validType", signedIn != null || "/logout".equals(action) ? "TRUE" : "FALSE");
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
