/*
 * Shows a Facebook user's first name, last name, email and picture from the extras of the Intent
 * that started it. Picasso loads the picture from its URL. Tapping the last-name text logs out of
 * Facebook through LoginManager, and this screen stays open.
 */
package com.torsavio.nrbjobs.ui.globals;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.torsavio.nrbjobs.R;
import com.squareup.picasso.Picasso;

public class GlobalFacebookLoginActivity extends AppCompatActivity {
    Bundle bundle;
    ImageView imageView;
    TextView textFirstName,textLastName,textEmail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_facebook_login);

        textFirstName = (TextView)findViewById(R.id.idFirstName);
        textLastName  = (TextView)findViewById(R.id.idLastName);
        textEmail     = (TextView)findViewById(R.id.idEmail);
        imageView     = (ImageView) findViewById(R.id.idUserImage);

        // Expects extras named first_name, last_name, email and image_url.
        bundle = getIntent().getExtras();

        String first_name = bundle.getString("first_name");
        String last_name  = bundle.getString("last_name");
        String email      = bundle.getString("email");
        String image_url  = bundle.getString("image_url");


        textFirstName.setText(first_name);
        textLastName.setText(last_name);
        textEmail.setText(email);
        Picasso.get().load(image_url).into(imageView);

        // Logout happens only in the Facebook SDK; the fields shown here are not cleared.
        textLastName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginManager.getInstance().logOut();
            }
        });
    }

}
