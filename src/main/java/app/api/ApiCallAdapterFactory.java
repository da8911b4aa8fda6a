/*
 * Tells Retrofit how to serve methods declared to return ApiCall. The type argument becomes the
 * body type the converter parses, and adapt wraps the call, which sends it at once.
 */
package app.api;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Lets the services return {@link ApiCall}: each {@code Call<T>} becomes an {@code ApiCall<T>}.
 */
public final class ApiCallAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit try its other adapters; a raw ApiCall with no type argument
        // is refused too.
        if (getRawType(returnType) != ApiCall.class || !(returnType instanceof ParameterizedType))
            return null;
        // For ApiCall<List<Shop>> this is List<Shop>.
        Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, ApiCall<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public ApiCall<Object> adapt(Call<Object> call) {
                return new ApiCall<>(call);
            }
        };
    }
}
