package mainpage;

import app.ui.MvpPresenter;

/**
 * The main screen's presenter: home pop-ups, the email-record report and the refresh each time
 * the screen comes back.
 */
public interface IMainPresenter extends MvpPresenter {
    /**
     * Loads the home pop-ups (ad dialog, covers) and hands them to the view.
     */
    void loadHomeAd();

    /**
     * Reports that the user came in through a marketing email.
     */
    void reportEmailRecord(String userId, String emailRecordId);

    /**
     * Called on every resume of the main screen.
     */
    void refresh();
}
