/*
 * Application that prepares settings, languages and preferences before its base context is
 * attached, then runs initialize in onCreate. initialize handles the optional Wear config sync and
 * RSS scheduling, stores the external menu provider, builds the drawer and bottom menus, and sets
 * up tracking. It also does a one-off cleanup of stored EOS ticketing keys and turns on vector
 * drawable support. initialize and the other static helpers can also be called with any Context,
 * and shutdown only clears the stored menu provider.
 */
package de.talnolor.app;

import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;

import de.talnolor.app.menu.NavigationMenuProvider;
import de.talnolor.app.menu.builder.MenuProviderBuilder;
import de.talnolor.data.rss.RssSyncService;
import de.talnolor.storage.PreferenceManager;
import de.talnolor.ticketing.TicketChecker;
import de.talnolor.ticketing.TicketingBackend;
import de.talnolor.ticketing.TicketingManager;
import de.talnolor.tracking.EosTracking;
import de.talnolor.tracking.Tracker;
import de.talnolor.utils.AndroidUtils;
import de.talnolor.wear.WearDataSender;
import de.talnolor.wear.WearResultCallback;
import de.talnolor.wear.WearUtils;

public class TalnolorApplication extends MultiDexApplication
{

    /**
     * Set by each initialize call, so the one-argument form used by onCreate leaves it null;
     * shutdown clears it too.
     */
    private static NavigationMenuProvider externalMenuProvider;

    public static NavigationMenuProvider getExternalMenuProvider() {
        return externalMenuProvider;
    }

    @Override
    protected void attachBaseContext(Context ctx) {
        // Core components are set up from the raw context before the locale-wrapped context from
        // applyAppLocale is attached.
        initCoreComponents(ctx);
        super.attachBaseContext(AndroidUtils.applyAppLocale(ctx));
    }

    private static void initCoreComponents(Context ctx) {
        // AppSettings is created only once even though this runs from both attachBaseContext and
        // initialize, while languages and PreferenceManager are initialised on every call.
        if (AppSettings.getInstance() == null) {
            AppSettings.init(ctx);
        }
        AndroidUtils.initLanguages(ctx);
        PreferenceManager.init(ctx);
    }

    public static void initialize(Context ctx) {
        initialize(ctx, null);
    }

    public static void initialize(Context ctx,
                                  NavigationMenuProvider menuProvider) {

        initCoreComponents(ctx);

        // Wear setup runs only when AndroidUtils.hasWear() is true, and the config is sent, with
        // no result callback, only when WearUtils reports that a sync is needed.
        if (AndroidUtils.hasWear()) {
            WearDataSender.init(ctx.getApplicationContext());
            if (WearUtils.needsConfigSync(ctx)) {
                WearUtils.sendConfig(ctx, (WearResultCallback) null);
            }
        }

        if (AppConfig.getInstance().isRssEnabled()) {
            RssSyncService.schedule(ctx);
        }

        externalMenuProvider = menuProvider;
        createDrawerMenuProvider(ctx);
        createBottomMenuProvider(ctx);

        Tracker.init(ctx.getApplicationContext());

        // Runs only when EOS is the ticketing system, a TicketChecker can be created and the
        // backend key is still stored. The stored EOS settings are then removed and EosTracking is
        // constructed; an exception from it is swallowed and logged only in debug builds.
        if (TicketingManager.isSystem(TicketingBackend.EOS)
                && TicketingManager.create(TicketChecker.class) != null
                && AppSettings.getInstance().hasKey("EOS_BACKENDKEY")) {
            AppSettings.getInstance().remove("EOS_BACKENDKEY");
            AppSettings.getInstance().remove("EOS_CLIENTNAME");
            AppSettings.getInstance().remove("EOS_APIKEY");
            AppSettings.getInstance().getBoolean("TICKETING_STATIONFINDER_ENABLED", false);

            try {
                new EosTracking("ticket-shop");
                AppSettings.getInstance().remove("EOS_BACKENDKEY");
            } catch (Exception e) {
                if (AndroidUtils.isDebugBuild()) {
                    Log.i("TalnolorApp", "Tracking not supported with this eos library.");
                }
            }
        }

        // Activate vector drawable support
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @NonNull
    /* package */
    static NavigationMenuProvider createDrawerMenuProvider(Context ctx) {
        return new MenuProviderBuilder(ctx, "drawer").build();
    }

    @Nullable
    /* package */
    static NavigationMenuProvider createBottomMenuProvider(Context ctx) {
        // Null unless USE_BOTTOM_NAVIGATION is true in AppConfig, and that setting defaults to
        // false.
        return AppConfig.getInstance().getBoolean("USE_BOTTOM_NAVIGATION", false) ?
                new MenuProviderBuilder(ctx, "bottom").build() : null;
    }

    public static void handleConfigurationChange(Context ctx, Configuration newConfig) {
        // force language reload
        AndroidUtils.initLanguages(ctx);
    }

    public static void shutdown(Context ctx) {
        externalMenuProvider = null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initialize(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The base context's resources take the new configuration before the super call, and
        // languages are reloaded afterwards through the application context.
        getBaseContext().getResources().updateConfiguration(newConfig, getBaseContext().getResources().getDisplayMetrics());
        super.onConfigurationChanged(newConfig);
        handleConfigurationChange(getApplicationContext(), newConfig);
    }
}
