package app.font;

import app.greeting.DownloadResult;
import app.greeting.IoUtil;
import app.greeting.ResultCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a downloaded font to its cache file and reports the file.
 */
public final class FontFileWriter implements ResultCallback {
	public final Object target;
	public final Object payload;

	public FontFileWriter(File payload, ResultCallback target) {
		this.payload = payload;
		this.target = target;
	}

	@Override
	public void onResult(Object object) {
		Object target = this.target;
		Object payload = this.payload;
		{
			File targetFile = (File) payload;
			ResultCallback callback = (ResultCallback) target;
			byte[] data = ((DownloadResult) object).data;

			// If there is no data, nothing is written and the callback is called with null.
			if (data == null) {
				callback.onResult(null);
				return;
			}

			BufferedOutputStream out = null;

			try {
				FileOutputStream fileOutputStream = new FileOutputStream(targetFile);
				out = new BufferedOutputStream(fileOutputStream);
				out.write(data);
				out.flush();
			} catch (IOException ignored) {
				IoUtil.closeQuietly(out);
				callback.onResult(null);
				return;
			} catch (Throwable e) {
				IoUtil.closeQuietly(out);
				throw e;
			}
			// The stream is closed before the callback runs, so the file is fully written when it
			// is reported.
			IoUtil.closeQuietly(out);
			callback.onResult(targetFile);
			return;
		}
	}
}
