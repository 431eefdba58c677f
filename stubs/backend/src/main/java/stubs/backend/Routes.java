package stubs.backend;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend: the routing table, from each ApiService path (Paths, opaque
 * strings) to its handler. A path not listed here answers 404. Add an endpoint with one line here
 * and its handler in the *Api class of its area.
 */
final class Routes {
    interface Handler {
        /** Returns the reply data (any Gson-serialisable value, null, or a Reply). */
        Object handle(Call call) throws ApiError;
    }

    private final Map<String, Handler> get = new HashMap<>();
    private final Map<String, Handler> post = new HashMap<>();

    Routes() {
        AppApi app = new AppApi();
        get.put(Paths.GET_CONFIG, app::getConfig);
        get.put(Paths.CHECK_DEVICE_REGISTERED, app::checkDeviceRegistered);
        get.put(Paths.GET_IP, app::getIp);
        get.put(Paths.GET_STATUS, app::getStatus);
        get.put(Paths.GET_FACEBOOK_SWITCH, app::getFacebookSwitch);
        post.put(Paths.FETCH_WEB2_APP_INFO, app::fetchWeb2AppInfo);
        post.put(Paths.REPORT_WEB2_APP, app::reportWeb2App);
        post.put(Paths.REPORT_SPLASH_CLICK, app::reportSplashClick);

        AccountApi account = new AccountApi();
        post.put(Paths.LOGIN_ANONYMOUSLY, account::loginAnonymously);
        post.put(Paths.LOGIN_WITH_PASSWORD, account::loginWithPassword);
        post.put(Paths.REGISTER_ACCOUNT, account::registerAccount);
        post.put(Paths.LOGIN_WITH_CODE, account::loginWithCode);
        post.put(Paths.RESET_PASSWORD_LOGIN, account::resetPasswordLogin);
        get.put(Paths.SEND_RESET_PASSWORD_EMAIL, account::sendResetPasswordEmail);
        get.put(Paths.GET_ACCOUNT, account::getAccount); // also ApiService.getProfile
        get.put(Paths.GET_ACCOUNT_CANCELLATION, account::getAccountCancellation);
        post.put(Paths.REQUEST_ACCOUNT_DESTRUCTION, account::requestAccountDestruction);

        DiscoverApi discover = new DiscoverApi();
        get.put(Paths.GET_DISCOVER_TABS, discover::getDiscoverTabs);
        get.put(Paths.GET_HOME_COLUMN, discover::getHomeColumn);
        get.put(Paths.GET_COLUMN_DETAILS, discover::getColumnDetails);
        get.put(Paths.GET_COLUMN_BOOK_INFO, discover::getColumnBookInfo);
        get.put(Paths.GET_DISCOVER_ITEMS, discover::getDiscoverItems);
        get.put(Paths.QUERY_DISCOVER_ITEMS_V3, discover::queryDiscoverItemsV3);
        get.put(Paths.GET_GENRES_TAGS, discover::getGenresTags); // also ApiService.getCategoryTags
        post.put(Paths.REPORT_GENRE_CLICK, discover::reportGenreClick);
        get.put(Paths.GET_DISCOVER_BANNERS, discover::getDiscoverBanners);
        get.put(Paths.GET_SEARCH_HINTS, discover::getSearchHints);
        get.put(Paths.SEARCH_BOOKS, discover::searchBooks);
        get.put(Paths.GET_SEARCH_HOT, discover::getSearchHot);
        get.put(Paths.GET_SEARCH_HOT_V2, discover::getSearchHot);

        LibraryApi library = new LibraryApi();
        get.put(Paths.GET_LIBRARY_DATA, library::getLibraryData);
        post.put(Paths.REMOVE_FROM_BOOKSHELF, library::removeFromBookshelf);
        get.put(Paths.GET_GUESS_DATA, library::getGuessData);

        MeApi me = new MeApi();
        post.put(Paths.UPDATE_PROFILE, me::updateProfile); // caller updateProfile
        post.put(Paths.UPLOAD_IMAGE, me::uploadImage);
        get.put(Paths.GET_READ_HISTORY, me::getReadHistory);
        post.put(Paths.CLEAR_READ_HISTORY, me::clearReadHistory); // caller clearReadHistory
        post.put(Paths.DEL_READ_HISTORY, me::deleteReadHistory); // caller delReadHistory
        get.put(Paths.GET_PREFERENCE_TAGS, me::getPreferenceTags);
        get.put(Paths.GET_PREFERENCE_TAG_LIST, me::getPreferenceTagList);
        post.put(Paths.SAVE_PREFERENCE_TAGS, me::savePreferenceTags);
        get.put(Paths.GET_PASS_CARD_HISTORY, me::getPassCardHistory); // caller getFreePassRecords
        get.put(Paths.GET_AUTO_UNLOCK_CONFIGS, me::getAutoUnlockConfigs); // caller getAutoUnlockList
        get.put(Paths.TOGGLE_AUTO_UNLOCK, me::toggleAutoUnlock); // caller switchAutoUnlock

        BookApi book = new BookApi();
        get.put(Paths.GET_BOOK_DETAILS, book::getBookDetails); // caller getBookDetail
        get.put(Paths.FETCH_BOOK_DETAILS, book::getBookDetails);
        get.put(Paths.GET_BOOK_DETAILS_LIST, book::getBookDetailsList); // caller getBookDetailList
        get.put(Paths.GET_SIMILAR_BOOKS, book::getSimilarBooks);
        get.put(Paths.GET_LAST_READ_RECOMMEND, book::getLastReadRecommend);
        get.put(Paths.FETCH_LAST_READ_RECOMMEND, book::getLastReadRecommend); // caller getLastReadRecommend(String)
        get.put(Paths.GET_CHAPTER_LIST, book::getChapterList); // caller getCatalogues(bookId)
        get.put(Paths.GET_CHAPTERS_FROM, book::getChaptersFrom); // caller getCatalogues(bookId, minChapter)
        get.put(Paths.GET_BOOK_CATALOGUES, book::getBookCatalogues); // caller getBookDetailCatalogues
        get.put(Paths.GET_CHAPTER_CONTENT, book::getChapterContent); // also caller getFirstChapter
        post.put(Paths.POST_READ_PROGRESS, book::unlockChapter); // caller unlockChapter
        get.put(Paths.GET_BOOK_UNLOCK, book::getBookUnlock);
        post.put(Paths.SET_BOOK_FLAG, book::useBonusUnlockState); // caller getUseBonusUnlockState
        get.put(Paths.GET_PASS_CARD, book::getPassCard); // caller queryFreePassCard
        get.put(Paths.GET_BOOK_PRODUCTS, book::getBookProducts); // caller getBookProduct
        get.put(Paths.GET_BATCH_UNLOCK_BUTTON, book::getBatchUnlockButton);
        get.put(Paths.GET_UNLOCK_CONSUMES, book::getUnlockConsumes); // caller getBatchUnlockList
        post.put(Paths.POST_PAYLOAD, book::batchUnlock); // caller batchUnlock
        post.put(Paths.SAVE_BOOKSHELF, book::saveBookshelf); // callers addToBookshelf, addBookshelf
        get.put(Paths.GET_READ_STATISTICS, book::getReadStatistics); // caller getReadStatistic
        post.put(Paths.POST_NESTED_RESPONSE, book::readProgress); // callers reportReadProgress, completeReadTask
        get.put(Paths.GET_BOOK_BACKGROUNDS, book::getBookBackgrounds); // caller getBackgroundImages

        PayApi pay = new PayApi();
        get.put(Paths.GET_BIKINI_BOTTOM, pay::getBikiniBottom); // caller queryPayment
        get.put(Paths.GET_PRODUCT_DATA, pay::getProductData); // caller getProductList
        get.put(Paths.GET_SKU_TYPES, pay::getSkuTypes); // caller getSkuTypeList
        get.put(Paths.GET_VIP_INFO_LIST, pay::getVipInfoList); // caller getMembershipProduct
        get.put(Paths.GET_CHARGE_ORDER, pay::getChargeOrder); // caller createOrder
        post.put(Paths.REPORT_GP_DATA, pay::verifyPlayPurchase); // caller saveGooglePurchase
        post.put(Paths.SUBMIT_JSON_DATA, pay::verifyPlayPurchase); // caller syncPayInfo
        get.put(Paths.GET_ORDER_STATE, pay::getOrderState);
        post.put(Paths.CHECK_FLAG, pay::savePayLog); // caller saveLog
        post.put(Paths.POST_TEXT, pay::payUrl); // caller getPatrickUrl
        post.put(Paths.POST_JSON_FOR_TEXT, pay::payUrl); // caller getSpongeBobUrl
        post.put(Paths.VERIFY_FLAG, pay::verifyWebOrder); // caller verifyPatrick
        get.put(Paths.GET_DAY_COINS, pay::getDayCoins); // caller getVipDayCoins
        get.put(Paths.GET_PURCHASE_HISTORY, pay::getPurchaseHistory); // caller getPageList
        get.put(Paths.CHECK_TASK_FLAG, pay::reportNoProducts); // caller uploadAlarmNoProducts
        post.put(Paths.POST_FEEDBACK, pay::postFeedback); // caller submitFeedback

        HomeApi home = new HomeApi();
        get.put(Paths.GET_POPUP_DATA, home::getPopupData);
        get.put(Paths.GET_HOME_RECOMMEND, home::getHomeRecommend);
        get.put(Paths.SET_USER_TAG, home::setUserTag);
        post.put(Paths.POST_REPORT, home::postReport); // reportEmailRecord

        WelfareApi welfare = new WelfareApi();
        post.put(Paths.TRIGGER_ACTION, welfare::triggerAction); // reportNotifySetting
        post.put(Paths.REPORT_JOIN_FACEBOOK, welfare::reportJoinFacebook); // joinFacebook
        post.put(Paths.SUBMIT_STATUS, welfare::submitStatus); // focusFacebook
        post.put(Paths.REPORT_GOOGLE_RATE, welfare::reportGoogleRate); // five-star review
        post.put(Paths.SUBMIT_RECORD, welfare::submitRecord); // web page feedback
        post.put(Paths.SEND_VERIFY_EMAIL, welfare::sendVerifyEmail); // verify email
        get.put(Paths.GET_READ_TASKS, welfare::getReadTasks);
        get.put(Paths.GET_DAILY_SIGN_TASKS, welfare::getDailySignTasks);
    }

    /** The handler for a verb ("GET"/"POST") and a path without its leading "/", or null. */
    Handler find(String verb, String path) {
        return ("POST".equalsIgnoreCase(verb) ? post : get).get(path);
    }
}
