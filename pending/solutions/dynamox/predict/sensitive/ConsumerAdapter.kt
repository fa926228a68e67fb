package solutions.dynamox.predict.sensitive

/**
 * Each value passed to b is handed to function, and the result is discarded.
 */
internal class ConsumerAdapter(private val function: (Any?) -> Any?) : r9.g_2<Any?> {

	override fun b(t: Any?) {
		this.function(t)
	}
}
