package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Set;

/**
 * Stand-in for the app's backend: what the web pages' bridge actions and the Rewards tab call
 * (one-time reward tasks, feedback, verification mail) and the task lists (reading tasks, daily
 * sign-in). Replies are shaped like the app's AddBookshelf, CommonBeanWrapper of ReadTaskBean and
 * DailySignTaskInfo. Uploaded images go to MeApi.uploadImage.
 */
final class WelfareApi {
    /** The code the app answers by opening the profile screen to add an email. */
    static final int NO_EMAIL = 1008009;
    private static final int AWARD_BONUS = 1;

    /** triggerAction (reportNotifySetting): {notifyStatus: 1} completes the notifications task. */
    Object triggerAction(Call call) throws ApiError {
        if (call.bodyInt("notifyStatus", 0) != 1) {
            throw new ApiError(ApiError.BAD_PARAM, "Notifications are off");
        }
        complete(call, Welfare.TASK_NOTIFY);
        return null;
    }

    /** reportJoinFacebook (joinFacebook): completes the join-on-Facebook task. */
    Object reportJoinFacebook(Call call) throws ApiError {
        complete(call, Welfare.TASK_JOIN_FACEBOOK);
        return null;
    }

    /** submitStatus (focusFacebook): completes the follow-on-Facebook task; AddBookshelf reply. */
    Object submitStatus(Call call) throws ApiError {
        return award(complete(call, Welfare.TASK_FOLLOW_FACEBOOK));
    }

    /** reportGoogleRate (five-star review reported): completes the rating task; AddBookshelf reply. */
    Object reportGoogleRate(Call call) throws ApiError {
        return award(complete(call, Welfare.TASK_RATE));
    }

    /** submitRecord: feedback {type, desc}, kept with the caller's account id. */
    Object submitRecord(Call call) throws ApiError {
        if (call.bodyText("desc").trim().isEmpty() && call.bodyInt("type", 0) <= 0) {
            throw new ApiError(ApiError.BAD_PARAM, "Please choose a reason");
        }
        JsonObject record = call.body.deepCopy();
        Account account = call.accountOrNull();
        record.addProperty("accountId", account == null ? 0 : account.id);
        call.state.welfare.feedback.add(record);
        return null;
    }

    /** sendVerifyEmail (verify email): mails the caller's email; without an email, code 1008009. */
    Object sendVerifyEmail(Call call) throws ApiError {
        Account account = call.account();
        if (!account.isEmailAccount()) {
            throw new ApiError(NO_EMAIL, "Please add your email first");
        }
        call.state.welfare.verifyMails.add(account.email);
        return Reply.ok(null, "Email sent successfully");
    }

    /** getReadTasks: {items: ReadTaskBean...}, taskType 2, done for the ones the caller finished today. */
    Object getReadTasks(Call call) {
        Account account = call.accountOrNull();
        Welfare welfare = call.state.welfare;
        Set<Integer> done = account == null ? null : BookApi.claimed(call, account);
        JsonArray items = new JsonArray();
        for (int i = 0; i < welfare.readTasks.size(); i++) {
            Welfare.ReadTask task = welfare.readTasks.get(i);
            JsonArray awards = new JsonArray();
            awards.add(Json.obj("awardType", AWARD_BONUS, "awardAmount", task.awardAmount));
            items.add(Json.obj("taskType", 2, "readType", 1, "title", task.title, "needTime", task.needTime,
                    "awardType", AWARD_BONUS, "awardAmount", task.awardAmount, "awardList", awards,
                    "done", done != null && done.contains(i)));
        }
        return Json.obj("items", items);
    }

    /** getDailySignTasks: the 7-day streak (state 1 for each day signed) and today's flag. */
    Object getDailySignTasks(Call call) {
        Account account = call.accountOrNull();
        Welfare welfare = call.state.welfare;
        Welfare.SignIn signIn = account == null ? new Welfare.SignIn() : welfare.signInOf(account.id);
        JsonArray items = new JsonArray();
        for (int day = 1; day <= welfare.signBonus.size(); day++) {
            items.add(Json.obj("day", day, "state", day <= signIn.days ? 1 : 0,
                    "bonusAmount", welfare.signBonus.get(day - 1), "ticketAmount", 0));
        }
        return Json.obj("continuousSignIn", signIn.days, "items", items, "signedToday", signIn.signedToday);
    }

    /** Marks a one-time task done for the caller; the first time it adds its bonus. Returns it (0 after). */
    private static int complete(Call call, String task) throws ApiError {
        Account account = call.account();
        Welfare welfare = call.state.welfare;
        if (!welfare.tasksOf(account.id).add(task)) {
            return 0;
        }
        Integer bonus = welfare.taskBonus.get(task);
        int amount = bonus == null ? 0 : bonus;
        account.bonus += amount;
        return amount;
    }

    private static JsonObject award(int amount) {
        return Json.obj("awardType", AWARD_BONUS, "awardAmount", amount);
    }
}
