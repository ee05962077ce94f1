/*
 * Hosts a home screen and a WebView that plays a web game, and switches between them by toggling
 * view visibility. onCreate wires the views, creates the billing manager, starts the ads SDK and
 * requests the first interstitial. The play and more-games buttons ask BillingManager for the
 * purchase status and show a preloaded interstitial only when the product isn't purchased. Either
 * way they then hide the home views and load a game page. The back button reaches
 * showExitConfirmDialog through ExitGameClickListener, and confirming blanks the page and restores
 * the home views. The social buttons hand their links to another app.
 */
package tellalio.me.hobo;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class MainActivity extends AppCompatActivity  {

    public static WebView webView;

    /**
     * Ad unit id used for the first interstitial request and for every reload.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Holds one ad ready to show. It is set only by the load callback and set to null right after
     * showing or on a failed load, so a non-null value means an ad that loaded and hasn't been
     * shown.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Kept as a field so every reload in the click handlers reuses this same callback, which
     * writes into mInterstitialAd.
     */
    private InterstitialAdLoadCallback interstitialAdLoadCallback;

    // Splash Screen
    public static boolean isSplashOn;

    // Billing Payment
    private final String TAG = "MainActivity";
    /**
     * Created in onCreate and used by both game-launch paths for the purchase check, and by onStop
     * and onDestroy.
     */
    private BillingManager billingManager;
    /**
     * Passed once to BillingManager at construction; a purchase of this product is what skips
     * interstitials.
     */
    private String productId = "remove_ad";

    @SuppressLint({"SetJavaScriptEnabled", "MissingInflatedId"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Initialize billing manager
        billingManager = new BillingManager(this, productId);

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // The initialization result is ignored, and the first ad request below doesn't wait
            // for it.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        Button playGame = findViewById(R.id.playGame);
        ImageView imageGame = findViewById(R.id.imageGame);
        Button backButton = findViewById(R.id.backGame);

        // These settings stay in effect for every page later loaded into this view, whether from
        // the play button or the more-games buttons.
        final WebView webView = findViewById(R.id.webView);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.setBackgroundColor(Color.BLACK);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Every finished load, including the blank page loaded on exit, posts a hide of
                // the spinner 3000 ms later on the main thread. The spinner therefore stays up
                // three seconds past page load.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("tag", "This'll run 3 seconds later");
                        progressBar.setVisibility(View.GONE);
                    }
                }, 3000);
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps followed links inside this
                // WebView instead of passing them to another app.
                view.loadUrl(url);
                return true;
            }
        });

        View moreGamesWrapper = findViewById(R.id.moreGamesWrapper);
        View moreGameOne = findViewById(R.id.moreGameOne);
        View moreGameTwo = findViewById(R.id.moreGameTwo);
        View moreGameThree = findViewById(R.id.moreGameThree);
        View otherApplication = findViewById(R.id.otherApplication);
        View homeWebsiteButton = findViewById(R.id.homeWebsiteButton);
        View homeDiscordButton = findViewById(R.id.homeDiscordButton);
        View homeYoutubeButton = findViewById(R.id.homeYoutubeButton);
        View homeTiktokButton = findViewById(R.id.homeTiktokButton);

        // Asks for landscape only when the current configuration is portrait; a landscape start
        // leaves the requested orientation as it is.
        if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // Hide status and navigation bar
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // FLAG_FULLSCREEN hides the status bar and SYSTEM_UI_FLAG_HIDE_NAVIGATION hides the
        // navigation bar. The system brings the navigation bar back on the next user touch.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        // LOAD ADS
        AdRequest adRequest = new AdRequest.Builder().build();

        // The first interstitial is loaded here and each show loads the next, since a shown ad
        // can't be shown again. mInterstitialAd stays null until a load succeeds.
        InterstitialAd.load(this, AD_UNIT_ID, adRequest,
                interstitialAdLoadCallback = new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        Log.d(TAG, "Ad was loaded.");
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d(TAG, loadAdError.toString());
                        mInterstitialAd = null;
                    }
                });

        playGame.setOnClickListener(v -> {
            // Check the purchase status first
            billingManager.checkPurchaseStatusOnlineIfNecessary(new BillingManager.PurchaseStatusCallback() {
                @Override
                public void onPurchaseStatusChecked(boolean isPurchased) {
                    // Only the not-purchased branch acts; when isPurchased is true the callback
                    // does nothing and the game still opens below.
                    if (!isPurchased) {
                        // Show interstitial ad only if the product has not been purchased
                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(MainActivity.this);
                            // Cleared straight after showing because an interstitial can be shown
                            // once. The reload refills it through the shared callback, and a click
                            // before that lands finds null and skips the ad.
                            mInterstitialAd = null;
                            InterstitialAd.load(MainActivity.this, AD_UNIT_ID, new AdRequest.Builder().build(), interstitialAdLoadCallback);
                        } else {
                            Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        }
                        Log.d(TAG, "Product has been purchased.");
                    }
                }
            });

            // These steps run right after the purchase check is requested and don't depend on its
            // result, so the game view opens whether or not an ad appears.
            progressBar.setVisibility(View.VISIBLE);
            playGame.setVisibility(View.GONE);
            imageGame.setVisibility(View.GONE);
            moreGamesWrapper.setVisibility(View.GONE);
            otherApplication.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.VISIBLE);
            // Loaded after the WebView is made visible; onPageFinished then hides the spinner
            // three seconds later.
            webView.loadUrl("https://games.example/embed/hobo");
        });

        // Given the same view instances the play handler changes, so the dialog's OK action undoes
        // exactly what that handler hid and showed.
        backButton.setOnClickListener(new ExitGameClickListener(
                this,
                webView,
                playGame,
                imageGame,
                moreGamesWrapper,
                otherApplication,
                backButton
        ));

        // The three more-games buttons share one helper and differ only in the URL. Each follows
        // the same ad rules as the play button.
        moreGameOne.setOnClickListener(v -> showInterstitialAdAndLoadUrl("https://games.example/embed/hobo-2", progressBar));

        moreGameTwo.setOnClickListener(v -> showInterstitialAdAndLoadUrl("https://games.example/embed/hobo-3-wanted", progressBar));

        moreGameThree.setOnClickListener(v -> showInterstitialAdAndLoadUrl("https://games.example/embed/hobo-4-total-war", progressBar));

        // These buttons leave the app instead of using the WebView.
        homeWebsiteButton.setOnClickListener(v -> openWebLink("https://studio.example/"));

        homeDiscordButton.setOnClickListener(v -> openWebLink("https://discord.gg/EXAMPLE"));

        homeYoutubeButton.setOnClickListener(v -> openWebLink("https://www.youtube.com/@examplestudio"));

        homeTiktokButton.setOnClickListener(v -> openWebLink("https://www.tiktok.com/@examplestudio"));
    }

    /**
     * Only builds and shows the dialog. The views change only on OK. CANCEL, the back key, or a
     * touch outside (allowed by setCancelable) close the dialog and leave the game running.
     */
    void showExitConfirmDialog(
            WebView webView,
            Button playGame,
            ImageView imageGame,
            View moreGamesWrapper,
            View otherApplication,
            Button backButton,
            View v
    ) {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setCancelable(true);
        builder.setTitle("CONFIRM ACTION");
        builder.setMessage("Are you sure you want to exit this game?");
        builder.setPositiveButton("OK", (dialog, which) -> {
            // Loading a blank page replaces the game page, so it doesn't keep running in the
            // hidden view behind the home screen.
            webView.loadUrl("about:blank");
            // Brings back the pre-play state: home views visible, web view and back button gone.
            // The spinner is left to the delayed hide that follows the blank page's load.
            playGame.setVisibility(View.VISIBLE);
            imageGame.setVisibility(View.VISIBLE);
            moreGamesWrapper.setVisibility(View.VISIBLE);
            otherApplication.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);
        });
        builder.setNegativeButton("CANCEL", (dialog, which) -> {});
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    // USE THIS METHOD FOR A MORE GAME IN EVERY BUTTON THAT MUST RELOAD THE WEBVIEW URL.
    private void showInterstitialAdAndLoadUrl(String url, ProgressBar progressBar) {
        // Check the purchase status first
        billingManager.checkPurchaseStatusOnlineIfNecessary(new BillingManager.PurchaseStatusCallback() {
            @Override
            public void onPurchaseStatusChecked(boolean isPurchased) {
                // Mirrors the play button's check: an ad shows only when one is ready and the
                // product isn't purchased.
                if (!isPurchased) {
                    // Show interstitial ad only if the product has not been purchased
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(MainActivity.this);
                        // Same one-shot handling as the play button: set to null after showing,
                        // then request the next ad with the shared callback.
                        mInterstitialAd = null;
                        InterstitialAd.load(MainActivity.this, AD_UNIT_ID, new AdRequest.Builder().build(), interstitialAdLoadCallback);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    }
                    Log.d(TAG, "Product has been purchased.");
                }
            }
        });

        progressBar.setVisibility(View.VISIBLE);
        // Views are looked up again by id rather than passed in. They carry the ids the back
        // button's listener was built from, so exiting still restores them.
        findViewById(R.id.playGame).setVisibility(View.GONE);
        findViewById(R.id.imageGame).setVisibility(View.GONE);
        findViewById(R.id.moreGamesWrapper).setVisibility(View.GONE);
        findViewById(R.id.otherApplication).setVisibility(View.GONE);

        WebView webView = findViewById(R.id.webView);
        webView.setVisibility(View.VISIBLE);

        Button backButton = findViewById(R.id.backGame);
        backButton.setVisibility(View.VISIBLE);

        // Loading into the same WebView replaces whatever page it showed, including a game already
        // open.
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        billingManager.removePurchaseToPreferences();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Called both here and in onDestroy, so it runs each time the activity stops, not only
        // when it is destroyed.
        billingManager.removePurchaseToPreferences();
    }

    public void openWebLink(String url) {
        Uri webpage = Uri.parse(url);
        // ACTION_VIEW lets the system pick an app for the link. startActivity throws
        // ActivityNotFoundException when no installed app can handle it, and this method doesn't
        // catch it.
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        startActivity(intent);
    }
}
