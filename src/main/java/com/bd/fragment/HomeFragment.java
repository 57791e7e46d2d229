/*
 * Drives the home screen of the event app: a rotating banner of three bundled images, a header
 * with the event title, venue and dateline taken from AppUtils.appSettings, a seminar list, and a
 * set of buttons that switch the main navigation or open other activities. onCreateView inflates
 * the layout, binds the views in initUI and then fills the slider. Seminar data comes from the
 * static AppUtils.seminarList cache when it has entries; otherwise a fetch is started through
 * RestClient. The static instance field is set in onCreate, and other code can use it through
 * getInstance to push in settings or seminars, or to open event details.
 */
package com.bd.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bd.adapter.EventsListAdapter;
import com.bd.model.AppSettings;
import com.bd.model.SeminarList;
import com.bd.softexpo.EventActivity;
import com.bd.softexpo.EventsDetailsActivity;
import com.bd.softexpo.MainActivity;
import com.bd.softexpo.R;
import com.bd.softexpo.RegistrationActivity;
import com.bd.softexpo.StreamingActivity;
import com.bd.utils.AppUtils;
import com.bd.utils.CustomImageViewForSlider;
import com.bd.utils.RestClient;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment implements View.OnClickListener,
        BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {

    /**
     * Holds the most recently created fragment and is overwritten on each onCreate; getInstance
     * returns null until the first one exists.
     */
    public static HomeFragment instance = null;
    String TAG = "HomeFragment";
    TextView tvEventsSeminar, tvHomeReadMore;
    TextView tvbtnHomeGetMyPass, tvbtnHomeWatchLive;
    TextView tvHomeAppEventTitle,tvHomeAppEventShortName,tvHomeAppEventDadeline;
    RestClient restClient;
    private EventsListAdapter mAdapter;
    private RecyclerView rclvEventList;
    RelativeLayout rlvEventList;
    private SliderLayout sliderLayout;
    private ImageView imvTopImage;
    /**
     * Maps a slide name to a drawable resource, and setSlider stores that name in each slide's
     * bundle under "extra".
     */
    private HashMap<String, Integer> imgFiles = new HashMap<String, Integer>();
    LinearLayout llbtnHomeEvents, llbtnHomeSpeakers, llbtnHomeVenue,
        llbtnHomeExhibitor, llbtnHomeKeyFacts, llbtnHomeAttraction;

    public static HomeFragment getInstance() {
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance=this;
        // Filled in onCreate rather than in onCreateView, so a recreated view reuses the same
        // three entries; putting the same keys again would replace them, never add duplicates.
        imgFiles.put("image1", R.drawable.event_banner);
        imgFiles.put("image2", R.drawable.event_banner_2);
        imgFiles.put("image3", R.drawable.event_banner_3);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_home, container, false);
        // A new RestClient is made on every view creation and must exist before initUI, which may
        // call getAllEventList on it.
        restClient = new RestClient(getActivity());
        initUI(layout);
        setSlider();
        return layout;
    }

    private void setSlider() {
        // Adds one slide per map entry, but HashMap iteration order is not insertion order, so the
        // banners may not appear as image1, image2, image3.
        for(String name : imgFiles.keySet()){
            CustomImageViewForSlider imageSliderView = new CustomImageViewForSlider(getActivity());
            imageSliderView
                    .image(imgFiles.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);
            // The bundle must be attached before getBundle is called on the next line, which tags
            // the slide with its map key.
            imageSliderView.bundle(new Bundle());
            imageSliderView.getBundle().putString("extra", name);
            sliderLayout.addSlider(imageSliderView);
        }
        sliderLayout.setPresetTransformer(SliderLayout.Transformer.ZoomIn);
        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        // An indicator position is set, but the indicator is then hidden, so no page dots show.
        sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
        sliderLayout.setCustomAnimation(new DescriptionAnimation());
        sliderLayout.setDuration(3000);
    }

    /**
     * Binds every view the fragment uses, makes this fragment the click listener for the six
     * navigation tiles and three text buttons, and then fills the event header and the seminar
     * list. It reads AppUtils.appSettings and AppUtils.seminarList without null checks, so both
     * must already be set when the view is created.
     */
    public void initUI(View layout)
    {
        sliderLayout = layout.findViewById(R.id.slider);
        imvTopImage = layout.findViewById(R.id.imvTopImage);
        rlvEventList=layout.findViewById(R.id.rlvEventList);
        tvEventsSeminar=layout.findViewById(R.id.tvEventsSeminar);
        tvEventsSeminar.setText("EVENTS & SEMINAR");
        tvHomeAppEventTitle=layout.findViewById(R.id.tvHomeAppEventTitle);
        tvHomeAppEventShortName=layout.findViewById(R.id.tvHomeAppEventShortName);
        tvHomeAppEventDadeline=layout.findViewById(R.id.tvHomeAppEventDadeline);
        llbtnHomeEvents = layout.findViewById(R.id.llbtnHomeEvents);
        llbtnHomeSpeakers = layout.findViewById(R.id.llbtnHomeSpeakers);
        llbtnHomeVenue = layout.findViewById(R.id.llbtnHomeVenue);
        llbtnHomeExhibitor = layout.findViewById(R.id.llbtnHomeExhibitor);
        llbtnHomeKeyFacts = layout.findViewById(R.id.llbtnHomeKeyFacts);
        llbtnHomeAttraction = layout.findViewById(R.id.llbtnHomeAttraction);
        tvHomeReadMore =layout.findViewById(R.id.tvHomeReadMore);
        tvbtnHomeGetMyPass =layout.findViewById(R.id.tvbtnHomeGetMyPass);
        tvbtnHomeWatchLive =layout.findViewById(R.id.tvbtnHomeWatchLive);
        rclvEventList = layout.findViewById(R.id.rclvEventList);
        llbtnHomeEvents.setOnClickListener(this);
        llbtnHomeSpeakers.setOnClickListener(this);
        llbtnHomeVenue.setOnClickListener(this);
        llbtnHomeExhibitor.setOnClickListener(this);
        llbtnHomeKeyFacts.setOnClickListener(this);
        llbtnHomeAttraction.setOnClickListener(this);
        tvHomeReadMore.setOnClickListener(this);
        tvbtnHomeGetMyPass.setOnClickListener(this);
        tvbtnHomeWatchLive.setOnClickListener(this);
        setEventTextMessage();
        Log.d(TAG, "PowerWeek111: "+0+" "+" :"+AppUtils.seminarList.size());
         // With cached seminars the list is built straight away; with zero items it only asks the
         // server, and the list view is left as laid out.
         if(AppUtils.seminarList.size()!=0)
        {
            populateSeminarList(AppUtils.seminarList);
            Log.d(TAG, "PowerWeek111: "+1+" "+" :"+AppUtils.seminarList.size());
        }
        else
        {
            Log.d(TAG, "PowerWeek111: "+2+" "+" :"+AppUtils.seminarList.size());
            restClient.getAllEventList("home");
        }
    }

    /**
     * Clears all three header texts first so no stale value remains, then refills them from
     * AppUtils.appSettings. The venue line is set only for a non-empty short name: with a short
     * name X it reads "X, Dhaka, Bangladesh", and with an empty one, which is what optString gives
     * for a missing key in getAppSettings, it stays blank. getAppSettings calls this again each
     * time it replaces the settings.
     */
    public void setEventTextMessage()
    {
        tvHomeAppEventTitle.setText("");
        tvHomeAppEventShortName.setText("");
        tvHomeAppEventDadeline.setText("");
        tvHomeAppEventTitle.setText(AppUtils.appSettings.getEvent_title());

        if(!AppUtils.appSettings.getVenue_short_name().equals("")) {
           tvHomeAppEventShortName.setText(AppUtils.appSettings.getVenue_short_name()+", Dhaka, Bangladesh");
        }
        tvHomeAppEventDadeline.setText(AppUtils.appSettings.getEvent_dateline());
    }

    /**
     * Shows the seminar container only for a non-empty list, and builds a fresh EventsListAdapter
     * in "home" mode on every call, so repeated calls replace the list rather than append to it.
     * Any exception thrown here is swallowed, so a failure leaves the list without a new adapter.
     */
    public void populateSeminarList( List<SeminarList> seminarList)
    {
        try {
            if(seminarList.size() != 0)
                rlvEventList.setVisibility(View.VISIBLE);
            else
                rlvEventList.setVisibility(View.GONE);
            mAdapter = new EventsListAdapter(seminarList, "home");
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
            rclvEventList.setLayoutManager(mLayoutManager);
            rclvEventList.setItemAnimator(new DefaultItemAnimator());
            rclvEventList.setAdapter(mAdapter);
        } catch (Exception e){ }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Maps the home tiles to MainActivity navigation positions: Events 1, Speakers 2, Venue 3,
     * Exhibitor 4, Key Facts 5 and Attraction 6; onResume uses 0 for Home. Get My Pass and Watch
     * Live start their activities directly.
     */
    @Override
    public void onClick(View view) {
        switch(view.getId())
        {
            // HOME VIEW
            case R.id.llbtnHomeAttraction:
                MainActivity.getInstance().selectNavigationItem(6);
                break;
            case R.id.llbtnHomeEvents:
                // Events and Read More check seminarDateList, not seminarList. When it is empty,
                // the tap only starts a fetch and nothing is opened from here.
                if(AppUtils.seminarDateList.size()== 0)
                    restClient.getAllEventList("home");
                else
                    MainActivity.getInstance().selectNavigationItem(1);
                break;

            case R.id.llbtnHomeExhibitor:
                MainActivity.getInstance().selectNavigationItem(4);
                break;

            case R.id.llbtnHomeKeyFacts:
                MainActivity.getInstance().selectNavigationItem(5);
                break;

            case R.id.llbtnHomeSpeakers:
                MainActivity.getInstance().selectNavigationItem(2);
                break;

            case R.id.llbtnHomeVenue:
                MainActivity.getInstance().selectNavigationItem(3);
                break;
            case R.id.tvHomeReadMore:
            {
                if(AppUtils.seminarDateList.size()== 0)
                    restClient.getAllEventList("home");
                else
                {
                    Intent intentMore = new Intent(MainActivity.getInstance(), EventActivity.class);
                    startActivity(intentMore);
                    animationTransactionView();
                }
            }
            break;

            case R.id.tvbtnHomeGetMyPass:
            {
                Intent intentReg = new Intent(MainActivity.getInstance(), RegistrationActivity.class);
                startActivity(intentReg);
                animationTransactionView();
            }
            break;

            case R.id.tvbtnHomeWatchLive:
            {
                Intent intentEvent = new Intent(MainActivity.getInstance(), StreamingActivity.class);
                // Watch Live starts its activity without the slide transition that the other two
                // launches use.
                startActivity(intentEvent);
            }
            break;
            default:break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Selects navigation item 0 each time this fragment resumes, so returning from another
        // screen selects the Home position again.
        MainActivity.getInstance().selectNavigationItem(0);
    }

    /**
     * Slide taps and page changes are received but ignored.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Opens the details for one event, passing its id under the "event_id" extra, with the same
     * slide transition as the other launches.
     */
    public void eventDetailsActivity( String eventId ){
        Intent intentEvent = new Intent(MainActivity.getInstance(), EventsDetailsActivity.class);
        intentEvent.putExtra("event_id",eventId);
        startActivity(intentEvent);
        animationTransactionView();
    }

    /**
     * Android applies overridePendingTransition only when it is called right after startActivity,
     * so every caller runs this immediately after a launch. getActivity() is used without a check,
     * so the fragment must be attached.
     */
    public void animationTransactionView(){
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Builds a new AppSettings from the "app_settings" object of a response, makes it the shared
     * AppUtils.appSettings and refreshes the header. Fields are passed by position, so their order
     * must match the AppSettings constructor. A missing field becomes an empty string through
     * optString. A missing "app_settings" object throws JSONException, which is printed and leaves
     * the previous settings in place.
     */
    public void getAppSettings(JSONObject response)
    {
        try {
            JSONObject jsonObject = response.getJSONObject("app_settings");
            AppSettings appsettings =new AppSettings(jsonObject.optString("msg"),jsonObject.optString("event_title"),
                    jsonObject.optString("event_start_date"),jsonObject.optString("event_end_date"),
                    jsonObject.optString("event_dateline"),jsonObject.optString("venue_name") ,
                    jsonObject.optString("venue_short_name") ,jsonObject.optString("venue_address"),
                    jsonObject.optString("venue_lat_long"),jsonObject.optString("registration_url") ,
                    jsonObject.optString("streaming_url"),jsonObject.optString("status"));
            AppUtils.appSettings=appsettings;
            setEventTextMessage();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
