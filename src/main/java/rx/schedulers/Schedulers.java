/*
 * Each supplier's call() returns a nested holder's DEFAULT, so a scheduler object is built only
 * when that holder class first loads through the call. Only computation and io have getters;
 * single, trampoline and new-thread are reached through their fields.
 */
package rx.schedulers;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

/**
 * Shared scheduler instances, each created once during class initialisation through RxJavaPlugins init
 * hooks.
 */
public abstract class Schedulers {

  /**
   * These fields keep whatever the init methods returned, which can differ from the holders'
   * DEFAULT instances if a registered hook substitutes one.
   */
  public static final Scheduler computationScheduler;
  public static final Scheduler ioScheduler;
  public static final Scheduler singleScheduler;
  public static final Scheduler trampolineScheduler;
  public static final Scheduler newThreadScheduler;

  /**
   * Each call goes through the RxJavaPlugins hook, so a registered hook can substitute the returned
   * scheduler. The static field keeps the unhooked one.
   */
  public static Scheduler getComputationScheduler(){
    return RxJavaPlugins.onComputationScheduler(computationScheduler);
  }
  public static Scheduler getIoScheduler(){
    return RxJavaPlugins.onIoScheduler(ioScheduler);
  }

  static {

    singleScheduler = RxJavaPlugins.initSingleScheduler(new SingleSupplier());
    computationScheduler = RxJavaPlugins.initComputationScheduler(new ComputationSupplier());
    ioScheduler = RxJavaPlugins.initIoScheduler(new IoSupplier());
    // Unlike the others, this scheduler is not passed through an RxJavaPlugins init hook.
    trampolineScheduler = TrampolineScheduler.instance();
    newThreadScheduler = RxJavaPlugins.initNewThreadScheduler(new NewThreadSupplier());
  }

  public static final class ComputationSupplier implements Callable {
    @Override
    public Scheduler call(){
      return ComputationHolder.DEFAULT;
    }
  }

  public static final class SingleSupplier implements Callable{
    @Override
    public Scheduler call(){
      return SingleHolder.DEFAULT;
    }
  }

  public static final class NewThreadSupplier implements Callable {
    @Override
    public Scheduler call(){
      return NewThreadHolder.DEFAULT;
    }
  }

  public static final class IoSupplier implements Callable{

    @Override
    public Scheduler call(){
      return IoHolder.DEFAULT;
    }
  }

  /**
   * If NewThreadSupplier.call() is never invoked, this class stays unloaded and no
   * NewThreadScheduler is built; the same holds for the other holders.
   */
  public abstract static class NewThreadHolder {
    public static final Scheduler DEFAULT = new NewThreadScheduler();
  }

  public abstract static class IoHolder {
    public static final Scheduler DEFAULT = new IoScheduler();
  }

  public abstract static class ComputationHolder {
    public static final Scheduler DEFAULT = new ComputationScheduler();
  }

  public abstract static class SingleHolder {
    public static final Scheduler DEFAULT = new SingleScheduler();
  }

}
