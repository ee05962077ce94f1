/*
 * Sends a click on the in-game back button to the activity's exit confirmation dialog. The
 * listener captures the game web view and the home-screen views when it is built. It passes them
 * through unchanged, so the dialog's OK action works on these same view instances.
 */
package tellalio.me.hobo;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

public final class ExitGameClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final WebView gameWebView;
    public final Button playButton;
    public final ImageView imageGame;
    public final View moreGamesWrapper;
    public final View otherApplication;
    public final Button backButton;

    public ExitGameClickListener(MainActivity activity,
                                 WebView gameWebView,
                                 Button playButton,
                                 ImageView imageGame,
                                 View moreGamesWrapper,
                                 View otherApplication,
                                 Button backButton) {
        this.activity = activity;
        this.gameWebView = gameWebView;
        this.playButton = playButton;
        this.imageGame = imageGame;
        this.moreGamesWrapper = moreGamesWrapper;
        this.otherApplication = otherApplication;
        this.backButton = backButton;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view goes last. Nothing changes here: the views are reset only if the user
        // confirms in the dialog.
        activity.showExitConfirmDialog(gameWebView,
                playButton,
                imageGame,
                moreGamesWrapper,
                otherApplication,
                backButton,
                v);
    }
}
