/*
 * Grants the daily member coin reward at most once per local calendar day. The last successful day
 * is kept both in this static field and in SharedPreferences under doVIPTask, so a restart
 * remembers it.
 */
package app.chapters.recharge;

import androidx.lifecycle.LifecycleOwner;

import app.api.ServiceManager;

import com.blankj.utilcode.util.SPUtils;
import com.teltavik.chapters.base_chapters.network_chapters.response.HttpResponse;
import com.teltavik.chapters.page_chapters.me_chapters.bean.DayCoinsModel;

import java.text.SimpleDateFormat;
import java.util.Date;

import autodispose.util.RxTransformers;
import com.uber.autodispose.ObservableSubscribeProxy;

public abstract class VipTaskHelper {
	// 上次完成VIP任务的日期
	public static String lastTaskDate = SPUtils.getInstance().getString("doVIPTask");
	
	public static void handleResponse(String nowDate, CoinsCallback callback, HttpResponse<DayCoinsModel> response) {
		// The date is recorded only when the response carries a positive coin value, so an empty
		// or zero reply lets a later check ask again the same day.
		if (response.getData() != null && response.getData().getCoinsValue() > 0) {
			SPUtils.getInstance().put("doVIPTask", nowDate);
			lastTaskDate = nowDate;
			callback.onCoinsGranted(response.getData());
		}
	}
	
	/** 检查VIP本日奖励 */
	public static void checkDailyTask(LifecycleOwner owner, CoinsCallback callback) {
		String nowDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
		// Dates are compared as yyyy-MM-dd strings in the default time zone. The request runs on
		// IO, delivers on the main thread and is disposed with the owner's lifecycle.
		if (!lastTaskDate.equals(nowDate)) {
			((ObservableSubscribeProxy<HttpResponse<DayCoinsModel>>) ServiceManager.getInstance().getService()
					.getDayCoins()
					.compose(RxTransformers.getIoToMain())
					.as(RxTransformers.scopeFor(owner)))
					.subscribe(response -> handleResponse(nowDate, callback, response));
		}
	}
	
	/** 会员奖励值 */
	public interface CoinsCallback {
		void onCoinsGranted(DayCoinsModel dayCoinsModel);
	}
}
