package app.ui;

/**
 * What every screen's presenter is to its activity or fragment: a lifecycle observer
 * (LifecycleAwareView) that BaseMvpFragment also tells when its page becomes visible. All hooks
 * default to doing nothing.
 */
public interface MvpPresenter extends LifecycleAwareView {

    @Override
    default void onEnterScreen() {
    }

    @Override
    default void onLeaveScreen() {
    }

    @Override
    default void onParentVisible() {
    }

    @Override
    default void onPaused() {
    }

    /** The fragment became visible for the first time. */
    default void onFirstVisible() {
    }

    /** The fragment became visible again. */
    default void onVisible() {
    }

    /** The fragment was hidden. */
    default void onInvisible() {
    }

    /** The fragment's view was destroyed. */
    default void onViewDestroyed() {
    }
}
