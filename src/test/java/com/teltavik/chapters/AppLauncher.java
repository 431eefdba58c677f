package com.teltavik.chapters;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.teltavik.chapters.page_chapters.welcome_chapters.WelcomeActivity;

/**
 * Starts the app the way a device would, under Robolectric, against the stand-in backend: the
 * application from the manifest, then the launcher activity. -Dlaunch may instead name an
 * activity of the manifest with extras ("page_chapters.book_chapters.MkDetailChaptersActivity
 * bookId=1") or a deep-link URI, which goes through WelcomeActivity. Prints the resumed activity
 * and the texts on its screen and writes target/launch.png. Not a test: run it by name (README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        AppHost.backend();
        String launch = System.getProperty("launch", "").trim();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent;
        if (launch.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setComponent(new ComponentName(pkg, WelcomeActivity.class.getName()));
        } else if (launch.contains("://")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(launch));
            intent.setComponent(new ComponentName(pkg, WelcomeActivity.class.getName()));
        } else {
            String[] parts = launch.split("\\s+");
            intent = new Intent().setComponent(new ComponentName(pkg, pkg + "." + parts[0]));
            for (int i = 1; i < parts.length; i++) {
                String[] kv = parts[i].split("=", 2);
                if (kv[1].matches("-?\\d+")) {
                    intent.putExtra(kv[0], Integer.parseInt(kv[1]));
                } else {
                    intent.putExtra(kv[0], kv[1]);
                }
            }
        }
        Activity activity = AppHost.follow(AppHost.start(intent), 8000);
        AppHost.idle(1000);
        System.out.println("resumed: " + activity.getClass().getName());
        for (String text : AppHost.texts(activity)) {
            System.out.println("  " + text);
        }
        AppHost.screenshot(activity, "target/launch.png");
        System.out.println("screenshot: app/target/launch.png");
    }
}
