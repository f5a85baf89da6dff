/*
 * Holds typed references to the 31 named children of one inflated card_vehicle layout, so a caller
 * can fill and wire the card without repeated lookups. inflate builds the view tree from
 * R.layout.card_vehicle and hands it to bind. bind finds each child by its id inside that tree,
 * stops at the first one that is absent, and only when all are found calls the private
 * constructor. As a result, every instance has every field set, and its root is a CardView. The
 * fields are final and are assigned once, so a binding always refers to the same views for its
 * whole life.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvatec.carminevts.R;

public final class CardVehicleBinding implements ViewBinding {
    /**
     * The card itself, as returned by getRoot; every other field is a view somewhere below it.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView address;

    /**
     * Typed only as View, so any widget with the bottomView id passes the lookup; callers can use
     * only the base View methods on it without casting.
     */
    @NonNull
    public final View bottomView;

    @NonNull
    public final Button btnLowBattery;

    @NonNull
    public final TextView d1TodaysOnOdo;

    @NonNull
    public final ImageView equipmentType;

    @NonNull
    public final Button gpsImgBtn;

    @NonNull
    public final Button gsmSignalBtn;

    @NonNull
    public final LinearLayout iconBack;

    @NonNull
    public final RelativeLayout iconContainer;

    @NonNull
    public final Button ignitionBtn;

    @NonNull
    public final ImageView imgFuel;

    /**
     * This is a RelativeLayout, while llTodaysKm and llstatus are LinearLayouts. If the widget
     * type under ll_Address changes in the layout, this type and the matching local in bind must
     * change with it.
     */
    @NonNull
    public final RelativeLayout llAddress;

    @NonNull
    public final LinearLayout llTodaysKm;

    @NonNull
    public final LinearLayout llstatus;

    @NonNull
    public final ImageView lockIcon;

    @NonNull
    public final Button maintenanceButton;

    @NonNull
    public final LinearLayout messageContainer;

    /**
     * Bound from R.id.more_menu, the same id that the backup card binding uses. Each binding
     * searches only its own root, so the two do not mix.
     */
    @NonNull
    public final ImageView moreMenu;

    @NonNull
    public final Button powerBtn;

    @NonNull
    public final RelativeLayout relativelayoutrow;

    @NonNull
    public final RelativeLayout rlItems;

    @NonNull
    public final TextView todaysOdoLabel;

    @NonNull
    public final TextView tvCarName;

    @NonNull
    public final TextView tvD1Status;

    @NonNull
    public final TextView tvDriverName;

    @NonNull
    public final TextView tvFuelStatus;

    @NonNull
    public final TextView tvRenewalStatus;

    @NonNull
    public final TextView tvReportDate;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTodaysodo;

    @NonNull
    public final TextView tvVehicleName;

    /**
     * Every argument is matched by position, and many share a type (fourteen TextViews, six
     * Buttons), so swapping two of them in the call from bind still compiles but stores the wrong
     * view. The parameter order must stay the same as the argument order in that call.
     */
    private CardVehicleBinding(@NonNull CardView rootView, @NonNull TextView address,
            @NonNull View bottomView, @NonNull Button btnLowBattery, @NonNull TextView d1TodaysOnOdo,
            @NonNull ImageView equipmentType, @NonNull Button gpsImgBtn, @NonNull Button gsmSignalBtn,
            @NonNull LinearLayout iconBack, @NonNull RelativeLayout iconContainer,
            @NonNull Button ignitionBtn, @NonNull ImageView imgFuel, @NonNull RelativeLayout llAddress,
            @NonNull LinearLayout llTodaysKm, @NonNull LinearLayout llstatus,
            @NonNull ImageView lockIcon, @NonNull Button maintenanceButton,
            @NonNull LinearLayout messageContainer, @NonNull ImageView moreMenu,
            @NonNull Button powerBtn, @NonNull RelativeLayout relativelayoutrow,
            @NonNull RelativeLayout rlItems, @NonNull TextView todaysOdoLabel,
            @NonNull TextView tvCarName, @NonNull TextView tvD1Status,
            @NonNull TextView tvDriverName, @NonNull TextView tvFuelStatus,
            @NonNull TextView tvRenewalStatus, @NonNull TextView tvReportDate,
            @NonNull TextView tvStatus, @NonNull TextView tvTodaysodo,
            @NonNull TextView tvVehicleName) {
        this.rootView = rootView;
        this.address = address;
        this.bottomView = bottomView;
        this.btnLowBattery = btnLowBattery;
        this.d1TodaysOnOdo = d1TodaysOnOdo;
        this.equipmentType = equipmentType;
        this.gpsImgBtn = gpsImgBtn;
        this.gsmSignalBtn = gsmSignalBtn;
        this.iconBack = iconBack;
        this.iconContainer = iconContainer;
        this.ignitionBtn = ignitionBtn;
        this.imgFuel = imgFuel;
        this.llAddress = llAddress;
        this.llTodaysKm = llTodaysKm;
        this.llstatus = llstatus;
        this.lockIcon = lockIcon;
        this.maintenanceButton = maintenanceButton;
        this.messageContainer = messageContainer;
        this.moreMenu = moreMenu;
        this.powerBtn = powerBtn;
        this.relativelayoutrow = relativelayoutrow;
        this.rlItems = rlItems;
        this.todaysOdoLabel = todaysOdoLabel;
        this.tvCarName = tvCarName;
        this.tvD1Status = tvD1Status;
        this.tvDriverName = tvDriverName;
        this.tvFuelStatus = tvFuelStatus;
        this.tvRenewalStatus = tvRenewalStatus;
        this.tvReportDate = tvReportDate;
        this.tvStatus = tvStatus;
        this.tvTodaysodo = tvTodaysodo;
        this.tvVehicleName = tvVehicleName;
    }

    /**
     * Returns the same CardView on every call; this is the view to add to a container or to hand
     * to a list item holder.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the card is built detached and without layout params from
     * a container until the caller adds it somewhere.
     */
    @NonNull
    public static CardVehicleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the inflater returns the card and not the parent, which
        // keeps the CardView cast in bind valid. When attachToParent is true, parent must not be
        // null, because addView is called on it directly.
        View root = inflater.inflate(R.layout.card_vehicle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree built from card_vehicle, whether it came from inflate or was inflated
     * elsewhere. It throws instead of returning null when a required child is absent.
     */
    @NonNull
    public static CardVehicleBinding bind(@NonNull View rootView) {
        int id;
        // A break inside this block skips the final return and goes straight to the error path
        // after it. This labelled block replaces a deep stack of nested ifs.
        missingId:
        {
            id = R.id.address;
            // findChildViewById returns a generic type, so the assignment casts the result. If a
            // view under this id has a type other than TextView, it fails with ClassCastException
            // rather than returning null.
            TextView address = ViewBindings.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }

            id = R.id.bottomView;
            View bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.btn_low_battery;
            Button btnLowBattery = ViewBindings.findChildViewById(rootView, id);
            if (btnLowBattery == null) {
                break missingId;
            }

            id = R.id.d1_todays_on_odo;
            TextView d1TodaysOnOdo = ViewBindings.findChildViewById(rootView, id);
            if (d1TodaysOnOdo == null) {
                break missingId;
            }

            id = R.id.equipmentType;
            ImageView equipmentType = ViewBindings.findChildViewById(rootView, id);
            if (equipmentType == null) {
                break missingId;
            }

            id = R.id.gpsImgBtn;
            Button gpsImgBtn = ViewBindings.findChildViewById(rootView, id);
            if (gpsImgBtn == null) {
                break missingId;
            }

            id = R.id.gsmSignalBtn;
            Button gsmSignalBtn = ViewBindings.findChildViewById(rootView, id);
            if (gsmSignalBtn == null) {
                break missingId;
            }

            id = R.id.icon_back;
            LinearLayout iconBack = ViewBindings.findChildViewById(rootView, id);
            if (iconBack == null) {
                break missingId;
            }

            id = R.id.icon_container;
            RelativeLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
            if (iconContainer == null) {
                break missingId;
            }

            id = R.id.ignitionBtn;
            Button ignitionBtn = ViewBindings.findChildViewById(rootView, id);
            if (ignitionBtn == null) {
                break missingId;
            }

            id = R.id.img_Fuel;
            ImageView imgFuel = ViewBindings.findChildViewById(rootView, id);
            if (imgFuel == null) {
                break missingId;
            }

            id = R.id.ll_Address;
            // The lookup only checks that the id exists and that its view is a RelativeLayout. It
            // does not check where in the tree the view sits.
            RelativeLayout llAddress = ViewBindings.findChildViewById(rootView, id);
            if (llAddress == null) {
                break missingId;
            }

            id = R.id.ll_TodaysKm;
            LinearLayout llTodaysKm = ViewBindings.findChildViewById(rootView, id);
            if (llTodaysKm == null) {
                break missingId;
            }

            id = R.id.llstatus;
            LinearLayout llstatus = ViewBindings.findChildViewById(rootView, id);
            if (llstatus == null) {
                break missingId;
            }

            id = R.id.lockIcon;
            ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
            if (lockIcon == null) {
                break missingId;
            }

            id = R.id.maintenance_button;
            Button maintenanceButton = ViewBindings.findChildViewById(rootView, id);
            if (maintenanceButton == null) {
                break missingId;
            }

            id = R.id.message_container;
            LinearLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
            if (messageContainer == null) {
                break missingId;
            }

            id = R.id.more_menu;
            // The ImageView type is checked here as well. If the more_menu view in this layout is
            // changed to a Button, binding fails at this line.
            ImageView moreMenu = ViewBindings.findChildViewById(rootView, id);
            if (moreMenu == null) {
                break missingId;
            }

            id = R.id.powerBtn;
            Button powerBtn = ViewBindings.findChildViewById(rootView, id);
            if (powerBtn == null) {
                break missingId;
            }

            id = R.id.relativelayoutrow;
            RelativeLayout relativelayoutrow = ViewBindings.findChildViewById(rootView, id);
            if (relativelayoutrow == null) {
                break missingId;
            }

            id = R.id.rl_Items;
            RelativeLayout rlItems = ViewBindings.findChildViewById(rootView, id);
            if (rlItems == null) {
                break missingId;
            }

            id = R.id.todaysOdoLabel;
            TextView todaysOdoLabel = ViewBindings.findChildViewById(rootView, id);
            if (todaysOdoLabel == null) {
                break missingId;
            }

            id = R.id.tv_car_name;
            TextView tvCarName = ViewBindings.findChildViewById(rootView, id);
            if (tvCarName == null) {
                break missingId;
            }

            id = R.id.tv_d1_status;
            TextView tvD1Status = ViewBindings.findChildViewById(rootView, id);
            if (tvD1Status == null) {
                break missingId;
            }

            id = R.id.tv_driver_name;
            TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
            if (tvDriverName == null) {
                break missingId;
            }

            id = R.id.tv_fuel_status;
            TextView tvFuelStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvFuelStatus == null) {
                break missingId;
            }

            id = R.id.tv_renewal_status;
            TextView tvRenewalStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvRenewalStatus == null) {
                break missingId;
            }

            id = R.id.tv_report_date;
            TextView tvReportDate = ViewBindings.findChildViewById(rootView, id);
            if (tvReportDate == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_todaysodo;
            TextView tvTodaysodo = ViewBindings.findChildViewById(rootView, id);
            if (tvTodaysodo == null) {
                break missingId;
            }

            // This is the last of the 31 lookups. Reaching the line after this check means every
            // child was found.
            id = R.id.tv_vehicleName;
            TextView tvVehicleName = ViewBindings.findChildViewById(rootView, id);
            if (tvVehicleName == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order one for one. The cast throws
            // ClassCastException if rootView is not a CardView.
            return new CardVehicleBinding((CardView) rootView, address, bottomView, btnLowBattery,
                    d1TodaysOnOdo, equipmentType, gpsImgBtn, gsmSignalBtn, iconBack, iconContainer,
                    ignitionBtn, imgFuel, llAddress, llTodaysKm, llstatus, lockIcon,
                    maintenanceButton, messageContainer, moreMenu, powerBtn, relativelayoutrow,
                    rlItems, todaysOdoLabel, tvCarName, tvD1Status, tvDriverName, tvFuelStatus,
                    tvRenewalStatus, tvReportDate, tvStatus, tvTodaysodo, tvVehicleName);
        }
        // Example: if tv_status is missing but every earlier lookup succeeded, id still holds
        // R.id.tv_status. The message then names that resource, and tv_todaysodo and
        // tv_vehicleName are never searched. getResourceName returns the full package:type/entry
        // name, not the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // This is thrown as a NullPointerException, so callers that catch failures from bind must
        // catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
