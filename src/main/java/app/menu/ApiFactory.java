package app.menu;

import android.content.Context;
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
import java.util.concurrent.TimeUnit;

/**
 * Builds the API clients for the three service paths. Each create method builds its own HTTP
 * client through createHttpClient.
 */
public class ApiFactory {

    private static boolean loggingEnabled;

    static {
        loggingEnabled = true;
    }

    private static gc.a0_2 createHttpClient(Context context) {
        gc.a0_2.a_2 builder = new gc.a0_2.a_2();
        // All three timeouts here are 300 seconds.
        builder.e(300L, TimeUnit.SECONDS);
        builder.J(300L, TimeUnit.SECONDS);
        builder.K(300L, TimeUnit.SECONDS);
        builder.a(new HeaderInterceptor(context));
        builder.a(new NetworkGateInterceptor(
                wa.c_2.b(ConnectivityMonitor.observeNetworkState(context))));
        // loggingEnabled is set to true in the static block, so this branch is always taken.
        // Output still depends on the BizApi log tag below.
        if (loggingEnabled) {
            tc.a_2 loggingInterceptor = new tc.a_2(
                    new tc.a_2.b_2() {
                        @Override public void a(String message) {
                            // Bodies and headers carry the auth token, so they are only logged when the tag is enabled
                            if (Log.isLoggable("BizApi", Log.DEBUG)) {
                                Log.d("BizApi", message);
                            }
                        }
                    });
            loggingInterceptor.d(tc.a_2.a_3.BODY);
            builder.a(loggingInterceptor);
        }
        return builder.c();
    }

    /**
     * The DMS service uses Gson's default field naming, so JSON keys must match the Java field
     * names exactly. The exam and pharma services use UPPER_CAMEL_CASE instead.
     */
    public static xc.u_2 createBizApi(Context context) {
        Gson gson =
                new GsonBuilder()
                        .create();
        xc.u_2.b_2 builder =
                new xc.u_2.b_2().c("https://api.service.example/dms/").a(yc.a_2.f(gson));
        builder.f(
                createHttpClient(context)
        );
        return builder.d();
    }

    /**
     * With UPPER_CAMEL_CASE, a field named orderId is read and written as "OrderId".
     */
    public static xc.u_2 createExamApi(Context context) {
        Gson gson =
                new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                        .create();
        xc.u_2.b_2 builder =
                new xc.u_2.b_2().c("https://api.service.example/examws/").a(yc.a_2.f(gson));
        builder.f(
                createHttpClient(context)
        );
        return builder.d();
    }

    public static xc.u_2 createPharmaApi(Context context) {
        Gson gson =
                new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                        .create();
        xc.u_2.b_2 builder =
                new xc.u_2.b_2().c("https://api.service.example/pharmaws/").a(yc.a_2.f(gson));
        builder.f(
                createHttpClient(context)
        );
        return builder.d();
    }

    /**
     * Callers of the default API get the pharma service.
     */
    public static xc.u_2 createDefaultApi(Context context) {
        return createPharmaApi(context);
    }

    static class HeaderInterceptor implements gc.x_2 {
        private Context context;

        public HeaderInterceptor(Context context) {
            this.context = context;
        }

        /**
         * Authorization is added only when a token is stored. Every other header is sent on every
         * request, logged in or not.
         */
        @Override
        public gc.e0_2 a(gc.x_2.a_2 chain) throws IOException {
            gc.c0_2.a_2 builder = chain.b().i();
            if (DoctorUtils.getAuthToken(context) != null) {
                builder.a("Authorization", AuthHeaderProvider.getAuthorizationHeader(context));
            }
            builder.a("client_type", "MOBILE");
            builder.a("client_uuid", DeviceUtils.getClientUuid(context));
            builder.a("os", "Android");
            builder.a("os_version", DeviceUtils.getOsVersion());
            builder.a("app_version", AppInfo.getBuildNumber());
            builder.a("app_version_name", AppInfo.getVersionName());
            builder.a("device_info", DeviceUtils.getDeviceInfo());
            builder.a("battery_status", DeviceUtils.getBatteryStatus(context));
            // Sent as the text "true" or "false".
            builder.a("gps_enabled", Boolean.toString(DeviceUtils.isGpsEnabled(context)));

            builder.a("user_info", FeatureFlags.getUserInfo(context));

            return chain.a(builder.b());
        }
    }

    /**
     * Rejects requests while the observed network state is inactive. The flag starts false, so a
     * request made before the first state emission throws NoNetworkException.
     */
    static class NetworkGateInterceptor implements gc.x_2 {
        private boolean networkActive;

        public NetworkGateInterceptor(wa.c_2<Boolean> networkActive) {
            NetworkGateInterceptor gateway = this;
            // An error in the state stream is only logged, and the flag keeps its last value.
            networkActive.d(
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
        public gc.e0_2 a(gc.x_2.a_2 chain) throws IOException {

            if (!networkActive) {

                throw new NoNetworkException();
            } else {

                return chain.a(chain.b());
            }
        }
    }
}
