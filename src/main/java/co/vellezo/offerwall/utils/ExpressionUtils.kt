package co.vellezo.offerwall.utils

import net.objecthunter.exp4j.ExpressionBuilder
import net.objecthunter.exp4j.operator.Operator

/** Evaluates arithmetic with the logical operators || and && on 1.0 (true) and 0.0 (false); && binds tighter. */
object ExpressionUtils {
    private val or = object : Operator("||", 2, true, 100) {
        override fun apply(vararg args: Double) = if (args[0] != 0.0 || args[1] != 0.0) 1.0 else 0.0
    }
    private val and = object : Operator("&&", 2, true, 200) {
        override fun apply(vararg args: Double) = if (args[0] != 0.0 && args[1] != 0.0) 1.0 else 0.0
    }

    fun eval(expression: String): Double =
        ExpressionBuilder(expression).operator(or, and).build().evaluate()
}
