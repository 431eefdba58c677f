package stubs.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Stand-in for the app's backend: everything it holds, in memory. Handlers run one at a time under
 * this object's lock; a test may read or change fields between requests (e.g.
 * {@code backend.state().accountByEmail("a@b.co").coins = 100}).
 */
public final class State {
    /** A device seen in the "token" header. */
    public static final class Device {
        public final String id;
        public final long firstSeen = System.currentTimeMillis();
        public long lastSeen;
        public String adid = "";
        public String userAgent = "";

        Device(String id) {
            this.id = id;
        }
    }

    /** Where an account last was in a book. */
    public static final class ReadRecord {
        public final int bookId;
        public int chapter;
        public long time;
        /** Share of that chapter read, 0..1 (BookApi). */
        public double percent;

        public ReadRecord(int bookId, int chapter, long time) {
            this.bookId = bookId;
            this.chapter = chapter;
            this.time = time;
        }
    }

    /** A purchase: a coin product or a VIP plan. */
    public static final class Order {
        public final String orderNo;
        public final int userId;
        /** "product" or "vip". */
        public final String kind;
        public final int itemId;
        public final long createdAt = System.currentTimeMillis();
        /** "pending", "paid" or "failed"; paid only by a store-confirmed Play token or a test's markPaid. */
        public String status = "pending";

        public Order(String orderNo, int userId, String kind, int itemId) {
            this.orderNo = orderNo;
            this.userId = userId;
            this.kind = kind;
            this.itemId = itemId;
        }
    }

    /** A pass card: one chapter of any book, usable until it expires (MeApi). */
    public static final class PassCard {
        public final int id;
        public final long createdAt = System.currentTimeMillis();
        public long expireAt;
        /** Set when the card unlocked a chapter. */
        public long usedAt;
        public int bookId;
        public String bookName = "";

        public PassCard(int id, long expireAt) {
            this.id = id;
            this.expireAt = expireAt;
        }

        /** 0 usable, 1 consumed, 2 expired. */
        public int kind(long now) {
            return usedAt > 0 ? 1 : expireAt <= now ? 2 : 0;
        }
    }

    public final Catalog catalog;
    /** ConfigBean as getConfig sends it (the sign is added per reply from contentKey). */
    public final JsonObject config;
    /** Key of chapter payloads; getConfig sends it, AES-encrypted with the empty key, as config.sign. */
    public String contentKey = "chapters-content";
    /** Bonus a new email or social account gets (LoginResultBean.awardBonus). Coins are never given. */
    public int registerBonus = 30;
    /** getStatus answers by type; StatusFlagManager reads type 1, where "1" turns the feature off. */
    public final Map<Integer, String> typeTexts = new HashMap<>();
    /** getFacebookSwitch: the Facebook switch FacebookHelper reads. */
    public boolean facebookEnabled = true;

    public final Map<String, Device> devices = new LinkedHashMap<>();
    public final Map<Integer, Account> accounts = new LinkedHashMap<>();
    public final Map<String, Integer> tokens = new HashMap<>();
    /** Guest account per device id. */
    public final Map<String, Integer> guestByDevice = new HashMap<>();
    /** Reset-password code last mailed to each (lower-case) email. */
    public final Map<String, String> resetCodes = new HashMap<>();
    /** Book ids on each account's shelf, in the order added. */
    public final Map<Integer, LinkedHashSet<Integer>> shelves = new HashMap<>();
    /** Unlocked chapter indexes per account and book. */
    public final Map<Integer, Map<Integer, TreeSet<Integer>>> unlocks = new HashMap<>();
    /** Read history per account, by book id, most recent last. */
    public final Map<Integer, LinkedHashMap<Integer, ReadRecord>> history = new HashMap<>();
    public final List<Order> orders = new ArrayList<>();
    /** Web2App landing pages (Web2AppBean JSON) by uuid, as fetchWeb2AppInfo finds them. */
    public final Map<String, JsonObject> web2AppLandings = new HashMap<>();
    /** Web2App events reported by the app (reportWeb2App). */
    public final List<JsonObject> web2AppEvents = new ArrayList<>();
    /** Every request served, as "GET path" / "POST path", in order. */
    public final List<String> requestLog = new ArrayList<>();
    /** Clicks on the splash entry, by its id (reportSplashClick). */
    public final Map<String, Integer> splashClicks = new HashMap<>();
    /** Genre taps the app reported (reportGenreClick), by "cid:type". */
    public final Map<String, Integer> genreClicks = new HashMap<>();
    /** The main screen's pop-ups and reports. */
    public final Home home = Home.load();
    /** The rewards page's tasks and the web pages' bridge calls. */
    public final Welfare welfare = Welfare.load();

