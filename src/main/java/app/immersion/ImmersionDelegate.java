/*
 * Sets up an immersive status bar for one Activity through ImmersionBar and hides the soft
 * keyboard for it. The constructor creates the ImmersionBar builder and fetches the
 * InputMethodManager up front. initImmersionBar then applies the optional status-bar view and dark
 * font, and destroy hides the keyboard before dropping the manager. The Activity is held both as a
 * plain field and in a WeakReference, and hideKeyboard reads only the weak one.
 */
package app.immersion;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.gyf.immersionbar.ImmersionBar;

import java.lang.ref.WeakReference;

public class ImmersionDelegate implements ImmersionHandler {

    public Activity activity;
    /**
     * Raw WeakReference; hideKeyboard casts its referent back to Activity and does nothing once
     * the reference has been cleared.
     */
    public WeakReference activityRef;
    public View contentView;
    public ImmersionBar immersionBar;
    /**
     * Alpha passed with the dark-font flag in initImmersionBar.
     */
    public float alpha = 0.2f;
    public InputMethodManager inputManager;
    public ImmersionBar getImmersionBar(){
        return immersionBar;
    }

    public void hideKeyboard(){
        if (null!=activityRef&&null!=activityRef.get()){
            Activity activity = (Activity) activityRef.get();
            View view = activity.getCurrentFocus();
           // destroy nulls the manager, so a call after destroy fetches it again from the
           // Activity.
           if (null== inputManager){
               inputManager= (InputMethodManager) ((Activity) activityRef.get()).getSystemService(Context.INPUT_METHOD_SERVICE);
           }
            if (null!=view&&null!= inputManager){
                // 隐藏键盘
                inputManager.hideSoftInputFromWindow(view.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

    }
    public ImmersionDelegate(Activity activity, View contentView) {
        this(activity);
        this.contentView = contentView;
    }

    public ImmersionDelegate(Activity activity) {
        this.activity = activity;
        activityRef=new WeakReference(activity);
        immersionBar = ImmersionBar.with(activity);
        if (null== inputManager){
            inputManager= (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
    }

    public boolean isEnabled() {
        return true;
    }

    @Override
    public void destroy() {
        // The keyboard is hidden while inputManager is still set, because the next line clears it.
        hideKeyboard();
        inputManager=null;
    }

    @Override
    public void initImmersionBar() {
        if (contentView != null) {
            immersionBar.statusBarView(contentView);
        }
        if (immersionBar != null && immersionBar.getBarParams() != null) {
            // Any exception from statusBarDarkFont or init is printed and swallowed, so setup failure never reaches
            // the caller.
            try {
                immersionBar.statusBarDarkFont(true, alpha).init();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
