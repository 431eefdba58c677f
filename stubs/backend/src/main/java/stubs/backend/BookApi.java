package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the app's backend: book detail, catalogue, chapter content, shelf, unlocking and
 * reading time, computed from the catalog's books and the caller's state. Chapters 1..freeChapters
 * are free; any other chapter costs the book's chapterPrice in coins (or the same in bonus) and is
 * unlocked only when the caller's balance covers it. Chapter text travels as the app expects: the
 * reply carries a ZipUrlBean encrypted with the config sign key (State.contentKey), and the zip at
 * its URL holds the text encrypted with the empty key.
 */
final class BookApi {
    /** A book id that is not (or no longer) in the catalog. */
    static final int BOOK_TAKEN_DOWN = 5003006;
    /** The balance does not cover the unlock. */
    static final int BALANCE_SHORT = 5003022;
    /** The chapter is locked and the book does not unlock automatically. */
    static final int CHAPTER_LOCKED = 5003024;

    private static final int RANGE = 50;
    private static final int PREVIEW_CHARS = 160;

    // ---- book ----

    /** getBookDetails / fetchBookDetails: one book with its catalogue for the caller. */
    Object getBookDetails(Call call) throws ApiError {
        Catalog.Book book = book(call, call.queryInt("bookId", 0));
        JsonObject detail = detail(call, book);
        detail.add("catalogues", catalogues(call, book, 1, false));
        return detail;
    }

    /** getBookDetailsList: the cover carousel, the book itself in the middle (index 2) once there are three. */
    Object getBookDetailsList(Call call) throws ApiError {
        Catalog.Book book = book(call, call.queryInt("bookId", 0));
        List<Catalog.Book> others = others(call, book);
        List<Catalog.Book> list = new ArrayList<>();
        if (others.size() >= 2) {
            list.add(others.get(0));
            list.add(others.get(1));
            list.add(book);
            list.addAll(others.subList(2, Math.min(4, others.size())));
        } else {
            list.add(book);
            list.addAll(others);
        }
        JsonArray items = new JsonArray();
        for (Catalog.Book b : list) {
            items.add(detail(call, b));
        }
        return items;
    }

    /** getSimilarBooks: {items} of the other books, those sharing a tag first. */
    Object getSimilarBooks(Call call) throws ApiError {
        Catalog.Book book = book(call, call.queryInt("bookId", 0));
        JsonArray items = new JsonArray();
        for (Catalog.Book b : others(call, book)) {
            items.add(detail(call, b));
        }
        return Json.obj("items", items);
    }

    /** getLastReadRecommend / fetchLastReadRecommend: {items} to read after (or instead of) a book. */
    Object getLastReadRecommend(Call call) throws ApiError {
        int bookId = call.queryInt("bookId", 0);
        Catalog.Book book = call.state.catalog.book(bookId);
        JsonArray items = new JsonArray();
        for (Catalog.Book b : call.state.catalog.books) {
            if (b.id == bookId) {
                continue;
            }
            items.add(Json.obj("bookId", b.id, "bookName", b.title, "cover", call.coverUrl(b.id),
                    "category", tagNames(call, b).isEmpty() ? "" : tagNames(call, b).get(0),
                    "nowReadCount", readCount(b), "intro", b.intro, "authorId", 0, "authorName", b.author,
                    "avatar", "", "tags", tags(call, b)));
        }
        if (book != null && items.size() == 0) {
            throw new ApiError(ApiError.BAD_PARAM, "Nothing to recommend");
        }
        return Json.obj("items", items);
    }

    // ---- catalogue ----

    /** getChapterList: the catalogue with the caller's unlock state. */
    Object getChapterList(Call call) throws ApiError {
        return catalogues(call, book(call, call.queryInt("bookId", 0)), 1, false);
    }

    /** getChaptersFrom: the catalogue from minChapter on, with each chapter's preview text. */
    Object getChaptersFrom(Call call) throws ApiError {
        return catalogues(call, book(call, call.queryInt("bookId", 0)), Math.max(1, call.queryInt("minChapter", 1)), true);
    }

    /** getBookCatalogues: {catalogues, catalogueStatusS}, the ranges of 50 chapters the list jumps to. */
    Object getBookCatalogues(Call call) throws ApiError {
        Catalog.Book book = book(call, call.queryInt("bookId", 0));
        JsonArray ranges = new JsonArray();
        for (int start = 1; start <= book.chapters.size(); start += RANGE) {
            int end = Math.min(book.chapters.size(), start + RANGE - 1);
            ranges.add(Json.obj("rangeName", start + "-" + end, "startIndex", start, "endIndex", end, "select", start == 1));
        }
        return Json.obj("catalogues", catalogues(call, book, 1, false), "catalogueStatusS", ranges);
    }