    /** Me tab and purchases (MeApi, PayApi): preference tags, auto-unlock books and pass cards
     *  per account; uploaded images by name; Play purchase tokens the store confirmed (token to
     *  product id; only a test adds one) and the order each paid; each VIP's plan and last
     *  daily-coins day; pay logs, no-product alarms and feedback the app sent. */
    public final Map<Integer, List<Integer>> preferenceTags = new HashMap<>();
    public final Map<Integer, LinkedHashSet<Integer>> autoUnlocks = new HashMap<>();
    public final Map<Integer, List<PassCard>> passCards = new HashMap<>();
    public final Map<String, byte[]> uploads = new HashMap<>();
    public final Map<String, String> playPurchases = new HashMap<>();
    public final Map<String, String> playTokenOrders = new HashMap<>();
    public final Map<Integer, Integer> vipPlanOf = new HashMap<>();
    public final Map<Integer, String> dayCoinsTaken = new HashMap<>();
    public final List<JsonObject> payLogs = new ArrayList<>();
    public final List<Integer> noProductAlarms = new ArrayList<>();
    public final List<JsonObject> feedback = new ArrayList<>();

    /** Book detail and reader (BookApi): seconds read per "userId:day", read tasks claimed per
     *  "userId:day" (by index into welfare.readTasks), the accounts that had their first shelf
     *  award, and the chapter zips handed out, by the ticket in their URL. */
    public final Map<String, Integer> readSeconds = new HashMap<>();
    public final Map<String, Set<Integer>> readTasksClaimed = new HashMap<>();
    public final Set<Integer> shelfAwarded = new java.util.HashSet<>();
    public final Map<String, byte[]> chapterZips = new HashMap<>();
    /** Bonus for the first book an account puts on its shelf. */
    public int shelfAward = 5;

    private final SecureRandom random = new SecureRandom();
    private int nextAccountId = 10001;

    public State(Catalog catalog) {
        this.catalog = catalog;
        this.config = catalog.config.deepCopy();
        typeTexts.put(1, "0");
    }

    public synchronized Account account(int id) {
        return accounts.get(id);
    }

    /** An order its pay provider confirmed (a web order): paid, credited once. Only a test calls this; nothing served over HTTP does. */
    public synchronized void markPaid(Order order) {
        PayApi.markPaid(this, order);
    }

    public synchronized Account accountByEmail(String email) {
        String key = email == null ? "" : email.trim().toLowerCase();
        for (Account account : accounts.values()) {
            if (!account.deleted && !key.isEmpty() && account.email.equals(key)) {
                return account;
            }
        }
        return null;
    }

    public synchronized Account accountBySocial(String socialKey) {
        for (Account account : accounts.values()) {
            if (!account.deleted && account.socialKey.equals(socialKey)) {
                return account;
            }
        }
        return null;
    }

    /** The live account a token stands for, or null. */
    public synchronized Account accountByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        Account account = id == null ? null : accounts.get(id);
        return account == null || account.deleted ? null : account;
    }

    public synchronized Account guestOf(String deviceId) {
        Integer id = deviceId == null ? null : guestByDevice.get(deviceId);
        Account account = id == null ? null : accounts.get(id);
        return account == null || account.deleted ? null : account;
    }

    /** The code a test reads after the app asked for the reset mail. */
    public synchronized String resetCode(String email) {
        return resetCodes.get(email.trim().toLowerCase());
    }

    public synchronized Account newAccount() {
        Account account = new Account(nextAccountId++);
        accounts.put(account.id, account);
        return account;
    }

    public synchronized String issueToken(Account account) {
        String token = randomHex(16);
        tokens.put(token, account.id);
        return token;
    }

    public synchronized void revokeTokens(Account account) {
        tokens.values().removeIf(id -> id == account.id);
    }

    public synchronized Set<Integer> shelf(int userId) {
        return shelves.computeIfAbsent(userId, id -> new LinkedHashSet<>());
    }

    public synchronized Map<Integer, TreeSet<Integer>> unlocksOf(int userId) {
        return unlocks.computeIfAbsent(userId, id -> new HashMap<>());
    }

    public synchronized LinkedHashMap<Integer, ReadRecord> historyOf(int userId) {
        return history.computeIfAbsent(userId, id -> new LinkedHashMap<>());
    }

    public synchronized LinkedHashSet<Integer> autoUnlocksOf(int userId) {
        return autoUnlocks.computeIfAbsent(userId, id -> new LinkedHashSet<>());
    }

    public synchronized List<PassCard> passCardsOf(int userId) {
        return passCards.computeIfAbsent(userId, id -> new ArrayList<>());
    }

    public synchronized String newCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    public synchronized String randomHex(int bytes) {
        byte[] data = new byte[bytes];
        random.nextBytes(data);
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    public static String hashPassword(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
