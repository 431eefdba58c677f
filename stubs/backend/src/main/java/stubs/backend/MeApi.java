package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's backend: the Me tab's endpoints (profile edit and avatar upload, read
 * history, preference tags, pass-card history, the auto-unlock list).
 */
final class MeApi {
    /** Most preference tags one account may pick. */
    static final int MAX_TAGS = 8;

    /** updateProfile: {avatar, nickname, gender, birthday, email}, the edited profile. */
    Object updateProfile(Call call) throws ApiError {
        Account a = call.account();
        String nickname = call.bodyText("nickname").trim();
        if (nickname.isEmpty()) {
            throw new ApiError(ApiError.BAD_PARAM, "Please enter your nickname");
        }
        String email = call.bodyText("email").trim().toLowerCase();
        if (!email.isEmpty() && !email.equals(a.email)) {
            Account other = call.state.accountByEmail(email);
            if (other != null && other.id != a.id) {
                throw new ApiError(ApiError.EMAIL, "This email is already registered");
            }
            if (!a.isEmailAccount()) {
                a.email = email;
            }
        }
        a.nickname = nickname;
        a.avatar = call.bodyText("avatar");
        a.gender = call.bodyInt("gender", a.gender);
        a.birthday = call.bodyText("birthday");
        return Reply.ok(null, "Saved successfully");
    }

    /** uploadImage: a multipart "image" part (plain path); kept under files/upload/, its URL sent back. */
    Object uploadImage(Call call) throws ApiError {
        call.account();
        byte[] image = imagePart(call);
        if (image == null || image.length == 0) {
            throw new ApiError(ApiError.BAD_PARAM, "No image");
        }
        String name = call.state.randomHex(8) + ".jpg";
        call.state.uploads.put(name, image);
        return Json.obj("fullPath", call.baseUrl + "files/upload/" + name);
    }

    /** getReadHistory: the caller's read books, most recent first, paged by offset/limit. */
    Object getReadHistory(Call call) throws ApiError {
        Account a = call.account();
        List<State.ReadRecord> records = new ArrayList<>(call.state.historyOf(a.id).values());
        records.sort((x, y) -> Long.compare(y.time, x.time));
        int offset = call.queryInt("offset", 0);
        int limit = call.queryInt("limit", 20);
        JsonArray items = new JsonArray();
        for (int i = offset; i < records.size() && i < offset + limit; i++) {
            State.ReadRecord r = records.get(i);
            Catalog.Book book = call.state.catalog.book(r.bookId);
            if (book == null) {
                continue;
            }
            int chapters = book.chapters.size();
            items.add(Json.obj("id", r.bookId, "bookId", r.bookId, "bookName", book.title, "cover", call.coverUrl(r.bookId),
                    "state", "completed".equals(book.status) ? 0 : 1, "time", r.time, "chapter", chapters,
                    "progress", r.chapter, "percent", chapters == 0 ? 0 : (double) r.chapter / chapters,
                    "onBookshelf", call.state.shelf(a.id).contains(r.bookId)));
        }
        return Json.obj("items", items);
    }

    /** clearReadHistory: clears the caller's read history. */
    Object clearReadHistory(Call call) throws ApiError {
        call.state.historyOf(call.account().id).clear();
        return null;
    }

    /** delReadHistory: {id}, removes one read-history entry (its id is the book id). */
    Object deleteReadHistory(Call call) throws ApiError {
        Account a = call.account();
        call.state.historyOf(a.id).remove(call.bodyInt("id", -1));
        return null;
    }

    /** getPreferenceTags: every tag a reader may pick. */
    Object getPreferenceTags(Call call) {
        JsonArray items = new JsonArray();
        for (Catalog.Tag tag : call.state.catalog.tags) {
            items.add(Json.obj("tagName", tag.name, "isSelected", false, "id", tag.id, "tagType", 1, "state", 1, "bookType", 1));
        }
        return Json.obj("items", items);
    }

