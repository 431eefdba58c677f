/*
 * Asks the project's MoshiConverterFactory for a Map converter and feeds it two JSON values in one
 * body. The test passes only if conversion throws JsonDataException or IOException.
 */
package moshi;

import static org.junit.Assert.fail;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;

/** The converter behind HttpManager.createMoshiRetrofit: a reply is one JSON document. */
public class MoshiConverterFactoryTest {

    @Test
    public void rejectsContentAfterTheDocument() throws Exception {
        MoshiConverterFactory factory = MoshiConverterFactory.create(new Moshi.Builder().build());
        try {
            // Retrofit is passed as null, so the factory must not need it to build this converter.
            factory.responseBodyConverter(Types.newParameterizedType(Map.class, String.class, Object.class), new Annotation[0], null)
                    .convert(ResponseBody.create(MediaType.parse("application/json"), "{\"code\":200} {}"));
            fail("trailing content accepted");
        } catch (JsonDataException | IOException expected) {
            // strict reading fails on the second value
        }
    }
}
