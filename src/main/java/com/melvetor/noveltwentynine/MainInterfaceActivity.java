/*
 * Shows the start screen with three part buttons tinted in the stored theme color; tapping one
 * stores its part number and opens Main. setUI runs in onCreate and again in onResume, so a color
 * chosen inside Main appears on return, and the button animations replay each time. Back shows the
 * exit dialog instead of leaving directly.
 */
package com.melvetor.noveltwentynine;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mahfa.dnswitch.DayNightSwitch;

public class MainInterfaceActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private DayNightSwitch dayNightSwitch;
    public Prefernce prefernce;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_interface);
        setUI();
    }

    public void setUI() {
        toolbar = findViewById(R.id.tool_bar1);
        dayNightSwitch = findViewById(R.id.switch_mode);
        TextView textView = findViewById(R.id.textView);
        textView.setGravity(4);
        setSupportActionBar(toolbar);
        // The day/night switch is hidden on this screen; the mode is changed from Main's drawer.
        dayNightSwitch.setVisibility(View.INVISIBLE);

        prefernce = Prefernce.getInstance(this);

        LinearLayout linearLayout = findViewById(R.id.main_layout2);


        setBackground(linearLayout.getBackground(), 10);
        Button firstButton = findViewById(R.id.first_part);
        Button secondButton = findViewById(R.id.second_part);
        Button thirdButton = findViewById(R.id.third_part);



        viewColor(firstButton.getBackground());
        viewColor(secondButton.getBackground());
        viewColor(thirdButton.getBackground());
        Animation fading = AnimationUtils.loadAnimation(this, R.anim.butt1);
        Animation slide = AnimationUtils.loadAnimation(this, R.anim.butt2);
        Animation slide1 = AnimationUtils.loadAnimation(this, R.anim.butt3);

        firstButton.startAnimation(fading);
        secondButton.startAnimation(slide);
        thirdButton.startAnimation(slide1);
        toolbar.setBackgroundColor(prefernce.getColor());




    }

    @Override
    protected void onResume() {
        super.onResume();
        setUI();
    }


    /**
     * Each of the three part buttons stores 1, 2 or 3 before Main starts. Any other view id still
     * starts Main and leaves the stored part unchanged.
     */
    public void clickMe(View view) {
        Intent intent = new Intent(MainInterfaceActivity.this, Main.class);


        switch (view.getId()) {
            case R.id.first_part:
                prefernce.setPart(1);
                break;
            case R.id.second_part: {
                prefernce.setPart(2);
            }
            break;
            case R.id.third_part:
                prefernce.setPart(3);
                break;

        }
        startActivity(intent);
    }


    /**
     * The drawable must be a GradientDrawable or the cast throws. It is filled with the stored
     * color and given 70 px corners.
     */
    private void viewColor(Drawable drawable) {
        GradientDrawable gradientDrawable = (GradientDrawable) drawable;
        gradientDrawable.setColor(prefernce.getColor());
        gradientDrawable.setCornerRadius(70);

    }

    /**
     * Outlines the shape with a stroke of the given pixel width in the stored color; the
     * background must be a GradientDrawable.
     */
    private void setBackground(Drawable background, int width) {
        GradientDrawable drawable = (GradientDrawable) background;
        drawable.setStroke(width, prefernce.getColor());
    }

    @Override
    public void onBackPressed() {
        ExitDialog exitDialog = new ExitDialog(this, prefernce.getColor());
        exitDialog.show();
    }


}
