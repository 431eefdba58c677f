package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's backend: the main screen's endpoints (home pop-ups, continue reading,
 * user tag, email record). Replies are shaped like the app's PopBean and HomeRecommendData.
 */
final class HomeApi {
    private static final int RECOMMEND_MAX = 3;

    /** getPopupData: {items: [{cmd, cover, styleCode}]} for the home navCode, else no items. */
    Object getPopupData(Call call) {
        Home home = call.state.home;
        JsonArray items = new JsonArray();
        if (call.queryInt("navCode", -1) == home.navCode) {
            for (Home.Pop pop : home.pops) {
                String cover = pop.cover == null || pop.cover.startsWith("http") ? pop.cover : call.baseUrl + pop.cover;
                items.add(Json.obj("cmd", pop.cmd, "cover", cover, "styleCode", pop.styleCode));
            }
        }
        return Json.obj("items", items);
    }

    /**
     * getHomeRecommend: the caller's most recently read books (where they left off), or, before
     * any reading, the first book of the catalogue as a recommendation.
     */
    Object getHomeRecommend(Call call) {
        Account account = call.accountOrNull();
        List<State.ReadRecord> records = new ArrayList<>();
        if (account != null) {
            records.addAll(call.state.historyOf(account.id).values());
        }
        JsonArray items = new JsonArray();
        for (int i = records.size() - 1; i >= 0 && items.size() < RECOMMEND_MAX; i--) {
            State.ReadRecord record = records.get(i);
            Catalog.Book book = call.state.catalog.book(record.bookId);
            if (book != null) {
                items.add(item(call, book, record.chapter, false));
            }
        }
        if (items.size() == 0 && !call.state.catalog.books.isEmpty()) {
            items.add(item(call, call.state.catalog.books.get(0), 0, true));
        }
        return Json.obj("items", items);
    }

    private static JsonObject item(Call call, Catalog.Book book, int chapter, boolean recommend) {
        JsonArray types = new JsonArray();
        for (Catalog.Tag tag : call.state.catalog.tags) {
            if (book.tags.contains(tag.id)) {
                types.add(tag.name);
            }
        }
        return Json.obj("bookId", book.id, "bookName", book.title, "cover", call.coverUrl(book.id),
                "chapter", chapter, "progress", chapter, "isRecommend", recommend, "types", types);
    }

    /** setUserTag: keeps the caller's tag (userTag query). */
    Object setUserTag(Call call) {
        Account account = call.accountOrNull();
        call.state.home.userTags.put(account == null ? 0 : account.id, call.queryInt("userTag", 0));
        return null;
    }

    /** postReport (reportEmailRecord): {userId, emailRecordId}, kept with the caller's account id. */
    Object postReport(Call call) throws ApiError {
        if (call.bodyText("emailRecordId").isEmpty()) {
            throw new ApiError(ApiError.BAD_PARAM, "No email record");
        }
        JsonObject record = call.body.deepCopy();
        Account account = call.accountOrNull();
        record.addProperty("accountId", account == null ? 0 : account.id);
        call.state.home.emailRecords.add(record);
        return null;
    }
}
