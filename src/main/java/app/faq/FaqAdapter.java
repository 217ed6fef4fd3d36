/*
 * Shows a list of FAQ items in a RecyclerView, creating holders from the faq_item layout and
 * binding each item's question and answer through FaqViewHolder. Binding also decides
 * clickability: only the last row gets a click handler, and only when the platform name is Amazon.
 * That handler forwards the item's texts to the listener. The row at selectedPosition requests
 * focus on bind, which triggers the holder's expand styling.
 */
package app.faq;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cysatro.earthcamtv.androie.R;

import app.support.CamItemUtils;

import java.util.ArrayList;

public final class FaqAdapter extends RecyclerView.Adapter<FaqViewHolder> {
    public final ArrayList<FaqItem> items;
    public final FaqItemClickListener listener;
    /**
     * Defaults to 0, so the first row requests focus when bound; a new value acts only on the next
     * bind, as the setter does not notify the adapter.
     */
    public int selectedPosition;

    public FaqAdapter(ArrayList<FaqItem> items, FaqItemClickListener onFAQItemClickListener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "items");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onFAQItemClickListener, "onFAQItemClickListener");
        this.items = items;
        listener = onFAQItemClickListener;
    }

    public static final void onFaqClicked(FaqAdapter adapter, FaqItem faqItem, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "adapter");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(faqItem, "faqItem");
        adapter.listener.onFaqItemClick(faqItem.getQuestion(), faqItem.getAnswer());
    }

    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public void onBindViewHolder(FaqViewHolder holder, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        final FaqItem faqItem = items.get(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(faqItem, "items.get(position)");
        // With an empty list this would be -1, but binding is not reached then since getItemCount
        // returns 0.
        final int lastPosition = getItemCount() - 1;
        holder.bindItem(faqItem);
        // Only the last entry is clickable, and only on Amazon devices
        if (position == lastPosition && CamItemUtils.getPlatformName(holder.itemView.getContext()).equals("Amazon")) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    FaqAdapter.onFaqClicked(FaqAdapter.this, faqItem, view);
                }
            });
        } else {
            // Holders are recycled, so the listener is cleared here; otherwise a row reusing the
            // last row's holder would keep its click handler.
            holder.itemView.setOnClickListener(null);
        }
        if (position == this.selectedPosition) {
            holder.itemView.requestFocus();
        }
    }

    @Override
    public FaqViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_item, parent, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf….faq_item, parent, false)");
        return new FaqViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
