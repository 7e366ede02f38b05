/*
 * Downloads a chosen wallpaper and hands it to the greeting card editor. The constructor sizes a
 * BitmapLoader from the application's imageSize; downloadWallpaper rewrites the image URL, shows
 * the progress dialog and starts a WallpaperDownloadTask targeting a file in the external cache;
 * startGreetingCardEditor stores the bitmap in the shared GreetingLayers, logs an event, packs the
 * wallpaper metadata into a ParamsHolder and an AttributionInfo, starts EditGreetingCardActivity
 * with both as extras and then shows an interstitial.
 */
package app.wallpaper;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.ads2.ParsedAdParams;
import app.bitmap.BitmapLoader;
import app.greeting.BaseAppActivity;
import app.greeting.UiUtils;
import app.greeting2.GreetingLayers;
import app.holder.ActivityHolder;
import app.launcher.EditorLauncher;
import app.proto.AttributionInfo;
import app.proto.AttributionType;
import app.proto.ParamsHolder;
import model.ResponseHolder;
import app.proto.WallpaperInfo;
import app.search.AnalyticsLogger;

import com.appspot.swisscodemonkeys.libgreeting.EditGreetingCardActivity;

import interstitial.InterstitialManager;
import interstitial.Location2;

import java.io.File;

import y5.r_2;

public abstract class WallpaperBaseActivity extends ActivityHolder {
	/**
	 * Taken once from UiUtils.colorDark.next() when the class loads, so every instance shares the
	 * same code.
	 */
	public static final int requestCode = UiUtils.colorDark.next();
	public final GreetingLayers bitmapCache;
	public final EditorLauncher helper;
	public final BitmapLoader imageConfig;

	public WallpaperBaseActivity(BaseAppActivity activity) {
		super(activity);
		WallpaperApplication app = (WallpaperApplication) activity.getApplication();
		bitmapCache = app.greetingLayers;
		helper = new EditorLauncher();
		BitmapLoader imageConfig = new BitmapLoader();
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inDither = false;
		o.inScaled = false;
		o.inPreferredConfig = Bitmap.Config.ARGB_8888;
		o.inPurgeable = true;
		o.inInputShareable = true;
		// This later assignment wins, so decoded bitmaps use RGB_565 rather than the ARGB_8888 set
		// above.
		o.inPreferredConfig = Bitmap.Config.RGB_565;
		imageConfig.options = o;
		int size = app.imageSize;
		// An imageSize of 1024 requests 1024x1024 with a minimum of 256x256; integer division
		// drops any remainder.
		imageConfig.minHeight = imageConfig.minWidth = size / 4;
		imageConfig.requestedHeight = imageConfig.requestedWidth = size;
		this.imageConfig = imageConfig;
	}

	@Override
	public final void downloadWallpaper(ResponseHolder response) {
		String uri = response.imageUrl;
		// A path starting with / gets the fixed host prepended; a URL with the other fixed prefix
		// keeps everything after its 19 characters, which covers scheme, address and port, and
		// gets the same host.
		if (uri.startsWith("/")) {
			uri = "http://www.wallpapers.example" + uri;
		} else if (uri.startsWith("http://0.0.0.0:8888")) {
			uri = "http://www.wallpapers.example" + uri.substring(19);
		}
		ProgressDialog dialog = (ProgressDialog) this.dialog;
		((BaseAppActivity) activity).helper.showDialog(dialog);
		File cacheDir = ((BaseAppActivity) activity).getExternalCacheDir();

		// if extension-guessing fails, then "wallpaper" will
		// stay extensionless
		String localFileName = "wallpaper";

		// find last dot in path
		int extensionIndex = uri.lastIndexOf('.');

		// sky.JPG yields wallpaper.jpg; img.php?id=3 fails the pattern because of ? and =, and a
		// dot found in the host, as in .com/abc, fails because of the slash, so the name stays
		// wallpaper.
		if (extensionIndex > -1) {
			String extension = uri.substring(extensionIndex);

			// check for valid extension string
			if (extension.matches("^\\.\\w+$")) {
				localFileName += extension.toLowerCase();
			}
		}

		File localFile = new File(cacheDir, localFileName);
		WallpaperDownloadTask task = new WallpaperDownloadTask(this, uri,
				localFile, response);
		task.execute(new Void[0]);
	}

