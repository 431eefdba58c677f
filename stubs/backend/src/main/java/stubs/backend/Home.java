package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend: what the main screen shows besides the tabs, the home pop-ups
 * (shipped in home.json), and what it reports (user tags, email records). Fields are public so a
 * test can set them, e.g. {@code state.home.pops.clear()}.
 */
public final class Home {
    /** One home pop-up: styleCode 0 ad dialog, 1 closable cover, other floating cover. */
    public static final class Pop {
        public int styleCode;
        /** An absolute URL, or a path on this server. */
        public String cover;
        /** A deep link the app's DeepLinkRouter handles. */
        public String cmd;

        public Pop() {
        }

        public Pop(int styleCode, String cover, String cmd) {
            this.styleCode = styleCode;
            this.cover = cover;
            this.cmd = cmd;
        }
    }

    /** The navigation code of the home screen; other codes have no pop-ups. */
    public int navCode;
    public List<Pop> pops = new ArrayList<>();
    /** setUserTag: the tag last set per account id (0 for a caller without an account). */
    public final Map<Integer, Integer> userTags = new HashMap<>();
    /** reportEmailRecord bodies ({userId, emailRecordId}), with the caller's account id as accountId. */
    public final List<JsonObject> emailRecords = new ArrayList<>();

    static Home load() {
        try (InputStream in = Home.class.getResourceAsStream("home.json");
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, Home.class);
        } catch (Exception e) {
            throw new IllegalStateException("home.json", e);
        }
    }
}
