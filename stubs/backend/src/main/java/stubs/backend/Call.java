package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for the app's backend: one decoded request as a handler sees it. The query and the
 * body are already decrypted, and the identity is the JSON HttpManager puts, encrypted, into the
 * "token" header (token, device, gps-adid, User-Agent, ...).
 */
public final class Call {
    public final State state;
    public final String path;
    public final Map<String, String> query;
    public final JsonObject body;
    public final JsonObject identity;
    public final String remoteIp;
    /** The server's base URL, ending in "/", for links and image URLs in replies. */
    public final String baseUrl;
    /** The body as received, and its content type (for the plain multipart upload path). */
    public final byte[] rawBody;
    public final String contentType;

    Call(State state, String path, Map<String, String> query, JsonObject body, JsonObject identity, String remoteIp,
         String baseUrl, byte[] rawBody, String contentType) {
        this.state = state;
        this.path = path;
        this.query = query;
        this.body = body;
        this.identity = identity;
        this.remoteIp = remoteIp;
        this.baseUrl = baseUrl;
        this.rawBody = rawBody;
        this.contentType = contentType;
    }

    public String token() {
        return text(identity, "token");
    }

    public String device() {
        return text(identity, "device");
    }

    /** The caller's account; refuses a request without a token, or with one not live. */
    public Account account() throws ApiError {
        Account account = accountOrNull();
        if (account == null && !token().isEmpty()) {
            throw new ApiError(ApiError.TOKEN_INVALID, "Token is invalid");
        }
        if (account == null) {
            throw new ApiError(ApiError.NOT_LOGGED_IN, "Please log in first");
        }
        return account;
    }

    public Account accountOrNull() {
        return state.accountByToken(token());
    }

    /** URL of a book's cover image on this server. */
    public String coverUrl(int bookId) {
        return baseUrl + "files/cover/" + bookId + ".png";
    }

    /** URL of a banner's image on this server. */
    public String bannerUrl(int bannerId) {
        return baseUrl + "files/banner/" + bannerId + ".png";
    }

    public String query(String name) {
        String value = query.get(name);
        return value == null ? "" : value;
    }

    public int queryInt(String name, int fallback) {
        try {
            return Integer.parseInt(query(name).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public String bodyText(String name) {
        return text(body, name);
    }

    public int bodyInt(String name, int fallback) {
        try {
            return Integer.parseInt(bodyText(name).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String text(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }
}
