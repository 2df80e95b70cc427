/*
 * Binds a list of GoatDistributionProperty rows to a ListView, reusing one row layout for several
 * screens by relabelling its captions according to GlobalVariables.Details_For. getView inflates a
 * row only when no recycled view is offered and sets the captions at that point. It caches the
 * row's TextViews in a ViewHolder stored as the view's tag. On every call it fills the four value
 * fields from the item at that position. Taps and long taps are forwarded with the row position to
 * the host activity, which must be a GOAT_DISTRIBUTION_LIST, and an empty list appears as a single
 * "No Data" row with no click handling.
 */
package in.valsanix.bih.jeevikaskill.entity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import in.valsanix.bih.jeevikaskill.R;
import in.valsanix.bih.jeevikaskill.ui.GOAT_DISTRIBUTION_LIST;
import in.valsanix.bih.jeevikaskill.util.GlobalVariables;

import java.util.ArrayList;

public class GoateryDistributionListAdapter extends BaseAdapter implements View.OnClickListener {

    public Resources res;
    GoatDistributionProperty tempValues = null;
    int i = 0;
    private Activity activity;
    /**
     * Raw list that must hold only GoatDistributionProperty objects, because getView casts each
     * element to that type.
     */
    private ArrayList data;
    private LayoutInflater inflater=null;

    public GoateryDistributionListAdapter(Activity a, ArrayList list_data, Resources resLocal) {

        activity = a;
        data = list_data;
        res = resLocal;

        // The inflater is fetched once here and reused for every row that getView creates.
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        // Reports one row for an empty list so that getView can draw the "No Data" placeholder; a
        // list of 3 items reports 3.
        if (data.size() <= 0)
            return 1;
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the element, so callers get an Integer back, not
        // a GoatDistributionProperty.
        return position;
    }

    @Override

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        ViewHolder holder;

        // Captions are set only when a row is first inflated; if Details_For changes while rows
        // are being recycled, recycled rows keep the captions they were built with.
        if(convertView==null) {

            vi = inflater.inflate(R.layout.child_goat_distribution_list, null);
            holder = new ViewHolder();

            holder.lbl1 = (TextView)vi.findViewById(R.id.txtSID);
            holder.lbl2 = (TextView)vi.findViewById(R.id.txtSHGName);
            holder.lbl3 = (TextView)vi.findViewById(R.id.txtMemberName);
            holder.lbl4 = (TextView)vi.findViewById(R.id.txtSupName);
            holder.lbl5 = (TextView)vi.findViewById(R.id.text5);
            // lbl5 is hidden by default and made visible only in the ISSUE_OFFER_LETTER branch,
            // where it shows the second part of the supplier name.
            holder.lbl5.setVisibility(View.GONE);


            // This check stands alone, outside the else-if chain below; for "CANDIDATES
            // REGISTRATION" none of the later tests match, so these four captions stay.
            if(GlobalVariables.Details_For.equalsIgnoreCase("CANDIDATES REGISTRATION"))
            {
                holder.lbl1.setText("Name: ");
                holder.lbl2.setText("Father Name: ");
                holder.lbl3.setText("DoB: ");
                holder.lbl4.setText("Category: ");

            }

            if(GlobalVariables.Details_For.equalsIgnoreCase("CANDIDATES PROFILE"))
            {
                holder.lbl1.setText("Name: ");
                holder.lbl2.setText("Father Name: ");
                holder.lbl3.setText("DoB: ");

                holder.lbl4.setText("Contact Num: ");
            }
            else if(GlobalVariables.Details_For.equalsIgnoreCase("EMPLOYER WINDOW"))
            {
                holder.lbl1.setText("Name: ");
                holder.lbl2.setText("Sector: ");
                holder.lbl3.setText("No of Positions: ");
                holder.lbl4.setText("Salary Range: ");
            }
            else if(GlobalVariables.Details_For.equalsIgnoreCase("PLAN"))
            {
                holder.lbl1.setText("Block: ");
                holder.lbl2.setText("Location: ");
                holder.lbl3.setText("Event/Activity: ");
                holder.lbl4.setText("On Date: ");
            }
            else if(GlobalVariables.Details_For.equalsIgnoreCase("ISSUE_OFFER_LETTER"))
            {
                holder.lbl1.setText("Location: ");
                holder.lbl2.setText("No of Employers: ");
                holder.lbl3.setText("No of Candidates: ");
                holder.lbl4.setText("Date: ");
                holder.lbl5.setVisibility(View.VISIBLE);
            }
            else if(GlobalVariables.Details_For.equalsIgnoreCase("JOB FAIR DETAILS"))
            {

                holder.lbl1.setText("District Name: ");
                holder.lbl2.setText("Block Name: ");
                holder.lbl3.setText("Date of Job Fair: ");
                holder.lbl4.setText("Selection For: ");
            }
            else if(GlobalVariables.Details_For.equalsIgnoreCase("CMD/YMD DETAILS"))
            {

                holder.lbl1.setText("District Name: ");
                holder.lbl2.setText("Block Name: ");
                holder.lbl3.setText("Date of CMD/YMD: ");
                holder.lbl4.setText("Selection For: ");
            }
            else if(GlobalVariables.Details_For.equalsIgnoreCase("INAGURATION PHOTO"))
            {

                // Only lbl1 and lbl4 are relabelled in this branch; lbl2 and lbl3 keep whatever
                // text the layout gives them.
                holder.lbl1.setText("Created By: ");
                holder.lbl4.setText("Selection For: ");
            }

            holder.text=(TextView)vi.findViewById(R.id.text);

            holder.text1=(TextView)vi.findViewById(R.id.text1);
            holder.text2=(TextView)vi.findViewById(R.id.text2);
            holder.text3=(TextView)vi.findViewById(R.id.text3);

            // Storing the holder as the tag lets later calls with a recycled view skip the
            // findViewById lookups.
            vi.setTag(holder);
        }
        else{
            holder = (ViewHolder) vi.getTag();
        }

