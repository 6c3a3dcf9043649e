/*
 * Binds each bookingBean of the caller's list to a raw_booking row. onCreateViewHolder inflates a
 * row, and its viewHolder finds the views once; onBindViewHolder then colours and fills them for
 * the booking at the holder's position. getItemCount and the binds read the same list, so changes
 * to that list show only after a notify.
 */
package com.brivelio.laundryapp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivelio.laundryapp.R;
import com.brivelio.laundryapp.models.bookingBean;

import java.util.ArrayList;

/**
 * Rows of booked pick-ups for BookingActivity and UrgentBooking. It keeps the caller's list, so a
 * clear and refill of that list shows after a notify. Urgent bookings (Instant "True") get the
 * urgent background with white text.
 */
public class bookindAdapter extends RecyclerView.Adapter<bookindAdapter.viewHolder> {

    Context context;
    /**
     * The caller's list itself, not a copy: it is read live by getItemCount and onBindViewHolder.
     */
    ArrayList<bookingBean> bookingBeanArrayList;

    public bookindAdapter(Context context, ArrayList<bookingBean> bookingBeanArrayList) {
        this.context = context;
        this.bookingBeanArrayList = bookingBeanArrayList;
    }

    @Override
    public viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row gets layout params from it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_booking, parent, false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(viewHolder holder, int position) {
        bookingBean bean = bookingBeanArrayList.get(holder.getAdapterPosition());
        // Only the exact text "True" marks a row urgent: "true", "False" or "" all give the plain
        // look, and a null Instant throws here.
        boolean urgent = bean.getInstant().equals("True");
        // Both branches set a background because a recycled holder can still carry the previous
        // booking's urgent drawable; the same holds for every text colour set below.
        if (urgent) {
            holder.llcolor.setBackground(context.getResources().getDrawable(R.drawable.urgent_selector));
        } else {
            holder.llcolor.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
        }
        // Urgent rows use white for everything. Plain rows use gray for the six detail lines,
        // black for the account number and the accent colour for the name.
        int plain = context.getResources().getColor(urgent ? R.color.colorWhite : R.color.text_gray);
        holder.tv_acc_no.setTextColor(context.getResources().getColor(urgent ? R.color.colorWhite : R.color.colorBlack));
        holder.tv_custmorname.setTextColor(context.getResources().getColor(urgent ? R.color.colorWhite : R.color.colorAccent));
        for (TextView text : new TextView[]{holder.tv_mobile1, holder.tv_mobile2, holder.tv_area, holder.tv_society, holder.tv_address, holder.tv_dateTime}) {
            text.setTextColor(plain);
        }

        // The detail lines get a label in front of the bean's value; the account number and name
        // are shown bare.
        holder.tv_acc_no.setText(bean.getAccNo());
        holder.tv_custmorname.setText(bean.getName());
        holder.tv_mobile1.setText("Mobile 1 : " + bean.getMobile1());
        holder.tv_mobile2.setText("Mobile 2 : " + bean.getMobile2());
        holder.tv_area.setText("Area : " + bean.getArea());
        holder.tv_society.setText("Society : " + bean.getSociety());
        holder.tv_address.setText("Address : " + bean.getAddress());
        holder.tv_dateTime.setText("Date Time : " + bean.getBdate());
    }

    @Override
    public int getItemCount() {
        return bookingBeanArrayList.size();
    }

    /**
     * Finds the row's nine views once per inflated row, so that binding a recycled row does no
     * lookups.
     */
    class viewHolder extends RecyclerView.ViewHolder {
        TextView tv_acc_no, tv_custmorname, tv_mobile1, tv_mobile2, tv_area, tv_society, tv_address, tv_dateTime;
        LinearLayout llcolor;

        public viewHolder(View itemView) {
            super(itemView);
            llcolor = itemView.findViewById(R.id.llcolor);
            tv_acc_no = itemView.findViewById(R.id.tv_acc_no);
            tv_custmorname = itemView.findViewById(R.id.tv_custmorname);
            tv_mobile1 = itemView.findViewById(R.id.tv_mobile1);
            tv_mobile2 = itemView.findViewById(R.id.tv_mobile2);
            tv_area = itemView.findViewById(R.id.tv_area);
            tv_society = itemView.findViewById(R.id.tv_society);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_dateTime = itemView.findViewById(R.id.tv_dateTime);
        }
    }
}
