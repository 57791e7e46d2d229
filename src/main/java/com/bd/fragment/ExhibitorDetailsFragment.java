/*
 * Shows the full profile of one exhibitor. onCreateView binds the view references in initUI, then
 * reads the "exhibitId" argument and, when it is non-empty, asks RestClient for that exhibitor's
 * details. The public populateExhibitorDetailsData takes the JSON response and reads its
 * "exhibitor_profile" object. It loads the logo with Picasso, sets the toolbar title to the
 * company name and fills each text view with labelled values. getInstance returns the latest
 * created fragment, and the toolbar is in back-navigation mode while the fragment is attached.
 */
package com.bd.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bd.softexpo.MainActivity;
import com.bd.softexpo.R;
import com.bd.utils.NetInfo;
import com.bd.utils.RestClient;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

public class ExhibitorDetailsFragment extends Fragment {
    /**
     * This is set in onCreate and replaced by each new instance; it is not cleared on detach.
     */
    public static ExhibitorDetailsFragment instance = null;
    private String exhibitorId;
    private RestClient restClient;
    private ImageView imvExhibitorPhoto;
    private TextView tvExhibitorCompanyName, tvExhibitorPavilionNumber, tvExhibitorPavilionZone;
    private TextView tvExhibitorName, tvExhibitorEmail, tvExhibitorTelephone, tvExhibitorWebsite;
    private TextView tvExhibitorNameAgain, tvExhibitorProduct, tvExhibitorTargetAudience, tvExhibitorAddressAndLocation, tvExhibitorContactPerson;
    String TAG = "ExhibitorDetailsFragment";

    public static ExhibitorDetailsFragment getInstance() {
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the list fragments, this one adds no options menu items.
        setHasOptionsMenu(false);
        instance = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_exhibitor_details, container, false);
        restClient = new RestClient(getActivity());
        initUI(view);

        Bundle bundle = this.getArguments();
        // With no arguments, or with a null or empty id, no request is made and the views keep
        // their layout defaults.
        if (bundle != null) {
            exhibitorId = bundle.getString("exhibitId");
            if (exhibitorId != null && !exhibitorId.equals("")) {
                restClient.getExhibitorDetailsById(exhibitorId);
            }
        }

        return view;
    }

    private void initUI(View view) {
        // Being offline only produces a toast; the details request in onCreateView is still sent.
        if (!NetInfo.isOnline(getActivity())) {
            Toast.makeText(getActivity(), "No Internet Connection!", Toast.LENGTH_SHORT).show();
        }
        imvExhibitorPhoto = view.findViewById(R.id.imvExhibitorPhoto);
        tvExhibitorCompanyName = view.findViewById(R.id.tvExhibitorCompanyName);
        tvExhibitorPavilionNumber = view.findViewById(R.id.tvExhibitorPavilionNumber);
        tvExhibitorPavilionZone = view.findViewById(R.id.tvExhibitorPavilionZone);
        tvExhibitorName = view.findViewById(R.id.tvExhibitorName);
        tvExhibitorEmail = view.findViewById(R.id.tvExhibitorEmail);
        tvExhibitorTelephone = view.findViewById(R.id.tvExhibitorTelephone);
        tvExhibitorWebsite = view.findViewById(R.id.tvExhibitorWebsite);
        tvExhibitorNameAgain = view.findViewById(R.id.tvExhibitorNameAgain);
        tvExhibitorProduct = view.findViewById(R.id.tvExhibitorProduct);
        tvExhibitorTargetAudience = view.findViewById(R.id.tvExhibitorTargetAudience);
        tvExhibitorAddressAndLocation = view.findViewById(R.id.tvExhibitorAddressAndLocation);
        tvExhibitorContactPerson = view.findViewById(R.id.tvExhibitorContactPerson);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        MainActivity.getInstance().backToolbarNavigation();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MainActivity.getInstance().enableMenuNavigation();
    }

    /**
     * The views must already be bound by initUI. If the response has no "exhibitor_profile"
     * object, nothing changes. Missing keys inside it read as empty strings, so a label like
     * "Email: " appears with no value.
     */
    public void populateExhibitorDetailsData(JSONObject response) throws JSONException {
        JSONObject jsonExhibitorProfile = response.optJSONObject("exhibitor_profile");
        if (jsonExhibitorProfile != null) {
            String pavilionName = jsonExhibitorProfile.optString("pavilion_name");
            String pavilionNumber = jsonExhibitorProfile.optString("stall_no");
            String pavilionZone = jsonExhibitorProfile.optString("expo_name");
            String exhibitorName = jsonExhibitorProfile.optString("company_name");
            String exhibitorEmail = jsonExhibitorProfile.optString("email");
            String exhibitorTelephone = jsonExhibitorProfile.optString("telephone");
            String exhibitorWebsite = jsonExhibitorProfile.optString("web_address");
            String companyProfile = jsonExhibitorProfile.optString("company_profile");
            String exhibitorProduct = jsonExhibitorProfile.optString("product_exhibited");
            String exhibitorTargetAudience = jsonExhibitorProfile.optString("target_audience");
            // Builds two lines: for example, city "North", zip "1000" and address "Road 5" give
            // "City: North, Zip: 1000 \nAddress: Road 5".
            String exhibitorAddressAndLocation = "City: " + jsonExhibitorProfile.optString("city") + ", Zip: " + jsonExhibitorProfile.optString("zip") + " \n" + "Address: " + jsonExhibitorProfile.optString("address");
            String exhibitorContactPerson = "Exhibitor Contact Name: " + jsonExhibitorProfile.optString("contact_name") + " \n" + "Designation: " + jsonExhibitorProfile.optString("designation") + " \n" + "Mobile: "
                    + jsonExhibitorProfile.optString("contact_mobile") + " \n" + "Email: " + jsonExhibitorProfile.optString("contact_email");
            String photoUrl = jsonExhibitorProfile.optString("logo");

            Uri uri = Uri.parse(photoUrl);
            // Picasso loads the image asynchronously and places it into the image view when it is
            // ready.
            Picasso.with(getActivity()).load(uri).into(imvExhibitorPhoto);

            // Replaces the toolbar title with the company name; the exhibitors list sets its own
            // title again in onResume.
            MainActivity.getInstance().setToolbarTitleFromOthers(exhibitorName);
            tvExhibitorCompanyName.setText(exhibitorName);
            // For example, pavilion "Hall A" and stall "12" display as "Hall A : 12".
            tvExhibitorPavilionNumber.setText(pavilionName + " : " + pavilionNumber);
            tvExhibitorPavilionZone.setText(pavilionZone);
            tvExhibitorName.setText("Company Name: " + exhibitorName);
            tvExhibitorEmail.setText("Email: " + exhibitorEmail);
            tvExhibitorTelephone.setText("Telephone: " + exhibitorTelephone);
            tvExhibitorWebsite.setText("Web Address: " + exhibitorWebsite);
            // Html.fromHtml renders the profile's markup as styled text.
            tvExhibitorNameAgain.setText(Html.fromHtml(companyProfile));
            // Concatenating the Spanned result with a String calls its toString, so the tags are
            // stripped and the styling is dropped. The profile line above keeps its styling
            // because it is set directly.
            tvExhibitorProduct.setText("Product and services to be Exhibited: \n" + Html.fromHtml(exhibitorProduct));
            tvExhibitorTargetAudience.setText("Target Business Audience: \n" + Html.fromHtml(exhibitorTargetAudience));
            tvExhibitorAddressAndLocation.setText(exhibitorAddressAndLocation);
            tvExhibitorContactPerson.setText(exhibitorContactPerson);
        }
    }
}
