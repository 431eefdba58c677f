/*
 * Holds the single ApiService proxy created from HttpManager's Gson Retrofit. The first
 * getInstance call also builds HttpManager if it does not exist yet.
 */
package app.api;

public class ServiceManager {
    public ApiService service = null;

    public ApiService getService() {
        return service;
    }

    public ServiceManager() {
        initService();
    }

    public static ServiceManager getInstance() {
        return Holder.INSTANCE;
    }

    public void initService() {
        service = HttpManager.getInstance().getRetrofit().create(ApiService.class);
    }

    public static abstract class Holder {
        public static final ServiceManager INSTANCE = new ServiceManager();
    }

}
