/*
 * Shows a full-screen dialog of emergency numbers and attaches a click listener to each button.
 * onCreate sets the full-screen style before the dialog is built. onCreateView then inflates the
 * layout, makes the toolbar's close icon dismiss the dialog, and hands each button to either
 * PhoneCallClickListener or DialClickListener along with this fragment and an integer flag. The
 * flag is DEFAULT_FLAG plus an offset, so the same values recur across the two listener types.
 */
package app.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import lorlera.tuf.edu.pk.R

/**
 * Dialog fragment which shows the emergency contacts.
 */

class EmergencyContactsFragment : DialogFragment(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created, because setStyle has no
        // effect on a dialog that already exists.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val rootView = inflater.inflate(R.layout.dialogfragment_emergency_contacts, container, false)
        // requireDialog throws if no dialog exists, so this fragment must be shown as a dialog and
        // not added as a plain fragment.
        val mDialog = requireDialog()
        val toolbar = rootView.findViewById<Toolbar>(R.id.emergency_dialog_toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_baseline_close_black_24px)

        toolbar.setNavigationOnClickListener {
            mDialog.dismiss()
        }
        toolbar.title = "Emergency Contacts"



        val button1116 = rootView.findViewById<Button>(R.id.button_critical1)
        // Phone-call buttons get flags 1 through 7 in layout order, and button_service below
        // reuses DEFAULT_FLAG itself, which is 0.
        button1116.setOnClickListener(PhoneCallClickListener(button1116, this, DEFAULT_FLAG + 1))

        val button1122 = rootView.findViewById<Button>(R.id.button_critical2)
        button1122.setOnClickListener(PhoneCallClickListener(button1122, this, DEFAULT_FLAG + 2))

        val button1115 = rootView.findViewById<Button>(R.id.button_critical3)
        button1115.setOnClickListener(PhoneCallClickListener(button1115, this, DEFAULT_FLAG + 3))

        val buttonGeneral1 = rootView.findViewById<Button>(R.id.button_general1)
        buttonGeneral1.setOnClickListener(PhoneCallClickListener(buttonGeneral1, this, DEFAULT_FLAG + 4))

        val buttonGeneral2 = rootView.findViewById<Button>(R.id.button_general2)
        buttonGeneral2.setOnClickListener(PhoneCallClickListener(buttonGeneral2, this, DEFAULT_FLAG + 5))

        val buttonGeneral3 = rootView.findViewById<Button>(R.id.button_general3)
        buttonGeneral3.setOnClickListener(PhoneCallClickListener(buttonGeneral3, this, DEFAULT_FLAG + 6))

        val buttonGeneral5 = rootView.findViewById<Button>(R.id.button_general5)
        buttonGeneral5.setOnClickListener(PhoneCallClickListener(buttonGeneral5, this, DEFAULT_FLAG + 7))

        val buttonGeneral6 = rootView.findViewById<Button>(R.id.button_general6)
        // Dial buttons use the values 1, 2 and then 0, the same numbers as phone-call buttons but
        // with a different listener class.
        buttonGeneral6.setOnClickListener(DialClickListener(this, DEFAULT_FLAG + 1))

        val buttonGeneral7 = rootView.findViewById<Button>(R.id.button_general7)
        buttonGeneral7.setOnClickListener(DialClickListener(this, DEFAULT_FLAG + 2))

        val buttonGeneral8 = rootView.findViewById<Button>(R.id.button_general8)
        buttonGeneral8.setOnClickListener(DialClickListener(this, DEFAULT_FLAG))


        val buttonService = rootView.findViewById<Button>(R.id.button_service)
        buttonService.setOnClickListener(PhoneCallClickListener(buttonService, this, DEFAULT_FLAG))

        return rootView
    }

    override fun onClick(view: View) {


    }


    companion object {
        /**
         * Base value added to every flag. Since it is 0, each flag equals its offset, so
         * DEFAULT_FLAG + 3 is 3.
         */
        const val DEFAULT_FLAG = 0
    }
}
