/*
 * Lists MainNotificationModel items, each row showing a title, message, start and expiry dates, a
 * 50 by 50 image loaded with Picasso, and three FontAwesome icon labels. The icon glyphs come from
 * string resources and only render as icons once the FontAwesome typeface from FontManager is
 * applied. Tapping a row's main layout opens NotificationDetailsActivity with the notification
 * passed as a Parcelable.
 */
package com.torsavio.nrbjobs.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.models.notification.MainNotificationModel;
import com.torsavio.nrbjobs.ui.globals.NotificationDetailsActivity;
import com.torsavio.nrbjobs.utility.FontManager;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.ViewHolder> {
    Context context;
    /**
     * Starts null and is set from the constructor; getItemCount reads its size.
     */
    List<MainNotificationModel> mainNotificationModelList = null;
    private LayoutInflater inflater;
    private String[] bgColors;

    public NotificationListAdapter(Context context, List<MainNotificationModel> mainNotificationModelList) {
        this.context = context;
        this.mainNotificationModelList = mainNotificationModelList;
    }

    @NonNull
    @Override
    public NotificationListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_item_notification, parent, false);
        return new NotificationListAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull NotificationListAdapter.ViewHolder holder, int position) {
        final MainNotificationModel mainNotificationModel = mainNotificationModelList.get(position);

        // FontManager is asked for the typeface on every bind, and all three icon views share it.
        Typeface custom_font_typeface = FontManager.getTypeface(context, "fonts/FontAwesome5.8.1.otf");

        holder.textViewDeadlineFont.setText(context.getResources().getString(R.string.deadline_font));
        holder.textViewDeadlineFont.setTypeface(custom_font_typeface);

        holder.textViewExperienceFont.setText(context.getResources().getString(R.string.experience_font_awesome));
        holder.textViewExperienceFont.setTypeface(custom_font_typeface);

        holder.textViewNotificationTypeFont.setText(context.getResources().getString(R.string.fa_more_section));
        holder.textViewNotificationTypeFont.setTypeface(custom_font_typeface);

        holder.idNotifTtitle.setText(mainNotificationModel.getNotification_title());
        holder.idNotifDesc.setText(mainNotificationModel.getNotification_message());
        String notificationPic = mainNotificationModel.getNotification_pic();
        // A null or whitespace-only picture URL becomes null, because Picasso rejects an empty
        // path but treats null as no request and shows only the placeholder. Any other URL is
        // fetched, scaled to 50 by 50 pixels and shown in the row image, with the default logo
        // until it loads.
        Picasso.get().load(notificationPic == null || notificationPic.trim().isEmpty() ? null : notificationPic).placeholder(R.drawable.nj_default_logo).resize(50, 50).into(holder.imageView);
        holder.textViewNotificationStartDate.setText(mainNotificationModel.getNotification_date());
        holder.textViewNotiExpiredDate.setText(mainNotificationModel.getNotification_expired_date());

        // The listener is set on the whole row layout and captures this bind's final model, so a
        // recycled row opens the notification it now displays.
        holder.idMainRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("mainNotificationModel", mainNotificationModel);

                Intent i = new Intent(context, NotificationDetailsActivity.class);
                i.putExtras(bundle);
                // Starting from a non-Activity context needs the new-task flag, so it is set
                // before startActivities.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivities(new Intent[]{i});
            }
        });
    }

    @Override
    public int getItemCount() {
        return mainNotificationModelList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    /**
     * Looks up the row layout, text views, image and icon views once per inflated row; the two
     * date views map to the idCreatedDate and idExiredDate layout ids.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout idMainRelative;
        TextView idNotifTtitle, idNotifDesc, textViewNotificationStartDate, textViewNotiExpiredDate, textViewNotificationType;
        ImageView imageView, imageViewMenu;
        TextView textViewDeadlineFont, textViewExperienceFont, textViewNotificationTypeFont;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            idMainRelative = (RelativeLayout) itemView.findViewById(R.id.idMainRelative);
            idNotifTtitle = itemView.findViewById(R.id.idNotifTtitle);
            idNotifDesc = itemView.findViewById(R.id.idNotifDesc);
            textViewNotificationStartDate = itemView.findViewById(R.id.idCreatedDate);
            textViewNotiExpiredDate = itemView.findViewById(R.id.idExiredDate);
            textViewNotificationType = itemView.findViewById(R.id.idNotificationType);
            imageView = itemView.findViewById(R.id.idImageView);

            textViewDeadlineFont = itemView.findViewById(R.id.idTextViewDeadlineFont);
            textViewExperienceFont = itemView.findViewById(R.id.idTextViewExperienceFont);
            textViewNotificationTypeFont = itemView.findViewById(R.id.idNotificationTypeFont);
        }
    }
}
