/*
 * A general RecyclerView holder that finds child views by id and caches them, with setters for
 * text, text color, visibility and images. Every setter goes through getView(int), so a child is
 * found with findViewById only on its first use in a holder.
 */
package com.torlalio.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlalio.android.R;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {
       private View mView;
       /**
        * Cache from view id to child view, filled lazily by getView(int).
        */
       private SparseArray<View> mViews = new SparseArray<>();

       public RecyclerViewHolder(View itemView) {
              super(itemView);
              mView = itemView;
       }
       /**
        * Same as calling the constructor; nothing else is set up.
        */
       public static RecyclerViewHolder getViewHolder(View view){
              return new RecyclerViewHolder(view);
       }

       public View getView() {
              return mView;
       }
       /**
        * The cast is unchecked, so asking for the wrong type fails with ClassCastException where
        * the result is assigned. An id with no view stores null, and because a stored null reads
        * the same as a missing key, the lookup runs again on the next call.
        */
       public <T extends View> T getView(int id) {
              View view = mViews.get(id);
              if (view == null) {
                     view = mView.findViewById(id);
                     mViews.put(id, view);
              }
              return (T) view;
       }
       public void setText(int id, Spanned str) {
              TextView tv = getView(id);
              tv.setText(str);
       }
       public void setText(int id, String str) {
              TextView tv = getView(id);
              tv.setText(str);
       }
       public void setText(int id, SpannableString str) {
              TextView tv = getView(id);
              tv.setText(str);
       }
       public void setText(int id, int strId) {
              TextView tv = getView(id);
              tv.setText(strId);
       }

       /**
        * color goes straight to setTextColor, so it must be a resolved color value, not a
        * resource id.
        */
       public void setTextColor(int id, int color) {
              TextView tv = getView(id);
              tv.setTextColor(color);
       }

       /**
        * An empty or null str falls back to the string resource strId.
        */
       public void setText(int id, String str, int strId) {
              TextView tv = getView(id);
              if (TextUtils.isEmpty(str))
                     tv.setText(strId);
              else
                     tv.setText(str);
       }
       public void setText(int id, String str, String defaultStr) {
              TextView tv = getView(id);
              if (TextUtils.isEmpty(str))
                     tv.setText(defaultStr);
              else
                     tv.setText(str);
       }

       public void setVisibility(int id,int visibility) {
              // Values other than VISIBLE, GONE and INVISIBLE are ignored, as is an id with no
              // view.
              if (visibility == View.VISIBLE
                      || visibility == View.GONE
                      || visibility == View.INVISIBLE) {
                     View view = getView(id);
                     if (view != null)
                            view.setVisibility(visibility);
              }
       }
       public void setImageResource(int id, int resId) {
              ImageView img = getView(id);
              img.setImageResource(resId);
       }
       public void setImageForUrl(Context context, int id, String url) {
              ImageView img = getView(id);
              // The tag keeps the last url given. The image is reset to the launcher icon only
              // when the url is new for this view, so binding the same url again leaves the
              // current image in place.
              if (img.getTag() == null) {
                     img.setTag(url);
                     img.setImageResource(R.mipmap.ic_launcher);
              } else if (!img.getTag().equals(url)) {
                     img.setTag(url);
                     img.setImageResource(R.mipmap.ic_launcher);
              }
       }

}
