package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's backend: browsing the catalogue (discover tabs, their banners and
 * columns, a column's books, the books of a genre, genre tags) and searching it by book name or
 * tag, with the recommend and hot lists.
 */
final class DiscoverApi {
    /** Books a column shows before "more". */
    static final int COLUMN_FIRST_PAGE = 6;

    /** getDiscoverTabs: [{homepageName, homepageCode}]. */
    Object getDiscoverTabs(Call call) {
        JsonArray tabs = new JsonArray();
        for (Catalog.Tab tab : call.state.catalog.tabs) {
            tabs.add(Json.obj("homepageName", tab.name, "homepageCode", tab.homePageCode));
        }
        return tabs;
    }

    /** getHomeColumn(homePageCode): the tab's banners and its columns (without their books). */
    Object getHomeColumn(Call call) throws ApiError {
        int code = call.queryInt("homePageCode", -1);
        if (tab(call, code) == null) {
            throw new ApiError(ApiError.BAD_PARAM, "Unknown tab");
        }
        JsonArray columns = new JsonArray();
        for (Catalog.Column column : call.state.catalog.columns) {
            if (column.homePageCode == code) {
                columns.add(column(column));
            }
        }
        return Json.obj("banners", banners(call, code), "list", columns);
    }

    /** getColumnDetails(homepageCode, placeCode): a column with its first books, genres or card. */
    Object getColumnDetails(Call call) throws ApiError {
        Catalog.Column column = column(call, call.queryInt("homepageCode", -1), call.queryInt("placeCode", -1));
        JsonObject details = column(column);
        List<Catalog.Book> books = books(call, column.bookIds);
        List<Catalog.Book> first = books.subList(0, Math.min(COLUMN_FIRST_PAGE, books.size()));
        details.addProperty("offset", (double) first.size());
        details.add("bookInfoItems", bookItems(call, first));
        details.add("topicList", new JsonArray());
        details.add("genresList", column.style == 5 ? genres(call) : new JsonArray());
        details.add("bannerBeans", column.style == 1 ? banners(call, column.homePageCode) : new JsonArray());
        return details;
    }

    /** getColumnBookInfo({homepageCode, placeCode, offset, limit, bookId}): a page of a column's books. */
    Object getColumnBookInfo(Call call) throws ApiError {
        Catalog.Column column = column(call, call.queryInt("homepageCode", -1), call.queryInt("placeCode", -1));
        List<Catalog.Book> page = page(books(call, column.bookIds), offset(call), call.queryInt("limit", 30));
        return Json.obj("offset", (double) (offset(call) + page.size()), "bookInfoItems", bookItems(call, page));
    }

    /** getDiscoverItems(cid, type, limit, offset): {items} of the books with tag cid. */
    Object getDiscoverItems(Call call) {
        List<Catalog.Book> page = page(booksOfTag(call, call.queryInt("cid", -1)), call.queryInt("offset", 0),
                call.queryInt("limit", 30));
        return Json.obj("items", discoverItems(call, page));
    }

    /** queryDiscoverItemsV3({cid, type, limit, offset, bookId}): a page of a genre's books and the next offset. */
    Object queryDiscoverItemsV3(Call call) {
        List<Catalog.Book> page = page(booksOfTag(call, call.queryInt("cid", -1)), offset(call), call.queryInt("limit", 30));
        return Json.obj("offset", (double) (offset(call) + page.size()), "bookInfoItems", discoverItems(call, page));
    }

    /** getGenresTags / getCategoryTags: {items: [{cid, type, name, cover}]}, one per tag. */
    Object getGenresTags(Call call) {
        return Json.obj("items", genres(call));
    }

    /** reportGenreClick(cid, type): the app reports a tap on a genre; counted per genre. */
    Object reportGenreClick(Call call) {
        call.state.genreClicks.merge(call.query("cid") + ":" + call.query("type"), 1, Integer::sum);
        return null;
    }

    /** getDiscoverBanners: every banner, as [{id, title, cover, cmd}]. */
    Object getDiscoverBanners(Call call) {
        JsonArray banners = new JsonArray();
        for (Catalog.Banner banner : call.state.catalog.banners) {
            banners.add(banner(call, banner));
        }
        return banners;
    }

