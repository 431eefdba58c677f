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

        MeApi me = new MeApi();
        post.put(Paths.SUBMIT_FORM, me::updateProfile); // caller updateProfile
        post.put(Paths.UPLOAD_IMAGE, me::uploadImage);
        get.put(Paths.GET_READ_HISTORY, me::getReadHistory);
        post.put(Paths.POST_VOID, me::clearReadHistory); // caller clearReadHistory
        post.put(Paths.POST_COMMIT_ACTION, me::deleteReadHistory); // caller delReadHistory
        get.put(Paths.GET_PREFERENCE_TAGS, me::getPreferenceTags);
        get.put(Paths.GET_PREFERENCE_TAG_LIST, me::getPreferenceTagList);
        post.put(Paths.SAVE_PREFERENCE_TAGS, me::savePreferenceTags);
        get.put(Paths.GET_PASS_CARD_HISTORY, me::getPassCardHistory); // caller getFreePassRecords
        get.put(Paths.GET_AUTO_UNLOCK_CONFIGS, me::getAutoUnlockConfigs); // caller getAutoUnlockList
        get.put(Paths.TOGGLE_AUTO_UNLOCK, me::toggleAutoUnlock); // caller switchAutoUnlock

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
    }

    /** The handler for a verb ("GET"/"POST") and a path without its leading "/", or null. */
    Handler find(String verb, String path) {
        return ("POST".equalsIgnoreCase(verb) ? post : get).get(path);
    }
}
