/*
 * Shows a custom chooser for the intent carried in EXTRA_INTENT, and finishes at once when that
 * extra is missing or is not an Intent. onCreate resolves the activities that handle the intent
 * and adds any extra display items. It then splits all targets into three groups ranked with the
 * ShareTargetRanker's history and lists them in one ListView through a MergeAdapter with section
 * headers, with an optional attribution text and image preview. When a result for REQUEST_CODE
 * comes back, onActivityResult passes the interstitial prepared in onCreate, which may be null, to
 * InterstitialManager together with an ActivityFinisher that holds the result code.
 */
package chooser;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.view.View;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import interstitial.Interstitial;
import interstitial.InterstitialManager;
import interstitial.Location2;

import com.appspot.swisscodemonkeys.greeting.R;

import app.holder.ItemClickListener;

import share.targets.ActivityFinisher;
import share.targets.FacebookShareCallback;
import share.targets.SaveToGalleryCallback;
import share.targets.AttributionSpan;
import share.targets.ShareTargetAdapter;
import share.targets.ShareTargetCallback;
import share.targets.ShareTarget;
import share.targets.ShareTargetComparator;
import share.targets.RankedTarget;
import share.targets.ShareTargetRanker;
import share.targets.ResolveInfoShareTarget;

import defaults.DefaultShareCallback;

import handlers.ShareHandler;

import config.AdConfig;

import app.greeting.UiUtils;
import app.greeting.AppServices;

import imagegallery.MergeAdapter;