    /** getSearchHints(keyword): {items: [{keyWord, type}]}, tags (type 2) then books (type 3) whose name holds it. */
    Object getSearchHints(Call call) {
        String key = lower(call.query("keyword"));
        JsonArray hints = new JsonArray();
        if (!key.isEmpty()) {
            for (Catalog.Tag tag : call.state.catalog.tags) {
                if (lower(tag.name).contains(key)) {
                    hints.add(Json.obj("keyWord", tag.name, "type", 2));
                }
            }
            for (Catalog.Book book : call.state.catalog.books) {
                if (lower(book.title).contains(key)) {
                    hints.add(Json.obj("keyWord", book.title, "type", 3));
                }
            }
        }
        return Json.obj("items", hints);
    }

    /**
     * searchBooks(keyword, type, limit, offset): {items} of the books matching. Type 4 is a book
     * id; a keyword starting with "#" is a tag name; any other keyword matches book names.
     */
    Object searchBooks(Call call) {
        String keyword = call.query("keyword").trim();
        int type = call.queryInt("type", 0);
        List<Catalog.Book> found = new ArrayList<>();
        for (Catalog.Book book : call.state.catalog.books) {
            if (matches(call, book, keyword, type)) {
                found.add(book);
            }
        }
        JsonArray items = new JsonArray();
        for (Catalog.Book book : page(found, call.queryInt("offset", 0), call.queryInt("limit", 20))) {
            JsonObject item = bookItem(call, book);
            JsonArray types = new JsonArray();
            JsonArray tags = new JsonArray();
            for (Catalog.Tag tag : tagsOf(call, book)) {
                types.add(tag.name);
                tags.add(Json.obj("tagId", tag.id, "tagName", tag.name));
            }
            item.add("types", types);
            item.add("tags", tags);
            items.add(item);
        }
        return Json.obj("items", items);
    }

    /** getSearchHot / getSearchHotV2: {recommendBooks, hotBooks}; hot = the most read books. */
    Object getSearchHot(Call call) {
        List<Catalog.Book> hot = new ArrayList<>(call.state.catalog.books);
        hot.sort(Comparator.comparingInt((Catalog.Book book) -> -readers(call, book.id)).thenComparingInt(book -> book.id));
        hot = hot.subList(0, Math.min(6, hot.size()));
        return Json.obj("recommendBooks", bookItems(call, call.state.catalog.books), "hotBooks", bookItems(call, hot));
    }

    // ---- the shapes the app's beans read ----

    /** A book as DiscoverModel.Items.InnerItems reads it (state 0 = completed). */
    static JsonObject bookItem(Call call, Catalog.Book book) {
        List<Catalog.Tag> tags = tagsOf(call, book);
        return Json.obj("bookId", book.id, "bookName", book.title, "intro", book.intro,
                "state", "completed".equals(book.status) ? 0 : 1,
                "category", tags.isEmpty() ? "" : tags.get(0).name,
                "score", score(book), "cover", call.coverUrl(book.id),
                "nowReadCount", String.valueOf(readers(call, book.id)));
    }

    static JsonArray bookItems(Call call, List<Catalog.Book> books) {
        JsonArray items = new JsonArray();
        for (Catalog.Book book : books) {
            items.add(bookItem(call, book));
        }
        return items;
    }

    /** Accounts that have read the book. */
    static int readers(Call call, int bookId) {
        int readers = 0;
        for (Map<Integer, State.ReadRecord> history : call.state.history.values()) {
            if (history.containsKey(bookId)) {
                readers++;
            }
        }
        return readers;
    }

    static List<Catalog.Tag> tagsOf(Call call, Catalog.Book book) {
        List<Catalog.Tag> tags = new ArrayList<>();
        for (int id : book.tags) {
            for (Catalog.Tag tag : call.state.catalog.tags) {
                if (tag.id == id) {
                    tags.add(tag);
                }
            }
        }
        return tags;
    }

