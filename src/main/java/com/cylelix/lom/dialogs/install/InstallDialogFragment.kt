package com.cylelix.lom.dialogs.install

import androidx.fragment.app.DialogFragment
import com.cylelix.lom.data.model.impl.Training
import com.cylelix.lom.data.types.InstallDialogType

// TEMPORARY shim (not committed): issue 10 writes the real dialog.
class InstallDialogFragment : DialogFragment() {
    companion object {
        fun newInstance(training: Training, type: InstallDialogType) = InstallDialogFragment()
    }
}
