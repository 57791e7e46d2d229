/*
 * Shows one speaker's profile, links and seminars, fetched by the id passed in the launching
 * intent. onCreate binds and clears the views in initUI, then asks RestClient for that speaker.
 * setSpeakerDetails turns a response object into a SpeakerDetails model and a list of
 * SpeakInSeminar entries, and hands both to setDataSet. setDataSet fills the text and photo views,
 * shows or hides each link icon, and passes the seminars to the RecyclerView. busyDialog and
 * busyDiaogInVissible share the dialog field to show and later dismiss a full-screen busy overlay.
 */
package com.bd.softexpo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bd.adapter.SpeakInSeminarListAdapter;
import com.bd.model.SpeakInSeminar;
import com.bd.model.SpeakerDetails;
import com.bd.utils.RestClient;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for one speaker: profile fields, up to four social-link icons and the seminars the
 * speaker talks in, filled by setSpeakerDetails from a parsed response.
 */
public class SpeakersDetailsActivity extends AppCompatActivity implements RestClient.BusyScreen {

    private RecyclerView rcvSpeakingSeminar;
    /**
     * Set to the newest created screen in onCreate, so getInstance returns null until one exists.
     */
    public static SpeakersDetailsActivity instance = null;
    String speaker_id;
    SimpleDraweeView imvSpeakerDetailsPhoto;
    Toolbar toolbarSpeakerDetails;
    TextView tvSpeakerDetailsName,
            tvSpeakerDetailsDesignation,
            tvSpeakerDetailsDescription,
            tvSpeakerDetailsView,
            tvSpeakingSeminarTitle,toolbar_title_speakerDetails;

    RestClient restClient;
    Dialog dialog;
    SpeakerDetails speakerDetails;

    ImageView imgvSpeakerFacebookProfile,imgvSpeakerTwitterProfile,imgvSpeakerGooglePlusProfile,imgvSpeakerLinkedInProfile;