    /** getPreferenceTagList: the caller's saved tag ids. */
    Object getPreferenceTagList(Call call) throws ApiError {
        Account a = call.account();
        List<Integer> ids = call.state.preferenceTags.get(a.id);
        return Json.obj("tagIdList", ids == null ? new ArrayList<Integer>() : ids);
    }

    /** savePreferenceTags: {tagIdList}, at most MAX_TAGS known tag ids. */
    Object savePreferenceTags(Call call) throws ApiError {
        Account a = call.account();
        List<Integer> ids = new ArrayList<>();
        JsonElement list = call.body.get("tagIdList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement id : list.getAsJsonArray()) {
                ids.add(id.getAsInt());
            }
        }
        if (ids.size() > MAX_TAGS) {
            throw new ApiError(ApiError.BAD_PARAM, "You can choose up to " + MAX_TAGS);
        }
        for (int id : ids) {
            boolean known = false;
            for (Catalog.Tag tag : call.state.catalog.tags) {
                known |= tag.id == id;
            }
            if (!known) {
                throw new ApiError(ApiError.BAD_PARAM, "Unknown tag " + id);
            }
        }
        call.state.preferenceTags.put(a.id, ids);
        return null;
    }

    /** getPassCardHistory: the caller's pass cards of one kind (0 usable, 1 consumed, 2 expired), paged. */
    Object getPassCardHistory(Call call) throws ApiError {
        Account a = call.account();
        int type = call.queryInt("type", 0);
        int offset = call.queryInt("offset", 0);
        int limit = call.queryInt("limit", 20);
        JsonArray list = new JsonArray();
        int index = 0;
        for (State.PassCard card : call.state.passCardsOf(a.id)) {
            if (card.kind(System.currentTimeMillis()) != type) {
                continue;
            }
            if (index++ >= offset && list.size() < limit) {
                list.add(Json.tree(card));
            }
        }
        return list;
    }

    /** getAutoUnlockConfigs: the caller's books that unlock automatically, paged. */
    Object getAutoUnlockConfigs(Call call) throws ApiError {
        Account a = call.account();
        int offset = call.queryInt("offset", 0);
        int limit = call.queryInt("limit", 30);
        JsonArray items = new JsonArray();
        int index = 0;
        for (int bookId : call.state.autoUnlocksOf(a.id)) {
            Catalog.Book book = call.state.catalog.book(bookId);
            if (book == null || index++ < offset || items.size() >= limit) {
                continue;
            }
            items.add(Json.obj("bookId", bookId, "bookName", book.title, "cover", call.coverUrl(bookId)));
        }
        return Json.obj("items", items);
    }

    /** toggleAutoUnlock: bookId, switchOn 1 or 0. */
    Object toggleAutoUnlock(Call call) throws ApiError {
        Account a = call.account();
        int bookId = call.queryInt("bookId", 0);
        if (call.state.catalog.book(bookId) == null) {
            throw new ApiError(ApiError.BAD_PARAM, "Unknown book");
        }
        Set<Integer> books = call.state.autoUnlocksOf(a.id);
        if (call.queryInt("switchOn", 0) == 1) {
            books.add(bookId);
        } else {
            books.remove(bookId);
        }
        return null;
    }

    /** The bytes of the multipart part named "image", or null. */
    private static byte[] imagePart(Call call) {
        String type = call.contentType == null ? "" : call.contentType;
        int at = type.indexOf("boundary=");
        if (at < 0 || call.rawBody == null) {
            return null;
        }
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        String body = new String(call.rawBody, StandardCharsets.ISO_8859_1);
        String mark = new String(boundary, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(mark))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd < 0 || !part.substring(0, headersEnd).contains("name=\"image\"")) {
                continue;
            }
            String data = part.substring(headersEnd + 4);
            if (data.endsWith("\r\n")) {
                data = data.substring(0, data.length() - 2);
            }
            return data.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }
}
