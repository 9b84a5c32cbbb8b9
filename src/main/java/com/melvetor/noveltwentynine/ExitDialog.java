/*
 * Builds an exit prompt dialog themed with a color passed in by the caller. The constructor
 * inflates the layout, tints the frame and both buttons, starts an animation on the yes button and
 * wires the two click handlers. Pressing yes opens the app's store listing, and falls back to a
 * web address when no app handles the market scheme. Pressing no dismisses the dialog and finishes
 * the hosting activity.
 */
package com.melvetor.noveltwentynine;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;

public class ExitDialog extends Dialog {
    private Button yes;
    private Button no;
    Activity activity;
    private Animation animation;


    /**
     * The context must be an Activity because it is cast and stored here, for launching intents
     * and for finishing; any other Context throws ClassCastException.
     */
    public ExitDialog(Context context, @ColorInt int COLOR) {
        super(context);
        activity = (Activity) context;
        setContentView(R.layout.dialog_exit);
        setCancelable(true);
        yes = findViewById(R.id.yes);
        no = findViewById(R.id.no);
        //animation in = yesButton
        animation = AnimationUtils.loadAnimation(context, R.anim.color_button_anim);
        yes.startAnimation(animation);
        onButtonClicked(context);
        //  setLayoutColor
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RelativeLayout relativeLayout = findViewById(R.id.exit_layout);
        // The layout and button backgrounds must be GradientDrawable shapes, or these casts throw
        // ClassCastException.
        GradientDrawable drawable = (GradientDrawable) relativeLayout.getBackground();
        drawable.setColor(Color.WHITE);
        drawable.setStroke(8, COLOR);
        drawable.setCornerRadius(60);
        //  setYesButton Color
        GradientDrawable yesDrawable = (GradientDrawable) yes.getBackground();
        yesDrawable.setColor(COLOR);
        yesDrawable.setCornerRadius(120);
        //  setNoButton Color
        GradientDrawable noDrawable = (GradientDrawable) no.getBackground();
        noDrawable.setStroke(4, context.getResources().getColor(R.color.liteRed));
        noDrawable.setCornerRadius(120);

    }

    private void onButtonClicked(Context context) {
       yes.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               try {
                   Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                   Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                   activity.startActivity(intent);
               } catch (ActivityNotFoundException e) {
                   Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                   Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                   activity.startActivity(intent);
               }
           }
       });
       no.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // The dialog is dismissed before its owning activity is finished, so the dialog
               // window closes first.
               dismiss();
               ((Activity) context).finish();
           }
       });


    }
}
