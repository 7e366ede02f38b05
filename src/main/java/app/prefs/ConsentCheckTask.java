/*
 * Runnable that passes a ConsentRequest's context, id and token to isGranted on v3.k_2.B.m; on
 * true it submits a ConsentTask to the given executor, otherwise it calls request with the same
 * three values. The two branches differ only in the code given to ConsentTask: 4 for mode 0, 5 for
 * any other mode.
 */
package app.prefs;

import com.google.android.gms.internal.ads.zzgbl;

public final class ConsentCheckTask implements Runnable {
  public final int mode;
  public final ConsentRequest owner;
  public final zzgbl executor;

  public ConsentCheckTask(ConsentRequest consentRequest, zzgbl executor, int i) {
    this.mode = i;
    this.owner = consentRequest;
    this.executor = executor;
  }

  @Override
  public final void run() {
    switch (this.mode) {
      case 0:
        ConsentRequest consentRequest = this.owner;
        zzgbl exec = this.executor;
        if (v3.k_2.B.m.isGranted(consentRequest.context, consentRequest.id, consentRequest.token)) {
          exec.execute(new ConsentTask(consentRequest, 4));
          return;
        } else {
          // Nothing is submitted on this path; the run ends once request returns.
          v3.k_2.B.m.request(consentRequest.context, consentRequest.id, consentRequest.token);
          return;
        }

      default:
        ConsentRequest consentRequest2 = this.owner;
        zzgbl exec2 = this.executor;
        if (v3.k_2.B.m.isGranted(consentRequest2.context, consentRequest2.id, consentRequest2.token)) {
          exec2.execute(new ConsentTask(consentRequest2, 5));
          return;
        } else {
          v3.k_2.B.m.request(consentRequest2.context, consentRequest2.id, consentRequest2.token);
          return;
        }
    }
  }
}
