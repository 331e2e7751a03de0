package fr.veltato.sms

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * ModeSpinnerAdapter — Adaptateur personnalisé pour coloriser le sélecteur de mode.
 *
 * Affiche le mode courant en couleur primaire et en gras ; dans la liste déroulante,
 * le fond prend la couleur de carte et le mode sélectionné est écrit en couleur primaire.
 */
internal class MainActivityModeSpinnerAdapter(private val activity: MainActivity, entries: Array<String>) :
    ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, entries) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // This cast relies on simple_spinner_item having a TextView as its root view.
        val view = super.getView(position, convertView, parent) as TextView
        view.setTextColor(ContextCompat.getColor(activity, R.color.primary))
        view.textSize = 13f
        view.setTypeface(null, Typeface.BOLD)
        // The padding values are pixels, not dp, so the spacing changes with screen density.
        // textSize is in sp.
        view.setPadding(32, 0, 0, 0)
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent) as TextView
        view.setBackgroundColor(ContextCompat.getColor(activity, R.color.card_bg))
        // The selection is read from modeSpinner for each drop-down row, so the highlight follows
        // the spinner's current position.
        val isSelected = position == activity.modeSpinner.selectedItemPosition
        view.setTextColor(
            ContextCompat.getColor(activity, if (isSelected) R.color.primary else R.color.text_primary)
        )
        view.textSize = 13f
        view.setPadding(48, 28, 48, 28)
        return view
    }
}
