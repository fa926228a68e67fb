/*
 * Supplies the rows of a list or spinner of model names. Each row and drop-down entry is inflated
 * anew from the given layout. The row shows the name at its position, and its color view's
 * background is tinted with the color resource at the same index. Both lists are read by position,
 * so modelColors needs at least as many entries as modelNames.
 */
package app.spot.adjustments

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.graphics.drawable.DrawableCompat
import solutions.dynamox.predict.R

class ModelNameAdapter(
    context: Context, private val resource: Int,
    private val modelNames: MutableList<String>, private val modelColors: MutableList<Int>
) : ArrayAdapter<String?>(context, resource, modelNames) {
    private fun createItemView(position: Int, parent: ViewGroup): View {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(resource, parent, false)
        val topText = view.findViewById<View>(R.id.textModel) as TextView
        topText.text = modelNames[position]

        val colorImage = view.findViewById<View>(R.id.model_color) as ImageView
        // mutate() gives this row's background its own drawable state, so tinting it does not also
        // tint other views that share the same drawable resource.
        val color = colorImage.background.mutate()
        tintDrawable(color, parent.context, modelColors[position])
        return view
    }

    fun tintDrawable(d: Drawable, context: Context, @ColorRes colorId: Int) {
        // colorId must be a color resource id, not a packed color value; it is resolved through
        // the given context's resources.
        val color = context.resources.getColor(colorId)
        DrawableCompat.setTint(d, color)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createItemView(position, parent)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createItemView(position, parent)
    }
}
