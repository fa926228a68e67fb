/*
 * Builds a compound progress widget with a progressStack that draws one slice per entry and a
 * column of TextViews, one per title, each filled from a format string. The init block reads the
 * colour, error colour and title string arrays, plus an angle and a size, from styled attributes
 * by index. It passes the colours, angle and width to progressStack and then builds the title
 * column. Later, resize or setSliceNumbers trims the arrays to n slices and rebuilds the column,
 * while setSliceValue, setNoData, setAllComplete and resetAll change one slice or all of them.
 * Most mutators end with executePendingBindings so their changes apply at once.
 */
package solutions.dynamox.predict.ui.progress

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TableLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.ProgressSliceBinding
import solutions.dynamox.predict.R
import solutions.dynamox.predict.sync.PushType

class SliceProgress(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {

    private val binding = ProgressSliceBinding.inflate(LayoutInflater.from(context), this, true)

    private lateinit var colors: Array<String>
    private lateinit var backgroundColors: Array<String>
    private lateinit var errorColors: Array<String>
    private lateinit var titles: Array<String>
    /**
     * Width read at construction; setSliceNumbers scales from it, while resize scales from the
     * current size.
     */
    private val baseSize: Int
    /**
     * Drawing width in dp, converted to pixels each time before it reaches progressStack.
     */
    private var size: Int = 0
    private var scale: Float = 1f
    private var textSize: Float = 13f

    init {
        // Attributes are read by raw index into R.styleable.SliceProgress; a missing array
        // attribute yields resource id 0, which getStringArray rejects by throwing.
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.SliceProgress, 0, 0)

        colors = resources.getStringArray(typedArray.getResourceId(1, 0))
        backgroundColors = resources.getStringArray(typedArray.getResourceId(0, 0))
        errorColors = resources.getStringArray(typedArray.getResourceId(3, 0))
        titles = resources.getStringArray(typedArray.getResourceId(6, 0))

        val angle = typedArray.getInteger(5, 0)

        size = typedArray.getInteger(2, 0)
        baseSize = size

        binding.progressStack.setSliceColors(colors, backgroundColors)
        binding.progressStack.setSweepAngle(angle)
        binding.progressStack.setDrawWidthDimension(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size.toFloat(), resources.displayMetrics))

        createTitleViews()

        // Recycled only after every attribute has been read, since a recycled TypedArray must not
        // be used again.
        typedArray.recycle()
    }

    private fun updateTitlesHeight() {
        // Adds scale dp per title on top of size: with size 80, scale 1 and four titles, the
        // container gets 84 dp, converted to pixels.
        val titleHeight = (scale * titles.size)
        binding.titlesContainer.layoutParams = (binding.titlesContainer.layoutParams as LayoutParams).apply {
            height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size + titleHeight, resources.displayMetrics).toInt()
        }
        binding.executePendingBindings()
    }

    private fun createTitleViews() {
        for (text in titles) {
            binding.titlesContainer.addView(TextView(context).apply {
                // Each title is a format string whose first placeholder receives the percentage
                // text, starting at 0%.
                setText(String.format(text, "0%"))
                setTextSize(this@SliceProgress.textSize)
                textAlignment = View.TEXT_ALIGNMENT_TEXT_END
                // Every row gets the same weight of 1 within the container.
                layoutParams = TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT, 1f)
            })
        }
        // The height depends on titles.size, so it is recomputed after each rebuild.
        updateTitlesHeight()
    }

    /**
     * With reset false, trims every array to its first n entries and scales size by n/4 in integer
     * math, so 80 dp with n = 3 gives 60. An n above the current array lengths throws from
     * copyOfRange, and repeated calls compound because both the arrays and size start from their
     * current values. With reset true, the current state is only re-applied and the titles
     * rebuilt.
     */
    fun resize(reset: Boolean, n: Int) {

        if (!reset) {
            colors = colors.copyOfRange(0, n)
            backgroundColors = backgroundColors.copyOfRange(0, n)
            errorColors = errorColors.copyOfRange(0, n)
            titles = titles.copyOfRange(0, n)
            size = size * n / 4
        }

        binding.progressStack.setSliceColors(colors, backgroundColors)
        binding.progressStack.setDrawWidthDimension(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size.toFloat(), resources.displayMetrics))

        // Old rows are removed first so that createTitleViews does not append a second set.
        binding.titlesContainer.removeAllViews()
        createTitleViews()

        binding.executePendingBindings()
    }

    fun setAllComplete() {

        // Error colours are passed as both the colours and the background colours, then each slice
        // is animated from 0 to 100.
        binding.progressStack.setSliceColors(errorColors, errorColors)

        for ((sliceIndex, _) in binding.progressStack.getModels().withIndex()) {
            binding.progressStack.animateSlice(0f, 100f, sliceIndex)
        }

        binding.executePendingBindings()
    }

    fun resetAll() {

        // Restores the colours that setAllComplete swapped out and animates each slice back to 0.
        binding.progressStack.setSliceColors(colors, backgroundColors)

        for ((sliceIndex, _) in binding.progressStack.getModels().withIndex()) {
            binding.progressStack.animateSlice(0f, 0f, sliceIndex)
        }

        binding.executePendingBindings()
    }

    fun setSliceValue(value: Float, sliceIndex: Int) {
        // Indices past the title count are ignored; negative indices are not checked.
        if (sliceIndex >= titles.size) return
        // Read before the write below, so the animation starts from the old value.
        val currentValue = binding.progressStack.getModels()[sliceIndex].value
        binding.progressStack.getModels()[sliceIndex].value = value
        // The title then shows the value truncated to an int through simple_percent_sufix, so 42.9
        // is shown as 42.
        binding.progressStack.animateSlice(currentValue, value, sliceIndex)
        (binding.titlesContainer.getChildAt(sliceIndex) as TextView).text = String.format(titles[sliceIndex], String.format(context.getString(R.string.simple_percent_sufix), value.toInt()))
        binding.executePendingBindings()
    }

    fun setNoData(slice: PushType) {
        // Uses the same bounds rule as setSliceValue, applied to the push type's index; only the
        // title text changes, to no_data_symbol.
        if (slice.index >= titles.size) return
        (binding.titlesContainer.getChildAt(slice.index) as TextView).text = String.format(titles[slice.index], context.getString(R.string.no_data_symbol))
        binding.executePendingBindings()
    }

    /**
     * Replaces the titles without rebuilding rows, so each index needs an existing TextView and
     * model; each slice is reset to 0 and the container height is recomputed.
     */
    fun setTitles(titlesArray: Array<String>) {
        this.titles = titlesArray
        for ((index, _) in titlesArray.withIndex()) {
            setSliceValue(0f, index)
            updateTitlesHeight()
        }
    }

    fun setSliceNumbers(n: Int) {

        // Unlike resize, this reloads the default arrays and scales from baseSize, so repeated
        // calls do not compound; n must not exceed the length of any default array.
        colors = resources.getStringArray(R.array.default_progress_colors).copyOfRange(0, n)
        backgroundColors = resources.getStringArray(R.array.default_progress_background_colors).copyOfRange(0, n)
        errorColors = resources.getStringArray(R.array.sync_errors_progress_colors).copyOfRange(0, n)
        titles = resources.getStringArray(R.array.simultaneous_spectral_titles).copyOfRange(0, n)

        size = baseSize * n / 4

        binding.progressStack.setSliceColors(colors, backgroundColors)
        binding.progressStack.setDrawWidthDimension(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size.toFloat(), resources.displayMetrics))

        binding.titlesContainer.removeAllViews()
        createTitleViews()

        binding.executePendingBindings()
    }
}
