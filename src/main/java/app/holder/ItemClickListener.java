package app.holder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import chooser.ShareActivity;

import imagegallery.MergeAdapter;

import share.targets.ShareTarget;
import share.targets.ShareTargetCallback;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.json.JSONArray;

/**
 * Row click of the share chooser: the chosen package joins the history, each callback may take
 * the choice, and otherwise the target is started for a result.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final ShareActivity activity;
    public final MergeAdapter adapter;

    public ItemClickListener(int kind, ShareActivity activity, MergeAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ShareTarget target = (ShareTarget) adapter.getItem(position);
        String packageName = target.getPackageName();

        // The history is the ranker's list plus this package, written back as a JSON array.
        List history = activity.ranker.loadHistory();
        history.add(packageName);
        try {
            FileOutputStream out = activity.openFileOutput("shareactivity_picker", Context.MODE_PRIVATE);
            try {
                out.write(new JSONArray(history).toString().getBytes());
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // the choice still goes ahead without a stored history
        }

        Intent intent = new Intent(activity.targetIntent);
        if (target.getActivityName() != null) {
            intent.setComponent(new ComponentName(packageName, target.getActivityName()));
        }
        // The card's stream is a content URI of the app's file provider.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        for (ShareTargetCallback callback : ShareActivity.CALLBACKS) {
            if (callback.onTargetChosen(activity, packageName, activity.getIntent(), intent)) {
                activity.finish();
                return;
            }
        }
        activity.startActivityForResult(intent, ShareActivity.REQUEST_CODE);
    }
}
