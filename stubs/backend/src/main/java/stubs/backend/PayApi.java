package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's backend: coin products, VIP plans, pay channels, orders and their
 * verification. An order credits coins or VIP once, and only when it is verified paid:
 * a Play order by a purchase token the store confirmed (State.playPurchases, which only a test
 * fills; a token pays one order), a web order only by a test's own State.markPaid (the
 * stand-in's pay page can only cancel).
 */
final class PayApi {
    /** Order states as getOrderState sends them. */
    static final String PENDING = "1";
    static final String PAID = "2";
    static final String FAILED = "3";

    /** getBikiniBottom: the pay channels shown (Play, two web pay pages, the h5 page). */
    Object getBikiniBottom(Call call) {
        return Json.obj("showPrimeval", 1, "showPrimevalPriority", 1, "showPrimevalRatio", 0,
                "patrick", 1, "patrickPriority", 2, "patrickRatio", 5,
                "spongeBob", 1, "spongeBobPriority", 3, "spongeBobRatio", 0,
                "plankton", 0, "showOfficial", 0, "bestDeal", 0,
                "bikiniBottomUrl", call.baseUrl + "h5/pay");
    }

    /** getProductData: the coin products (the same list for every channel). */
    Object getProductData(Call call) {
        Account account = call.accountOrNull();
        JsonArray items = new JsonArray();
        for (Catalog.Product p : call.state.catalog.products) {
            items.add(Json.obj("type", p.id, "typeName", p.coins + " Coins", "productId", p.sku, "price", p.price,
                    "baseCoins", String.valueOf(p.coins), "coinValue", String.valueOf(p.coins),
                    "bonusValue", String.valueOf(p.bonus), "handselCoins", "0",
                    "handselRatio", p.coins == 0 ? 0 : p.bonus * 100 / p.coins, "percent", 0, "tag", "", "isBought", false));
        }
        boolean firstBuy = account == null || paidOrders(call.state, account.id).isEmpty();
        return Json.obj("isFirstBuy", firstBuy, "isYearBought", false, "items", items);
    }

    /** getSkuTypes: every Play product id, VIP plans as subscriptions. */
    Object getSkuTypes(Call call) {
        JsonArray list = new JsonArray();
        for (Catalog.Product p : call.state.catalog.products) {
            list.add(Json.obj("productId", p.sku, "supportSubs", false));
        }
        for (Catalog.VipPlan v : call.state.catalog.vipPlans) {
            list.add(Json.obj("productId", v.sku, "supportSubs", true));
        }
        return list;
    }

    /** getVipInfoList: the VIP plans. */
    Object getVipInfoList(Call call) {
        JsonArray items = new JsonArray();
        for (Catalog.VipPlan v : call.state.catalog.vipPlans) {
            items.add(Json.obj("id", v.id, "type", v.id, "typeName", v.name, "days", v.days, "price", v.price,
                    "originalPrice", v.price, "totalCoinValue", String.valueOf(v.dailyCoins * v.days),
                    "onceCoinValue", "0", "dayCoinValue", String.valueOf(v.dailyCoins), "tag", "",
                    "productId", v.sku));
        }
        return Json.obj("items", items);
    }

    /** getChargeOrder: a pending order for product vo (a coin product's or a VIP plan's sku); data is the order number. */
    Object getChargeOrder(Call call) throws ApiError {
        Account account = call.account();
        String sku = call.query("vo");
        State.Order order;
        Catalog.VipPlan plan = plan(call.state, sku);
        if (plan != null) {
            order = new State.Order("O" + call.state.randomHex(8), account.id, "vip", plan.id);
        } else {
            Catalog.Product product = product(call.state, sku);
            if (product == null) {
                throw new ApiError(ApiError.BAD_PARAM, "This product is not available");
            }
            order = new State.Order("O" + call.state.randomHex(8), account.id, "product", product.id);
        }
        call.state.orders.add(order);
        return order.orderNo;
    }

