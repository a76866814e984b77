/*
 * Shows a single notification passed in by the caller as a parcelable extra. onCreate unpacks the
 * model, binds its sender image, dates, title and message into the layout, and does nothing more.
 * No network call is made, so the screen shows only what the sending screen put into the intent.
 * Up navigation acts the same as the back button.
 */
package com.torsavio.nrbjobs.ui.globals;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.models.notification.MainNotificationModel;
import com.torsavio.nrbjobs.utility.FontManager;
import com.squareup.picasso.Picasso;

public class NotificationDetailsActivity extends AppCompatActivity {
    Context context;
    Typeface iconFont;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Stays null when the intent has no extras, and in that case every view keeps its layout
     * default.
     */
    MainNotificationModel mainNotificationModel = null;

    TextView idCreatedDate, idExpiredDate, idNotificationType,txt_notifi_title,txt_notifi_message;
    ImageView imageViewDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_details);

        context = NotificationDetailsActivity.this;

        // set toolbar into the appbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarID);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // show toolbar title
        TextView toolbarTextView = (TextView) findViewById(R.id.toolbarTextViewID);

        //iconfont
        iconFont = FontManager.getTypeface(context, "fonts/FontAwesome5.8.1.otf");

        //for Pref
        pref = getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), MODE_PRIVATE);
        editor = pref.edit();

        //for get data through intent
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The key must match the one the sending screen used when it put the model into the
            // intent; a different key leaves the model null.
            mainNotificationModel = (MainNotificationModel) extras.getParcelable("mainNotificationModel");
        }

        imageViewDetails = (ImageView) findViewById(R.id.imageViewDetails);
        idCreatedDate = (TextView) findViewById(R.id.idCreatedDate);
        idExpiredDate = (TextView) findViewById(R.id.idExpiredDate);
        idNotificationType = (TextView) findViewById(R.id.idNotificationType);
        txt_notifi_title = (TextView) findViewById(R.id.txt_notifi_title);
        txt_notifi_message = (TextView) findViewById(R.id.txt_notifi_message);


        //set data in respective field
        if (mainNotificationModel != null) {
            // Picasso shows the default logo while the image loads and scales the result to 50 by
            // 50 pixels before it sets it on the view.
            Picasso.get().load(mainNotificationModel.getNotification_pic()).placeholder(R.drawable.nj_default_logo).resize(50,50).into(imageViewDetails);
            // Dates are shown exactly as the server sent them in the list reply; no parsing or
            // formatting is done.
            idCreatedDate.setText(mainNotificationModel.getNotification_date());
            idExpiredDate.setText(mainNotificationModel.getNotification_expired_date());
            txt_notifi_title.setText(mainNotificationModel.getNotification_title());
            txt_notifi_message.setText(mainNotificationModel.getNotification_message());
        }
    }
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
