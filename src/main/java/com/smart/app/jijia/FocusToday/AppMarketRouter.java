/*
 * Picks a per-manufacturer handler that opens the device's app market on a rating or details page.
 * getHandler returns a handler only when the lowercase manufacturer string matches one of four
 * cases and the matching AppMarket value appears in ManufacturerList.manufacturers; otherwise it
 * returns null. Each handler pairs isAvailable, which compares the market package's version code
 * with a minimum, with launchRating, which sends an ACTION_VIEW intent limited to that package.
 * getHandler never calls isAvailable, so the version check is separate from choosing a handler.
 */
package com.smart.app.jijia.FocusToday;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.smart.app.jijia.FocusToday.utils.ClassUtils;

public class AppMarketRouter {
    /**
     * Contract for one market: isAvailable reports whether the market package meets its minimum
     * version code, and launchRating returns whether an intent was started.
     */
    public interface MarketHandler {
        boolean launchRating(Activity activity);

        boolean isAvailable(Activity activity);
    }

    @Nullable
    public static MarketHandler getHandler(String manufacturer) {
        if (isMarketSupported(manufacturer)) {
            MarketHandler handler = null;
            if ("oppo".equals(manufacturer)) {
                handler = new OppoMarketHandler();
            } else if ("vivo".equals(manufacturer)) {
                handler = new VivoMarketHandler();
            } else if ("huawei".equals(manufacturer)) {
                handler = new HuaweiMarketHandler();
            } else if ("xiaomi".equals(manufacturer)) {
                handler = new XiaomiMarketHandler();
            }
            return handler;
        }
        return null;
    }

    /**
     * True only when the manufacturer equals one of the four lowercase names and its AppMarket
     * entry passes isMarketInstalled.
     */
    private static boolean isMarketSupported(String manufacturer) {
        return ("oppo".equals(manufacturer) && isMarketInstalled(AppMarket.OPPO)) ||
                ("vivo".equals(manufacturer) && isMarketInstalled(AppMarket.VIVO))
                || ("xiaomi".equals(manufacturer) && isMarketInstalled(AppMarket.XiaoMi)) ||
                ("huawei".equals(manufacturer) && isMarketInstalled(AppMarket.HuaWei));
    }

    /**
     * Tests whether the market's value is in the static ManufacturerList.manufacturers array; no
     * package lookup happens here.
     */
    private static boolean isMarketInstalled(AppMarket market) {
        return ClassUtils.contains(
                ManufacturerList.manufacturers,
                market.getValue());
    }

    private final static class OppoMarketHandler implements MarketHandler {
        /**
         * Any exception while building or starting the intent is printed and turned into false, so
         * callers get a failed launch instead of an exception. Request code 100 is what the
         * activity receives back in onActivityResult.
         */
        private boolean startMarketIntent(Activity activity, Uri url, String marketPackage) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setPackage(marketPackage);
                intent.setData(url);
                activity.startActivityForResult(intent, 100);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public boolean launchRating(Activity activity) {
            // Builds a comment link for this app's own package name, then targets the first listed
            // market package whose version code is at least 84000; if neither qualifies, nothing
            // starts and false is returned.
            String url = "oaps://mk/developer/comment?pkg=" + activity.getPackageName();
            if (ClassUtils.getVersionCode(activity, "com.oppo.market") >= 84000L) {
                return startMarketIntent(activity, Uri.parse(url), "com.oppo.market");
            } else if (ClassUtils.getVersionCode(activity, "com.heytap.market") >= 84000L) {
                return startMarketIntent(activity, Uri.parse(url), "com.heytap.market");
            }
            return false;
        }

        @Override
        public boolean isAvailable(Activity activity) {
            // Same 84000 threshold as launchRating, checked in the opposite package order, which
            // does not change the boolean result.
            return ClassUtils.getVersionCode(activity, "com.heytap.market") >= 84000L ||
                    ClassUtils.getVersionCode(activity, "com.oppo.market") >= 84000L;
        }
    }

    private final static class VivoMarketHandler implements MarketHandler {
        @Override
        public boolean launchRating(Activity activity) {
            // Uses a fixed app id in the URI instead of activity.getPackageName(). Any exception
            // from startActivity reaches the caller, so true only means the call did not throw.
            Uri uri = Uri.parse("market://details?id=com.smart.app.jijia.new.FocusToday&th_name=need_comment");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.bbk.appstore");
            activity.startActivity(intent);
            return true;
        }

        @Override
        public boolean isAvailable(Activity activity) {
            // Requires a market version code of 5020 or higher.
            return ClassUtils.getVersionCode(activity, "com.bbk.appstore") >= 5020L;
        }
    }

    private final static class XiaomiMarketHandler implements MarketHandler {
        @Override
        public boolean launchRating(Activity activity) {
            // Same pattern as the handler above, with the fixed app id and no extra query
            // parameter.
            Uri uri = Uri.parse("market://details?id=com.smart.app.jijia.new.FocusToday");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.xiaomi.market");
            activity.startActivity(intent);
            return true;
        }

        @Override
        public boolean isAvailable(Activity activity) {
            // A version code of 1 or more counts as available.
            return ClassUtils.getVersionCode(activity, "com.xiaomi.market") >= 1L;
        }
    }

    private final static class HuaweiMarketHandler implements MarketHandler {
        @Override
        public boolean launchRating(Activity activity) {
            Uri uri = Uri.parse("market://details?id=com.smart.app.jijia.new.FocusToday&th_name=com.smart.app.jijia.new.FocusToday");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.huawei.appmarket");
            activity.startActivity(intent);
            return true;
        }

        @Override
        public boolean isAvailable(Activity activity) {
            return ClassUtils.getVersionCode(activity, "com.huawei.appmarket") >= 1L;
        }
    }
}
