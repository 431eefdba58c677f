package com.teltavik.chapters;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.config.AppUrls;
import app.login.LoginPresenter;
import app.login.LoginView;
import app.ui.BasePresenter;
import app.util.UserPrefs;
import stubs.backend.StubBackend;

/**
 * The host's part, which Android does on a device and Robolectric does not: one stand-in backend
 * for the JVM with the app's URLs pointed at it, started activities brought up in turn, the main
 * looper run while replies arrive, and what the screen shows read back.
 */
public final class AppHost {

    private static StubBackend backend;
    private static Application application;

    private AppHost() {
    }

    /** Starts the stand-in backend once and points AppUrls at it (before HttpManager reads them). */
    public static synchronized StubBackend backend() throws IOException {
        if (backend == null) {
            backend = StubBackend.start();
        }
        // ButterKnife and Blankj re-enable taps from a message on the main looper; a test that
        // ended right after a tap dropped that message with its looper, so taps start enabled
        // again here. The library's edit-mode flag (static, set by a shelf edit) is cleared too.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            enabled = Class.forName("com.blankj.utilcode.util.ClickUtils$OnDebouncingClickListener").getDeclaredField("mEnabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // Blankj's per-view debouncer keeps the last tap per view hash code across tests.
            java.lang.reflect.Field taps = Class.forName("com.blankj.utilcode.util.DebouncingUtils").getDeclaredField("KEY_MILLIS_MAP");
            taps.setAccessible(true);
            ((Map<?, ?>) taps.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        app.util.AppFlags.setLibraryEditStarted(false);
        // Robolectric destroys no activity at a test's end, so the screens an earlier test left
        // open (a new Application marks a new test) stay on the EventBus and would answer this
        // test's events too (a second order for one bridge action): they are let go here, with
        // the sticky events the earlier tests posted. Their presenters' requests are dropped too:
        // a late reply would run in this test, before its config holds the chapter key.
        if (application != RuntimeEnvironment.getApplication()) {
            application = RuntimeEnvironment.getApplication();
            unregisterStaleSubscribers();
        }
        AppUrls.apiBaseUrl = backend.baseUrl();
        AppUrls.h5BaseUrl = backend.baseUrl() + "h5/";
        AppUrls.shareBaseUrl = backend.baseUrl() + "share/";
        AppUrls.resourceBaseUrl = backend.baseUrl();
        AppUrls.baseUrl = backend.baseUrl();
        return backend;
    }

    private static void unregisterStaleSubscribers() {
        EventBus bus = EventBus.getDefault();
        try {
            java.lang.reflect.Field field = EventBus.class.getDeclaredField("typesBySubscriber");
            field.setAccessible(true);
            for (Object subscriber : new ArrayList<>(((Map<?, ?>) field.get(bus)).keySet())) {
                if (!(subscriber instanceof Activity) || ((Activity) subscriber).getApplication() != application) {
                    bus.unregister(subscriber);
                    if (subscriber instanceof BasePresenter) {
                        ((BasePresenter) subscriber).disposables.clear();
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Sticky events outlive their test the same way and would reach the new screens.
        bus.removeAllStickyEvents();
    }

    /** Adds books titled "<title> 1".."<title> count" (ids 901 on) to the stand-in's catalogue; the caller removes them. */
    public static List<stubs.backend.Catalog.Book> addBooks(int count, String title, int... tags) throws IOException {
        List<stubs.backend.Catalog.Book> books = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            stubs.backend.Catalog.Book book = new stubs.backend.Catalog.Book();
            book.id = 900 + i;
            book.title = title + " " + i;
            book.intro = "An added book.";
            book.status = "ongoing";
            for (int tag : tags) {
                book.tags.add(tag);
            }
            books.add(book);
        }
        backend().state().catalog.books.addAll(books);
        return books;
    }

    /** Logs a guest in through the app's own LoginPresenter, as the guide's end does; returns its user id. */
    public static int visitor() throws IOException {
        backend();
        LoginView view = (LoginView) Proxy.newProxyInstance(LoginView.class.getClassLoader(),
                new Class<?>[] {LoginView.class}, (proxy, method, args) -> null);
        new LoginPresenter(view).loginVisitor(0);
        waitFor(() -> UserPrefs.getBoolean2("is_login", false), 15000);
        return UserPrefs.getInt2("user_id", 0);
    }

    /** Runs the main looper (and lets the io threads work) until the condition holds. */
    public static void waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle(20);
        }
    }

    /** Runs the main looper for about this long. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Creates, starts and resumes the activity the intent names. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    /**
     * Follows the app from this activity: whenever the resumed one starts another, that one is
     * brought up, until nothing new starts within the quiet period. Returns the last one.
     */
    public static Activity follow(Activity activity, long quietMillis) throws ClassNotFoundException {
        while (true) {
            Intent[] next = new Intent[1];
            Activity current = activity;
            try {
                waitFor(() -> (next[0] = Shadows.shadowOf(current).getNextStartedActivity()) != null, quietMillis);
            } catch (AssertionError quiet) {
                return activity;
            }
            activity = start(next[0]);
        }
    }

    /** The root views of the windows on screen (the activity's, then its dialogs), bottom first. */
    public static List<View> windows() {
        List<View> roots = new ArrayList<>();
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (root != null && root.isShown()) {
                roots.add(root);
            }
        }
        return roots;
    }

    /** The texts on screen: TextViews and Compose text, window by window, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        for (View root : windows()) {
            collect(root, out);
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof RootForTest) {
            collect(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static void collect(SemanticsNode node, List<String> out) {
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (text != null) {
            for (AnnotatedString part : text) {
                out.add(part.getText());
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            collect(child, out);
        }
    }

    /**
     * Draws the activity's window, then the windows above it (its dialogs and pop-ups, which carry
     * its token), each at its place, into a PNG (needs native graphics mode). Windows of other
     * activities, finished ones too, are left out.
     */
    public static void screenshot(Activity activity, String path) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (View window : windows()) {
            Object token = ((WindowManager.LayoutParams) window.getLayoutParams()).token;
            if (window != root && (token == activity.getWindow().getAttributes().token || token == root.getWindowToken())) {
                int[] at = new int[2];
                window.getLocationOnScreen(at);
                canvas.save();
                canvas.translate(at[0], at[1]);
                window.draw(canvas);
                canvas.restore();
            }
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
