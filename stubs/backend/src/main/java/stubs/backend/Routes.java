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
        get.put(Paths.GET_SERVER_TEXT, app::getServerText);
        get.put(Paths.GET_TYPE_TEXT, app::getTypeText);
        get.put(Paths.IS_ENABLED, app::isEnabled);
        post.put(Paths.FETCH_WEB2_APP_INFO, app::fetchWeb2AppInfo);
        post.put(Paths.REPORT_WEB2_APP, app::reportWeb2App);
        post.put(Paths.DELETE_BY_ID, app::deleteById);

        AccountApi account = new AccountApi();
        post.put(Paths.LOGIN_ANONYMOUSLY, account::loginAnonymously);
        post.put(Paths.LOGIN_WITH_PASSWORD, account::loginWithPassword);
        post.put(Paths.REGISTER_ACCOUNT, account::registerAccount);
        post.put(Paths.LOGIN_WITH_CODE, account::loginWithCode);
        post.put(Paths.LOGIN_WITH_TOKEN, account::loginWithToken);
        get.put(Paths.REQUEST_WITH_EMAIL, account::requestWithEmail);
        get.put(Paths.GET_ACCOUNT, account::getAccount); // also ApiService.getProfile
        get.put(Paths.GET_ACCOUNT_CANCELLATION, account::getAccountCancellation);
        post.put(Paths.REQUEST_ACCOUNT_DESTRUCTION, account::requestAccountDestruction);

        HomeApi home = new HomeApi();
        get.put(Paths.GET_POPUP_DATA, home::getPopupData);
        get.put(Paths.GET_HOME_RECOMMEND, home::getHomeRecommend);
        get.put(Paths.SET_USER_TAG, home::setUserTag);
        post.put(Paths.POST_REPORT, home::postReport); // reportEmailRecord

        WelfareApi welfare = new WelfareApi();
        post.put(Paths.TRIGGER_ACTION, welfare::triggerAction); // reportNotifySetting
        post.put(Paths.POST_EMPTY_REQUEST, welfare::postEmptyRequest); // joinFacebook
        post.put(Paths.SUBMIT_STATUS, welfare::submitStatus); // focusFacebook
        post.put(Paths.ADD_BOOKSHELF_DEFAULT, welfare::addBookshelfDefault); // five-star review
        post.put(Paths.SUBMIT_RECORD, welfare::submitRecord); // web page feedback
        post.put(Paths.POST_RAW_JSON, welfare::postRawJson); // verify email
        post.put(Paths.UPLOAD_IMAGE, welfare::uploadImage);
        get.put(Paths.GET_READ_TASKS, welfare::getReadTasks);
        get.put(Paths.GET_DAILY_SIGN_TASKS, welfare::getDailySignTasks);
    }

    /** The handler for a verb ("GET"/"POST") and a path without its leading "/", or null. */
    Handler find(String verb, String path) {
        return ("POST".equalsIgnoreCase(verb) ? post : get).get(path);
    }
}
