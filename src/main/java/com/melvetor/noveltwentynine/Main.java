/*
 * Hosts the novel reader: a tab pager holds a full title list and a favorites list, a side drawer
 * holds a color sidebar and a day/night switch, and pressing a title opens a content fragment over
 * the pager. getTheme reads the theme from Prefernce on every call, so changing the color or the
 * mode stores the new value and then recreates the activity. Every touch passes through
 * dispatchTouchEvent, which records coordinates for the sidebar's hit test and detects leftward
 * swipes that close the drawer. Opening content may show an interstitial ad, throttled by a flag
 * that a fixed-rate timer clears.
 */
package com.melvetor.noveltwentynine;

import static android.view.Gravity.START;

import android.animation.Animator;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.github.mzule.fantasyslide.FantasyDrawerLayout;
import com.github.mzule.fantasyslide.SideBar;
import com.github.mzule.fantasyslide.SimpleFantasyListener;
import com.google.android.material.tabs.TabLayout;
import com.mahfa.dnswitch.DayNightSwitch;
import com.mahfa.dnswitch.DayNightSwitchListener;
import com.onesignal.OneSignal;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.Timer;
import java.util.TimerTask;

public class Main extends AppCompatActivity implements FragmentActionListener {
    private static final String TAG = "Main";
    public static String THEME_COLOR="BACK_COLOR";
    public static String VALUES="MY_VALUES";

    static final int period=300000;
    public int moode;
    public int count_ad;
    private boolean pause;
    private StartAppAd startAppAd;
    /**
     * Set to true after an ad is shown; another ad can only show after the timer task next resets
     * it to false.
     */
    private boolean delayAd;
    private DayNightSwitch aSwitch;
    private ColorDialog colorDialog;
    /**
     * Style applied whenever dark mode is on; it takes the place of the stored color theme.
     */
    private int style = R.style.AppThemeBlack;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    ViewPagerAdapter viewPagerAdapter;
    ViewPager viewPager;
    TabLayout tabLayout;
    Toolbar toolbar;
     FantasyDrawerLayout fantasyDrawerLayout;
    LinearLayout linearLayout;
    private int newTheme;
    public enum  COLORS{ Red,Pink,Green,Blue,LightBlue,Fairozi,Yellow,Orange,Black,Gray,Brown,Purple};
    TitlesList fragmentMain=new TitlesList();
    TitlesListFav fragmentFav=new TitlesListFav();
    private ContentFragment contentFragment;
    private GestureDetectorCompat gestureDetectorCompat;
    /**
     * x and y hold the last touch coordinates from dispatchTouchEvent, and the sidebar's onSelect
     * hit test reads them.
     */
    private int x;
    private int y;
    private Prefernce prefernce;
    private int adCounts;
    private Timer timer;
    private int counter;
    /**
     * Set when a release ends a leftward swipe of more than 50 px, and cleared on the next
     * release; while it is set, the sidebar callbacks stop re-opening the drawer.
     */
    private Boolean swipeGesture;
    /**
     * X coordinate of the last ACTION_DOWN, compared against the release position to detect a left
     * swipe.
     */
    private int touchStart;

    Boolean restarted;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState stops the framework from restoring fragments
        // after recreate(), so the pager and lists are rebuilt from scratch below.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        // setUI must run first because it creates prefernce, timer and the views that setToolBar,
        // setUpPagerAdapter and startTimer use.
        setUI();
        setToolBar();
        setUpPagerAdapter();

