package moshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;

import retrofit2.Converter;

/** The converter behind HttpManager.createMoshiRetrofit: JSON bodies in and out. */
public class MoshiConverterFactoryTest {
    private final MoshiConverterFactory factory = MoshiConverterFactory.create(new Moshi.Builder().build());
    private final Type mapType = Types.newParameterizedType(Map.class, String.class, Object.class);

    @SuppressWarnings("unchecked")
    private Map<String, Object> read(String json) throws Exception {
        Converter<ResponseBody, ?> converter = factory.responseBodyConverter(mapType, new Annotation[0], null);
        return (Map<String, Object>) converter.convert(ResponseBody.create(MediaType.parse("application/json"), json));
    }

    @Test
    public void readsBodySkippingByteOrderMark() throws Exception {
        Map<String, Object> body = read("\uFEFF{\"code\":200,\"msg\":\"ok\"}");
        assertEquals(200.0, body.get("code"));
        assertEquals("ok", body.get("msg"));
    }

    @Test
    public void rejectsContentAfterTheDocument() throws Exception {
        try {
            read("{\"code\":200} {}");
            fail("trailing content accepted");
        } catch (JsonDataException | IOException expected) {
            // strict reading fails on the second value
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void writesJsonRequestBody() throws Exception {
        Converter<Object, RequestBody> converter = (Converter<Object, RequestBody>)
                factory.requestBodyConverter(mapType, new Annotation[0], new Annotation[0], null);
        RequestBody body = converter.convert(Map.of("book", "b1"));
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        assertEquals("{\"book\":\"b1\"}", buffer.readUtf8());
        assertTrue(body.contentType().toString().startsWith("application/json"));
    }
}