    // ---- chapter content ----

    /**
     * getChapterContent: the chapter's ZipUrlBean, encrypted with the sign key. A locked chapter is
     * unlocked here when the book unlocks automatically for the caller and the balance covers it.
     */
    Object getChapterContent(Call call) throws ApiError {
        Catalog.Book book = book(call, call.queryInt("bookId", 0));
        int chapter = call.queryInt("chapter", 0);
        if (book.chapter(chapter) == null) {
            throw new ApiError(ApiError.BAD_PARAM, "No such chapter");
        }
        Account account = call.accountOrNull();
        Integer unlockType = null;
        if (!readable(call, account, book, chapter)) {
            if (account == null || !call.state.autoUnlocksOf(account.id).contains(book.id)) {
                throw new ApiError(CHAPTER_LOCKED, "Unlock this chapter to read it");
            }
            unlockType = charge(call, account, book, chapter, autoType(account, book));
        }
        JsonObject zip = zipUrl(call, book, chapter);
        if (unlockType != null) {
            zip.addProperty("unlockType", unlockType);
        }
        return Protocol.encryptBase64(Json.GSON.toJson(zip), call.state.contentKey);
    }

    /** A chapter zip by its ticket (StubBackend serves files/chapter/TICKET.zip), or null. */
    static byte[] chapterZip(State state, String ticket) {
        synchronized (state) {
            return state.chapterZips.get(ticket);
        }
    }

    // ---- unlocking ----

    /** postReadProgress (caller unlockChapter): bookId, chapter, type 0 coins, 1 bonus, 3 both, else a pass card. */
    Object unlockChapter(Call call) throws ApiError {
        Account account = call.account();
        Catalog.Book book = book(call, call.queryInt("bookId", 0));
        int chapter = call.queryInt("chapter", 0);
        if (book.chapter(chapter) == null) {
            throw new ApiError(ApiError.BAD_PARAM, "No such chapter");
        }
        int type = call.queryInt("type", 0);
        if (!readable(call, account, book, chapter)) {
            charge(call, account, book, chapter, type);
        }
        return Json.obj("bookId", book.id, "chapter", chapter, "unlockType", type);
    }

    /** getBookUnlock: {autoUnlock} of the book for the caller (toggleAutoUnlock sets it). */
    Object getBookUnlock(Call call) throws ApiError {
        Account account = call.account();
        return Json.obj("autoUnlock", call.state.autoUnlocksOf(account.id).contains(call.queryInt("bookId", 0)));
    }

    /** setBookFlag (caller getUseBonusUnlockState): whether bonus may unlock this book; always. */
    Object useBonusUnlockState(Call call) throws ApiError {
        book(call, call.queryInt("bookId", 0));
        return true;
    }

    /** getPassCard: {general, special}: the caller's usable pass cards (none is tied to a book). */
    Object getPassCard(Call call) throws ApiError {
        Account account = call.account();
        int usable = 0;
        long now = System.currentTimeMillis();
        for (State.PassCard card : call.state.passCardsOf(account.id)) {
            if (card.kind(now) == 0) {
                usable++;
            }
        }
        return Json.obj("general", usable, "special", 0);
    }

    /** getBookProducts: the book's product offer; none here. */
    Object getBookProducts(Call call) {
        return new JsonObject();
    }

    /** getBatchUnlockButton: shown while the caller still has locked chapters in the book. */
    Object getBatchUnlockButton(Call call) throws ApiError {
        Catalog.Book book = book(call, call.queryInt("bookId", 0));
        Account account = call.accountOrNull();
        return Json.obj("showDownload", !locked(call, account, book, 1).isEmpty(), "showOff", true, "discount", 20);
    }

    /** getUnlockConsumes: the packages of the caller's locked chapters from startChapterIndex on. */
    Object getUnlockConsumes(Call call) throws ApiError {
        Catalog.Book book = book(call, call.queryInt("bookId", 0));
        List<Integer> locked = locked(call, call.accountOrNull(), book, Math.max(1, call.queryInt("startChapterIndex", 1)));
        JsonArray packages = new JsonArray();
        for (int type = 0; type < 3; type++) {
            List<Integer> chapters = batch(locked, type);
            if (type > 0 && chapters.size() == batch(locked, type - 1).size()) {
                continue;
            }
            if (!chapters.isEmpty()) {
                packages.add(Json.obj("unlockType", type, "unlockChapterNum", type == 2 ? -1 : chapters.size(),
                        "chapterNum", chapters.size(), "discount", discount(type), "coinConsume", cost(book, chapters, type)));
            }
        }
        return packages;
    }

