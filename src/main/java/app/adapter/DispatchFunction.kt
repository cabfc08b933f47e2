/*
 * Maps requestMethod to a result: Unit, a null check, a safe cast or a constant; any other code
 * returns the argument unchanged.
 */
package app.adapter

class DispatchFunction(val requestMethod: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (requestMethod) {
            0, 1 -> return Unit
            2 -> return o == null
            3 -> return o as? kotlinx.coroutines.t_2
            4 -> return 200L
        }
        return o
    }
}
