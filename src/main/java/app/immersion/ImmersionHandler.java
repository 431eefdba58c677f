/*
 * Contract for an object that sets up and tears down the immersive status bar.
 */
package app.immersion;

public interface ImmersionHandler {

    /**
     * 销毁时调用
     */
    void destroy();

    /**
     * 初始化沉浸式状态栏
     */
    void initImmersionBar();

}
