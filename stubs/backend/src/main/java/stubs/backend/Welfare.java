package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's backend: the rewards (welfare) page's tasks and what the web pages send
 * through the app: one-time tasks (turn on notifications, join or follow on Facebook, rate the
 * app) that each give bonus once, reading tasks, daily sign-in, feedback and verification
 * mails. Amounts come from welfare.json; fields are public for tests.
 */
public final class Welfare {
    public static final String TASK_NOTIFY = "notify";
    public static final String TASK_JOIN_FACEBOOK = "joinFacebook";
    public static final String TASK_FOLLOW_FACEBOOK = "followFacebook";
    public static final String TASK_RATE = "rate";

    /** A reading task: read needTime seconds today for awardAmount bonus. */
    public static final class ReadTask {
        public int needTime;
        public int awardAmount;
        public String title;
    }

    /** A daily sign-in streak. */
    public static final class SignIn {
        /** Days signed in a row, 0 to 7. */
        public int days;
        public boolean signedToday;
    }

    /** Bonus per one-time task. */
    public Map<String, Integer> taskBonus = new LinkedHashMap<>();
    public List<ReadTask> readTasks = new ArrayList<>();
    /** Bonus for day 1 to 7 of a sign-in streak. */
    public List<Integer> signBonus = new ArrayList<>();

    /** One-time tasks each account has done. */
    public final Map<Integer, Set<String>> tasksDone = new HashMap<>();
    public final Map<Integer, SignIn> signIns = new HashMap<>();
    /** submitRecord bodies ({type, desc}), with the caller's account id as accountId. */
    public final List<JsonObject> feedback = new ArrayList<>();
    /** Emails a verification mail went to. */
    public final List<String> verifyMails = new ArrayList<>();

    public synchronized Set<String> tasksOf(int accountId) {
        return tasksDone.computeIfAbsent(accountId, id -> new HashSet<>());
    }

    public synchronized SignIn signInOf(int accountId) {
        return signIns.computeIfAbsent(accountId, id -> new SignIn());
    }

    static Welfare load() {
        try (InputStream in = Welfare.class.getResourceAsStream("welfare.json");
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, Welfare.class);
        } catch (Exception e) {
            throw new IllegalStateException("welfare.json", e);
        }
    }
}
