/*
 * Builds Retrofit instances for three backend services that share one base URL, read from default
 * shared preferences, and differ in path and JSON naming. Every create method builds a fresh
 * OkHttpClient whose interceptors run in the order added. Device and auth headers are attached
 * first, then a network gate can fail the call before it is sent, then the full request and
 * response are logged. Callbacks of Retrofit calls are posted to the main thread.
 */
package app.menu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

import app.auth.AuthHeaderProvider;
import app.exception.NoNetworkException;
import app.util.AppInfo;
import app.util.ConnectivityMonitor;
import app.util.DeviceUtils;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiFactory {

    /**
     * Read only while a client is being built, so its value affects clients created afterwards.
     */
    private static boolean loggingEnabled;

    static {
        loggingEnabled = true;
    }

    /** The setting that names the backend; the three service paths are appended to it. */
    public static final String PREF_BASE_URL = "PREF_API_BASE_URL";

    /**
     * Used when no base URL is stored. It ends with a slash so that a service path such as "dms/"
     * appends to a directory URL.
     */
    private static final String DEFAULT_BASE_URL = "https://api.service.example/";

    /**
     * Callbacks run on the main thread, as Retrofit does on a device; under a JVM host its default
     * would be OkHttp's thread.
     */
    private static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);

    public static String getBaseUrl(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(PREF_BASE_URL, DEFAULT_BASE_URL);
    }

    private static OkHttpClient createHttpClient(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect, read and write each get 300 seconds, so a stalled call can wait up to five
        // minutes in each phase before failing.
        builder.connectTimeout(300L, TimeUnit.SECONDS);
        builder.readTimeout(300L, TimeUnit.SECONDS);
        builder.writeTimeout(300L, TimeUnit.SECONDS);
        builder.addInterceptor(new HeaderInterceptor(context));
        // ConnectivityMonitor is queried once here and wrapped in a one-item Observable, so the
        // gate keeps the network state seen when this client was built.
        builder.addInterceptor(new NetworkGateInterceptor(
                Observable.just(ConnectivityMonitor.observeNetworkState(context))));
        if (loggingEnabled) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(
                    new HttpLoggingInterceptor.Logger() {
                        @Override public void log(String message) {
                            // Bodies and headers carry the auth token, so they are only logged when the tag is enabled
                            if (Log.isLoggable("BizApi", Log.DEBUG)) {
                                Log.d("BizApi", message);
                            }
                        }
                    });
            // BODY level records request and response lines, headers and bodies.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
        }
        return builder.build();
    }

    public static Retrofit createBizApi(Context context) {
        // Default Gson naming keeps JSON keys identical to the Java field names.
        Gson gson =
                new GsonBuilder()
                        .create();
        Retrofit.Builder builder =
                new Retrofit.Builder().baseUrl(getBaseUrl(context) + "dms/").addConverterFactory(GsonConverterFactory.create(gson));
        builder.client(
                createHttpClient(context)
        );
        builder.callbackExecutor(MAIN_THREAD);
        return builder.build();
    }

    public static Retrofit createExamApi(Context context) {
        // UPPER_CAMEL_CASE maps a field such as orderId to the JSON key "OrderId", both when
        // reading and writing.
        Gson gson =
                new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                        .create();
        Retrofit.Builder builder =
                new Retrofit.Builder().baseUrl(getBaseUrl(context) + "examws/").addConverterFactory(GsonConverterFactory.create(gson));
        builder.client(
                createHttpClient(context)
        );
        builder.callbackExecutor(MAIN_THREAD);
        return builder.build();
    }

    public static Retrofit createPharmaApi(Context context) {
        // Same naming as the exam service; only the path differs.
        Gson gson =
                new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                        .create();
        Retrofit.Builder builder =
                new Retrofit.Builder().baseUrl(getBaseUrl(context) + "pharmaws/").addConverterFactory(GsonConverterFactory.create(gson));
        builder.client(
                createHttpClient(context)
        );
        builder.callbackExecutor(MAIN_THREAD);
        return builder.build();
    }

    /**
     * The default service is the pharma one, with its naming and path.
     */
    public static Retrofit createDefaultApi(Context context) {
        return createPharmaApi(context);
    }

    /**
     * Adds the same identifying headers to every outgoing request; the Authorization header is
     * added only while an access token is stored.
     */
    static class HeaderInterceptor implements Interceptor {
        private Context context;

        public HeaderInterceptor(Context context) {
            this.context = context;
        }

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            // newBuilder copies the original request, and addHeader appends rather than replaces,
            // so a header already set by the caller would be sent twice.
            Request.Builder builder = chain.request().newBuilder();
            if (TokenStore.getAccessToken(context) != null) {
                builder.addHeader("Authorization", AuthHeaderProvider.getAuthorizationHeader(context));
            }
            // Each value below is computed on every call, so battery, GPS and user data reflect
            // the moment the request is sent.
            builder.addHeader("client_type", "MOBILE");
            builder.addHeader("client_uuid", DeviceUtils.getClientUuid(context));
            builder.addHeader("os", "Android");
            builder.addHeader("os_version", DeviceUtils.getOsVersion());
            builder.addHeader("app_version", AppInfo.getBuildNumber());
            builder.addHeader("app_version_name", AppInfo.getVersionName());
            builder.addHeader("device_info", DeviceUtils.getDeviceInfo());
            builder.addHeader("battery_status", DeviceUtils.getBatteryStatus(context));
            builder.addHeader("gps_enabled", Boolean.toString(DeviceUtils.isGpsEnabled(context)));

            builder.addHeader("user_info", UserPrefs.formatUserIdCode(context));

            return chain.proceed(builder.build());
        }
    }

    /**
     * Fails requests with NoNetworkException whenever its flag is false, before they reach the
     * logging interceptor or the network.
     */
    static class NetworkGateInterceptor implements Interceptor {
        /**
         * Starts false and is set during the constructor, since Observable.just emits its single
         * item synchronously on subscribe.
         */
        private boolean networkActive;

        public NetworkGateInterceptor(Observable<Boolean> networkActive) {
            NetworkGateInterceptor gateway = this;
            networkActive.subscribe(
                    active -> gateway.setNetworkActive(active),
                    error -> logNetworkError(error)
            );
        }

        private void setNetworkActive(Boolean networkActive) {
            this.networkActive = networkActive;
        }

        private static void logNetworkError(Throwable throwable) {
            Log.e("BizApi", "NetworkActive error " + throwable.getMessage());
        }

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {

            // When false the request is never sent and the caller gets the exception instead of a
            // response.
            if (!networkActive) {

                throw new NoNetworkException();
            } else {

                return chain.proceed(chain.request());
            }
        }
    }
}