    /**
     * postPayload (caller batchUnlock): {bookId, startChapterIndex, unlockType}; charges the
     * package's coins when they cover it and returns the chapters' ZipUrlBeans as an encrypted
     * JSON list.
     */
    Object batchUnlock(Call call) throws ApiError {
        Account account = call.account();
        Catalog.Book book = book(call, call.bodyInt("bookId", 0));
        List<Integer> chapters = batch(locked(call, account, book, Math.max(1, call.bodyInt("startChapterIndex", 1))),
                call.bodyInt("unlockType", 0));
        if (chapters.isEmpty()) {
            throw new ApiError(ApiError.BAD_PARAM, "Nothing left to unlock");
        }
        int cost = cost(book, chapters, call.bodyInt("unlockType", 0));
        if (account.coins < cost) {
            throw new ApiError(BALANCE_SHORT, "Your coins are not enough for this package");
        }
        account.coins -= cost;
        JsonArray zips = new JsonArray();
        for (int chapter : chapters) {
            call.state.unlocksOf(account.id).computeIfAbsent(book.id, id -> new TreeSet<>()).add(chapter);
            JsonObject zip = zipUrl(call, book, chapter);
            zip.addProperty("unlockType", 0);
            zips.add(zip);
        }
        return Protocol.encryptBase64(Json.GSON.toJson(zips), call.state.contentKey);
    }

    // ---- shelf ----

    /** saveBookshelf (callers addToBookshelf/addBookshelf): {bookId}; the first book ever put there earns a bonus. */
    Object saveBookshelf(Call call) throws ApiError {
        Account account = call.account();
        Catalog.Book book = book(call, call.bodyInt("bookId", 0));
        call.state.shelf(account.id).add(book.id);
        int award = 0;
        if (call.state.shelfAward > 0 && call.state.shelfAwarded.add(account.id)) {
            award = call.state.shelfAward;
            account.bonus += award;
        }
        return Json.obj("awardType", award > 0 ? 1 : 0, "awardAmount", award);
    }

    // ---- reading time ----

    /** getReadStatistics: today's reading seconds and the bonus read tasks gave today. */
    Object getReadStatistics(Call call) throws ApiError {
        Account account = call.account();
        int award = 0;
        for (int task : claimed(call, account)) {
            award += call.state.welfare.readTasks.get(task).awardAmount;
        }
        return Json.obj("todayReadTime", seconds(call, account), "todayAwardAmount", award);
    }

    /**
     * postNestedResponse: {bookId, chapter, percent, readTime} records where the caller is in a
     * book and adds the seconds read; {isGuest, taskType} claims the read tasks today's seconds
     * have reached.
     */
    Object readProgress(Call call) throws ApiError {
        Account account = call.account();
        State state = call.state;
        if (call.body.has("taskType")) {
            int seconds = seconds(call, account);
            Set<Integer> claimed = claimed(call, account);
            int award = 0;
            for (int i = 0; i < state.welfare.readTasks.size(); i++) {
                Welfare.ReadTask task = state.welfare.readTasks.get(i);
                if (seconds >= task.needTime && claimed.add(i)) {
                    award += task.awardAmount;
                }
            }
            account.bonus += award;
            return Json.obj("code", 0, "msg", "success", "data", Json.obj("awardAmount", award));
        }
        Catalog.Book book = book(call, call.bodyInt("bookId", 0));
        State.ReadRecord record = state.historyOf(account.id).remove(book.id);
        if (record == null) {
            record = new State.ReadRecord(book.id, 1, 0);
        }
        record.chapter = Math.max(1, call.bodyInt("chapter", record.chapter));
        try {
            record.percent = Double.parseDouble(call.bodyText("percent"));
        } catch (NumberFormatException e) {
            record.percent = 0;
        }
        record.time = System.currentTimeMillis();
        state.historyOf(account.id).put(book.id, record);
        state.readSeconds.merge(dayKey(account), Math.max(0, call.bodyInt("readTime", 0)), Integer::sum);
        return Json.obj("code", 0, "msg", "success", "data", null);
    }

    /** getBookBackgrounds: image backgrounds for the reader; the presets in the app are enough. */
    Object getBookBackgrounds(Call call) {
        return new JsonArray();
    }

    // ---- helpers ----

