/*
 * Reads parts of the server's JSON envelope. responseJsonObjectExtractor has the shape flatMap
 * takes and turns an envelope into its response object. errorCodeFromBody pulls the error code out
 * of a failed answer, and getLearnerId supplies the current learner's uid for requests.
 */
package com.cylelix.lom.wsTom.tools;

import com.cylelix.lom.data.model.impl.Learner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * Helpers for the web-service envelope: every answer is {"meta": {...}, "response": ...}.
 */
public class ModelHelper {

    private static final String RESPONSE_KEY = "response";
    private static final String META_KEY = "meta";
    private static final String ERROR_CODE_KEY = "errorCode";

    private ModelHelper() {
    }

    /**
     * Emits the "response" object of an envelope; an envelope without one fails with a
     * ConvertException.
     */
    public static final Function<JSONObject, ObservableSource<JSONObject>> responseJsonObjectExtractor = envelope -> {
        // optJSONObject returns null both for a missing key and for a non-object value such as an
        // array. For example, {"meta":{},"response":{"a":1}} emits {"a":1}.
        JSONObject response = envelope.optJSONObject(RESPONSE_KEY);
        if (response == null) {
            return Observable.error(new JsonObjectConverter.ConvertException("No response object in " + envelope));
        }
        return Observable.just(response);
    };

    public static String getLearnerId() {
        return Learner.currentLearner().getUid();
    }

    /**
     * Reads meta.errorCode from the error body; throws when the body is missing or not JSON.
     */
    public static int errorCodeFromBody(HttpException exception) throws Exception {
        // string() consumes the error body, so a second read of the same exception's body fails.
        String body = exception.response().errorBody().string();
        // For {"meta":{"code":400,"errorCode":7}} this returns 7; a missing meta or errorCode
        // throws a JSONException.
        return new JSONObject(body).getJSONObject(META_KEY).getInt(ERROR_CODE_KEY);
    }
}
