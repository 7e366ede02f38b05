package coroutine.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.junit.Test;

public class CombinedContextTest {

  @Test
  public void lookupRemovalAndEqualityFollowTheKeys() {
    CoroutineName name = new CoroutineName("a");
    Job job = JobKt.Job(null);
    CombinedContext context = new CombinedContext(name, job);

    assertSame(job, context.get(Job.Key));
    assertSame(job, context.minusKey(CoroutineName.Key));
    // Removing the left element leaves the outer element alone, not wrapped.
    assertSame(name, context.minusKey(Job.Key));
    assertSame(context, context.minusKey(kotlinx.coroutines.CoroutineExceptionHandler.Key));
    // The same elements in the other order are equal; another name is not.
    assertEquals(context, new CombinedContext(job, name));
    assertNotEquals(context, new CombinedContext(new CoroutineName("b"), job));
    // Left comes first.
    assertEquals("[" + job + ", CoroutineName(a)]", context.toString());
  }
}
