/*
 * Before passing the chain on, stores the outgoing request in the shared app request config and
 * applies it, then returns whatever the next interceptor produces.
 */
package reader;

import core.AppContext;

import java.io.IOException;

import chain.InterceptChain;

import http.HttpExchange;

import interceptor.RequestInterceptor;

public class ReaderInterceptor implements RequestInterceptor {

    @Override
    public HttpExchange.Result intercept(InterceptChain chain) throws IOException {
        AppContext.getInstance().getRequestConfig().setRequest(chain.getRequest());
        AppContext.getInstance().getRequestConfig().apply();
        return chain.next().proceed();
    }
}