        // The empty branch also clears both listeners, because a recycled view may still carry
        // listeners from a real row.
        if (data.size() <= 0)
        {
            holder.text.setText("No Data");
            holder.text1.setText("");
            holder.text2.setText("");
            holder.text3.setText("");
            holder.lbl5.setText("");
            vi.setOnClickListener(null);
            vi.setOnLongClickListener(null);

        } else
        {
            /***** Get each Model object from Arraylist ********/
            tempValues = null;
            // tempValues is a shared field overwritten on each call, so it reflects only the row
            // bound most recently.
            tempValues = (GoatDistributionProperty) data.get(position);

            /************  Set Model values in Holder elements ***********/
            holder.text.setText(tempValues.getVillageName());
            holder.text1.setText(tempValues.getSHGName());
            holder.text2.setText(tempValues.getMemberName());
            holder.text3.setText(tempValues.getSupplierName());

            if(GlobalVariables.Details_For.equalsIgnoreCase("ISSUE_OFFER_LETTER")) {
                // Splits the supplier field on "@": "Hall A@5" gives text3 "Hall A" and lbl5 "5".
                // A value with no "@", or one ending in it such as "Hall A@", yields a single
                // part, so text3 keeps the full value set above and lbl5 stays empty.
                String str[] = tempValues.getSupplierName().split("@");
                holder.lbl5.setText("");
                if(str.length > 1) {
                    holder.text3.setText(str[0]);
                    holder.lbl5.setText(str[1]);
                    Log.e("STR 0", str[0]);
                    Log.e("STR 1", str[1]);
                }
            }


            /******** Set Item Click Listner for LayoutInflater for each row *******/

            vi.setOnClickListener(new OnItemClickListener(position));
            // New listeners are built on each bind and capture the current position, so a recycled
            // view reports the row it now shows.
            vi.setOnLongClickListener(new OnLongClickListener(position));
        }
        return vi;

    }

    @Override
    public void onClick(View v) {

        Log.v("CustomAdapter", "=====Row button clicked=====");
    }

    /********* Called when Item click in ListView ************/
    private class OnItemClickListener  implements View.OnClickListener {
        private int mPosition;

        OnItemClickListener(int position){
            mPosition = position;
        }

        @Override
        public void onClick(View view) {


            // This cast ties the adapter to GOAT_DISTRIBUTION_LIST; any other host activity throws
            // ClassCastException on the first tap.
            GOAT_DISTRIBUTION_LIST sct = (GOAT_DISTRIBUTION_LIST)activity;

            sct.onItemClick(mPosition);
        }
    }

    private class OnLongClickListener  implements View.OnLongClickListener {
        private int mPosition;

        OnLongClickListener(int position){
            mPosition = position;
        }

        @Override
        public boolean onLongClick(View view) {


            GOAT_DISTRIBUTION_LIST sct = (GOAT_DISTRIBUTION_LIST)activity;

            sct.onItemLongClick(mPosition);

            // Returning true marks the long press as consumed, so Android does not also deliver a
            // normal click for it.
            return true;
        }
    }

    /**
     * Caches a row's views: lbl1 to lbl5 hold captions and text to text3 hold the values.
     */
    public static class ViewHolder{

        public TextView lbl1;
        public TextView lbl2;
        public TextView lbl3;
        public TextView lbl4;
        public TextView lbl5;

        public ImageView image;
        public TextView text;
        public TextView text1;
        public TextView text2;
        public TextView text3;
    }

}
