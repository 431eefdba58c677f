package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the app's backend: start-up endpoints (config, device check, feature switches,
 * client IP, Web2App landing pages and events, splash clicks).
 */
final class AppApi {
    /** getConfig: ConfigBean from State.config, with config.sign carrying State.contentKey. */
    Object getConfig(Call call) {
        JsonObject config = call.state.config.deepCopy();
        if (!config.has("config") || !config.get("config").isJsonObject()) {
            config.add("config", new JsonObject());
        }
        // WelcomeActivity keeps AesUtils.aesDecrypt(sign, "") as config_sign, the chapter payload key.
        config.getAsJsonObject("config").addProperty("sign", Protocol.encryptBase64(call.state.contentKey, ""));
        return config;
    }

    /** checkDeviceRegistered: whether the device already has a guest account here. */
    Object checkDeviceRegistered(Call call) {
        return call.state.guestOf(call.query("deviceId")) != null;
    }

    /** getIp: the caller's IP as this server sees it (Web2AppProvider builds its uuids from it). */
    Object getIp(Call call) {
        return call.remoteIp;
    }

    /** getStatus: the text held for a type (StatusFlagManager asks type 1; "1" turns it off). */
    Object getStatus(Call call) {
        String text = call.state.typeTexts.get(call.queryInt("type", 0));
        return text == null ? "" : text;
    }

    /** getFacebookSwitch: the Facebook switch. */
    Object getFacebookSwitch(Call call) {
        return call.state.facebookEnabled;
    }

    /** fetchWeb2AppInfo: {uuidList: [...]} gives the landing page held for the first known uuid, else null. */
    Object fetchWeb2AppInfo(Call call) {
        JsonElement list = call.body.get("uuidList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement uuid : (JsonArray) list) {
                JsonObject landing = uuid.isJsonPrimitive() ? call.state.web2AppLandings.get(uuid.getAsString()) : null;
                if (landing != null) {
                    return landing;
                }
            }
        }
        return null;
    }

    /** reportWeb2App: keeps the reported Web2AppBean event with the caller's user id. */
    Object reportWeb2App(Call call) {
        JsonObject event = call.body.deepCopy();
        Account account = call.accountOrNull();
        event.addProperty("reportedBy", account == null ? 0 : account.id);
        call.state.web2AppEvents.add(event);
        return true;
    }

    /** reportSplashClick: id = the clicked splash entry (ConfigBean.Splash.id); counted per id. */
    Object reportSplashClick(Call call) {
        call.state.splashClicks.merge(call.query("id"), 1, Integer::sum);
        return null;
    }
}
