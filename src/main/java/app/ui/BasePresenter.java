/*
 * Base presenter that binds an MvpView to lifecycle callbacks, can subscribe itself to the default
 * EventBus, and owns a CompositeDisposable for Rx work. Lifecycle events funnel into two subclass
 * hooks. onViewVisible fires on onResume only for an Activity view, and on onParentVisible only
 * for a Fragment view. onViewHidden fires on onPause, onPaused and onDestroy, and onDestroy also
 * unregisters from EventBus and clears the disposables.
 */
package app.ui;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;

public abstract class BasePresenter implements MvpPresenter {
   public CompositeDisposable disposables;
   public MvpView view;

   public BasePresenter(MvpView view) {
      this.view = view;
      this.disposables = new CompositeDisposable();
      // useEventBus runs inside the constructor, so an override executes before the subclass's own
      // fields are set and must not read them.
      if (this.useEventBus()) {
         // Returning early for an already-registered instance keeps EventBus from rejecting a
         // duplicate subscriber.
         if (EventBus.getDefault().isRegistered(this)) {
            return;
         }

         EventBus.getDefault().register(this);
      }

   }

   private void unregisterSelf() {
      if (EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().unregister(this);
      }

   }

   public void addDisposable(Disposable disposable) {
      DisposableUtil.dispose(this, disposable);
   }

   public boolean useEventBus() {
      return false;
   }

   @Override
   public void onCreate(LifecycleOwner owner) {
      MvpPresenter.super.onCreate(owner);
   }

   @Override
   public void onDestroy(LifecycleOwner owner) {
      this.unregisterSelf();
      this.onViewHidden();
      // clear disposes every held Disposable but, unlike dispose, keeps the composite usable.
      // onViewHidden above may repeat a call already made from onPause, so overrides should
      // tolerate that.
      if (this.disposables != null) {
         this.disposables.clear();
      }

   }

   @Override
   public void onEnterScreen() {
      LifecycleHelper.bindDestroy(this);
   }

   @Override
   public void onLeaveScreen() {
      LifecycleHelper.bindCreate(this);
   }

   @Override
   public void onParentVisible() {
      if (this.view instanceof Fragment) {
         this.onViewVisible();
      }

   }

   @Override
   public void onPause(LifecycleOwner owner) {
      this.onViewHidden();
   }

   @Override
   public void onPaused() {
      this.onViewHidden();
   }

   @Override
   public void onResume(LifecycleOwner owner) {
      if (this.view instanceof Activity) {
         this.onViewVisible();
      }

   }

   @Override
   public void onStart(LifecycleOwner owner) {
      MvpPresenter.super.onStart(owner);
   }

   @Override
   public void onStop(LifecycleOwner owner) {
      MvpPresenter.super.onStop(owner);
   }

   public void onViewHidden() {
   }

   public void onViewVisible() {
   }
}
