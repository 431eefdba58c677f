/*
 * Retrofit converter factory that turns request and response bodies to and from JSON with Moshi.
 * Each converter method looks up a Moshi adapter for the declared type and its JSON-qualifier
 * annotations. It wraps the adapter according to the three flags and hands it to the matching
 * request or response converter.
 */
package moshi;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonQualifier;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class MoshiConverterFactory extends Converter.Factory {

  public static MoshiConverterFactory create(Moshi moshi) {
    if (moshi == null) {
      throw new NullPointerException("moshi == null");
    }
    // The factory made here uses plain adapters, since all three wrapping flags are off.
    return new MoshiConverterFactory(moshi, false, false, false);
  }

  public final Moshi moshi;
  public final boolean lenient;
  public final boolean failOnUnknown;
  public final boolean nullSafe;

  public MoshiConverterFactory(
      Moshi moshi, boolean lenient, boolean failOnUnknown, boolean nullSafe) {
    this.moshi = moshi;
    this.lenient = lenient;
    this.failOnUnknown = failOnUnknown;
    this.nullSafe = nullSafe;
  }

  @Override
  public Converter<?, RequestBody> requestBodyConverter(Type type,
      Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    JsonAdapter<?> adapter =
        moshi.adapter(type, getJsonQualifiers(parameterAnnotations));
    // The wrappers stack in a fixed order: lenient, then failOnUnknown, then nullSafe. Responses
    // use the same order.
    if (lenient) {
      adapter = adapter.lenient();
    }
    if (failOnUnknown) {
      adapter = adapter.failOnUnknown();
    }
    if (nullSafe) {
      adapter = adapter.nullSafe();
    }
    return new MoshiRequestBodyConverter<>(adapter);
  }

  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type,
      Annotation[] annotations, Retrofit retrofit) {
    JsonAdapter<?> adapter =
        moshi.adapter(type, getJsonQualifiers(annotations));
    if (lenient) {
      adapter = adapter.lenient();
    }
    if (failOnUnknown) {
      adapter = adapter.failOnUnknown();
    }
    if (nullSafe) {
      adapter = adapter.nullSafe();
    }
    return new MoshiResponseBodyConverter<>(adapter);
  }

  public static Set getJsonQualifiers(Annotation[] annotations) {
    Set result = null;
    for (Annotation annotation : annotations) {
      if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
        if (result == null) result = new LinkedHashSet<>();
        result.add(annotation);
      }
    }
    return result != null
        ? Collections.unmodifiableSet(result)
        : Collections.emptySet();
  }
}
