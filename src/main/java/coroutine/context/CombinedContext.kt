/*
 * Stores a coroutine context as a left-leaning chain: each node holds one element plus the context
 * to its left, and the chain ends in a context that is not combined. Lookups walk from the newest
 * element leftward, removal rebuilds only the nodes that change, and fold visits elements oldest
 * first, which both toString and serialization depend on.
 */
package coroutine.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

@Suppress(
    "UNCHECKED_CAST"
)
internal class CombinedContext(
    private val element: Element, private val left: CoroutineContext
) : CoroutineContext, Serializable {

    /**
     * Serialization stub of [CombinedContext].
     */
    private fun writeReplace(): Any {
        // Fold visits the leftmost element first, so the array is filled in insertion order; the
        // check confirms that fold and size counted the same elements.
        val size = size()
        val elements = arrayOfNulls<CoroutineContext>(size)
        var index = 0
        fold(
            kotlin.Unit
        ) { _, element -> elements[index++] = element }
        check(index == size)
        return SerializedContext(
            elements as Array<CoroutineContext>
        )
    }

    override fun <E : Element> get(key: Key<E>): E? {
        var cur: CombinedContext = this
        while (true) {
            // The head is checked before anything to its left, so a key found here shadows any
            // element with that key further left.
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    override fun minusKey(key: Key<*>): CoroutineContext {
        // When the head matches, dropping it leaves just the left side.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // Returning this when nothing was removed avoids allocating an identical node.
            newLeft === left -> this
            // A chain reduced to one element collapses to that bare element rather than a node
            // with an empty left side.
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    /**
     * Returns the number of elements in this context.
     */
    fun size(): Int {
        var cur = this
        // Starts at 2 to count the head and the non-combined tail; for C(a, C(b, c)) the loop
        // steps once, then returns 3.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true
        if (other is CombinedContext) {
            if (other.size() != this.size()) {
                return false
            } else {
                var cur: CombinedContext = this
                while (true) {
                    // With sizes equal, finding every element of this chain in other by key means
                    // both hold the same elements, regardless of order.
                    if (other[cur.element.key] != cur.element) {
                        return false
                    } else {
                        val next: CoroutineContext = cur.left
                        when (next) {
                            is CombinedContext -> cur = next
                            else -> return other[(next as Element).key] == next
                        }
                    }
                }
            }
        } else {
            return false
        }
    }

    /**
     * Summing element hashes makes the result independent of order, matching equals.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun toString(): String = "[" +
            fold(
                "") { acc, element ->
                if (acc.isEmpty()) element.toString() else "$acc, $element"
            } + "]"
}