    /** A rating shown with the book, from how much there is of it: 8.0 up to 9.9. */
    static String score(Catalog.Book book) {
        return String.format(Locale.ROOT, "%.1f", Math.min(9.9, 8.0 + book.chapters.size() * 0.3));
    }

    private static JsonArray discoverItems(Call call, List<Catalog.Book> books) {
        JsonArray items = new JsonArray();
        for (Catalog.Book book : books) {
            JsonObject item = bookItem(call, book);
            item.addProperty("stateName", "completed".equals(book.status) ? "Completed" : "On going");
            items.add(item);
        }
        return items;
    }

    private static JsonObject column(Catalog.Column column) {
        return Json.obj("name", column.title, "placeCode", column.id, "columnType", column.style,
                "layoutType", column.style, "homepageCode", column.homePageCode);
    }

    private static JsonObject banner(Call call, Catalog.Banner banner) {
        return Json.obj("id", banner.id, "title", banner.title, "cover", call.bannerUrl(banner.id), "cmd", banner.link);
    }

    private static JsonArray banners(Call call, int homePageCode) {
        JsonArray banners = new JsonArray();
        for (Catalog.Banner banner : call.state.catalog.banners) {
            if (banner.homePageCode == homePageCode) {
                banners.add(banner(call, banner));
            }
        }
        return banners;
    }

    /** Every tag as a genre, type 2, with the cover of its first book. */
    private static JsonArray genres(Call call) {
        JsonArray genres = new JsonArray();
        for (Catalog.Tag tag : call.state.catalog.tags) {
            List<Catalog.Book> books = booksOfTag(call, tag.id);
            genres.add(Json.obj("cid", tag.id, "type", 2, "name", tag.name,
                    "cover", books.isEmpty() ? "" : call.coverUrl(books.get(0).id)));
        }
        return genres;
    }

    private static Catalog.Tab tab(Call call, int homePageCode) {
        for (Catalog.Tab tab : call.state.catalog.tabs) {
            if (tab.homePageCode == homePageCode) {
                return tab;
            }
        }
        return null;
    }

    private static Catalog.Column column(Call call, int homePageCode, int placeCode) throws ApiError {
        for (Catalog.Column column : call.state.catalog.columns) {
            if (column.homePageCode == homePageCode && column.id == placeCode) {
                return column;
            }
        }
        throw new ApiError(ApiError.BAD_PARAM, "Unknown column");
    }

    private static List<Catalog.Book> books(Call call, List<Integer> ids) {
        List<Catalog.Book> books = new ArrayList<>();
        for (int id : ids) {
            Catalog.Book book = call.state.catalog.book(id);
            if (book != null) {
                books.add(book);
            }
        }
        return books;
    }

    private static List<Catalog.Book> booksOfTag(Call call, int tagId) {
        List<Catalog.Book> books = new ArrayList<>();
        for (Catalog.Book book : call.state.catalog.books) {
            if (book.tags.contains(tagId)) {
                books.add(book);
            }
        }
        return books;
    }

    /** The app sends its cursor as "" on the first page and as a double ("30.0") after. */
    private static int offset(Call call) {
        try {
            return (int) Double.parseDouble(call.query("offset").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static <T> List<T> page(List<T> list, int offset, int limit) {
        int from = Math.max(0, Math.min(offset, list.size()));
        int to = Math.min(list.size(), from + Math.max(0, limit));
        return new ArrayList<>(list.subList(from, to));
    }

    private static boolean matches(Call call, Catalog.Book book, String keyword, int type) {
        if (keyword.isEmpty()) {
            return false;
        }
        if (type == 4) {
            return keyword.equals(String.valueOf(book.id));
        }
        if (keyword.startsWith("#")) {
            String tagName = lower(keyword.substring(1));
            for (Catalog.Tag tag : tagsOf(call, book)) {
                if (lower(tag.name).equals(tagName)) {
                    return true;
                }
            }
            return false;
        }
        return lower(book.title).contains(lower(keyword));
    }

    private static String lower(String text) {
        return text == null ? "" : text.toLowerCase(Locale.ROOT);
    }
}
