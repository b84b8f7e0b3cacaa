/*
 * A Retrofit converter factory for the JSONObject type only. Responses are read as text and
 * parsed, and requests are written as the object's text. For any other type it returns null, which
 * makes Retrofit try the next factory. Parse failures raise ConvertException, an IOException, so
 * they reach observers as non-HTTP errors.
 */
package com.cylelix.lom.wsTom.tools;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converts org.json objects to and from request and response bodies.
 */
public class JsonObjectConverter extends Converter.Factory {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public static JsonObjectConverter create() {
        return new JsonObjectConverter();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The check compares by identity, so only JSONObject itself matches, not a JSONArray or a
        // subclass.
        if (type != JSONObject.class) {
            return null;
        }
        return (Converter<ResponseBody, JSONObject>) body -> {
            String content = body.string();
            try {
                // An empty body, such as a 204 answer, gives an empty JSONObject instead of a
                // parse error.
                return content.isEmpty() ? new JSONObject() : new JSONObject(content);
            } catch (JSONException e) {
                throw new ConvertException("Body is not a JSON object: " + e.getMessage());
            } finally {
                // Runs after both a successful and a failed parse.
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type != JSONObject.class) {
            return null;
        }
        return (Converter<JSONObject, RequestBody>) value -> RequestBody.create(JSON, value.toString());
    }

    public static class ConvertException extends IOException {
        public ConvertException(String message) {
            super(message);
        }
    }
}
