/*
 * Feeds a bottom-sheet list with one row per item, showing only the item's name with its icon
 * hidden. Each row's click reports its position together with the mFrom value given at
 * construction, so one onClickItem listener can tell several lists apart. getCount follows the
 * list passed in.
 */
package com.cyvatec.carminevts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvatec.carminevts.models.BottomSheetItem;

import java.util.ArrayList;

public class BottomSheetAdaptor extends BaseAdapter {
    private ArrayList<BottomSheetItem> mlist_Data;
    private Context mContext;
    /**
     * Caller-chosen tag returned unchanged with every click.
     */
    private int mFrom;
    private onClickItem onClickitem;
    public BottomSheetAdaptor( ArrayList<BottomSheetItem> mlist_Data,Context mContext,onClickItem onClickitem,int mFrom) {
        this.mlist_Data = mlist_Data;
        this.mContext = mContext;
        this.onClickitem =onClickitem;
        this.mFrom = mFrom;
    }

    @Override
    public int getCount() {
        return mlist_Data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on each call and convertView is not reused; with a null parent
        // the row's root layout params are not applied.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.bottomsheetbuilder_list_adapter, null);
        TextView textView_name = convertView.findViewById(R.id.textView);
        textView_name.setText(mlist_Data.get(position).getName());
        // Padding is in pixels, 30 on every side, applied in code rather than in the layout.
        textView_name.setPadding(30,30,30,30);
        ImageView imageView = convertView.findViewById(R.id.imageView);

        imageView.setVisibility(View.GONE);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickitem.setOnclickItem(position,mFrom);
            }
        });
        return convertView;
    }
    public interface onClickItem {
        void setOnclickItem(int position,int mFrom);
    }
}
