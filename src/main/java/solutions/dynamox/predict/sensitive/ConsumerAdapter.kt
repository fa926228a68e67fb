package solutions.dynamox.predict.sensitive

/**
 * Each value passed to accept is handed to function, and the result is discarded.
 */
internal class ConsumerAdapter(private val function: (Any?) -> Any?) : io.reactivex.functions.Consumer<Any?> {

	override fun accept(t: Any?) {
		this.function(t)
	}
}
