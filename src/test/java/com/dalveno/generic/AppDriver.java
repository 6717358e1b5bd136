package com.dalveno.generic;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import com.dalveno.generic.ui.MainActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.seliconPlus.dblPharma.R;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.menu.ApiFactory;
import stubs.server.StandInServer;

/**
 * Drives the app as a user would under Robolectric: points it at the stand-in server, starts it
 * from MainActivity and signs in through LoginActivity.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /**
     * Once per test JVM: if it still runs after five minutes, writes every thread's stack to
     * target/stuck-*.txt, which .ci/run prints, so a stuck test shows where it waits.
     */
    private static final Thread WATCHDOG = startWatchdog();

    private static Thread startWatchdog() {
        Thread watchdog = new Thread(() -> {
            try {
                Thread.sleep(Duration.ofMinutes(5).toMillis());
                StringBuilder dump = new StringBuilder();
                Thread.getAllStackTraces().forEach((thread, stack) -> {
                    dump.append(thread).append('\n');
                    for (StackTraceElement frame : stack) dump.append("    at ").append(frame).append('\n');
                });
                java.nio.file.Files.writeString(java.nio.file.Path.of("target", "stuck-"
                        + ProcessHandle.current().pid() + ".txt"), dump);
            } catch (InterruptedException | java.io.IOException e) {
                // nothing to report
            }
        }, "test-watchdog");
        watchdog.setDaemon(true);
        watchdog.start();
        return watchdog;
    }

    /**
     * Sets the app's backend setting to the stand-in, grants the permissions MainActivity asks for
     * and starts the manifest's image-loader provider, which Robolectric leaves to the test.
     */
    public static void useServer(StandInServer server) {
        Robolectric.setupContentProvider(PicassoProvider.class);
        Application app = RuntimeEnvironment.getApplication();
        freshProcessState(app);
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(ApiFactory.PREF_BASE_URL, server.getBaseUrl()).commit();
        // A validated connection, which WorkManager's network constraint waits for.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * What a new process starts with: an empty database, no repositories yet, and WorkManager and
     * the view-model factory bound to this test's application. All of them live in static fields,
     * as in the app's process, and would otherwise carry an earlier test's records and application.
     */
    private static void freshProcessState(Application app) {
        try {
            // Each test has its own data folder: the next getDatabase() opens an empty database there.
            Field database = DalveNoApplication.class.getDeclaredField("database");
            database.setAccessible(true);
            database.set(null, null);
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
            File[] repositories = new File("target/classes/app/repository").listFiles((dir, name) -> !name.contains("$"));
            for (File file : repositories) {
                Class<?> type = Class.forName("app.repository." + file.getName().replace(".class", ""));
                for (Field field : type.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Configuration config = ((Configuration.Provider) app).getWorkManagerConfiguration();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config,
                new WorkManagerTaskExecutor(config.getTaskExecutor())));
    }

    /** Starts MainActivity and returns the activity it opens next (sign-in or home). */
    /** A copy of the seed file whose first user's role has no market level. */
    public static Path seedWithoutMarketLevel(String seedFile) throws Exception {
        JsonObject seed = JsonParser.parseString(Files.readString(Path.of(seedFile))).getAsJsonObject();
        seed.getAsJsonArray("user").get(0).getAsJsonObject().getAsJsonObject("userRole").remove("marketLevel");
        Path file = Files.createTempFile("seed", ".json");
        file.toFile().deleteOnExit();
        Files.writeString(file, seed.toString());
        return file;
    }

    public static Activity start() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = waitForNextActivity(main);
        return launch(next);
    }

    /** Signs in from the start with the given user and returns the home screen. */
    public static Activity home(String userName) {
        return signIn(start(), userName, "secret");
    }

    /**
     * Clicks the visible view below root showing exactly this text (or its nearest clickable
     * parent, such as a menu tile or list row), waiting up to 30 s for it to appear.
     */
    public static void clickText(View root, String text) {
        View[] found = new View[1];
        idleUntil(() -> (found[0] = findText(root, text)) != null, Duration.ofSeconds(30));
        View target = found[0];
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        idle(Duration.ofMillis(300));
    }

    /** Waits until the visible texts below root contain the given text, and returns them. */
    public static String waitForText(View root, String text) {
        String[] shown = new String[1];
        try {
            idleUntil(() -> (shown[0] = visibleTexts(root)).contains(text), Duration.ofSeconds(30));
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown in:\n" + shown[0]);
        }
        return shown[0];
    }

    /** The fragment shown by the home screen's navigation host. */
    public static Fragment currentFragment(Activity home) {
        Fragment host = ((FragmentActivity) home).getSupportFragmentManager()
                .findFragmentById(R.id.my_nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types the user name and password into the sign-in screen and presses the button. */
    public static void enterCredentials(Activity login, String userName, String password) {
        ((EditText) login.findViewById(R.id.et_user_name)).setText(userName);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /**
     * Signs in on the sign-in screen and returns the home screen it opens, through the
     * reference-data sync screen that sign-in opens first.
     */
    public static Activity signIn(Activity login, String userName, String password) {
        enterCredentials(login, userName, password);
        Activity next = launch(waitForNextActivity(login));
        return next instanceof SyncActivity ? launch(waitForNextActivity(next)) : next;
    }

    public static Intent waitForNextActivity(Activity from) {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, Duration.ofSeconds(20));
        return next[0];
    }

    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for a shown dialog with the text and clicks its view showing the button text. */
    public static void answerDialog(String text, String button) {
        View[] dialog = new View[1];
        idleUntil(() -> (dialog[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing())
                .map(d -> d.getWindow().getDecorView())
                .filter(v -> visibleTexts(v).contains(text))
                .findFirst().orElse(null)) != null, Duration.ofSeconds(30));
        clickText(dialog[0], button);
    }

    /** Runs the main looper (and waits for background threads) until the condition holds. */
    public static void idleUntil(BooleanSupplier condition, Duration timeout) {
        // A loaded CI machine runs several times slower than a desk, so no wait ends before 30 s.
        long end = System.currentTimeMillis() + Math.max(timeout.toMillis(), 30_000);
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out after " + timeout);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(20);
        }
    }

    /** Runs the main looper for a while, letting background work finish. */
    public static void idle(Duration duration) {
        long end = System.currentTimeMillis() + duration.toMillis();
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(20);
        }
    }

    /** The texts of the visible views below root, one per line, with their ids. */
    public static String visibleTexts(View root) {
        StringBuilder sb = new StringBuilder();
        appendTexts(root, sb);
        return sb.toString();
    }

    private static void appendTexts(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Resource ids carry a package byte; ids a RadioGroup generates for its buttons do not.
            String id = view.getId() != View.NO_ID && view.getId() >>> 24 != 0
                    ? "#" + view.getResources().getResourceEntryName(view.getId()) : "";
            sb.append(view.getClass().getSimpleName()).append(id).append(" \"")
                    .append(((TextView) view).getText()).append("\"\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                appendTexts(group.getChildAt(i), sb);
            }
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
