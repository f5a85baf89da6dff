// Plain stand-in for bottomsheetbuilder's BottomSheetMenuDialog (com.github.rubensousa), which is
// not served here. The app only declares fields of this type (VehicleAdapter,
// MaintenanceEditAlertFragment) and never creates one, so this is a Material BottomSheetDialog
// with its (Context) constructor and nothing more.
package com.github.rubensousa.bottomsheetbuilder;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomSheetMenuDialog extends BottomSheetDialog {

    public BottomSheetMenuDialog(Context context) {
        super(context);
    }
}
