package app.menu;

import android.content.Context;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import model.Market;
import app.util.UiUtils;

/**
 * Label formatter
 */
public class LabelFormatter {

    /**
     * Format market object
     *
     * @param market market
     * @return label
     */
    public static String formatSiteLabel(Market market) {
        // Uses the application context from DalveNoApplication, so the application instance must
        // exist; formats with the device's default locale.
        String name = null;
        String code = null;
        if (market != null) {
            name = market.getName();
            code = market.getCode();
        }
        Context ctx = DalveNoApplication.getInstance().getApplicationContext();
        return String.format(
                ctx.getString(R.string.name_and_code_tv),
                UiUtils.dummyIfEmpty(ctx, name),
                UiUtils.dummyIfEmpty(ctx, code));
    }

    /**
     * Format market object
     *
     * @param market market
     * @return label
     */
    public static String formatMarketLabel(MarketDTO market) {
        String name = null;
        String code = null;
        if (market != null) {
            name = market.getName();
            code = market.getCode();
        }
        Context ctx = DalveNoApplication.getInstance().getApplicationContext();
        // Same as formatSiteLabel but pinned to Locale.US, matching
        // UserPrefs.formatUserNameAndCode.
        return String.format(
                java.util.Locale.US,
                ctx.getString(R.string.name_and_code_tv),
                UiUtils.dummyIfEmpty(ctx, name),
                UiUtils.dummyIfEmpty(ctx, code));
    }
}
