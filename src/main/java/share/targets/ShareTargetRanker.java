/*
 * Holds the share ranking data: a static table from package names to priorities, which
 * RankedTarget reads to raise a target's score, and loadHistory, which reads a JSON array of
 * strings from the activity's private file "shareactivity_picker". The first call's result, or an
 * empty list when the file is missing, unreadable or malformed, is kept in cachedList and returned
 * by every later call.
 */
package share.targets;

import chooser.ShareActivity;

import util.EnumConverter;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class ShareTargetRanker {
	/**
	 * Values must be Integer, because RankedTarget casts what it gets back to Integer.
	 */
	public static final HashMap priorityByPackage = new HashMap();
	public final ShareActivity activity;
	public ArrayList cachedList;

	static {
		EnumConverter.putPair(18, priorityByPackage, "com.whatsapp", 9, "com.facebook.katana");
		priorityByPackage.put("com.instagram.android", 7);
		priorityByPackage.put("com.google.android.talk", 3);
		priorityByPackage.put("com.facebook.orca", 2);
		priorityByPackage.put("com.android.email", 2);
		priorityByPackage.put("com.android.mms", 1);
		priorityByPackage.put("com.android.bluetooth", 1);
		priorityByPackage.put("com.google.android.gm", 1);
		priorityByPackage.put("kik.android", 1);
		priorityByPackage.put("com.google.android.apps.photos", 1);
		priorityByPackage.put("com.twitter.android", 1);
		priorityByPackage.put("com.google.android.youtube", 1);
		priorityByPackage.put("com.google.android.apps.uploader", 1);
		priorityByPackage.put("com.motorola.blur.conversations", 1);
		priorityByPackage.put("com.htc.android.mail", 1);
		priorityByPackage.put("com.htc.socialnetwork.facebook", 1);
		priorityByPackage.put("com.motorola.messaging", 1);
		priorityByPackage.put("com.jb.gosms", 1);
		priorityByPackage.put("com.sonyericsson.conversations", 1);
		priorityByPackage.put("com.handcent.nextsms", 1);
		priorityByPackage.put("org.telegram.messenger", 1);
		priorityByPackage.put("com.google.android.apps.docs", 3);
	}

	public ShareTargetRanker(ShareActivity activity) {
		this.activity = activity;
	}

	public List loadHistory() {
		if (cachedList != null) {
			return cachedList;
		}

		FileInputStream inputStream = null;
		try {
			// openFileInput throws FileNotFoundException, an IOException, when the file does not
			// exist, which leads to the empty-list fallback.
			inputStream = activity.openFileInput("shareactivity_picker");
			ByteArrayOutputStream o = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int r;

			// The whole file is copied into memory in 1024-byte chunks, because JSONArray parses
			// the complete text at once.
			while ((r = inputStream.read(buffer)) != -1) {
				o.write(buffer, 0, r);
			}

			JSONArray jsonArray = new JSONArray(new String(o.toByteArray()));
			ArrayList list = new ArrayList(jsonArray.length());

			for (int i = 0; i < jsonArray.length(); i++) {
				list.add(jsonArray.getString(i));
			}

			cachedList = list;
			return list;
		} catch (IOException e) {
			// missing or unreadable history falls back to an empty list
		} catch (JSONException e) {
			// malformed history falls back to an empty list
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					// close failure does not change the result
				}
			}
		}

		// The empty list is cached too, so a history file written after a failed read is not seen
		// by this instance; all callers share this one list.
		cachedList = new ArrayList();
		return cachedList;
	}
}