    public static SpeakersDetailsActivity getInstance(){
        return  instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.speaker_details_activity);
        instance = this;
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // Without extras speaker_id stays null, and that null is what the request below
            // receives.
            speaker_id =  bundle.getString("speaker_id");
        }

        // Views are bound before the request starts so the fields setSpeakerDetails writes to are
        // not null.
        initUI();
        restClient = new RestClient(this);
        // One request per onCreate; there is no reload in onResume.
        restClient.getSpeakerDetails(speaker_id);
    }

    private void initUI(){
        toolbarSpeakerDetails = findViewById(R.id.toolbarSpeakerDetails);
        setSupportActionBar(toolbarSpeakerDetails);
        // Must run after setSupportActionBar, because backToolbarNavigation reads
        // getSupportActionBar and the bound toolbar.
        backToolbarNavigation();

        toolbar_title_speakerDetails            = findViewById(R.id.toolbar_title_speakerDetails);
        imvSpeakerDetailsPhoto                  = findViewById(R.id.imvSpeakerDetailsPhoto);
        tvSpeakerDetailsName                    = findViewById(R.id.tvSpeakerDetailsName);
        tvSpeakerDetailsDesignation             = findViewById(R.id.tvSpeakerDetailsDesignation);
        tvSpeakerDetailsDescription             = findViewById(R.id.tvSpeakerDetailsDescription);
        tvSpeakerDetailsView                    = findViewById(R.id.tvSpeakerDetailsView);
        tvSpeakingSeminarTitle                  = findViewById(R.id.tvSpeakingSeminarTitle);
        rcvSpeakingSeminar                      = findViewById(R.id.rcv_speaking_seminar);
        imgvSpeakerFacebookProfile              = findViewById(R.id.imgv_speaker_facebook_profile);
        imgvSpeakerTwitterProfile               = findViewById(R.id.imgv_speaker_twitter_profile);
        imgvSpeakerGooglePlusProfile            = findViewById(R.id.imgv_speaker_google_plus_profile);
        imgvSpeakerLinkedInProfile              = findViewById(R.id.imgv_speaker_linkedin_profile);

        // Cleared so nothing shows until setSpeakerDetails fills them.
        tvSpeakerDetailsName.setText("");
        tvSpeakerDetailsDesignation.setText("");
        tvSpeakerDetailsDescription.setText("");
        tvSpeakerDetailsView.setText("");

        toolbar_title_speakerDetails.setText("Speaker");
    }

    @Override
    protected void onResume(){
        super.onResume();
    }

    public void backToolbarNavigation() {
        // Any exception here, such as a null action bar, is swallowed, so the screen still opens
        // but may lack a working back arrow.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            toolbarSpeakerDetails.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        catch ( Exception ex ) {}
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        finish();
    }

    /**
     * getJSONObject and getJSONArray throw JSONException when "speaker_details" or
     * "speaks_in_seminars" is missing, so both keys are required. Every field is read with
     * optString, which gives "" for a missing key, so an absent link later hides its icon rather
     * than failing.
     */
    public void setSpeakerDetails(JSONObject response) throws JSONException {
        JSONObject jsonObject   = response.getJSONObject("speaker_details");
        JSONArray jsonArray     = response.getJSONArray("speaks_in_seminars");

        speakerDetails = new SpeakerDetails( jsonObject.optString("speaker_id"),
                                                jsonObject.optString("speaker_name"),
                                                jsonObject.optString("designation"),
                                                jsonObject.optString("organizations"),
                                                jsonObject.optString("description"),
                                                jsonObject.optString("facebook_link"),
                                                jsonObject.optString("twitter_link"),
                                                jsonObject.optString("linkedin_link"),
                                                jsonObject.optString("google_link"),
                                                jsonObject.optString("speaker_photo"));

        List<SpeakInSeminar> speakInSeminarList = new ArrayList<>();

        if ( jsonArray != null && jsonArray.length() > 0){
            // Each array entry becomes one SpeakInSeminar, kept in server order.
            for ( int i =0; i < jsonArray.length(); i++){
                SpeakInSeminar  speakInSeminar = new SpeakInSeminar();
                JSONObject singleSpeakInSeminarObj = jsonArray.optJSONObject(i);

                speakInSeminar.setSeminarId(singleSpeakInSeminarObj.optString("seminar_id"));
                speakInSeminar.setSeminarVenue(singleSpeakInSeminarObj.optString("seminar_venue"));
                speakInSeminar.setSeminarTitle(singleSpeakInSeminarObj.optString("seminar_title"));
                speakInSeminar.setSeminarDate(singleSpeakInSeminarObj.optString("seminar_date"));
                speakInSeminar.setStartTime(singleSpeakInSeminarObj.optString("start_time"));
                speakInSeminar.setEndTime(singleSpeakInSeminarObj.optString("end_time"));

                speakInSeminarList.add(speakInSeminar);
            }
        }

        setDataSet(speakerDetails, speakInSeminarList);
    }

    private void setDataSet(SpeakerDetails speakerDetails, List<SpeakInSeminar> speakInSeminarList){

        // toUpperCase uses the device's default locale.
        tvSpeakerDetailsName.setText(speakerDetails.getSpeaker_name().toUpperCase());
        tvSpeakerDetailsDesignation.setText(speakerDetails.getDesignation());
        // The organizations value goes into the description view; the HTML description itself is
        // shown in tvSpeakerDetailsView below.
        tvSpeakerDetailsDescription.setText(speakerDetails.getOrganizations());
        Uri uri = Uri.parse(speakerDetails.getSpeaker_photo());
        imvSpeakerDetailsPhoto.setImageURI(uri);

        Spanned htmlDescription = Html.fromHtml(speakerDetails.getDescription());

        // Cut the styled text to the trimmed length to drop trailing whitespace
        String descriptionWithOutExtraSpace = htmlDescription.toString().replaceAll("\\s+$", "");
        // Cutting the Spanned keeps its styling. For example, if fromHtml yields "Hi there\n\n"
        // (10 chars), the trimmed string is 8 chars, so subSequence(0, 8) shows the styled "Hi
        // there".
        tvSpeakerDetailsView.setText( htmlDescription.subSequence(0, descriptionWithOutExtraSpace.length()));

        // Each of the four link blocks follows one rule: a non-empty link shows its icon and opens
        // it in a browser on tap, while an empty link sets GONE so the icon takes no space.
        if ( speakerDetails.getFacebook_link() != null && !speakerDetails.getFacebook_link().equals("") ){

            imgvSpeakerFacebookProfile.setVisibility(View.VISIBLE);
            imgvSpeakerFacebookProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent defaultBrowser = new Intent();
                    defaultBrowser.setAction(Intent.ACTION_VIEW);
                    // Only activities that accept browsable intents can handle this. startActivity
                    // throws ActivityNotFoundException when none matches.
                    defaultBrowser.addCategory(Intent.CATEGORY_BROWSABLE);
                    defaultBrowser.setData(webUri(speakerDetails.getFacebook_link()));
                    startActivity(defaultBrowser);
                }
            });

        }else {
            imgvSpeakerFacebookProfile.setVisibility(View.GONE);
        }

        if ( speakerDetails.getTwitter_link() != null && !speakerDetails.getTwitter_link().equals("") ){

            imgvSpeakerTwitterProfile.setVisibility(View.VISIBLE);
            imgvSpeakerTwitterProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent defaultBrowser = new Intent();
                    defaultBrowser.setAction(Intent.ACTION_VIEW);
                    defaultBrowser.addCategory(Intent.CATEGORY_BROWSABLE);
                    defaultBrowser.setData(webUri(speakerDetails.getTwitter_link()));
                    startActivity(defaultBrowser);
                }
            });

        }else {
            imgvSpeakerTwitterProfile.setVisibility(View.GONE);
        }

        if ( speakerDetails.getLinkedin_link() != null && !speakerDetails.getLinkedin_link().equals("") ){

            imgvSpeakerLinkedInProfile.setVisibility(View.VISIBLE);
            imgvSpeakerLinkedInProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent defaultBrowser = new Intent();
                    defaultBrowser.setAction(Intent.ACTION_VIEW);
                    defaultBrowser.addCategory(Intent.CATEGORY_BROWSABLE);
                    defaultBrowser.setData(webUri(speakerDetails.getLinkedin_link()));
                    startActivity(defaultBrowser);
                }
            });

        }else {
            imgvSpeakerLinkedInProfile.setVisibility(View.GONE);
        }

        if ( speakerDetails.getGoogle_link() != null && !speakerDetails.getGoogle_link().equals("") ){

            imgvSpeakerGooglePlusProfile.setVisibility(View.VISIBLE);
            imgvSpeakerGooglePlusProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent defaultBrowser = new Intent();
                    defaultBrowser.setAction(Intent.ACTION_VIEW);
                    defaultBrowser.addCategory(Intent.CATEGORY_BROWSABLE);
                    defaultBrowser.setData(webUri(speakerDetails.getGoogle_link()));
                    startActivity(defaultBrowser);
                }
            });

        }else {
            imgvSpeakerGooglePlusProfile.setVisibility(View.GONE);
        }

        // Runs even when the list is empty, so the RecyclerView always has an adapter after a
        // response.
        populateSpeakInSeminarList(speakInSeminarList);

    }

    /**
     * A link saved without a scheme, such as "facebook.com/name", opens as a web address.
     */
    private static Uri webUri(String link) {
        Uri uri = Uri.parse(link);
        return uri.getScheme() == null ? Uri.parse("http://" + link) : uri;
    }

    public void populateSpeakInSeminarList(List<SpeakInSeminar> speakInSeminarList){

        // A new adapter each call replaces whatever list was shown before.
        SpeakInSeminarListAdapter speakInSeminarListAdapter = new SpeakInSeminarListAdapter(speakInSeminarList, "speak in seminar");
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);

        rcvSpeakingSeminar.setLayoutManager(mLayoutManager);
        rcvSpeakingSeminar.setItemAnimator(new DefaultItemAnimator());
        rcvSpeakingSeminar.setAdapter(speakInSeminarListAdapter);

        speakInSeminarListAdapter.notifyDataSetChanged();
    }

    public void busyDiaogInVissible(){
        // Does nothing if busyDialog was never called; only the dialog last stored in the field is
        // dismissed.
        if( dialog!=null)
            dialog.dismiss();
    }

    public void busyDialog(Context c, boolean cancel, String b) {
        // Full-screen, translucent, title-less dialog built from busylayout; a new one is created
        // on every call and stored in dialog.
        dialog = new Dialog(c, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.busylayout);

        // The same flag governs both the back key and taps outside the content.
        dialog.setCancelable(cancel);
        dialog.setCanceledOnTouchOutside(cancel);
        TextView dialogtext = dialog.findViewById(R.id.busytextview);
        // Concatenating with "" means a null message shows as the text "null".
        dialogtext.setText("" + b);
        dialogtext.setTextColor(Color.WHITE);
        dialog.show();
    }


}
