/*
 * Drives MainActivity under Robolectric the way a user would. Each test launches it from the
 * package's launch intent, clicks views and idles the main looper so posted work runs, then checks
 * visibility, WebView URLs, dialogs and started intents. The billing client in this build connects
 * with OK and reports no purchases. InterstitialAd.show opens an AlertDialog with the message
 * "Ad", which adShown looks for. Tests fake a cached purchase by writing the billing preferences
 * directly.
 */
package tellalio.me.hobo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String GAME = "https://games.example/embed/hobo";
    /**
     * Each group must be all VISIBLE or all GONE at once; assertShown treats INVISIBLE as a
     * failure.
     */
    private static final int[] HOME = {R.id.playGame, R.id.imageGame, R.id.moreGamesWrapper, R.id.otherApplication};
    private static final int[] IN_GAME = {R.id.webView, R.id.backGame, R.id.progressBar};

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Same file as BillingManager's cache, which keys its flag by product id; the tests use
     * "remove_ad" as that key.
     */
    private final SharedPreferences billing = app.getSharedPreferences("billing", Context.MODE_PRIVATE);
    /**
     * Kept from launch so a test can drive later lifecycle steps such as stop and restart.
     */
    private ActivityController<MainActivity> controller;

    /** Starts the manifest's launcher activity, as the launcher does. */
    private MainActivity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails every test if the manifest's launcher entry stops pointing at MainActivity.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start, postCreate and resume, and makes the window visible.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return controller.get();
    }

    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs what the click posted, such as a dialog or a handler task, before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertShown(MainActivity activity, int[] ids, boolean shown) {
        for (int id : ids) {
            assertEquals(shown ? View.VISIBLE : View.GONE, activity.findViewById(id).getVisibility());
        }
    }

    private static WebView webView(MainActivity activity) {
        return activity.findViewById(R.id.webView);
    }

    private static boolean adShown() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // getMessage gives a CharSequence, hence contentEquals; with no dialog yet this is false.
        return dialog != null && dialog.isShowing() && "Ad".contentEquals(shadowOf(dialog).getMessage());
    }

    @Test
    public void start() {
        MainActivity activity = launch();

        assertShown(activity, HOME, true);
        assertShown(activity, IN_GAME, false);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void playOpensTheGameAndHidesTheProgressBar3sAfterThePageFinishes() {
        MainActivity activity = launch();
        click(activity, R.id.playGame);

        WebView webView = webView(activity);
        assertEquals(GAME, shadowOf(webView).getLastLoadedUrl());
        assertShown(activity, HOME, false);
        assertShown(activity, IN_GAME, true);

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // true means the client took the URL, and the last loaded URL shows that it loaded it into
        // the same WebView.
        assertTrue(client.shouldOverrideUrlLoading(webView, GAME + "/level-2"));
        assertEquals(GAME + "/level-2", shadowOf(webView).getLastLoadedUrl());

        client.onPageFinished(webView, GAME);
        // The bar must still be visible 2999 ms after onPageFinished and be gone at exactly 3000
        // ms, as the second idleFor shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void backAsksFirstThenOkGoesHomeAndCancelStaysInTheGame() {
        MainActivity activity = launch();
        click(activity, R.id.playGame);

        click(activity, R.id.backGame);
        // NEGATIVE is the cancel choice: the game and its URL stay.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(activity, HOME, false);
        assertEquals(View.VISIBLE, webView(activity).getVisibility());
        assertEquals(GAME, shadowOf(webView(activity)).getLastLoadedUrl());

        click(activity, R.id.backGame);
        // POSITIVE confirms: the home views return and the WebView is emptied with about:blank.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(activity, HOME, true);
        assertEquals(View.GONE, webView(activity).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.backGame).getVisibility());
        assertEquals("about:blank", shadowOf(webView(activity)).getLastLoadedUrl());
    }

    @Test
    public void moreGamesEntryOpensItsOwnGameAfterAFreshAd() {
        MainActivity activity = launch();
        click(activity, R.id.moreGameTwo);

        assertEquals("https://games.example/embed/hobo-3-wanted", shadowOf(webView(activity)).getLastLoadedUrl());
        assertShown(activity, HOME, false);
        assertShown(activity, IN_GAME, true);
        assertTrue(adShown());

        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        click(activity, R.id.backGame);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A shown ad never shows again, so a second "Ad" dialog proves another ad was loaded after
        // the first.
        click(activity, R.id.moreGameThree);
        assertTrue(adShown());
        assertEquals("https://games.example/embed/hobo-4-total-war", shadowOf(webView(activity)).getLastLoadedUrl());
    }

    @Test
    public void linkButtonViewsItsUrl() {
        MainActivity activity = launch();
        click(activity, R.id.homeDiscordButton);

        // The ACTION_VIEW intent handed to startActivity, as recorded by the shadow.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://discord.gg/EXAMPLE"), intent.getData());
    }

    @Test
    public void keptPurchaseShowsNoAdAndOnStopDropsIt() {
        // commit writes synchronously, so the cached purchase is in place before the activity
        // reads it.
        billing.edit().putBoolean("remove_ad", true).commit();
        MainActivity activity = launch();
        click(activity, R.id.playGame);

        // No dialog has been shown, so neither the ad nor any other dialog appeared.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(GAME, shadowOf(webView(activity)).getLastLoadedUrl());

        controller.pause().stop();
        // The key is removed, not set to false.
        assertFalse(billing.contains("remove_ad"));
        // The billing client reports no purchase online, and with the cache gone the test expects
        // the ad again.
        controller.restart().resume();
        click(activity, R.id.playGame);
        assertTrue(adShown());
    }
}