	public final void startGreetingCardEditor(ResponseHolder response, Bitmap bitmap) {
		bitmapCache.setBitmap(bitmap);
		AnalyticsLogger.getInstance().logEvent(response.id, 4,
				new ParsedAdParams(response));
		BaseAppActivity activity = (BaseAppActivity) this.activity;

		// The chosen wallpaper
		r_2 wallpaperBuilder = WallpaperInfo.newBuilder();
		// Each field write calls d(), re-reads g and sets the field's presence bit before the
		// value: 1 id, 0x20 edited, 2 title, 0x100 author, 8 category, 0x10 local, 0x40
		// previewUrl, 0x80 imageUrl, 4 description, 0x200 sourceId.
		wallpaperBuilder.d();
		WallpaperInfo wallpaper = (WallpaperInfo) wallpaperBuilder.g;
		wallpaper.bitField |= 1;
		wallpaper.id = response.id;
		wallpaperBuilder.d();
		wallpaper = (WallpaperInfo) wallpaperBuilder.g;
		wallpaper.bitField |= 0x20;
		wallpaper.edited = false;
		wallpaperBuilder.d();
		wallpaper = (WallpaperInfo) wallpaperBuilder.g;
		wallpaper.bitField |= 2;
		wallpaper.title = response.title;
		wallpaperBuilder.d();
		wallpaper = (WallpaperInfo) wallpaperBuilder.g;
		wallpaper.bitField |= 0x100;
		wallpaper.author = response.author;
		wallpaperBuilder.d();
		wallpaper = (WallpaperInfo) wallpaperBuilder.g;
		wallpaper.bitField |= 8;
		wallpaper.category = response.category;
		wallpaperBuilder.d();
		wallpaper = (WallpaperInfo) wallpaperBuilder.g;
		wallpaper.bitField |= 0x10;
		wallpaper.local = false;
		wallpaperBuilder.d();
		wallpaper = (WallpaperInfo) wallpaperBuilder.g;
		wallpaper.bitField |= 0x40;
		wallpaper.previewUrl = response.previewUrl;
		wallpaperBuilder.d();
		wallpaper = (WallpaperInfo) wallpaperBuilder.g;
		wallpaper.bitField |= 0x80;
		wallpaper.imageUrl = response.imageUrl;
		wallpaperBuilder.d();
		wallpaper = (WallpaperInfo) wallpaperBuilder.g;
		wallpaper.bitField |= 4;
		wallpaper.description = response.description;
		wallpaperBuilder.d();
		wallpaper = (WallpaperInfo) wallpaperBuilder.g;
		wallpaper.bitField |= 0x200;
		wallpaper.sourceId = response.id;
		// Attribution is copied only when the response has bit 0x400; a number forNumber does not
		// recognise falls back to CC_NON_COMMERCIAL_ATTRIBUTION.
		if ((response.bitField & 0x400) == 0x400) {
			AttributionType type = AttributionType.forNumber(response.attributionType) != null ? AttributionType
					.forNumber(response.attributionType)
					: AttributionType.CC_NON_COMMERCIAL_ATTRIBUTION;
			wallpaperBuilder.d();
			wallpaper = (WallpaperInfo) wallpaperBuilder.g;
			wallpaper.bitField |= 0x400;
			wallpaper.attributionType = type.number;
		}

		// The ParamsHolder to pass to the editor
		r_2 paramsBuilder = ParamsHolder.newBuilder();
		paramsBuilder.d();
		ParamsHolder paramsData = (ParamsHolder) paramsBuilder.g;
		// The built wallpaper is the first field, bit 1; intro and result texts are added only
		// when the response has them.
		paramsData.wallpaper = (WallpaperInfo) wallpaperBuilder.b();
		paramsData.bitField |= 1;
		if (response.hasIntroText()) {
			paramsBuilder.d();
			paramsData = (ParamsHolder) paramsBuilder.g;
			paramsData.bitField |= 2;
			paramsData.introText = response.introText;
		}
		if (response.hasResultText()) {
			paramsBuilder.d();
			paramsData = (ParamsHolder) paramsBuilder.g;
			paramsData.bitField |= 4;
			paramsData.resultText = response.resultText;
		}
		ParamsHolder params = (ParamsHolder) paramsBuilder.b();
		// The editor activity
		Intent intent = new Intent(activity, EditGreetingCardActivity.class);
		intent.putExtra("data", params.d());
		r_2 attribution = AttributionInfo.newBuilder();
		attribution.d();
		AttributionInfo attributionData = (AttributionInfo) attribution.g;
		attributionData.bitField |= 1;
		attributionData.author = params.getWallpaper().author;
		// Re-derived from the packed wallpaper, so the same fallback applies and bit 2 is set only
		// when the wallpaper carries bit 0x400.
		if ((params.getWallpaper().bitField & 0x400) == 0x400) {
			AttributionType type = AttributionType.forNumber(params.getWallpaper().attributionType) != null ? AttributionType
					.forNumber(params.getWallpaper().attributionType)
					: AttributionType.CC_NON_COMMERCIAL_ATTRIBUTION;
			attribution.d();
			attributionData = (AttributionInfo) attribution.g;
			attributionData.bitField |= 2;
			attributionData.attributionType = type.number;
		}
		intent.putExtra("attribution_data",
				((AttributionInfo) attribution.b()).d());
		activity.startActivity(intent);
		InterstitialManager.showInterstitial(activity, null, false, true, null, Location2.IN_APP);
	}
}
