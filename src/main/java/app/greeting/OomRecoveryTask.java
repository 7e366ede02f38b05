/*
 * Follow-up to an out-of-memory crash, posted by CrashHandler. Action 0 shows a long toast saying
 * memory ran out, and any other action exits the process with status 0.
 */
package app.greeting;

import android.content.Context;
import android.widget.Toast;

import app.core.AppContext;

public final class OomRecoveryTask implements Runnable {

	public final int action;

	public OomRecoveryTask(int action) {
		this.action = action;
	}

	@Override
	public final void run() {
		switch( action ) {
			default:
                System.exit(0);
				return;

			case 0:
				Context context = AppContext.getContext();
				Toast toast = Toast.makeText(context, "Your device ran out of memory. Please try again.", Toast.LENGTH_LONG);
				toast.show();
		}
	}

}
