package coroutine.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element

/**
 * Serialized form of [CombinedContext]: its elements, leftmost first. Reading it back rebuilds the
 * same chain.
 */
internal class SerializedContext(
    private val elements: Array<CoroutineContext>
) : Serializable {

    private fun readResolve(): Any {
        var context: CoroutineContext = elements[0]
        for (index in 1 until elements.size) {
            context = CombinedContext(elements[index] as Element, context)
        }
        return context
    }
}
