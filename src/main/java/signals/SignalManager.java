package signals;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.SupervisorKt;

/**
 * The app-wide coroutine scope of the SDK's background work; one failing job leaves the others
 * running.
 */
public final class SignalManager implements CoroutineScope {
  private final CoroutineContext context = SupervisorKt.SupervisorJob(null);

  @Override
  public CoroutineContext getCoroutineContext() {
    return context;
  }
}