    private static Catalog.Book book(Call call, int bookId) throws ApiError {
        Catalog.Book book = call.state.catalog.book(bookId);
        if (book == null) {
            throw new ApiError(BOOK_TAKEN_DOWN, "This book is no longer available");
        }
        return book;
    }

    private static List<Catalog.Book> others(Call call, Catalog.Book book) {
        List<Catalog.Book> related = new ArrayList<>();
        List<Catalog.Book> rest = new ArrayList<>();
        for (Catalog.Book b : call.state.catalog.books) {
            if (b.id == book.id) {
                continue;
            }
            boolean shares = false;
            for (int tag : b.tags) {
                shares |= book.tags.contains(tag);
            }
            (shares ? related : rest).add(b);
        }
        related.addAll(rest);
        return related;
    }

    private static JsonObject detail(Call call, Catalog.Book book) {
        Account account = call.accountOrNull();
        State.ReadRecord record = account == null ? null : call.state.historyOf(account.id).get(book.id);
        List<String> types = tagNames(call, book);
        int rank = call.state.catalog.books.indexOf(book) + 1;
        boolean completed = "completed".equals(book.status);
        return Json.obj("bookId", book.id, "bookName", book.title, "cover", call.coverUrl(book.id), "intro", book.intro,
                "authorName", book.author, "copyrightName", book.author, "state", completed ? 0 : 1,
                "stateName", completed ? "Completed" : "Ongoing", "score", score(book), "nowReadCount", readCount(book),
                "nowChapter", book.chapters.size(), "progress", record == null ? 0 : record.chapter,
                "percent", record == null ? 0 : record.percent, "rank", rank,
                "rankCidName", types.isEmpty() ? "" : types.get(0), "rankPercent", "Top " + (rank * 10) + "%",
                "cid", book.tags.isEmpty() ? 0 : book.tags.get(0), "types", types, "tags", tags(call, book),
                "onBookshelf", account != null && call.state.shelf(account.id).contains(book.id),
                "coinUnlocked", false, "isFree", false, "freeChapter", book.freeChapters,
                "countAdUnlocked", 0, "adTimesPerday", 0, "discoverBannerVO", detailBanner(call, book));
    }

    /** The banner under the detail: the first discover banner whose link is not to this book itself, or null. */
    private static JsonObject detailBanner(Call call, Catalog.Book book) {
        for (Catalog.Banner banner : call.state.catalog.banners) {
            if (!banner.link.matches(".*[?&]bookId=" + book.id + "(&.*)?")) {
                return Json.obj("cover", call.bannerUrl(banner.id), "cmd", banner.link);
            }
        }
        return null;
    }

    private static JsonArray catalogues(Call call, Catalog.Book book, int from, boolean preview) {
        Account account = call.accountOrNull();
        JsonArray list = new JsonArray();
        for (int chapter = from; chapter <= book.chapters.size(); chapter++) {
            Catalog.Chapter c = book.chapter(chapter);
            JsonObject item = Json.obj("bookId", book.id, "chapter", chapter, "name", c.title,
                    "isFree", readable(call, account, book, chapter), "isChecked", false,
                    "isFreeChapter", book.isFree(chapter), "needCoin", book.chapterPrice, "needBonus", book.chapterPrice,
                    "needPassCard", 1, "unlockType", 0, "onlyCoin", false, "discount", false);
            if (preview) {
                String text = c.text == null ? "" : c.text;
                item.addProperty("previewContent", text.length() > PREVIEW_CHARS ? text.substring(0, PREVIEW_CHARS) + "…" : text);
            }
            list.add(item);
        }
        return list;
    }

    private static List<String> tagNames(Call call, Catalog.Book book) {
        List<String> names = new ArrayList<>();
        for (int id : book.tags) {
            for (Catalog.Tag tag : call.state.catalog.tags) {
                if (tag.id == id) {
                    names.add(tag.name);
                }
            }
        }
        return names;
    }

    private static JsonArray tags(Call call, Catalog.Book book) {
        JsonArray tags = new JsonArray();
        for (int id : book.tags) {
            for (Catalog.Tag tag : call.state.catalog.tags) {
                if (tag.id == id) {
                    tags.add(Json.obj("tagId", tag.id, "tagName", tag.name, "cid", tag.id));
                }
            }
        }
        return tags;
    }

    private static String score(Catalog.Book book) {
        return String.format(java.util.Locale.US, "%.1f", 4.0 + (book.id % 10) / 10.0);
    }

    private static String readCount(Catalog.Book book) {
        return String.format(java.util.Locale.US, "%.1fK", 1.0 + (book.id % 50) / 10.0);
    }

