package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the app's backend: the caller's bookshelf (list and remove; a shelf entry's
 * libraryId is its book id) and the two "guess" lists under it.
 */
final class LibraryApi {
    /**
     * getLibraryData: {banner, readTimeToday, items} for the caller's shelf, the book read last
     * first. The banner is the catalogue's first one; id -1 means none.
     */
    Object getLibraryData(Call call) throws ApiError {
        Account account = call.account();
        LinkedHashMap<Integer, State.ReadRecord> history = call.state.historyOf(account.id);
        List<Integer> shelf = new ArrayList<>(call.state.shelf(account.id));
        // Books read come first, the most recent first; the others follow, the newest on the shelf
        // first.
        Collections.reverse(shelf);
        shelf.sort(Comparator.comparingLong((Integer id) -> history.containsKey(id) ? -history.get(id).time : 0L));
        JsonArray items = new JsonArray();
        for (int bookId : shelf) {
            Catalog.Book book = call.state.catalog.book(bookId);
            if (book == null) {
                continue;
            }
            State.ReadRecord record = history.get(bookId);
            int progress = record == null ? 0 : record.chapter;
            int total = book.chapters.size();
            boolean completed = "completed".equals(book.status);
            items.add(Json.obj("bookId", book.id, "libraryId", book.id, "bookName", book.title,
                    "cover", call.coverUrl(book.id), "state", completed ? 0 : 1,
                    "stateName", completed ? "Completed" : "On going", "type", 0, "recommend", 0,
                    "progress", progress, "chapterTotal", total,
                    "percent", total == 0 ? 0.0 : progress * 100.0 / total,
                    "lastReadTime", record == null ? 0L : record.time, "updateTime", 0L, "hasUpdate", false));
        }
        JsonObject banner = Json.obj("id", -1, "cover", "", "cmd", "");
        if (!call.state.catalog.banners.isEmpty()) {
            Catalog.Banner first = call.state.catalog.banners.get(0);
            banner = Json.obj("id", first.id, "cover", call.bannerUrl(first.id), "cmd", first.link);
        }
        return Json.obj("banner", banner, "readTimeToday", 0, "items", items);
    }

    /** removeFromBookshelf({delVOs: [{libraryId}]} or {bookId}): takes the books off the caller's shelf. */
    Object removeFromBookshelf(Call call) throws ApiError {
        Account account = call.account();
        Set<Integer> shelf = call.state.shelf(account.id);
        JsonElement delVOs = call.body.get("delVOs");
        if (delVOs != null && delVOs.isJsonArray()) {
            for (JsonElement delVO : delVOs.getAsJsonArray()) {
                JsonElement libraryId = delVO.isJsonObject() ? delVO.getAsJsonObject().get("libraryId") : null;
                if (libraryId != null && libraryId.isJsonPrimitive()) {
                    shelf.remove(libraryId.getAsInt());
                }
            }
        } else if (!call.bodyText("bookId").isEmpty()) {
            shelf.remove(call.bodyInt("bookId", -1));
        } else {
            throw new ApiError(ApiError.BAD_PARAM, "Nothing to remove");
        }
        return null;
    }

    /**
     * getGuessData(type): {items}. Type 1 ("May you like"): books not on the shelf, those sharing
     * the most tags with the shelf first. Type 2 ("Best"): every book, the most read first.
     */
    Object getGuessData(Call call) throws ApiError {
        Account account = call.account();
        Set<Integer> shelf = call.state.shelf(account.id);
        List<Catalog.Book> books = new ArrayList<>();
        if (call.queryInt("type", 1) == 2) {
            books.addAll(call.state.catalog.books);
            books.sort(Comparator.comparingInt((Catalog.Book book) -> -DiscoverApi.readers(call, book.id))
                    .thenComparingInt(book -> book.id));
        } else {
            for (Catalog.Book book : call.state.catalog.books) {
                if (!shelf.contains(book.id)) {
                    books.add(book);
                }
            }
            books.sort(Comparator.comparingInt((Catalog.Book book) -> -sharedTags(call, shelf, book))
                    .thenComparingInt(book -> book.id));
        }
        return Json.obj("items", DiscoverApi.bookItems(call, books));
    }

    private static int sharedTags(Call call, Set<Integer> shelf, Catalog.Book book) {
        int shared = 0;
        for (int bookId : shelf) {
            Catalog.Book onShelf = call.state.catalog.book(bookId);
            if (onShelf != null) {
                for (int tag : book.tags) {
                    if (onShelf.tags.contains(tag)) {
                        shared++;
                    }
                }
            }
        }
        return shared;
    }
}
