/*
 * Opens a promoted app when run. With an overlay URL and an Activity found from the context it
 * fills the overlay template and opens it through OverlayLauncher; otherwise it builds a link and
 * starts an ACTION_VIEW intent. The link is the app's href template, a URL from UpdateDialogHelper
 * for known-prefix packages when apgintrs is 1, or else a Play Store market link with referrer
 * parameters. onDone runs after either branch.
 */
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import app.ads2.NamedOverlayCallback;
import app.ads3.Strings;
import app.greeting.PackageUtil;
import app.greeting.UiUtils;
import app.greeting.UpdateDialogHelper;
import app.common.Holder;

import overlay.OverlayLauncher;

public final class PromoLauncher implements Runnable {
        public final Context context;
        public final Runnable onDone;
        public final PromoApp app;
        public final PromoTarget target;
        public final String source;
        public final String campaign;
        /**
         * Shared holder whose overlayCallback is created on first overlay use and reused by later
         * launches that share it.
         */
        public final Holder state;

        public PromoLauncher(Holder state, Context context, PromoApp app, PromoTarget target, String source, Runnable onDone) {
            this.state = state;
            this.context = context;
            this.app = app;
            this.target = target;
            this.source = source;
            // Fixed campaign tag; run works on a local copy, so the _i0 suffix never alters this
            // field.
            campaign = "scmfeatv2";
            this.onDone = onDone;
        }

        @Override
        public final void run() {
            Activity activity = UiUtils.findActivity(context);

            String overlayUrl = null;
            String clickUrl = null;

            overlayUrl = app.overlayUrl;
            String package_ = target.packageName;
            String campaign = this.campaign;

            if (overlayUrl != null && activity != null) {
                // __CAMPAIGN__, __SRC__ and __TARGET__ become the campaign, source and target
                // package; the package comes from PromoTarget, not PromoApp.
                clickUrl = overlayUrl.replace("__CAMPAIGN__", campaign)
                        .replace("__SRC__", source)
                        .replace("__TARGET__", package_);
                if (state.overlayCallback == null) {
                    state.overlayCallback = new NamedOverlayCallback("AppPromotion", 1);
                }
                OverlayLauncher.open(activity, clickUrl, 0, state.overlayCallback);
            } else {

                if (app.hrefUrl == null) {

                    // The first matching known prefix decides the link
                    boolean resolved = false;
                    // apgintrs 1 resolves a link with the short package name and an _i1 campaign;
                    // 0 only appends _i0 to the market link's campaign; any other value leaves the
                    // market link as is.
                    for (Object prefix : PackageUtil.knownPrefixes) {
                        if (package_.startsWith((String) prefix)) {
                            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
                            String value = pref.getString("apgintrs", null);
                            if (TextUtils.equals(value, "1")) {
                                // Last dotted segment, e.g. com.example.labs.cards gives cards; a
                                // package without dots is kept whole because lastIndexOf returns
                                // -1.
                                String shortPack = package_.substring(package_.lastIndexOf('.') + 1, package_.length());
                                clickUrl = UpdateDialogHelper.buildUrl(shortPack, source, Strings.concat(campaign, "_i1"));
                                resolved = true;
                            } else if (TextUtils.equals(value, "0")) {
                                campaign = Strings.concat(campaign, "_i0");
                            }
                            break;
                        }
                    }
                    if (!resolved) {
                        clickUrl = "market://details?id=" + package_ + "&referrer=utm_source%3D" + source + "%26utm_medium%3Dscmref%26utm_campaign%3D" + campaign;
                    }
                } else {
                    // href templates use the same placeholders but skip the apgintrs logic, so
                    // campaign stays the base tag.
                    clickUrl = app.hrefUrl.replace("__CAMPAIGN__", campaign)
                            .replace("__SRC__", source)
                            .replace("__TARGET__", package_);
                }
                // A failed start, such as no app handling the URI, shows a short toast instead of
                // propagating; onDone still runs.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(clickUrl));
                    context.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(context, "Sorry, there was an error starting Google Play.", Toast.LENGTH_SHORT).show();
                }
            }

            if (onDone != null) {
                onDone.run();
            }
        }
    }