    /** Free chapters, chapters the caller unlocked, and every chapter for a VIP. */
    private static boolean readable(Call call, Account account, Catalog.Book book, int chapter) {
        if (book.isFree(chapter)) {
            return true;
        }
        if (account == null) {
            return false;
        }
        if (account.vip && account.vipExpireAt > System.currentTimeMillis()) {
            return true;
        }
        TreeSet<Integer> unlocked = call.state.unlocksOf(account.id).get(book.id);
        return unlocked != null && unlocked.contains(chapter);
    }

    private static List<Integer> locked(Call call, Account account, Catalog.Book book, int from) {
        List<Integer> locked = new ArrayList<>();
        for (int chapter = from; chapter <= book.chapters.size(); chapter++) {
            if (!readable(call, account, book, chapter)) {
                locked.add(chapter);
            }
        }
        return locked;
    }

    /** Package 0 is the next 5 locked chapters, 1 the next 10, 2 all that remain. */
    private static List<Integer> batch(List<Integer> locked, int type) {
        int count = type == 0 ? 5 : type == 1 ? 10 : locked.size();
        return new ArrayList<>(locked.subList(0, Math.min(count, locked.size())));
    }

    private static int discount(int type) {
        return type == 0 ? 0 : type == 1 ? 10 : 20;
    }

    private static int cost(Catalog.Book book, List<Integer> chapters, int type) {
        return chapters.size() * book.chapterPrice * (100 - discount(type)) / 100;
    }

    /** The way automatic unlocking pays: coins, else coins and bonus, else bonus. */
    private static int autoType(Account account, Catalog.Book book) {
        if (account.coins >= book.chapterPrice) {
            return 0;
        }
        if (account.coins > 0 && account.coins + account.bonus >= book.chapterPrice) {
            return 3;
        }
        return 1;
    }

    /** Unlocks a chapter for the caller when the balance covers it, charging it; returns the type paid with. */
    private static int charge(Call call, Account account, Catalog.Book book, int chapter, int type) throws ApiError {
        int price = book.chapterPrice;
        boolean paid = false;
        if (type == 0 && account.coins >= price) {
            account.coins -= price;
            paid = true;
        } else if (type == 1 && account.bonus >= price) {
            account.bonus -= price;
            paid = true;
        } else if (type == 3 && account.coins > 0 && account.coins + account.bonus >= price) {
            account.bonus -= price - account.coins;
            account.coins = 0;
            paid = true;
        } else if (type != 0 && type != 1 && type != 3) {
            long now = System.currentTimeMillis();
            for (State.PassCard card : call.state.passCardsOf(account.id)) {
                if (card.kind(now) == 0) {
                    card.usedAt = now;
                    card.bookId = book.id;
                    card.bookName = book.title;
                    paid = true;
                    break;
                }
            }
        }
        if (!paid) {
            throw new ApiError(BALANCE_SHORT, "Your balance is not enough to unlock this chapter");
        }
        call.state.unlocksOf(account.id).computeIfAbsent(book.id, id -> new TreeSet<>()).add(chapter);
        return type;
    }

    /** A ZipUrlBean for the chapter; its zip (the text, encrypted with the empty key) is kept under a new ticket. */
    private static JsonObject zipUrl(Call call, Catalog.Book book, int chapter) throws ApiError {
        Catalog.Chapter c = book.chapter(chapter);
        byte[] zip;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(bytes)) {
                out.putNextEntry(new ZipEntry(book.id + "_" + chapter + ".txt"));
                out.write(Protocol.encryptBase64(c.text == null ? "" : c.text, "").getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
            zip = bytes.toByteArray();
        } catch (IOException e) {
            throw new ApiError(500, "Cannot pack the chapter");
        }
        CRC32 crc = new CRC32();
        crc.update(zip);
        String ticket = call.state.randomHex(12);
        call.state.chapterZips.put(ticket, zip);
        return Json.obj("chapter", chapter, "name", c.title, "url", call.baseUrl + "files/chapter/" + ticket + ".zip",
                "crc", crc.getValue(), "encryptVersion", 0, "unzipCode", "");
    }

    private static String dayKey(Account account) {
        return account.id + ":" + LocalDate.now();
    }

    private static int seconds(Call call, Account account) {
        return call.state.readSeconds.getOrDefault(dayKey(account), 0);
    }

    static Set<Integer> claimed(Call call, Account account) {
        return call.state.readTasksClaimed.computeIfAbsent(dayKey(account), key -> new TreeSet<>());
    }
}
