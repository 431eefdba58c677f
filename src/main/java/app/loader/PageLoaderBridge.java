package app.loader;

import ff.i_2;
import ff.m_2;
import ff.n_2;
import ff.p_2;

public class PageLoaderBridge {

    public static PageLoaderBridge instance;

    public static synchronized PageLoaderBridge getInstance() {
        if (instance == null) {
            instance = new
                    PageLoaderBridge();
        }
        return instance;
    }

    // 上游在 IO 调度器上订阅，结果切回主线程
    private m_2 load(i_2 upstream) {
        return upstream.D(getCacheSource())
                .r(getLayoutSource());
    }

    public n_2 asLoader() {
        PageLoaderBridge bridge = this;
        return upstream -> bridge.load(upstream);
    }

    public p_2 getCacheSource() {
        return qf.a_2.b();
    }

    public p_2 getLayoutSource() {
        return if_.a_2.a();
    }


}
