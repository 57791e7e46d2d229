/*
 * Shows exhibitors in a RecyclerView with a logo, company name, web address and stall number, and
 * lets a search string narrow the rows. exhibitorList keeps every exhibitor, while
 * exhibitorListFilterable holds the rows on screen, and binding and item count read only the
 * latter. getFilter matches against the full list and publishResults swaps in the result before
 * refreshing every row. Tapping a row replaces the container view with an ExhibitorDetailsFragment
 * that is given the exhibitor's id and is added to the back stack.
 */
package com.bd.adapter;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.bd.fragment.ExhibitorDetailsFragment;
import com.bd.model.Exhibitor;
import com.bd.softexpo.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ExhibitorListAdapter extends RecyclerView.Adapter<ExhibitorListAdapter.MyViewHolder> implements Filterable {

    private FragmentManager fragmentManager;
    private List<Exhibitor> exhibitorList;



    /**
     * Rows currently shown, and every adapter position indexes this list. The constructor points
     * it at the same object as exhibitorList, so until a filter runs there is only one list.
     */
    private List<Exhibitor> exhibitorListFilterable ;



    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvExhibitorName, tvExhibitorStallNo, tvExhibitorWebAddress;
        SimpleDraweeView imvExhibitorPhoto;
        View viewExhibitorLine;

        public MyViewHolder(View view) {
            super(view);
            imvExhibitorPhoto = view.findViewById(R.id.imvExhibitorPhoto);
            tvExhibitorName = view.findViewById(R.id.tvExhibitorName);
            tvExhibitorStallNo = view.findViewById(R.id.tvExhibitorStallNo);
            tvExhibitorWebAddress = view.findViewById(R.id.tvExhibitorWebAddress);
            viewExhibitorLine = view.findViewById(R.id.viewExhibitorLine);
        }
    }


    public ExhibitorListAdapter(List<Exhibitor> exhibitorList, FragmentManager fragmentManager) {
        this.exhibitorList = exhibitorList;
        this.fragmentManager = fragmentManager;
        this.exhibitorListFilterable = exhibitorList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_exhibitor, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The position refers to the filtered list, so after a search it is the index among the
        // matches, not among all exhibitors.
        final Exhibitor exhibitor = exhibitorListFilterable.get(position);

        // The logo string is handed to the SimpleDraweeView as a URI, and that view loads the
        // image itself.
        Uri uri = Uri.parse(exhibitor.getLogo());
        holder.imvExhibitorPhoto.setImageURI(uri);
        holder.tvExhibitorName.setText(exhibitor.getCompany_name());
        holder.tvExhibitorWebAddress.setText(exhibitor.getWeb_address());

        if(exhibitor.getStall_no().equals("")){

        }

        // For stall "A12" the label reads "Stall No: A12", and an empty stall number leaves just
        // "Stall No: ".
        holder.tvExhibitorStallNo.setText("Stall No: "+ exhibitor.getStall_no());

        // The divider is hidden only under the last shown row. For example, after a search leaves
        // 3 matches, only position 2 hides it, and the else branch restores it on recycled rows.
        if (position == exhibitorListFilterable.size() - 1) {
            holder.viewExhibitorLine.setVisibility(View.GONE);
        } else {
            holder.viewExhibitorLine.setVisibility(View.VISIBLE);
        }

        // The listener captures the exhibitor bound here, so a tap opens the row's exhibitor as of
        // its last bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new ExhibitorDetailsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("exhibitId", exhibitor.getExhibitor_id());
                fragment.setArguments(bundle);
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                // The tag and the back-stack name are both "exhibitor_details_fragment", and
                // adding to the back stack lets Back return to the list.
                fragmentTransaction.replace(R.id.container, fragment, "exhibitor_details_fragment")
                        .addToBackStack("exhibitor_details_fragment");
                // commitAllowingStateLoss lets the commit run even after the activity has saved
                // its state, though the change may then be lost if the activity is restored.
                fragmentTransaction.commitAllowingStateLoss();
            }
        });


    }

    @Override
    public int getItemCount() {
        return exhibitorListFilterable.size();
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // Runs on a worker thread, so the shown list changes only in publishResults.
                List<Exhibitor> matches;
                // An empty query gives back the full list object itself, which undoes any earlier
                // search.
                if (charString.isEmpty()) {

                    matches = exhibitorList;
                } else {
                    List<Exhibitor> filteredList = new ArrayList<>();
                    for (Exhibitor row : exhibitorList) {
                        // The company name matches case-insensitively, but the stall number only
                        // as an exact-case substring. For example, "b" matches the company "ABC
                        // Ltd" and the stall "b7", but not the stall "B7".
                        if (row.getCompany_name().toLowerCase().contains(charString.toLowerCase()) || row.getStall_no().contains(charSequence)) {
                            filteredList.add(row);
                        }
                    }
                    matches = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = matches;
                return filterResults;

            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the main thread. notifyDataSetChanged rebinds every row, so positions
                // and the last-row divider follow the new list.
                exhibitorListFilterable = (ArrayList<Exhibitor>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public interface ExhibitorAdapterListener {
        void onContactSelected(Exhibitor exhibitor);
    }
}
