package com.teltavik.chapters.base_chapters.cache_chapters;

import com.blankj.utilcode.util.Utils;
import com.teltavik.chapters.page_chapters.book_chapters.bean.ZipUrlBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.util.BookDownloadEvent;
import app.util.CodecUtils;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * The chapter cache. A chapter arrives as a zip (ZipUrlBean.url) holding the chapter text, still
 * encrypted as the server sent it; the zip is kept under the sources directory, checked against
 * its crc32 and unpacked into the books directory under nameToFileName, where PageLoader reads it.
 * Downloads run one at a time in the order asked; each finished chapter posts a sticky
 * BookDownloadEvent with the caller's tag.
 */
public class BookCacheManager {
    public static final BookCacheManager instance = new BookCacheManager();

    private final ExecutorService queue = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "book-cache");
        thread.setDaemon(true);
        return thread;
    });
    private OkHttpClient client;

    private BookCacheManager() {
    }

    /** The file name (no extension) a chapter of a book is cached under. */
    public String nameToFileName(String name, String bookId, int chapter) {
        return bookId + "_" + chapter + "_" + CodecUtils.md5Hex(name == null ? "" : name);
    }

    /** Where unpacked chapters are kept. */
    public String getBooksDirectory() {
        return directory("books");
    }

    /** Where downloaded chapter zips are kept. */
    public String getBookSourcesDirectory() {
        return directory("book_sources");
    }

    /** Queues the download of one chapter, into the directories of the app that asks for it. */
    public void handleNextTask(String bookId, ZipUrlBean bean, String tag) {
        String sources = getBookSourcesDirectory();
        String books = getBooksDirectory();
        queue.execute(() -> download(bookId, bean, tag, sources, books));
    }

    /** Queues the download of several chapters, in list order. */
    public void handleTaskInBatch(List<ZipUrlBean> list, String bookId, String tag) {
        if (list == null) {
            return;
        }
        for (ZipUrlBean bean : list) {
            handleNextTask(bookId, bean, tag);
        }
    }

    private void download(String bookId, ZipUrlBean bean, String tag, String sources, String books) {
        if (bean == null || bean.getUrl() == null || bean.getUrl().isEmpty()) {
            return;
        }
        String fileName = nameToFileName(bean.getName(), bookId, bean.getChapter());
        try {
            byte[] zip = fetch(bean.getUrl());
            if (bean.getCrc() != 0 && CodecUtils.crc32(zip) != bean.getCrc()) {
                throw new IOException("crc mismatch for chapter " + bean.getChapter());
            }
            write(new File(sources, fileName + ".zip"), zip);
            try (ZipInputStream in = new ZipInputStream(new java.io.ByteArrayInputStream(zip))) {
                ZipEntry entry = in.getNextEntry();
                if (entry == null) {
                    throw new IOException("empty chapter zip");
                }
                write(new File(books, fileName), readAll(in));
            }
            EventBus.getDefault().postSticky(new BookDownloadEvent(bookId, bean.getChapter(), tag));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    private byte[] fetch(String url) throws IOException {
        try (Response response = client().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("download failed: " + response.code());
            }
            return response.body().bytes();
        }
    }

    private static void write(File file, byte[] data) throws IOException {
        File temp = new File(file.getPath() + ".part");
        try (OutputStream out = new FileOutputStream(temp)) {
            out.write(data);
        }
        if (!temp.renameTo(file)) {
            throw new IOException("cannot write " + file);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String directory(String name) {
        File dir = new File(Utils.getApp().getFilesDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }
}