        startTimer();


    }

    /**
     * Runs only when the stored interstitial status is 1. It schedules a task that first fires
     * after 1 second and then every getInterAddTime milliseconds, and the task moves to the UI
     * thread to clear delayAd. With a time of 60000, at most one ad per minute follows the first.
     */
    private void startTimer() {
        if (prefernce.getInterStatus()==1)
        {
            timer.scheduleAtFixedRate(new TimerTask() {
                public void run() {
                    Main.this.runOnUiThread(new Runnable() {
                        public void run() {
                            delayAd=false;

                        }
                    });
                }
            }, 1000, prefernce.getInterAddTime());
        }






    }

    /**
     * Shows an interstitial only if ads are enabled and delayAd is false, then sets delayAd so
     * later content openings skip ads until the timer clears the flag.
     */
    private void delay() {
        if (prefernce.getInterStatus()==1)
        {
            if (!delayAd)
            {
                startAppAd.showAd();
                delayAd=true;

            }
        }


    }
    private void  setUI()
    {

        startAppAd=new StartAppAd(this);
        timer= new Timer();

        adCounts=3;
        counter=1;
         pause=false;


        prefernce =Prefernce.getInstance(this);


        fantasyDrawerLayout=findViewById(R.id.drawerLayout);


        // The detector receives the drawer so flings can open or close it; dispatchTouchEvent
        // feeds it every event.
        gestureDetectorCompat=new GestureDetectorCompat(this,new MyGestureDetector(fantasyDrawerLayout));
        tabLayout=findViewById(R.id.tab_layout);
        viewPager=findViewById(R.id.view_pager);
        viewPagerAdapter=new ViewPagerAdapter(getSupportFragmentManager());
        linearLayout=findViewById(R.id.linear_layout);
        toolbar=findViewById(R.id.tool_bar1);
        swipeGesture=false;

        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();



    }
    private void setToolBar()
    {
        setSupportActionBar(toolbar);
        //ActionBarDrawerToggle used for controlls with tool bar
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, fantasyDrawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        fantasyDrawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.setDrawerIndicatorEnabled(true);
        // syncState makes the toolbar indicator match the drawer's current open or closed state.
        actionBarDrawerToggle.syncState();
    }

    //Get Theme color
    private void  getthemeColor()
    {
        // getTheme may run before setUI has assigned prefernce, so the instance is fetched lazily
        // here.
        if (prefernce==null)
        {
            prefernce =Prefernce.getInstance(this);
        }

        newTheme= prefernce.getTheme();
        moode= prefernce.isDark();
    }
    /**
     * Builds the two tab fragments, hands them this activity, binds the pager to the tabs with
     * icons, then aligns the day/night switch and tab icon colors with the stored mode.
     */
    private void setUpPagerAdapter(){
        // Runs first so colorDialog exists before colorButt can be triggered.
        setSideBar();

        fragmentManager=getSupportFragmentManager();

        viewPagerAdapter=new ViewPagerAdapter(getSupportFragmentManager());

        fragmentMain=new TitlesList();

        fragmentFav=new TitlesListFav();
        fragmentMain.setUI(this);



        fragmentMain.setMyContext(this);
        fragmentFav.setUI(this);
        viewPagerAdapter.AddLists(fragmentMain,"محتويات الرواية");
        viewPagerAdapter.AddLists(fragmentFav,"المفضلة");

        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // setting icons to tabs
        tabLayout.getTabAt(0).setIcon(R.drawable.ic_text_size);
        tabLayout.getTabAt(1).setIcon(R.drawable.ic_favorite);


//switch
         fantasyDrawerLayout=findViewById(R.id.drawerLayout);
        fantasyDrawerLayout.closeDrawer(Gravity.START);
        aSwitch=findViewById(R.id.switch_mode);
        // In dark mode the switch is toggled to night before onModeChange attaches its listener,
        // so this toggle neither stores a value nor recreates. Tab icons are white in dark mode
        // and use the theme color otherwise.
        if(prefernce.isDark()==1)
        {
            aSwitch.setDuration(200);
            aSwitch.toggle();
            tabLayout.getTabAt(0).getIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            tabLayout.getTabAt(1).getIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        }else {

            tabLayout.getTabAt(0).getIcon().setColorFilter(prefernce.getColor(), PorterDuff.Mode.SRC_IN);
            tabLayout.getTabAt(1).getIcon().setColorFilter(prefernce.getColor(), PorterDuff.Mode.SRC_IN);
        }

        onModeChange();


    }


    /**
     * Stores 1 for night or 0 for day, then recreates the activity so getTheme re-reads the mode:
     * dark uses the black style, and light uses the stored color style.
     */
    public void onModeChange() {
        aSwitch.setListener(new DayNightSwitchListener() {
            @Override
            public void onSwitch(boolean is_night) {
                if (is_night)
                {
                    prefernce.setDark(1);
                    Log.d(TAG, "value dark: "+prefernce.isDark());

                }
                else {
                    prefernce.setDark(0);
                    Log.d(TAG, "value: light"+prefernce.isDark());

                }
                getTheme();
                recreate();
            }
        });
    }


    @Override
    public Resources.Theme getTheme() {


        getthemeColor();

        Resources.Theme theme = super.getTheme();





        if (moode==1)
        {
            theme.applyStyle(style,true);


        }
        else {
            theme.applyStyle(newTheme,true);
        }




        return theme;
    }


    /**
     * Sends an item change to the list on the selected tab: tab 0 updates the main list by
     * position, and any other tab removes the item from favorites using both indexes.
     */
    public void updateList(int position,int pos){
        if (tabLayout.getSelectedTabPosition()==0)
        {
            fragmentMain.update(position);

        }else
        {
            fragmentFav.removeItem(position,pos);
        }

    }

    public void updateFav(String model, int position, int idNumber) {

        fragmentFav.updateFavList(model,position,idNumber);

    }
    public void updateMain(int position,int idNum) {
        fragmentMain.updateItem(position,idNum);
    }
    public void onItemSelected(View view) {
        Log.d(TAG, "onItemSelected: "+ view);
        if (view.getId()==R.id.theme)
        {


            Log.d(TAG, "onItemSelected:theme ");


        }

    }




    //sidebar for choosing them color
    private void setSideBar() {
        colorDialog=new ColorDialog(this);
        SideBar sideBar = findViewById(R.id.leftSideBar);
        sideBar.setFantasyListener(new SimpleFantasyListener() {
            @Override
            public boolean onSelect(View view, int i) {
                Log.d(TAG, "onSelect: ");
                if (view!=null)
                {
                    // Hit test against the last touch point: it must lie left of the item's right
                    // edge and strictly between its top and bottom. For an item at y=100 with
                    // height 50, y values from 101 to 149 select it.
                    if (x < ((int) view.getX() + view.getWidth())  && y > (int) view.getY() && y < ((int) view.getY() + view.getHeight()) ) {
                        Log.d(TAG, "view select  i: " + i);
                        doAction(i, view);
                    }
                }
                // When the drawer reports open and no leftward swipe has just ended, it is opened
                // again so a selection keeps it showing.
                if (fantasyDrawerLayout.isDrawerOpen(START) && !swipeGesture)
                {
                    fantasyDrawerLayout.openDrawer(START);
                }
                return true;
            }


            // Index 1 shows the color dialog, indexes 2 to 6 go unchanged to Settings.doAction,
            // and any other index does nothing.
            private void doAction(int i, View view) {
                Settings settings=new Settings(Main.this);
                switch (i) {

                    case 1:
                        colorDialog.show();
                        break;
                    case 2: settings.doAction(2); break;
                    case 3: settings.doAction(3); break;
                    case 4: settings.doAction(4); break;
                    case 5: settings.doAction(5); break;
                    case 6: settings.doAction(6); break;

                    default:
                }
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "onCancel: ");
            }

            @Override
            public boolean onHover(View view, int i) {
             if (fantasyDrawerLayout.isDrawerOpen(START) && !swipeGesture)
             {
                 fantasyDrawerLayout.openDrawer(START);
             }
                if (view!=null)
                {
                    Log.d(TAG, "view: hover"+i);

                }
                Log.d(TAG, "onHover: ");
                return false;
            }
        });

    }
    @Override
    protected void onResume() {
        super.onResume();
        pause=false;
        Log.d(TAG, "onResume: Activity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        pause=true;
        Log.d(TAG, "onPause: Activity");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d(TAG, "onRestart: Activity");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop: Activity");
    }


    /**
     * Adds a ContentFragment into the frame with the pressed title's Bundle and puts it on the
     * back stack so popBackStack can remove it. The bundle's TITLE becomes the activity title.
     * After the commit it may show an ad and counts the opening.
     */
    private void setContentFragment(Bundle bundle){
        fragmentTransaction=fragmentManager.beginTransaction();
        contentFragment=new ContentFragment();
        contentFragment.setArguments(bundle);
        fragmentTransaction.add(R.id.frame,contentFragment);
        fragmentTransaction.addToBackStack(null);
        contentFragment.setUI(linearLayout);
        setTitle(bundle.getString(TITLE));

        fragmentTransaction.commit();
        delay();
        counter++;
    }




    @Override
    public void onTitlePressed(Bundle args) {
        setContentFragment(args);
    }







    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);




    }
    /**
     * Sees every touch before the child views do. On release, a drop of more than 50 px from the
     * press x counts as a left swipe: pressing at 400 and releasing at 320 gives 80, which closes
     * the drawer and sets swipeGesture. Every event also goes to the fling detector and updates x
     * and y.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {



        if(event.getAction() == MotionEvent.ACTION_DOWN) {
             touchStart=(int)event.getX();

        }


        if(event.getAction() == MotionEvent.ACTION_UP) {
            // The previous swipe flag is cleared on each release, so it only reflects the latest
            // gesture.
            if (swipeGesture == true)
            {
                swipeGesture=false;
            }
            Log.d(TAG, "dispatchTouchEvent: " +(touchStart-(int)event.getX()));
            if (touchStart-(int)event.getX()>50)
            {
                fantasyDrawerLayout.closeDrawer(START);
                swipeGesture=true;

            }
        }
        gestureDetectorCompat.onTouchEvent(event);
        x = (int) event.getX();
        y = (int) event.getY();

        Log.d(TAG, "x  y  : "+x+"  "+y);
        return super.dispatchTouchEvent(event);


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        Log.d(TAG, "onTouchEvent: "+action);
        return  super.onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer's background thread, so no task runs after the activity is
        // destroyed.
        timer.cancel();
    }


    /**
     * Does nothing unless the color dialog reports a pressed image and a non-null color. It maps
     * that color to a style id and stores it (Black maps to the dark red style), closes the
     * dialog, turns dark mode off and recreates the activity.
     */
    public void colorButt(View view) {

        if (colorDialog.imageColorPressed() )
        {

            if (colorDialog.getColors() != null)
            {
                    switch (colorDialog.getColors()){
                        case Red:prefernce.setTheme(R.style.AppThemeRed);break;
                        case Blue:prefernce.setTheme(R.style.AppThemeDarkBlue);break;
                        case Green:prefernce.setTheme(R.style.AppThemeGreen);break;
                        case Gray:prefernce.setTheme(R.style.AppThemeGray);break;
                        case Black:prefernce.setTheme(R.style.AppThemeDarkRed);break;
                        case Orange:prefernce.setTheme(R.style.AppThemeOrange);break;
                        case Fairozi:prefernce.setTheme(R.style.AppThemefairozi);break;
                        case LightBlue:prefernce.setTheme(R.style.AppThemeLightBlue);break;
                        case Purple:prefernce.setTheme(R.style.AppThemePurple);break;
                        case Pink: prefernce.setTheme(R.style.AppThemePink);break;
                        case Yellow: prefernce.setTheme(R.style.AppThemeYellow);break;
                        case Brown: prefernce.setTheme(R.style.AppThemeBrown);break;
                        default:
                    }
                colorDialog.dismiss();
                // getTheme would let dark mode replace the new color, so dark mode is switched off
                // before recreating.
                if(prefernce.isDark()==1)
                {
                    prefernce.setDark(0);
                }


                        getTheme();
                        recreate();
                    }
                }
             }



    /**
     * Shrinks the given view with a circular reveal centered on its bottom-right corner, from a
     * radius equal to its larger side down to 0, over 2 seconds. When it ends, the view is hidden
     * and the content fragment is popped. linearLayout is made visible at the start.
     */
    public void destroyContentFragment(View view){

        int cx = view.getWidth();
        int cy = view.getHeight();

        linearLayout.setVisibility(View.VISIBLE);

        Animator anim =
                ViewAnimationUtils.createCircularReveal(view, cx,cy, Math.max(view.getWidth(), view.getHeight()), 0);

        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // make the view invisible when the animation is done
                view.setVisibility(View.INVISIBLE);
                fragmentManager.popBackStack();

                if (counter%adCounts==0)
                {
                }

            }

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        // start the animation
        anim.setDuration(2000);
        anim.start();

    }



    /**
     * Back first closes an open drawer. Otherwise, when a fragment occupies the frame and
     * contentFragment is set, it is removed with the animation on API 21+ (where
     * createCircularReveal exists) or by the default back handling on older versions. With nothing
     * to close, the exit dialog is shown.
     */
    @Override
    public void onBackPressed() {
          Fragment fragByID=fragmentManager.findFragmentById(R.id.frame);
        if (fantasyDrawerLayout.isDrawerOpen(START)){
            fantasyDrawerLayout.closeDrawer(START);

        }else if (fragByID!=null) {
            CircularAnimation circularAnimation = new CircularAnimation();
            if ( contentFragment!= null) {


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    destroyContentFragment(contentFragment.getBackground());

                } else {

                    super.onBackPressed();
                    if (counter % adCounts == 0) {
                    }
                }
            }
        }else {
            ExitDialog exitDialog=new ExitDialog(this,prefernce.getColor());
            exitDialog.show();
        }

    }


}