    /**
     * reportGpData (save the Play purchase) and submitJsonData (resend it): {orderId, purchaseData}
     * with purchaseData {productId, purchaseToken, ...}. The order becomes paid when the store
     * confirms the token for that product; otherwise the request is refused.
     */
    Object verifyPlayPurchase(Call call) throws ApiError {
        Account account = call.account();
        State.Order order = order(call.state, call.bodyText("orderId"));
        if (order == null || order.userId != account.id) {
            throw new ApiError(ApiError.BAD_PARAM, "Unknown order");
        }
        JsonObject purchase;
        try {
            purchase = JsonParser.parseString(call.bodyText("purchaseData")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(ApiError.BAD_PARAM, "Bad purchase data");
        }
        String token = Call.text(purchase, "purchaseToken");
        String sku = Call.text(purchase, "productId");
        String confirmed = call.state.playPurchases.get(token);
        if (confirmed == null || !confirmed.equals(sku) || !sku.equals(skuOf(call.state, order))
                || !order.orderNo.equals(call.state.playTokenOrders.computeIfAbsent(token, t -> order.orderNo))) {
            throw new ApiError(ApiError.BAD_PARAM, "The purchase could not be verified");
        }
        markPaid(call.state, order);
        return null;
    }

    /** getOrderState: sent without the usual envelope, {code, data: state, msg}. */
    Object getOrderState(Call call) {
        State.Order order = order(call.state, call.query("orderNo"));
        Account account = call.accountOrNull();
        if (order == null || account == null || order.userId != account.id) {
            return Reply.raw(Json.obj("code", 400, "data", null, "msg", "Unknown order"));
        }
        String state = "paid".equals(order.status) ? PAID : "failed".equals(order.status) ? FAILED : PENDING;
        return Reply.raw(Json.obj("code", 0, "data", state, "msg", "success"));
    }

    /** checkFlag: the app's purchase log {orderId, userId, status, msg}; kept. */
    Object savePayLog(Call call) {
        call.state.payLogs.add(call.body.deepCopy());
        return true;
    }

    /** postText (first web channel) and postJsonForText (second): {orderId}; the pay page's URL. */
    Object payUrl(Call call) throws ApiError {
        Account account = call.account();
        State.Order order = order(call.state, call.bodyText("orderId"));
        if (order == null || order.userId != account.id) {
            throw new ApiError(ApiError.BAD_PARAM, "Unknown order");
        }
        return call.baseUrl + "h5/pay?orderNo=" + order.orderNo;
    }

    /**
     * The pay page's result URL, PAY_RESULT?orderNo=..&status=cancel (plain GET, as the page's
     * link sends it): a pending web order becomes failed. Nothing served here pays an order.
     */
    static String payResult(State state, String orderNo, String status) {
        synchronized (state) {
            State.Order order = order(state, orderNo);
            if (order == null) {
                return "unknown order";
            }
            if ("cancel".equals(status) && "pending".equals(order.status)) {
                order.status = "failed";
            }
            return order.status;
        }
    }

    /** verifyFlag: {orderId}; whether the caller's order is paid. */
    Object verifyWebOrder(Call call) throws ApiError {
        Account account = call.account();
        State.Order order = order(call.state, call.bodyText("orderId"));
        return order != null && order.userId == account.id && "paid".equals(order.status);
    }

    /** getDayCoins: a VIP's daily coins, once a day; 0 for anyone else or the second time. */
    Object getDayCoins(Call call) throws ApiError {
        Account account = call.account();
        String today = java.time.LocalDate.now().toString();
        int coins = 0;
        if (account.vip && account.vipExpireAt > System.currentTimeMillis() && !today.equals(call.state.dayCoinsTaken.get(account.id))) {
            Catalog.VipPlan plan = call.state.vipPlanOf.containsKey(account.id)
                    ? planById(call.state, call.state.vipPlanOf.get(account.id)) : null;
            coins = plan == null ? 0 : plan.dailyCoins;
            account.coins += coins;
            call.state.dayCoinsTaken.put(account.id, today);
        }
        return Json.obj("coinsValue", coins);
    }

    /** getPurchaseHistory: the caller's paid orders, newest first, paged. */
    Object getPurchaseHistory(Call call) throws ApiError {
        Account account = call.account();
        List<State.Order> paid = paidOrders(call.state, account.id);
        JsonArray items = new JsonArray();
        int offset = call.queryInt("offset", 0);
        int limit = call.queryInt("limit", 20);
        for (int i = paid.size() - 1 - offset, n = 0; i >= 0 && n < limit; i--, n++) {
            State.Order o = paid.get(i);
            Catalog.VipPlan plan = "vip".equals(o.kind) ? planById(call.state, o.itemId) : null;
            Catalog.Product product = plan == null ? productById(call.state, o.itemId) : null;
            long expire = plan == null ? 0 : o.createdAt + plan.days * 86400000L;
            items.add(Json.obj("orderNo", o.orderNo, "name", plan != null ? plan.name : product.coins + " Coins",
                    "price", plan != null ? plan.price : product.price, "buyTime", o.createdAt, "effectiveTime", o.createdAt,
                    "expireTime", expire, "payType", 2));
        }
        return Json.obj("items", items);
    }

    /** checkTaskFlag: a channel with no products was reported (type = channel). */
    Object reportNoProducts(Call call) {
        call.state.noProductAlarms.add(call.queryInt("type", 0));
        return true;
    }

    /** postFeedback: {type, desc}; kept. */
    Object postFeedback(Call call) {
        call.state.feedback.add(call.body.deepCopy());
        return null;
    }

    static void markPaid(State state, State.Order order) {
        if ("paid".equals(order.status)) {
            return;
        }
        order.status = "paid";
        Account account = state.account(order.userId);
        if ("vip".equals(order.kind)) {
            Catalog.VipPlan plan = planById(state, order.itemId);
            long from = Math.max(System.currentTimeMillis(), account.vipExpireAt);
            account.vip = true;
            account.vipExpireAt = from + plan.days * 86400000L;
            state.vipPlanOf.put(account.id, plan.id);
        } else {
            Catalog.Product product = productById(state, order.itemId);
            account.coins += product.coins;
            account.bonus += product.bonus;
        }
    }

    private static List<State.Order> paidOrders(State state, int userId) {
        List<State.Order> list = new ArrayList<>();
        for (State.Order o : state.orders) {
            if (o.userId == userId && "paid".equals(o.status)) {
                list.add(o);
            }
        }
        return list;
    }

    static State.Order order(State state, String orderNo) {
        for (State.Order o : state.orders) {
            if (o.orderNo.equals(orderNo)) {
                return o;
            }
        }
        return null;
    }

    private static String skuOf(State state, State.Order order) {
        if ("vip".equals(order.kind)) {
            return planById(state, order.itemId).sku;
        }
        return productById(state, order.itemId).sku;
    }

    private static Catalog.VipPlan plan(State state, String sku) {
        for (Catalog.VipPlan v : state.catalog.vipPlans) {
            if (v.sku.equals(sku)) {
                return v;
            }
        }
        return null;
    }

    private static Catalog.VipPlan planById(State state, int id) {
        for (Catalog.VipPlan v : state.catalog.vipPlans) {
            if (v.id == id) {
                return v;
            }
        }
        return null;
    }

    private static Catalog.Product product(State state, String sku) {
        for (Catalog.Product p : state.catalog.products) {
            if (p.sku.equals(sku)) {
                return p;
            }
        }
        return null;
    }

    private static Catalog.Product productById(State state, int id) {
        for (Catalog.Product p : state.catalog.products) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }
}
