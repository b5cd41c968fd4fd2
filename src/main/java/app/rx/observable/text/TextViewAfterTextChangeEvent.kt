/*
 * Immutable snapshot pairing a TextView with its editable text, which may be null.
 */
package app.rx.observable.text

import android.text.Editable
import android.widget.TextView

data class TextViewAfterTextChangeEvent(val  view: TextView, val editable: Editable?) {
}
