package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's backend: the content it serves, loaded from the data files next to this
 * class (books.json, catalog.json, config.json, images.txt). Lists are mutable so a test can add
 * content.
 */
public final class Catalog {
    public static final class Book {
        public int id;
        public String title;
        public String author;
        public String intro;
        public String coverColor;
        /** "ongoing" or "completed". */
        public String status;
        public List<Integer> tags = new ArrayList<>();
        /** Chapters 1..freeChapters need no unlock. */
        public int freeChapters;
        /** Coins (or bonus) to unlock one chapter past the free ones. */
        public int chapterPrice;
        public List<Chapter> chapters = new ArrayList<>();

        /** 1-based, as the app counts chapters; null when out of range. */
        public Chapter chapter(int index) {
            return index >= 1 && index <= chapters.size() ? chapters.get(index - 1) : null;
        }

        public boolean isFree(int index) {
            return index <= freeChapters;
        }
    }

    public static final class Chapter {
        public String title;
        /** Paragraphs separated by "\n". */
        public String text;
    }

    public static final class Tag {
        public int id;
        public String name;
    }

    /** A discover tab; its columns and banners carry the same homePageCode. */
    public static final class Tab {
        public int homePageCode;
        public String name;
    }

    public static final class Column {
        /** The column's place code. */
        public int id;
        public int homePageCode;
        public String title;
        /** The app's section layout: 1 hot grid, 3 carousel, 4 list, 5 genres. */
        public int style;
        public List<Integer> bookIds = new ArrayList<>();
    }

    public static final class Banner {
        public int id;
        public int homePageCode;
        public String title;
        public String color;
        /** A deep link the app's DeepLinkRouter handles. */
        public String link;
    }

    /** A coin package. */
    public static final class Product {
        public int id;
        public String sku;
        public int coins;
        public int bonus;
        public String price;
        public String currency;
    }

    public static final class VipPlan {
        public int id;
        public String sku;
        public String name;
        public int days;
        public String price;
        public String currency;
        public int dailyCoins;
        public boolean autoRenew;
    }

    public List<Book> books = new ArrayList<>();
    public List<Tag> tags = new ArrayList<>();
    public List<Tab> tabs = new ArrayList<>();
    public List<Column> columns = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public List<Product> products = new ArrayList<>();
    public List<VipPlan> vipPlans = new ArrayList<>();
    /** ConfigBean as getConfig sends it, without the sign (computed per reply). */
    public JsonObject config;
    /** Names of the images in the image pack. */
    public List<String> imageNames = new ArrayList<>();

    public Book book(int id) {
        for (Book book : books) {
            if (book.id == id) {
                return book;
            }
        }
        return null;
    }

    public static Catalog load() {
        Gson gson = new Gson();
        Catalog catalog = gson.fromJson(read("catalog.json"), Catalog.class);
        catalog.books = gson.fromJson(read("books.json"), new TypeToken<List<Book>>() { }.getType());
        catalog.config = gson.fromJson(read("config.json"), JsonObject.class);
        for (String line : read("images.txt").split("\n")) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                catalog.imageNames.add(line.trim());
            }
        }
        return catalog;
    }

    private static String read(String name) {
        try (InputStream in = Catalog.class.getResourceAsStream(name);
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            StringBuilder text = new StringBuilder();
            char[] buffer = new char[8192];
            for (int n; (n = reader.read(buffer)) > 0; ) {
                text.append(buffer, 0, n);
            }
            return text.toString();
        } catch (Exception e) {
            throw new IllegalStateException("stub backend data " + name + ": " + e, e);
        }
    }
}