import ads.mediation.EventSinks;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ShareActivity extends Activity {
    /**
     * Checked in onActivityResult; results with any other request code reach only the superclass.
     */
    public static final int REQUEST_CODE = UiUtils.colorDark.next();
    public static final ShareTargetCallback[] CALLBACKS = {new SaveToGalleryCallback(), new FacebookShareCallback(), new DefaultShareCallback(), new ShareHandler(12)};
    /**
     * Static list read by ShareExperiment$ShareReceiver, which casts each element to
     * ShareClickListener and reports the chosen package to it, so only such listeners belong here.
     */
    public static final ArrayList LISTENERS = new ArrayList();
    /**
     * Set from EXTRA_INTENT in onCreate; it is used to query handlers and to decide whether the
     * image preview is shown.
     */
    public Intent targetIntent;
    /**
     * Created anew in each onCreate; it supplies the share history counted for each target and the
     * comparator that orders each group.
     */
    public ShareTargetRanker ranker;
    /**
     * Non-null only when the interstitial_on_end extra, which defaults to true, and the ad config
     * both allow it.
     */
    public Interstitial interstitial;

    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ShareActivity.REQUEST_CODE) {
            InterstitialManager.showInterstitial(this, this.interstitial, false, false, new ActivityFinisher(this, resultCode), null);
            // Cleared after it is handed over, so a later result with the same request code passes
            // null instead of the same interstitial again.
            this.interstitial = null;
        }
    }

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_activity);
        Intent intent = getIntent();
        Parcelable extraIntent = intent.getParcelableExtra("android.intent.extra.INTENT");
        if ((extraIntent instanceof Intent)) {
            this.targetIntent = (Intent) extraIntent;
            CharSequence text = intent.getCharSequenceExtra("android.intent.extra.TITLE");
            if (text == null) {
                // Fallback title: the complete_action_using text followed by three dots.
                text = getText(R.string.complete_action_using) + "...";
            }
            ((TextView) findViewById(R.id.titleText)).setText(text);
            String stringExtra = intent.getStringExtra("attribution_url");
            if (stringExtra != null) {
                TextView attributionView = (TextView) findViewById(R.id.attribution);
                attributionView.setVisibility(View.VISIBLE);
                AttributionSpan attributionSpan = new AttributionSpan(this, stringExtra);
                String attribution1 = getString(R.string.attribution1);
                String attribution = attribution1 + "\n\n" + getString(R.string.attribution2);
                Spannable copySpannableFactory = Spannable.Factory.getInstance().newSpannable(attribution);
                // The span covers only the second string: with attribution1 abc and attribution2
                // de the text is abc, two line breaks, de, of length 7, so the span runs from 3 +
                // 2 = 5 to 7 and skips the line breaks.
                copySpannableFactory.setSpan(attributionSpan, attribution1.length() + 2, attribution.length(), 17);
                attributionView.setText(copySpannableFactory);
            }
            this.ranker = new ShareTargetRanker(this);
            PackageManager packageManager = AppServices.getPackageManager();
            List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(this.targetIntent, 65536);
            // A null result is treated as no handlers, so only display items, if any, can appear
            // in the list.
            if (resolveInfos == null) {
                resolveInfos = Collections.emptyList();
            } else {
                // Leave out this app's own activities.
                String packageName = getApplication().getPackageName();
                // Removal goes through the iterator so that the list can change while it is being
                // walked.
                Iterator<ResolveInfo> it = resolveInfos.iterator();
                while (it.hasNext()) {
                    ActivityInfo activityInfo = it.next().activityInfo;
                    if (activityInfo != null && packageName.equals(activityInfo.packageName)) {
                        it.remove();
                    }
                }
            }
            ArrayList targets = new ArrayList();
            for (ResolveInfo resolveInfo : resolveInfos) {
                targets.add(new ResolveInfoShareTarget(resolveInfo));
            }
            // The extra may hold one ShareTarget or an Iterable of them; any other value, or no
            // value, leaves the resolved targets as they are.
            Serializable serializableExtra = getIntent().getSerializableExtra("display_items");
            Iterable flattenedTargets;
            if ((serializableExtra instanceof ShareTarget)) {
                flattenedTargets = Collections.singletonList((ShareTarget) serializableExtra);
            } else {
                if ((serializableExtra instanceof Iterable)) {
                    flattenedTargets = (Iterable) serializableExtra;
                } else {
                    flattenedTargets = null;
                }
            }
            if (flattenedTargets != null) {
                // Extra display items replace resolved targets of the same package.
                for (ShareTarget displayItem : (Iterable<ShareTarget>) flattenedTargets) {
                    final String packageName = displayItem.getPackageName();
                    Iterator targetIterator = targets.iterator();
                    while (targetIterator.hasNext()) {
                        if (((ShareTarget) targetIterator.next()).getPackageName().equals(packageName)) {
                            targetIterator.remove();
                        }
                    }
                }
                for (ShareTarget displayItem : (Iterable<ShareTarget>) flattenedTargets) {
                    targets.add(displayItem);
                }
            }
            ShareTargetRanker shareTargetRanker = this.ranker;
            ArrayList rankedTargets = new ArrayList();
            ArrayList suggestedTargets = new ArrayList();
            ArrayList otherTargets = new ArrayList();
            ArrayList rankedTargetGroups = new ArrayList(3);
            rankedTargetGroups.add(rankedTargets);
            rankedTargetGroups.add(suggestedTargets);
            rankedTargetGroups.add(otherTargets);
            for (ShareTarget shareTarget : (ArrayList<ShareTarget>) targets) {
                // The history count is the number of times the target's package occurs in the list
                // from loadHistory, and that list is loaded again for each target.
                RankedTarget rankedTarget = new RankedTarget(shareTarget, Collections.frequency(shareTargetRanker.loadHistory(), shareTarget.getPackageName()));
                // Group choice: kind 1 or a score of at least 100 goes to the first group;
                // otherwise a score of exactly 0 sends any kind except 2 to the last group;
                // everything else, including kind 2 with score 0, goes to the middle group.
                if (shareTarget.getKind() == 1 || rankedTarget.score >= 100.0F) {
                    rankedTargets.add(rankedTarget);
                } else if (shareTarget.getKind() != 2 && rankedTarget.score == 0.0F) {
                    otherTargets.add(rankedTarget);
                } else {
                    suggestedTargets.add(rankedTarget);
                }
            }
            for (List group : (ArrayList<List>) rankedTargetGroups) {
                // Each group is sorted on its own, so ranking never moves a target from one group
                // to another.
                if (group.size() > 1) {
                    Collections.sort(group, new ShareTargetComparator(shareTargetRanker));
                }
            }
            // Holds three plain target lists in the same order as rankedTargetGroups; the
            // RankedTarget wrappers are stripped off and the sorted order is kept.
            ArrayList shareTargetComparator = new ArrayList();
            for (int j = 0; j < rankedTargetGroups.size(); j++) {
                shareTargetComparator.add(new ArrayList());
                for (RankedTarget rankedTarget : (List<RankedTarget>) rankedTargetGroups.get(j)) {
                    ((List) shareTargetComparator.get(j)).add(rankedTarget.target);
                }
            }
            ArrayList arrayList = new ArrayList();
            for (final List list : (ArrayList<List>) shareTargetComparator) {
                // An adapter is built for every group, even an empty one; only the non-empty ones
                // are added to the MergeAdapter below.
                arrayList.add(new ShareTargetAdapter(this, this, list));
            }
            MergeAdapter mergeAdapter = new MergeAdapter();
            // The first group gets no header and is appended at the current end of children, which
            // is position 0 here.
            if (!((List) shareTargetComparator.get(0)).isEmpty()) {
                Adapter firstAdapter = (ListAdapter) arrayList.get(0);
                int position = mergeAdapter.children.size();
                // frozen becomes true once getViewTypeCount is called, which ListView does in
                // setAdapter, so every child must be added before setAdapter further down.
                if (mergeAdapter.frozen) {
                    throw new IllegalStateException("Adapter unmodifiable, is it being changed after added to AdapterView already?");
                }
                mergeAdapter.children.add(position, firstAdapter);
                firstAdapter.registerDataSetObserver((DataSetObserver) mergeAdapter.observer);
                mergeAdapter.notifyDataSetChanged();
            }
            if (!((List) shareTargetComparator.get(1)).isEmpty()) {
                View bestHeader = getLayoutInflater().inflate(R.layout.share_groupheader_item, null);
                ((TextView) bestHeader.findViewById(R.id.item_title)).setText(getText(R.string.top_apps));
                int headerPosition = mergeAdapter.children.size();
                Set allHeader = Collections.singleton(bestHeader);
                ArrayList otherHeader = new ArrayList();
                otherHeader.addAll(allHeader);
                // The header view is wrapped in a mode-0 MergeAdapter so it can sit among the
                // adapter children; its list is a new ArrayList copy of the singleton set.
                MergeAdapter headerAdapter = new MergeAdapter(mergeAdapter, otherHeader);
                if (mergeAdapter.frozen) {
                    throw new IllegalStateException("Adapter unmodifiable, is it being changed after added to AdapterView already?");
                }
                // Children are always appended, so the final order is: first group, top_apps
                // header, middle group, other_apps header, last group, with each header present
                // only when its group is non-empty.
                mergeAdapter.children.add(headerPosition, headerAdapter);
                headerAdapter.registerDataSetObserver((DataSetObserver) mergeAdapter.observer);
                mergeAdapter.notifyDataSetChanged();
                Adapter suggestedAdapter = (ListAdapter) arrayList.get(1);
                int adapterPosition = mergeAdapter.children.size();
                if (mergeAdapter.frozen) {
                    throw new IllegalStateException("Adapter unmodifiable, is it being changed after added to AdapterView already?");
                }
                mergeAdapter.children.add(adapterPosition, suggestedAdapter);
                suggestedAdapter.registerDataSetObserver((DataSetObserver) mergeAdapter.observer);
                mergeAdapter.notifyDataSetChanged();
            }
            if (!((List) shareTargetComparator.get(2)).isEmpty()) {
                View bestHeader = getLayoutInflater().inflate(R.layout.share_groupheader_item, null);
                ((TextView) bestHeader.findViewById(R.id.item_title)).setText(getText(R.string.other_apps));
                int headerPosition = mergeAdapter.children.size();
                Set allHeader = Collections.singleton(bestHeader);
                ArrayList otherHeader = new ArrayList();
                otherHeader.addAll(allHeader);
                MergeAdapter headerAdapter = new MergeAdapter(mergeAdapter, otherHeader);
                if (mergeAdapter.frozen) {
                    throw new IllegalStateException("Adapter unmodifiable, is it being changed after added to AdapterView already?");
                }
                mergeAdapter.children.add(headerPosition, headerAdapter);
                headerAdapter.registerDataSetObserver((DataSetObserver) mergeAdapter.observer);
                mergeAdapter.notifyDataSetChanged();
                Adapter otherAdapter = (ListAdapter) arrayList.get(2);
                int adapterPosition = mergeAdapter.children.size();
                if (mergeAdapter.frozen) {
                    throw new IllegalStateException("Adapter unmodifiable, is it being changed after added to AdapterView already?");
                }
                mergeAdapter.children.add(adapterPosition, otherAdapter);
                otherAdapter.registerDataSetObserver((DataSetObserver) mergeAdapter.observer);
                mergeAdapter.notifyDataSetChanged();
            }
            ListView listView = (ListView) findViewById(R.id.optionList);
            listView.setAdapter(mergeAdapter);
            listView.setOnItemClickListener(new ItemClickListener(2, this, mergeAdapter));
            ImageView imageView = (ImageView) findViewById(R.id.previewImage);
            // A preview is shown only for image MIME types, taken from EXTRA_STREAM. Otherwise the
            // view is set to GONE.
            if (this.targetIntent.getType() != null && this.targetIntent.getType().startsWith("image/")) {
                imageView.setImageURI((Uri) this.targetIntent.getExtras().get("android.intent.extra.STREAM"));
            } else {
                imageView.setVisibility(View.GONE);
            }
            // Logged only on a fresh start and not when the activity is recreated from saved
            // state; for this class the screen name is /ShareActivity.
            if (savedInstanceState == null) {
                String str = "/".concat(getClass().getSimpleName());
                // initEventSink runs before eventSink is read, so the sink exists when logScreen
                // is called.
                EventSinks.initEventSink();
                EventSinks.eventSink.logScreen(str);
            }
            // The extra defaults to true when it is absent, so only an explicit false, or disabled
            // interstitials, skip creating one.
            if (intent.getBooleanExtra("interstitial_on_end", true) && AdConfig.interstitials.isEnabled()) {
                this.interstitial = InterstitialManager.create(this, Location2.IN_APP);
            }
        } else {
            // Without an Intent in EXTRA_INTENT there is nothing to share, so the activity closes
            // without showing the list.
            finish();
        }
    }
}
