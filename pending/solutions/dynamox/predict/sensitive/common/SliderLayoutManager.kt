package solutions.dynamox.predict.sensitive.common

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.h_2
import androidx.recyclerview.widget.o_2

/**
 * The protected constructor allows creation only from subclasses, with a null context.
 */
class SliderLayoutManager protected constructor() : LinearLayoutManager(null) {

    private lateinit var recyclerView: RecyclerView

    override fun G0(view: RecyclerView?) {
        super.G0(view)
        // Set only here; recyclerView stays uninitialized until G0 runs.
        this.recyclerView = view!!
        val snapHelper : o_2 = h_2()
        snapHelper.b(this.recyclerView)
    }

    override fun w1(state : Int, recycler: RecyclerView.w_2?, data: RecyclerView.b0_2?): Int  = if (l2() == 0) super.w1(state, recycler, data) else 0
}
