/*
 * Feeds a grid from a menu item list it holds by reference, so the list's size and order decide
 * the cells; getView fills each cell with that item's image and label.
 */
package com.cyvatec.carminevts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvatec.carminevts.models.MenuItemModel;

import java.util.ArrayList;

/**
 * Cells of the vehicle menu grid, in list order, so a grid position maps back to its item.
 */
public class VehicleMenuAdapter extends BaseAdapter {
    private final Context mContext;
    private final ArrayList<MenuItemModel> menuItems;

    public VehicleMenuAdapter(Context context, ArrayList<MenuItemModel> menuItems) {
        this.mContext = context;
        this.menuItems = menuItems;
    }

    @Override
    public int getCount() {
        return menuItems.size();
    }

    @Override
    public Object getItem(int position) {
        return menuItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the model's own id, not the position, so click listeners that read the id
        // receive that value.
        return menuItems.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled cell when one is given; otherwise inflates against parent with
        // attachToRoot false, because the grid adds the cell itself.
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.vehicle_menu_item, parent, false);
        ((ImageView) view.findViewById(R.id.iv_vehicle_menu_img)).setImageResource(menuItems.get(position).getItemImageId());
        ((TextView) view.findViewById(R.id.tv_vehicle_menu_label)).setText(menuItems.get(position).getItemLabel());
        return view;
    }
}
